/*
 * Swing view for AppServer that adds nothing of its own and passes a Hub or a model straight to
 * its base class.
 */
package com.template.view.oa;

import com.template.model.AppServerModel;
import com.template.model.oa.AppServer;
import com.viaoa.hub.Hub;

public class AppServerJfc extends AppServerJfcBase {

    /** create SwingView version */
    public AppServerJfc() {
    }
    public AppServerJfc(Hub<AppServer> hubAppServer) {
    	super(hubAppServer);
    }
    public AppServerJfc(AppServerModel modelAppServer) {
    	super(modelAppServer);
    }
}
