/*
 * Stand-in for the report engine's preview window: a frame with a toolbar (content pane
 * component 0) and the preview pane (component 1). print(sheet) lays the sheet out on pages
 * of the current page size (inches, 8.5 x 11 to start) at once, so hidden previewers can
 * hand their pages on to print and PDF jobs. The toolbar holds Print, First, Previous, Next,
 * Last, a zoom combo box and Close (item 9); Page Up/Down page, closing the window disposes it,
 * and a click on a table cell of the pane is told to the selection listeners.
 */
package inetsoft.report.j2d;

import inetsoft.report.PreviewPane;
import inetsoft.report.ReportSheet;
import inetsoft.report.event.SelectionListener;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JToolBar;

public class Previewer2D extends JFrame
{
	private final PreviewPane pane = new PreviewPane();
	private double dPageWidth = 8.5;
	private double dPageHeight = 11;

	public Previewer2D()
	{
		JToolBar toolbar = new JToolBar();
		JButton btnPrint = new JButton("Print");
		btnPrint.addActionListener(e -> printAction());
		JButton btnFirst = new JButton("First");
		btnFirst.addActionListener(e -> pane.setPageNumber(1));
		JButton btnPrevious = new JButton("Previous");
		btnPrevious.addActionListener(e -> pane.setPageNumber(pane.getPageNumber() - 1));
		JButton btnNext = new JButton("Next");
		btnNext.addActionListener(e -> pane.setPageNumber(pane.getPageNumber() + 1));
		JButton btnLast = new JButton("Last");
		btnLast.addActionListener(e -> pane.setPageNumber(pane.getPageCount()));
		JComboBox<String> cmbZoom = new JComboBox<String>(new String[] { "100%" });
		JButton btnClose = new JButton("Close");
		btnClose.addActionListener(e -> dispose());
		toolbar.add(btnPrint);
		toolbar.addSeparator();
		toolbar.add(btnFirst);
		toolbar.add(btnPrevious);
		toolbar.add(btnNext);
		toolbar.add(btnLast);
		toolbar.addSeparator();
		toolbar.add(cmbZoom);
		toolbar.addSeparator();
		toolbar.add(btnClose);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(toolbar, BorderLayout.NORTH);
		getContentPane().add(pane, BorderLayout.CENTER);

		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				dispose();
			}
		});
		addKeyListener(new KeyAdapter()
		{
			public void keyPressed(KeyEvent e)
			{
				if (e.getKeyCode() == KeyEvent.VK_PAGE_UP)
				{
					pane.setPageNumber(pane.getPageNumber() - 1);
				}
				else if (e.getKeyCode() == KeyEvent.VK_PAGE_DOWN)
				{
					pane.setPageNumber(pane.getPageNumber() + 1);
				}
			}
		});
	}

	/** What the Print button does; subclasses print the pages. */
	public void printAction()
	{
	}

	public void setOrientation(int orientation)
	{
		pane.setOrientation(orientation);
	}

	public double getPageWidth()
	{
		return dPageWidth;
	}

	public void setPageWidth(double inches)
	{
		dPageWidth = inches;
	}

	public double getPageHeight()
	{
		return dPageHeight;
	}

	public void setPageHeight(double inches)
	{
		dPageHeight = inches;
	}

	/** A factor above 0; -1 page width, -2 whole page, -3 facing pages. */
	public void zoom(double zoom)
	{
		pane.setZoom(zoom);
	}

	/** Lays the sheet out on pages now and shows the first. */
	public void print(ReportSheet sheet)
	{
		pane.setReport(sheet, new Dimension((int) Math.round(dPageWidth * 72), (int) Math.round(dPageHeight * 72)));
	}

	public ReportSheet getReport()
	{
		return pane.getReport();
	}

	public void addSelectionListener(SelectionListener listener)
	{
		pane.addSelectionListener(listener);
	}
}
