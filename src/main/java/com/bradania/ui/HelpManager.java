/*
 * Attaches JavaHelp context IDs and help-opening action listeners to components while the help set
 * loads later on the event thread. Until the broker exists, register and the listener methods
 * queue their work in _alPending and _alListening. The loader then replays both queues and sets
 * them to null, which tells later calls to act at once. All queue access is synchronized on this
 * manager.
 */
package com.bradania.ui;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.SwingUtilities;

public class HelpManager {
    private static class RegistrationRequest {
    public final Component  _comp;
    public final String     _sID;
    
    public RegistrationRequest(Component comp, String sID) {
        _comp = comp;
        _sID  = sID;
    }
    }
    
    /**
     * Null once the help set has loaded; while non-null, requests must be queued.
     */
    private        ArrayList    _alPending        = new ArrayList();
    private        ArrayList    _alListening      = new ArrayList();
    private        HelpBroker   _broker;
    private static final int    HELP_LISTENER     = 0;
    private static final int    CONTEXT_LISTENER  = 1;

    public HelpManager() {
    SwingUtilities.invokeLater(
        new Runnable() {
        public void run() {
        HelpBroker  broker = null;
        
        try {
            String sFileHS = "helpset/EPHelp.hs";

            // A relative path is tried first; if no such file exists relative to the working
            // directory, a fixed absolute path is used.
            if (!(new File(sFileHS)).exists()) {
            sFileHS = "/ep/java/helpset/EPHelp.hs";
            }

            // findHelpSet looks the name up as a resource; when that gives null, the path is made
            // into a file URL.
            URL      url = HelpSet.findHelpSet(null, sFileHS);

            if (url == null) {
            url = new URL("file:" + sFileHS);
            }
            
            _broker = (new HelpSet(null, url)).createHelpBroker();
            }
        catch (Exception ex) {
            // Returns before the queues are replayed, so they stay non-null and later calls keep
            // queuing.
            EPUI.showException(ex, "HelpManager", "Can't start help system.");
            return;
            }

        // Replaying under the lock keeps a concurrent register or addListenerTo from slipping in
        // between draining a queue and nulling it.
        synchronized(HelpManager.this) {
            for (Iterator it=_alPending.iterator(); it.hasNext(); ) {
            RegistrationRequest rr = (RegistrationRequest) it.next();
            doRegistration(rr._comp, rr._sID);
            }
            _alPending = null;
            
            ArrayList  listening = _alListening;
            
            for (Iterator it=listening.iterator(); it.hasNext(); ) {
            ((Runnable) it.next()).run();
            }
            _alListening = null;
            }
        }
        }
        );
    }

    public synchronized void register(Component comp, String sID) {
    if (_alPending == null) {
        doRegistration(comp, sID);
        }
    else {
        _alPending.add(new RegistrationRequest(comp, sID));
        }
    }

    public void addShowHelpListenerTo(Component comp) {
    addListenerTo(comp, HELP_LISTENER);
    }
    
    public void addContextSensitiveHelpListenerTo(Component comp) {
    addListenerTo(comp, CONTEXT_LISTENER);
    }

    /**
     * getMethod finds addActionListener also where a superclass declares it (AbstractButton for
     * buttons and menu items). Otherwise the exception is swallowed and nothing is added.
     */
    private void addListenerTo(Component comp, int    kind) {
    // Menu items and toolbar buttons share no common type
    // we could call addActionListener on, so we do it with reflection.
    Class                      cl        = comp.getClass();    
    // The reflective lookup runs outside the lock; only the choice between acting now and queuing
    // is synchronized.
    try {
        final Method  addListener
                      = cl.getMethod("addActionListener", new Class[] { ActionListener.class });
        
        synchronized(this) {
        if (_alListening == null) {
            addHelpListener(kind, comp, addListener);
            }
        else {
            _alListening.add(
            new Runnable() {
                public void run() {
                    addHelpListener(kind, comp, addListener);
                    }
                }
                );
            }
        }
    }   
    catch (Exception ex) {
        // Doesn't have addActionListener.
        }
    }

    /**
     * HELP_LISTENER installs CSH.DisplayHelpFromSource, which shows help for the source
     * component's ID; any other kind installs DisplayHelpAfterTracking, which waits for the user
     * to click a component first. Failures of the reflective call are swallowed.
     */
    private void addHelpListener(final int       kind,
                                         Component   comp,
                                         Method    addListener)
    {
        try {
            Object o;
            
            if ( kind == HELP_LISTENER)
                o = new CSH.DisplayHelpFromSource(_broker);
            else        
                o = new CSH.DisplayHelpAfterTracking(_broker);

            addListener.invoke(comp, new Object[] { o } );
        }
        
        catch (Exception ex) {
            // no-op.
        }
    }
    
    private void doRegistration(Component comp, String sID) {
    CSH.setHelpIDString(comp, sID);
    // The component's name is also set to the ID, replacing any earlier name.
    comp.setName(sID);
    }
}
