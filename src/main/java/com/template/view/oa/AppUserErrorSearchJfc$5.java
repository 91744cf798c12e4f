package com.template.view.oa;

import com.template.model.AppUserErrorModel;
import com.template.model.oa.AppUserError;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class AppUserErrorSearchJfc$5 extends AbstractAction {
	final AppUserErrorModel model;
	final AppUserErrorSearchJfc searchJfc;

	AppUserErrorSearchJfc$5(AppUserErrorSearchJfc searchJfc, AppUserErrorModel model) {
		this.searchJfc = searchJfc;
		this.model = model;
	}

	/**
	 * Does nothing when getAO returns null, so onSelect is only ever called with a non-null error.
	 */
	public void actionPerformed(ActionEvent e) {
		AppUserError appUserError = model.getHub().getAO();
		if (appUserError != null) searchJfc.onSelect(appUserError, model.getHub());
	}
}
