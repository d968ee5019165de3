package com.bradania.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.CellRendererPane;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.plaf.basic.BasicArrowButton;

/**
 * A one-month calendar: a CalendarTitle ("March 2024") between buttons to the previous and
 * next month, over a grid of seven columns with a weekday header row. Clicking a day, or Enter,
 * picks it and fires an ActionEvent with this calendar as source; the arrow keys move the day
 * and Page Up/Page Down the month. The picked day of the month is held in the
 * ListSelectionModel. The calendar keeps the time of day it was given.
 */
public class JCalendar extends JPanel
{
    private static final int CELL_WIDTH = 34;
    private static final int CELL_HEIGHT = 18;

    private Calendar calendar;
    private ListSelectionModel selectionModel;
    private CalendarRenderer dayRenderer;
    private CalendarRenderer headerRenderer;
    private CalendarTitle title = new CalendarTitle(" ");
    private MonthGrid grid = new MonthGrid();

    /**
     * @param cal the date shown and picked at first, copied.
     * @param iRows rows and
     * @param iColumns columns of months; one month (1, 1) is shown.
     * @param selectionModel holds the picked day of the month.
     * @param dayRenderer draws the day cells.
     * @param headerRenderer draws the weekday names.
     */
    public JCalendar(Calendar cal, int iRows, int iColumns, ListSelectionModel selectionModel,
                     CalendarRenderer dayRenderer, CalendarRenderer headerRenderer)
    {
        super(new BorderLayout());
        this.selectionModel = selectionModel;
        this.dayRenderer = dayRenderer;
        this.headerRenderer = headerRenderer;
        selectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        BasicArrowButton btnPrevious = new BasicArrowButton(BasicArrowButton.WEST);
        BasicArrowButton btnNext = new BasicArrowButton(BasicArrowButton.EAST);
        btnPrevious.setFocusable(false);
        btnNext.setFocusable(false);
        btnPrevious.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) { roll(Calendar.MONTH, -1); }
        });
        btnNext.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) { roll(Calendar.MONTH, 1); }
        });
        JPanel pnlTitle = new JPanel(new BorderLayout());
        pnlTitle.add(btnPrevious, BorderLayout.WEST);
        pnlTitle.add(title, BorderLayout.CENTER);
        pnlTitle.add(btnNext, BorderLayout.EAST);
        add(pnlTitle, BorderLayout.NORTH);
        add(grid, BorderLayout.CENTER);

        setFocusable(true);
        addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                switch (e.getKeyCode()) {
                    case KeyEvent.VK_LEFT:      roll(Calendar.DAY_OF_MONTH, -1); break;
                    case KeyEvent.VK_RIGHT:     roll(Calendar.DAY_OF_MONTH, 1); break;
                    case KeyEvent.VK_UP:        roll(Calendar.DAY_OF_MONTH, -7); break;
                    case KeyEvent.VK_DOWN:      roll(Calendar.DAY_OF_MONTH, 7); break;
                    case KeyEvent.VK_PAGE_UP:   roll(Calendar.MONTH, -1); break;
                    case KeyEvent.VK_PAGE_DOWN: roll(Calendar.MONTH, 1); break;
                    case KeyEvent.VK_ENTER:     fireActionPerformed(); break;
                    default: return;
                }
                e.consume();
            }
        });

        addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent e) { grid.repaint(); }
            public void focusLost(FocusEvent e) { grid.repaint(); }
        });

        setCalendar(cal);
    }

    public void addActionListener(ActionListener l)
    {
        listenerList.add(ActionListener.class, l);
    }

    public void removeActionListener(ActionListener l)
    {
        listenerList.remove(ActionListener.class, l);
    }

    /**
     * Shows the month of cal with its day picked; a copy is kept, time of day included.
     */
    public void setCalendar(Calendar cal)
    {
        calendar = (Calendar) cal.clone();
        refresh();
    }

    /**
     * @return a copy of the picked date, with the time of day it was given.
     */
    public Calendar getCalendar()
    {
        return (Calendar) calendar.clone();
    }

    public Date getDate()
    {
        return calendar.getTime();
    }

    private void roll(int iField, int iAmount)
    {
        calendar.add(iField, iAmount);
        refresh();
    }

    private void refresh()
    {
        int iDay = calendar.get(Calendar.DAY_OF_MONTH);
        selectionModel.setSelectionInterval(iDay, iDay);
        title.setText(new SimpleDateFormat("MMMM yyyy").format(calendar.getTime()));
        grid.repaint();
    }

    private void fireActionPerformed()
    {
        ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "dateSelected");
        ActionListener[] listeners = listenerList.getListeners(ActionListener.class);
        for (int i = 0; i < listeners.length; i++)
            listeners[i].actionPerformed(event);
    }

    /**
     * The weekday header row and six week rows of the shown month.
     */
    private class MonthGrid extends JComponent
    {
        private CellRendererPane rendererPane = new CellRendererPane();

        MonthGrid()
        {
            add(rendererPane);
            addMouseListener(new MouseAdapter() {
                public void mousePressed(MouseEvent e) {
                    int iDay = dayAt(e.getX(), e.getY());
                    if (iDay > 0) {
                        calendar.set(Calendar.DAY_OF_MONTH, iDay);
                        refresh();
                        JCalendar.this.requestFocusInWindow();
                        fireActionPerformed();
                    }
                }
            });
        }

        public Dimension getPreferredSize()
        {
            return new Dimension(7 * CELL_WIDTH, 7 * CELL_HEIGHT);
        }

        /** Column of the first of the month, counted from the first day of the week. */
        private int firstColumn()
        {
            Calendar first = (Calendar) calendar.clone();
            first.set(Calendar.DAY_OF_MONTH, 1);
            return (first.get(Calendar.DAY_OF_WEEK) - first.getFirstDayOfWeek() + 7) % 7;
        }

        /** The day of the month under x, y, or 0 for none. */
        private int dayAt(int x, int y)
        {
            int iColumn = x * 7 / Math.max(getWidth(), 1);
            int iRow = y * 7 / Math.max(getHeight(), 1);
            if (iRow < 1 || iRow > 6 || iColumn < 0 || iColumn > 6)
                return 0;
            int iDay = (iRow - 1) * 7 + iColumn - firstColumn() + 1;
            return (iDay >= 1 && iDay <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) ? iDay : 0;
        }

        protected void paintComponent(Graphics g)
        {
            g.setColor(dayRenderer.getBackdrop());
            g.fillRect(0, 0, getWidth(), getHeight());

            String[] asWeekdays = new DateFormatSymbols().getShortWeekdays();
            int iFirstDayOfWeek = calendar.getFirstDayOfWeek();
            int iFirstColumn = firstColumn();
            int iMaxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            boolean bFocused = JCalendar.this.isFocusOwner();

            for (int iRow = 0; iRow < 7; iRow++) {
                for (int iColumn = 0; iColumn < 7; iColumn++) {
                    int x = iColumn * getWidth() / 7;
                    int y = iRow * getHeight() / 7;
                    int w = (iColumn + 1) * getWidth() / 7 - x;
                    int h = (iRow + 1) * getHeight() / 7 - y;
                    java.awt.Component c;
                    if (iRow == 0) {
                        String sDay = asWeekdays[(iFirstDayOfWeek - 1 + iColumn) % 7 + 1];
                        c = headerRenderer.getCalendarRendererComponent(JCalendar.this, sDay, false, false);
                    }
                    else {
                        int iDay = (iRow - 1) * 7 + iColumn - iFirstColumn + 1;
                        if (iDay < 1 || iDay > iMaxDay)
                            continue;
                        boolean bSelected = selectionModel.isSelectedIndex(iDay);
                        c = dayRenderer.getCalendarRendererComponent(JCalendar.this, new Integer(iDay),
                                                                     bSelected, bSelected && bFocused);
                    }
                    rendererPane.paintComponent(g, c, this, x, y, w, h, true);
                }
            }
        }
    }
}
