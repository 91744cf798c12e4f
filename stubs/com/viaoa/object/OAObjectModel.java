// Stand-in for the com.viaoa library, written from this project's calls: not the original.
package com.viaoa.object;

import com.viaoa.context.OAContext;
import com.viaoa.hub.Hub;

/**
 * What a screen shows of one class: its hub, display names and what the user may do with it.
 * All is allowed at first but new, delete and multi-select, which whoever builds the screen
 * switches on. Changes need the context user to be an admin
 * (see OAContext).
 */
public class OAObjectModel<T> {
    private final Hub<T> hub;
    private Hub<T> hubMultiSelect;
    private String displayName;
    private String pluralDisplayName;
    private boolean forJfc;
    private boolean viewOnly;
    private boolean createUI = true;

    private boolean allowNew, allowDelete, allowMultiSelect;
    private boolean allowAdd = true, allowRemove = true, allowCut = true, allowCopy = true, allowPaste = true, allowMove = true;
    private boolean allowSave = true, allowSearch = true, allowHubSearch = true, allowGotoEdit = true, allowGotoList = true;
    private boolean allowDownload = true, allowTableFilter = true, allowTableSorting = true;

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

    public boolean getForJfc() {
        return forJfc;
    }
    public void setForJfc(boolean b) {
        forJfc = b;
    }

    public boolean getViewOnly() {
        return viewOnly;
    }
    public void setViewOnly(boolean b) {
        viewOnly = b;
    }

    public boolean getCreateUI() {
        return createUI;
    }
    public void setCreateUI(boolean b) {
        createUI = b;
    }

    private boolean edit(boolean b) {
        return b && !viewOnly && OAContext.isEditAllowed(null);
    }

    public boolean getAllowNew() { return edit(allowNew); }
    public void setAllowNew(boolean b) { allowNew = b; }
    public boolean getAllowDelete() { return edit(allowDelete); }
    public void setAllowDelete(boolean b) { allowDelete = b; }
    public boolean getAllowAdd() { return edit(allowAdd); }
    public void setAllowAdd(boolean b) { allowAdd = b; }
    public boolean getAllowRemove() { return edit(allowRemove); }
    public void setAllowRemove(boolean b) { allowRemove = b; }
    public boolean getAllowCut() { return edit(allowCut); }
    public void setAllowCut(boolean b) { allowCut = b; }
    public boolean getAllowCopy() { return edit(allowCopy); }
    public void setAllowCopy(boolean b) { allowCopy = b; }
    public boolean getAllowPaste() { return edit(allowPaste); }
    public void setAllowPaste(boolean b) { allowPaste = b; }
    public boolean getAllowMove() { return edit(allowMove); }
    public void setAllowMove(boolean b) { allowMove = b; }
    public boolean getAllowSave() { return edit(allowSave); }
    public void setAllowSave(boolean b) { allowSave = b; }

    public boolean getAllowMultiSelect() { return allowMultiSelect; }
    public void setAllowMultiSelect(boolean b) { allowMultiSelect = b; }
    public boolean getAllowSearch() { return allowSearch; }
    public void setAllowSearch(boolean b) { allowSearch = b; }
    public boolean getAllowHubSearch() { return allowHubSearch; }
    public void setAllowHubSearch(boolean b) { allowHubSearch = b; }
    public boolean getAllowGotoEdit() { return allowGotoEdit; }
    public void setAllowGotoEdit(boolean b) { allowGotoEdit = b; }
    public boolean getAllowGotoList() { return allowGotoList; }
    public void setAllowGotoList(boolean b) { allowGotoList = b; }
    public boolean getAllowDownload() { return allowDownload; }
    public void setAllowDownload(boolean b) { allowDownload = b; }
    public boolean getAllowTableFilter() { return allowTableFilter; }
    public void setAllowTableFilter(boolean b) { allowTableFilter = b; }
    public boolean getAllowTableSorting() { return allowTableSorting; }
    public void setAllowTableSorting(boolean b) { allowTableSorting = b; }
}
