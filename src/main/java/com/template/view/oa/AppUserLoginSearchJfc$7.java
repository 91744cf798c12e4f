package com.template.view.oa;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JPanel;

class AppUserLoginSearchJfc$7 extends AbstractAction {
	final JPanel panTop;
	final AppUserLoginSearchJfc searchJfc;

	AppUserLoginSearchJfc$7(AppUserLoginSearchJfc searchJfc, JPanel panTop) {
		this.searchJfc = searchJfc;
		this.panTop = panTop;
	}

	/**
	 * Each time the action fires, it hands the top panel captured at construction to onSearch.
	 */
	public void actionPerformed(ActionEvent e) {
		searchJfc.onSearch(panTop);
	}
}
