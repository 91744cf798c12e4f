/*
 * Builds the AppUserErrors tab's panel lazily, the first time that tab is selected. A SwingWorker
 * builds a combined or a table panel off the event thread and keeps any exception. When it
 * finishes, it logs and reports the exception, falls back to an empty JPanel, and installs the
 * panel at the tab index that AppUserLoginJfcBase holds.
 */
package com.template.view.oa;

import java.util.logging.Level;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingWorker;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class AppUserErrorsTabListener implements ChangeListener {
    /**
     * Written by the worker thread and read on the event thread, hence volatile; once it is set,
     * stateChanged returns at once.
     */
    volatile JPanel panThis;
    volatile Exception ex;
    
    final boolean bUseCombinedDetail;
    final AppUserLoginJfcBase jfcBase;

    AppUserErrorsTabListener(AppUserLoginJfcBase jfcBase, boolean bUseCombinedDetail) {
        this.jfcBase = jfcBase;
        this.bUseCombinedDetail = bUseCombinedDetail;
    }
    @Override
    public void stateChanged(ChangeEvent e) {
        // check to see if panel has already been created for this tab
        if (panThis != null) return;
        // An index of zero is treated as the tab being absent, so no panel is ever built.
        if (jfcBase.TAB_AppUserErrors == 0) return;
        final JTabbedPane tp = (JTabbedPane) e.getSource();
        if (tp.getSelectedIndex() != jfcBase.TAB_AppUserErrors) return;

        // create a swing worker to create and populate panel
        SwingWorker<Void, Void> sw;
        sw = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
            	try {
            	    if (bUseCombinedDetail) {
                        panThis = jfcBase.getAppUserErrorsJfc().createCombinedPanel();	            	    
            	    }
            	    else {
                        panThis = jfcBase.getAppUserErrorsJfc().createTablePanel();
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
                    AppUserLoginJfcBase.LOG.log(Level.WARNING, "UI exception creating UI for AppUserLogin", ex);
                    JOptionPane.showMessageDialog(null, "Exception while creating UI, message sent to tech support", "UI Exception", JOptionPane.ERROR_MESSAGE);
                }
                // A panel is installed even after a failure, so a later selection finds panThis
                // set and starts no new worker.
                if (panThis == null) panThis = new JPanel();
                tp.setComponentAt(jfcBase.TAB_AppUserErrors, panThis);
            }
        };
        sw.execute();
    }    	
}
