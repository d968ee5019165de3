package com.bradania.ui;

import com.bradania.ui.layout.Column;
import com.bradania.ui.layout.Row;

import java.awt.Component;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/*
 *    This class provides a navigator GUI for a list model.
 */
public class EPListNavigator extends EPSubpanel {

	private List _list;

	private EPButton _btnAdd, _btnDel,
					 _btnFirst, _btnPrevious,
					 _btnNext, _btnLast;
	private EPTextField _txtRecord;
	private EPLabel _lblCount;

	/**
	 * Offset from navigator index to the list's own index; with origin 1, navigator index 0 is
	 * list index 1.
	 */
	private int _iListOrigin = 0;
	/**
	 * Number shown to the user for navigator index 0; the default 1 makes the first record read
	 * "1".
	 */
	private int _iDisplayOrigin = 1;



	/*
	 *    This internal interface provides abstraction between this panel
	 *      and the data being displayed.
	 */
	public interface List
	{
		/**
		 * Indices passed to and returned by the list are in the list's own numbering, that is,
		 * navigator index plus the list origin.
		 */
		void setSelectionIndex(int i);
		void addItem();
		void removeSelectedItem();
		int getItemCount();
		int getSelectionIndex();
		void setMode(String sMode);
		boolean canAddItem();
		boolean canRemoveSelectedItem();

		void addListDataListener(ListDataListener l);
		void addListSelectionListener(ListSelectionListener l);
		void addPropertyChangeListener(PropertyChangeListener l);
	}



    /*
     *    This internal class is intended to extend an anonymous class.
     *	     It encapsulates a delayed processing of a Focus event.
     */
    private static abstract class DelayedFocusListener implements FocusListener, Runnable
    {
        private FocusEvent _evFocusLost;



        public void focusGained(FocusEvent ev) {}


        /*
         *    When our Focus is lost, we schedule the callback method to execute.
         */
        public synchronized void focusLost(FocusEvent ev)
        {
            // Only the first loss before the deferred run is kept; later losses are dropped until
            // run() clears the event.
            if (_evFocusLost == null)
            {
                _evFocusLost = ev;
                SwingUtilities.invokeLater(this);
            }
        }


        /*
         *    Here we hand off to our callback
         */
        public void run() {
            if (_evFocusLost != null) {
                delayedFocusLost(_evFocusLost);
                // Cleared only after the callback returns, so a focus loss arriving during the
                // callback is not rescheduled.
                _evFocusLost = null;
            }
        }

        /*
         *    Override this method to get the full FocusEvent as if this were actually a FocusListener method.
         */
        public abstract void delayedFocusLost(FocusEvent ev);
    }


	/*
	 *	  Builds the navigator below the given panel, with an 'Add' button.
	 */
	public EPListNavigator(List list, Component panel) {
		// Builds the controls at once, with 'Add' rather than 'New' and no extra controls.
		this(list);
		setup(panel, false, null);
	}

	/*
	 *	  Use this protected constructor only if you plan to call setup() from a derived class.
	 */
	protected EPListNavigator(List list) {
		super();
		_list = list;

        // Only the "editingMode" property triggers a refresh; other property changes are ignored.
        _list.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent ev) {
                // Refresh the buttons when the editing mode changes.
                if (ev.getPropertyName().equals("editingMode"))
                    updateNavigationPanel();
            }
        });
    }

	/*
	 *	 Construct our listeners and attach our controls.
	 */
    protected void setup(Component panel, boolean addIsNew, Component addl[])
	{
		// Controls are built once; a second call to setup() does nothing.
		if (_btnAdd == null)
		{
			// Build our individual buttons
            if (addIsNew)
			    _btnAdd      = newButton("New", "common/new16.png");
            else
                _btnAdd      = newButton("Add", "common/cross16.gif");
			_btnDel      = newButton("Del", "common/delete16.gif");
			_btnFirst    = newButton("<<",  "common/rewind16.png");
			_btnPrevious = newButton("<",   "common/stepback16.png");
			_txtRecord   = new EPTextField(4);
			_lblCount    = new EPLabel("0");
			_btnNext     = newButton(">",   "common/stepforward16.png");
			_btnLast     = newButton(">>",  "common/fastforward16.png");

			// Container for all of our controls
			Object[] aButtons = new Object[] { _btnAdd, _btnDel, Box.createHorizontalStrut(1),
											   _btnFirst, _btnPrevious,
											   new Column(_txtRecord,
                                                          new Row(new EPLabel("of "), _lblCount)),
											   _btnNext, _btnLast };

            // Align the record in the center.
            _txtRecord.setHorizontalAlignment(SwingConstants.CENTER);

			// Any GUI buttons?
			if (addl != null)
			{
				// One extra slot holds the strut between the standard controls and the extra ones;
				// 8 standard plus 2 extra gives 11 entries.
				Object[] temp = new Object[aButtons.length + 1 + addl.length];
				System.arraycopy(aButtons, 0, temp, 0, aButtons.length);
				System.arraycopy(addl, 0, temp, aButtons.length+1, addl.length);
				temp[aButtons.length] = Box.createHorizontalStrut(1);
				aButtons = temp;
			}

			// Build our layout
            new Column(
                panel,
                Box.createVerticalStrut(5),
                new Row(aButtons)
            ).setInsets(new Insets(0,1,0,1))
            .makePanel(this);

			// Event handling display events
			_btnAdd.addActionListener(new DelayedActionListener() {
				public void delayedActionPerformed(ActionEvent ev)
				{
					addItem();
				}
			});
			_btnDel.addActionListener(new DelayedActionListener() {
				public void delayedActionPerformed(ActionEvent ev)
				{
					removeSelectedItem();
				}
			});
			_btnFirst.addActionListener(new DelayedActionListener() {
				public void delayedActionPerformed(ActionEvent ev)
				{
					setSelectionIndex(0);
				}
			});
			_btnPrevious.addActionListener(new DelayedActionListener() {
				public void delayedActionPerformed(ActionEvent ev)
				{
					setSelectionIndex(getSelectionIndex()-1);
				}
			});
			_btnNext.addActionListener(new DelayedActionListener() {
				public void delayedActionPerformed(ActionEvent ev)
				{
					setSelectionIndex(getSelectionIndex()+1);
				}
			});
			_btnLast.addActionListener(new DelayedActionListener() {
				public void delayedActionPerformed(ActionEvent ev)
				{
					// An empty list gives -1 here, which setSelectionIndex() clamps to 0.
					setSelectionIndex(_list.getItemCount()-1);
				}
			});
			_txtRecord.addFocusListener(new DelayedFocusListener() {
				public void delayedFocusLost(FocusEvent ev)
				{
					try
					{
						// The field shows display numbers, so the display origin is subtracted;
						// with origin 1, typing 5 selects index 4. Text that is not a number
						// restores the current display.
						setSelectionIndex(Integer.parseInt(_txtRecord.getText().trim()) - _iDisplayOrigin);
					}
					catch (NumberFormatException ex)
					{
						updateNavigationPanel();
					}
				}
			});

			// Anytime a record is added/removed/selected, update our panel
			_list.addListDataListener(new ListDataListener() {
                public void intervalAdded(ListDataEvent ev) {
                    updateNavigationPanel();
                }
                public void intervalRemoved(ListDataEvent ev) {
                    updateNavigationPanel();
                }
                // Only the count and selection are shown, so a change of contents needs no
                // refresh.
                public void contentsChanged(ListDataEvent ev) {}
            });
			_list.addListSelectionListener(new ListSelectionListener() {
				public void valueChanged(ListSelectionEvent ev)
				{
					updateNavigationPanel();
				}
			});

			// Our display
			updateNavigationPanel();
		}
	}

	/*
	 *    Accessor to our list
	 */
	public List getList()
	{
		return _list;
	}

    /*
     *    We set the index of the selected item, not including our origin.
     */
    public void setSelectionIndex(int n) {

		// Ensure our index is in bounds, then add the difference between list index and nav index.
        n = Math.max(0, Math.min(n, getItemCount()-1) ) + _iListOrigin;

		// Only change the list if we've changed records; the display is refreshed either way.
		int prev = _list.getSelectionIndex();
		// n is now a list index. Clamping happens before the origin is added, so an empty list
		// gives max(0, -1) = 0 and n equals the list origin.
		if (n != prev)
			_list.setSelectionIndex(n);
		updateNavigationPanel();
    }

    /*
     *    The number of items in our list is sufficient.
     */
    public int getItemCount() {
		return _list.getItemCount();
    }

    /*
     *    We return the index of the selected item, not including our origin.
     */
    public int getSelectionIndex() {
		// Converts the list's index back to a navigator index; with origin 1, list index 3 returns
		// 2.
		return _list.getSelectionIndex() - _iListOrigin;
    }

    /*
     *    Pass notification along to the list and update our display.
     */
    public void addItem() {
		// The display is refreshed here even if the list also fires its own data events.
		_list.addItem();
		updateNavigationPanel();
    }

    /*
     *    Pass notification along to the list and update our display.
     */
    public void removeSelectedItem() {
		_list.removeSelectedItem();
		updateNavigationPanel();
    }

	/*
	 *    Set the index of our first list entry in relation to our
	 *      internal index.  For example, the typical SQL result
	 *      set starts at 1, the typical VB array starts at 0.
	 */
	public void setFirstListIndex(int n)
	{
		// Changing the origin does not refresh the display.
		_iListOrigin = n;
	}

	/*
	 *    Set the number shown to the user for the first list entry.
	 */
	public void setFirstRecordNumber(int n)
	{
		_iDisplayOrigin = n;
	}

	/*
	 *    Accessor to list origin.
	 */
	public int getFirstListIndex()
	{
		return _iListOrigin;
	}

	/*
	 *    Accessor to display origin.
	 */
	public int getFirstRecordNumber()
	{
		return _iDisplayOrigin;
	}

	/*
	 *    Update our display
	 */
	protected void updateNavigationPanel()
	{
		// The button tests below compare this displayed number with the first and last record numbers; with display
		// origin 1 and 3 items, record 3 disables Next and Last.
		int n = getSelectionIndex() + _iDisplayOrigin;
		int count = getItemCount();

		// Display the selected index as our record number and the count
		_txtRecord.setText(String.valueOf(n));
		_lblCount.setText(String.valueOf(count)+" ");

		// Enable the buttons as appropriate.
		_btnAdd.setEnabled      (_list.canAddItem());
		// Delete also requires a non-empty list, whatever the list reports.
		_btnDel.setEnabled      (count > 0 && _list.canRemoveSelectedItem());
		_btnFirst.setEnabled    (n > _iDisplayOrigin);
		_btnPrevious.setEnabled (n > _iDisplayOrigin);
		_btnNext.setEnabled     (n < count - 1 + _iDisplayOrigin);
		_btnLast.setEnabled     (n < count - 1 + _iDisplayOrigin);
	}

    /*
     *    Display the appearance appropriate to a given mode of this class.
     */
    public void setMode(String s) {
        _list.setMode(s);
    }

    /*
     *    Build a default button: an image if one is found, otherwise the text.
     */
    public static EPButton newButton(String s, String sImg)
	{
		// Images are looked up under this prefix; when none is found, the button shows its text.
		Image img = EPUI.getImage("jlfgr/toolBarButtonGraphics/" + sImg);

		if (img == null)	return new EPButton(s);
		else				return new EPButton(new ImageIcon(img));
	}
}
