package com.template.view.oa;

import com.template.model.AppServerModel;
import com.viaoa.jfc.OATree;

import java.awt.BorderLayout;
import java.util.logging.Level;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingWorker;

class AppServerSearchTreeWorker extends SwingWorker<OATree, Void> {
    final AppServerModel model;        
    final JLabel label;
    final JPanel panel;
    
    AppServerSearchTreeWorker(AppServerModel model, JLabel label, JPanel panel) {
        this.model = model;
        this.label = label;
        this.panel = panel;
    }

    /**
     * Runs off the Swing event thread, so building the tree and calling preload() do not block the
     * UI.
     */
    @Override
    protected OATree doInBackground() throws Exception {
        AppServerJfc jfcAppServer = new AppServerJfc(model);
        OATree tree = jfcAppServer.createSearchTree();
        tree.preload();
        return tree;
    }
    /**
     * Runs on the event thread. The label is cleared before get(), so it is reset even when
     * building the tree failed; a failure is then logged and shown in the label.
     */
    @Override
    protected void done() {
        label.setText(null);
        label.setIcon(null);
        OATree tree;
        try {
            tree = get();
            panel.add(new JScrollPane(tree), BorderLayout.CENTER);                    
        }
        catch (Exception e) {
            AppServerJfcBase.LOG.log(Level.WARNING, "exception creating search tree for AppServer", e);
            label.setText("Search tree could not be built");
        }
    }
}
