package com.template.view.oa;

import com.template.model.AppUserErrorModel;
import com.viaoa.jfc.OATree;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingWorker;

class AppUserErrorSearchJfc$6 extends SwingWorker<OATree, Void> {

	final AppUserErrorModel model;
	final JLabel jlbl;
	final JPanel pan;
	final AppUserErrorSearchJfc searchJfc;

	AppUserErrorSearchJfc$6(AppUserErrorSearchJfc searchJfc, AppUserErrorModel model, JLabel jlbl, JPanel pan) {
		this.searchJfc = searchJfc;
		this.model = model;
		this.jlbl = jlbl;
		this.pan = pan;
	}

	@Override
	protected OATree doInBackground() throws Exception {
	    AppUserErrorJfc jfcAppUserError = new AppUserErrorJfc(model);
	    OATree tree = jfcAppUserError.createSearchTree();
	    tree.preload();
	    return tree;
	}
	
	@Override
	protected void done() {
	    // Runs on the event dispatch thread; the label is cleared before get() so it resets even
	    // if building failed.
	    jlbl.setText(null);
	    jlbl.setIcon(null);
    	try {
	    	OATree tree = get();
		    pan.add(new JScrollPane(tree), BorderLayout.CENTER);
    	}
    	catch (Exception e) {
    		// tree could not be built; the panel stays empty
    	}
    }
}
