package com.bradania.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.image.BufferedImage;

import javax.swing.JTable;

import org.junit.Test;

/**
 * The scroll model under a table, and the properties text reader, on their error paths.
 */
public class ModelsTest {

    @Test
    public void tablePaintsAScrollModelWhoseFirstCellIsNull() {
        EPScrollModel model = new EPScrollModel(new Object[][] {{null, "a"}, {"b", "c"}}, new String[] {"X", "Y"});
        JTable table = new JTable(model);
        table.setSize(200, 40);
        table.paint(new BufferedImage(200, 40, BufferedImage.TYPE_INT_RGB).getGraphics());
        assertEquals(Object.class, model.getColumnClass(0));
        assertEquals(String.class, model.getColumnClass(1));
        // A removed row reaches the table: the selection moves up with its row.
        table.setRowSelectionInterval(1, 1);
        model.removeRow(0);
        assertEquals(0, table.getSelectedRow());
    }

    @Test
    public void readerWithoutItsFileHasNoText() {
        PropertiesTextReader reader = new PropertiesTextReader() {
            protected String getPropertiesFile() { return "com/bradania/ui/NoSuchTexts.properties"; }
        };
        assertNull(reader.getTitle("intro"));
    }
}
