/*
 * Swing view for AppUserLogin that adds nothing and forwards either a Hub or an AppUserLoginModel
 * to its base class.
 */
package com.template.view.oa;

import com.template.model.AppUserLoginModel;
import com.template.model.oa.AppUserLogin;
import com.viaoa.hub.Hub;

public class AppUserLoginJfc extends AppUserLoginJfcBase {

    /** create SwingView version */
    public AppUserLoginJfc() {
    }
    public AppUserLoginJfc(Hub<AppUserLogin> hubAppUserLogin) {
    	super(hubAppUserLogin);
    }
    public AppUserLoginJfc(AppUserLoginModel modelAppUserLogin) {
    	super(modelAppUserLogin);
    }
}
