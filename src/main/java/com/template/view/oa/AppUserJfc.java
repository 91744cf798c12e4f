/*
 * Swing view for AppUser with no extra behavior; both constructors simply forward a Hub or a model
 * to the base.
 */
package com.template.view.oa;

import com.template.model.AppUserModel;
import com.template.model.oa.AppUser;
import com.viaoa.hub.Hub;

public class AppUserJfc extends AppUserJfcBase {

    /** create SwingView version */
    public AppUserJfc() {
    }
    public AppUserJfc(Hub<AppUser> hubAppUser) {
    	super(hubAppUser);
    }
    public AppUserJfc(AppUserModel modelAppUser) {
    	super(modelAppUser);
    }
}
