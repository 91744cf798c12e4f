/*
 * Defers building the AppUserLogins tab's content inside an AppUserJfcBase view until a user first
 * selects that tab. A background SwingWorker asks the logins view for a combined or a table panel
 * and captures any exception. Back on the event thread, it logs and reports that exception, swaps
 * in an empty JPanel if nothing was built, and sets the result at the tab's index.
 */
package com.template.view.oa;

import java.util.logging.Level;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingWorker;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class AppUserLoginsTabListener implements ChangeListener {
    /**
     * Volatile because the worker writes it off the event thread; a non-null value stops any
     * further building.
     */
    volatile JPanel panThis;
    volatile Exception ex;
    final boolean bUseCombinedDetail;
    final AppUserJfcBase jfcBase;
    AppUserLoginsTabListener(AppUserJfcBase jfcBase, boolean bUseCombinedDetail) {
        this.jfcBase = jfcBase;
        this.bUseCombinedDetail = bUseCombinedDetail;
    }
    @Override
    public void stateChanged(ChangeEvent e) {
        // check to see if panel has already been created for this tab
        if (panThis != null) return;
        // Zero means the tab index was never assigned, so the listener does nothing.
        if (jfcBase.TAB_AppUserLogins == 0) return;
        final JTabbedPane tp = (JTabbedPane) e.getSource();
        if (tp.getSelectedIndex() != jfcBase.TAB_AppUserLogins) return;

        // create a swing worker to create and populate panel
        SwingWorker<Void, Void> sw;
        sw = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
            	try {
            	    if (bUseCombinedDetail) {
                        panThis = jfcBase.getAppUserLoginsJfc().createCombinedPanel();	            	    
            	    }
            	    else {
                        panThis = jfcBase.getAppUserLoginsJfc().createTablePanel();
            	    }
                }
                catch (Exception e) {
                    ex = e;
                }
                return null;
            }
            @Override
            protected void done() {
                if (ex != null) {
                    AppUserJfcBase.LOG.log(Level.WARNING, "UI exception creating UI for AppUser", ex);
                    JOptionPane.showMessageDialog(null, "Exception while creating UI, message sent to tech support", "UI Exception", JOptionPane.ERROR_MESSAGE);
                }
                // Falling back to an empty panel keeps the tab usable and marks the work as done
                // for later tab changes.
                if (panThis == null) panThis = new JPanel();
                tp.setComponentAt(jfcBase.TAB_AppUserLogins, panThis);
            }
        };
        sw.execute();
    }    	
}
