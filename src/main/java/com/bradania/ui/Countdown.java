package com.bradania.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.Timer;

/**
 * This class counts down the timeout for a process/operation.
 * It has a notion about how much time is left
 * after a particular tick and notifies the classes that have registered
 * accordingly, when the timeout reaches ZERO.
 *
 **/
public class Countdown
    extends JLabel
{

    /**
     * A Swing Timer that ticks every 1000 ms on the event dispatch thread.
     */
    Timer           timer     = null;

    boolean         bDisplayHour = false;
    int             iHourRemain = 0;
    int             iMinRemain  = 0;
    int             iSecRemain = 0;

    int             iHourSet    = 0;
    int             iMinSet     = 0;
    int             iSecSet     = 0;

    ArrayList       arrListeners = new ArrayList();

    /**
     * Only the remaining time is set here. resetTimeout restores the *Set fields, which stay zero
     * until setTimeout is called.
     */
    public Countdown(int iMinutes,int iSeconds)
    {
        this();
        iMinRemain = iMinutes;
        iSecRemain = iSeconds;
    }

    public Countdown(int iHour,int iMinutes,int iSeconds)
    {
        this();

        bDisplayHour = true;
        iHourRemain = iHour;
        iMinRemain = iMinutes;
        iSecRemain = iSeconds;
    }

    public Countdown()
    {
        setBorder(BorderFactory.createEmptyBorder(0,2,0,2));
        // This text is shown until the first tick, whatever time was set.
        setText("00:00 remaining");
        timer = new Timer(1000, new ActionListener()
            {
                public void actionPerformed(ActionEvent evt)
                {
                    // Seconds borrow from minutes, and minutes borrow from hours. For example,
                    // 1:00:00 becomes 00:59:59. The timeout fires on the tick after 00:00 is
                    // shown, so 0:05 fires after 6 ticks and an all-zero time fires on the first
                    // tick.
                    iSecRemain--;

                    if (iSecRemain < 0)
                    {
                        iSecRemain = 59;
                        iMinRemain--;
                        if (iMinRemain < 0)
                        {
                            iMinRemain = 59;
                            iHourRemain--;
                            if (iHourRemain < 0)
                            {
                                //Timeout reached, stop the timer and notify listeners.
                                timer.stop();
                                // Listeners run inside the timer callback, on the event dispatch
                                // thread.
                                notifyListeners();
                                return;
                            }
                        }
                    }

                    //Display the time still remaining
                    StringBuffer sBuff = new StringBuffer();

                    // Hours are shown only after the hour constructor or setTimeout(h, m, s) has
                    // been used.
                    if (bDisplayHour)
                    {
                        // Values below 10 are padded to two digits. Larger hour counts print in
                        // full.
                        if (iHourRemain < 10) sBuff.append("0");
                        sBuff.append(String.valueOf(iHourRemain));
                        sBuff.append(":");
                    }

                    if (iMinRemain < 10) sBuff.append("0");
                    sBuff.append(String.valueOf(iMinRemain));
                    sBuff.append(":");
                    if (iSecRemain < 10) sBuff.append("0");
                    sBuff.append(String.valueOf(iSecRemain));
                    sBuff.append(" remaining");
                    setText(sBuff.toString());
                    repaint();
                }
            });

    }

    /**
     * Registers classes that will get notified
     * when the timer runs out
     *
     * @param listener The listener that implements the actionPerformed
     *                 method that will be executed when the
     *                 timer runs out
     */
    public void addActionListener(ActionListener listener)
    {
        // Duplicates are allowed, and such a listener is notified once per registration.
        arrListeners.add(listener);
    }

    /**
     * Removes the listener from the list of listeners that would get notified
     * when the timeout occurs.
     *
     * @param listener The listener that would no longer be notified
     *                 when the timeout occurs
     */
    public void removeActionListener(ActionListener listener)
    {
        // Only the first registration of the listener is removed.
        int iWhich = arrListeners.indexOf(listener);
        if (iWhich >= 0)
            arrListeners.remove(iWhich);
    }

    /**
     * Notify all the listeners that the timeout has occured
     *
     */
    private void notifyListeners()
    {
        Iterator    iter = new ArrayList(arrListeners).iterator();
        ActionListener  listener = null;
        while (iter.hasNext())
        {
            listener = (ActionListener)iter.next();
            // Each listener receives its own event, with id 1 and the command "timeout".
            listener.actionPerformed(new ActionEvent(this,1,"timeout"));
        }
    }

    /**
     * Start the timeout from the time that was set.
     * Implementation is using javax.swing.Timer which utilizes
     * the event message dispatcher for Swing
     *
     */
    public void start()
    {
        // Continues from the remaining time. Use resetTimeout to start over.
        timer.start();
    }

    /**
     * Stop the timer.
     * Implementation is using javax.swing.Timer which utilizes
     * the event message dispatcher for Swing
     *
     */
    public void stop()
    {
        timer.stop();
    }

    /**
     * Reset the remaining time to the time that was set.
     * Used to restart the timeout without having to set the timeout again.
     *
     */
    public void resetTimeout()
    {
        // Does not stop a running timer. The display returns to "00:00 remaining" until the next
        // tick.
        setText("00:00 remaining");
        iHourRemain = iHourSet;
        iMinRemain  = iMinSet;
        iSecRemain  = iSecSet;
    }

    /**
     * Set the timeout. This method must be called before the timer can be started
     *
     */
    public void setTimeout(int iMin,int iSec)
    {
        iMinRemain = iMin;
        iSecRemain = iSec;
        iMinSet = iMin;
        iSecSet = iSec;
    }

    /**
     * Set the timeout. This method must be called before the timer can be started
     *
     */
    public void setTimeout(int iHour,int iMin,int iSec)
    {
        iHourRemain = iHour;
        iHourSet = iHour;
        bDisplayHour = true;
        // Hour display stays on afterwards. setTimeout(min, sec) does not clear the hours left
        // over from an earlier call.
        setTimeout(iMin,iSec);
    }

}
