/*
 * The same contract for web views: expose the bound Hub and OAObjectModel.
 */
package com.template.web.oa;

import com.viaoa.hub.Hub;
import com.viaoa.object.OAObjectModel;

public interface OAModelWebInterface {

    public Hub<?> getHub();
    
    public OAObjectModel getModel();
}
