// Stand-in for the com.viaoa library, written from this project's calls: not the original.
package com.viaoa.object;

import com.viaoa.context.OAContext;
import com.viaoa.hub.Hub;

/**
 * What a screen shows of one class: its hub, display names and what the user may do with it.
 * New and delete are off until whoever builds the screen switches them on, multi-select is
 * not offered, and the rest is allowed. Changes need the context user to be an admin
 * (see OAContext).
 */
public class OAObjectModel<T> {
    private final Hub<T> hub;
    private Hub<T> hubMultiSelect;
    private String displayName;
    private String pluralDisplayName;
    private boolean viewOnly;

    private boolean allowNew, allowDelete;
    private boolean allowRemove = true, allowCut = true, allowPaste = true;

    public OAObjectModel(Hub<T> hub) {
        this.hub = hub;
    }

    public Hub<T> getHub() {
        return hub;
    }

    /** the hub the model was made with; sharing another hub into it changes what the screen lists */
    public Hub<T> getOriginalHub() {
        return hub;
    }

    public Hub<T> getMultiSelectHub() {
        if (hubMultiSelect == null) hubMultiSelect = new Hub<>(hub.getObjectClass());
        return hubMultiSelect;
    }

    public String getDisplayName() {
        return displayName;
    }
    public void setDisplayName(String s) {
        displayName = s;
    }

    public String getPluralDisplayName() {
        return (pluralDisplayName == null) ? displayName + "s" : pluralDisplayName;
    }
    public void setPluralDisplayName(String s) {
        pluralDisplayName = s;
    }

    /** kept only: a Swing screen is the only kind here */
    public void setForJfc(boolean b) {
    }

    public boolean getViewOnly() {
        return viewOnly;
    }
    public void setViewOnly(boolean b) {
        viewOnly = b;
    }

    public boolean getCreateUI() {
        return true;
    }

    private boolean edit(boolean b) {
        return b && !viewOnly && OAContext.isEditAllowed(null);
    }

    public boolean getAllowNew() { return edit(allowNew); }
    public void setAllowNew(boolean b) { allowNew = b; }
    public boolean getAllowDelete() { return edit(allowDelete); }
    public void setAllowDelete(boolean b) { allowDelete = b; }
    public boolean getAllowAdd() { return edit(true); }
    public boolean getAllowRemove() { return edit(allowRemove); }
    public void setAllowRemove(boolean b) { allowRemove = b; }
    public boolean getAllowCut() { return edit(allowCut); }
    public void setAllowCut(boolean b) { allowCut = b; }
    public boolean getAllowCopy() { return edit(true); }
    public boolean getAllowPaste() { return edit(allowPaste); }
    public void setAllowPaste(boolean b) { allowPaste = b; }
    public boolean getAllowMove() { return edit(true); }
    public boolean getAllowSave() { return edit(true); }

    public boolean getAllowMultiSelect() { return false; }
    public boolean getAllowSearch() { return true; }
    public boolean getAllowHubSearch() { return true; }
    public boolean getAllowGotoEdit() { return true; }
    public boolean getAllowGotoList() { return true; }
    public boolean getAllowDownload() { return true; }
    public boolean getAllowTableFilter() { return true; }
    public boolean getAllowTableSorting() { return true; }
}
