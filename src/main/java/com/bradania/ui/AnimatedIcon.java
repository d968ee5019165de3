/*
 * A label that cycles through the icons added to it, changing icon on each Swing timer tick (every
 * 50 ms unless setDelay changes it). Calls to start and stop are counted, so the animation runs
 * until each start has a matching stop.
 */
package com.bradania.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.Timer;

public class AnimatedIcon extends JLabel implements ActionListener
{
    private final Timer timer = new Timer(50, this);
    private int iStartCount = 0;
    private int iCurrentImage = 0;
    private int iMaxImages = 0;
    private ArrayList listImages = new ArrayList();
    public void addImageIcon(ImageIcon image)
    {
        iMaxImages++;
        listImages.add(image);
    }
    public void setDelay(int iDelay)
    {
        timer.setDelay(iDelay);
    }
    public void start()
    {
        // Only the first of several nested start calls starts the timer.
        if (++iStartCount == 1)
        {
            timer.start();
        }
    }
    public void stop()
    {
        if (--iStartCount == 0)
        {
            timer.stop();
            // Resets the frame index for the next run but leaves the last icon on screen.
            iCurrentImage = 0;
            repaint();
        }
    }
    public void actionPerformed(ActionEvent e)
    {
        // At least one image must be added before start, or get(0) fails. With three images the
        // ticks show indices 1, 2, 0, 1, and so on, so the first tick shows the second image.
        if (++iCurrentImage >= iMaxImages)
        {
            iCurrentImage = 0;
        }
        setIcon((ImageIcon)listImages.get(iCurrentImage));
        repaint();

    }
}
