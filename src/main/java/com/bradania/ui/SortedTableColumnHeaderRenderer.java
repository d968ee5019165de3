package com.bradania.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Image;
import java.awt.Rectangle;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * This class is the header renderer used on a sorted table header.
 */
public class SortedTableColumnHeaderRenderer extends JLabel
implements TableCellRenderer 
{

  /**
   * UI defaults are read once at class load; a later look-and-feel change is not picked up.
   */
  private static Border border = UIManager.getBorder("TableHeader.cellBorder");
  private static Color backgroundColor = UIManager.getColor("TableHeader.background");
  private static Color foregroundColor = UIManager.getColor("TableHeader.foreground");
  private static Font font = UIManager.getFont("TableHeader.font");
  private static ImageIcon downArrowImage;
  private static ImageIcon upArrowImage;

  static {

    // Try to the the images used with the necessary arrows
    Image img;
    // A missing image leaves the arrow icon null, so the sorted column then shows no arrow.
    if (null != (img = EPUI.getImage("common/down16.png"))) {
      downArrowImage = new ImageIcon(img);
    }
    if (null != (img = EPUI.getImage("common/up16.png"))) {
      upArrowImage = new ImageIcon(img);
    }
  }

  /**
   * Constructor
   */
  public SortedTableColumnHeaderRenderer() {
    super();
    // Needed for the header background colour to be painted.
    setOpaque(true);
  }

  /**
   * Sets the renderer's appearance and content.
   * @param table Table to which the renderer is applied.
   * @param value Value to be displayed
   * @param isSelected Row or column selected
   * @param hasFocus if the cell has the focus
   * @param iRow Row where the cell to be rendered is
   * @param iColumn Column where to renderer will be located.
   * @return The alignment of the text to be displayed according
   * to the passed value of the passed object and how the containing
   * table is sorted.
   */
  public int setRendererAttributes(JTable table, Object value, boolean isSelected, 
                                    boolean hasFocus, int iRow, int iColumn) {

    // Setup the attributes
    setBackground(backgroundColor);
    setForeground(foregroundColor);
    setBorder(border);
    setFont(font);

    // Use the passed value for text, or the name of the column
    // if it is not a String
    String sText = "";
    // Any non-String value, null included, falls back to the column name; an out-of-range column
    // gives empty text.
    if (value instanceof String && value != null) {
      sText = (String) value;
    } else if (table != null && iColumn >= 0 && iColumn < table.getColumnCount()) {
      // Find the name using the Column object itself
      sText = table.getColumnName( iColumn);
    }
    // This one label is reused for every header cell, so each attribute is set again on every
    // call.
    setText(sText);

    // Reset further attributes
    setIcon( null);

    // Setup the alignment
    int iAlignment = SwingConstants.CENTER;
    if (table !=null) {

      TableModel model = table.getModel();
      // Only TableSorter models get left alignment and a sort arrow; other tables stay centred.
      if (model instanceof TableSorter) {

        // Set left justification
        iAlignment = SwingConstants.LEFT;

        // Does this column need a sorted arrow?
        int iSortedColumn = ((TableSorter) model).getSortedColumn();
        // The arrow is also shown for a selected column, pointing by the model's sort direction.
        if (iSortedColumn == iColumn || isSelected) {

          // If the column matches set the arrow
          iAlignment = SwingConstants.RIGHT;

          // Set the icon
          setIcon(((TableSorter) model).isAscending()? 
                  upArrowImage 
                  : downArrowImage);

          // Arrow goes to the right
          setHorizontalTextPosition(SwingConstants.LEFT);
        }
      }
    }
    
    // RIGHT means an arrow was set; LEFT or CENTER means none.
    return iAlignment;
  }

  /**
   * Returns a held instance of the column header renderer
   * with the settings as set.
   * @param table Table to which the renderer is applied.
   * @param value Value to be displayed
   * @param isSelected Row or column selected
   * @param hasFocus if the cell has the focus
   * @param iRow Row where the cell to be rendered is
   * @param iColumn Column where to renderer will be located.
   * @return The graphical component to render the value.
   */
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, 
                                    boolean hasFocus, int iRow, int iColumn)
  {
    setRendererAttributes(table, value, isSelected, hasFocus, iRow, iColumn);
    // The same instance is returned for every cell.
    return this;
  }

  /** Overridden to do nothing, for better performance.
  */
  public void firePropertyChange(String sPropName, boolean bOldVal, boolean bNewVal) {
  }

  /** Overridden to do nothing, for better performance.
  */
  public void firePropertyChange(String sPropName, Object oldVal, Object newVal) {
  }

  /** Do not revalidate.
  */
  public void revalidate() { }

  /** Do not repaint. 
  */
  public void repaint(Rectangle rc) { }

  /** Do not validate.
  */
  public void validate() { }
}
