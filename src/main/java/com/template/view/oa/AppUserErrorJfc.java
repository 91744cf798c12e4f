/*
 * Swing view for AppUserError that adds no behavior and hands its Hub or its AppUserErrorModel
 * straight to the base class.
 */
package com.template.view.oa;

import com.template.model.AppUserErrorModel;
import com.template.model.oa.AppUserError;
import com.viaoa.hub.Hub;

public class AppUserErrorJfc extends AppUserErrorJfcBase {

    /** create SwingView version */
    public AppUserErrorJfc() {
    }
    public AppUserErrorJfc(Hub<AppUserError> hubAppUserError) {
    	super(hubAppUserError);
    }
    public AppUserErrorJfc(AppUserErrorModel modelAppUserError) {
    	super(modelAppUserError);
    }
}
