package com.template.model.search;

import com.viaoa.datasource.OADataSource;
import com.viaoa.hub.Hub;
import com.viaoa.object.OAObject;
import com.viaoa.object.OAObjectCacheDelegate;
import com.viaoa.util.OAString;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared part of the search models. A subclass keeps the criteria and tells whether an object
 * matches them; search() puts the matching objects, at most maxResults of them, into getHub().
 */
public abstract class SearchModel<X> {
    protected final Class<X> clazz;
    protected final Hub<X> hub;
    protected final Hub<X> hubMultiSelect;
    protected Hub<X> hubSearchFrom;
    protected int maxResults = 250;

    protected SearchModel(Class<X> clazz) {
        this.clazz = clazz;
        this.hub = new Hub<>(clazz);
        this.hubMultiSelect = new Hub<>(clazz);
    }

    /**
     * The results of the last search.
     */
    public Hub<X> getHub() {
        return hub;
    }

    public Hub<X> getMultiSelectHub() {
        return hubMultiSelect;
    }

    /**
     * Limits the search to the objects of this hub.
     */
    public void setSearchFromHub(Hub<X> hub) {
        this.hubSearchFrom = hub;
    }

    /**
     * Called before the search dialog opens: the criteria and results stay, the choices of the
     * last time are dropped.
     */
    public void beforeInput() {
        hubMultiSelect.clear();
    }

    /**
     * Replaces the results with the objects that match the criteria, taken from the search-from
     * hub when there is one, else from the open data source, else from the objects the program holds.
     */
    public void search() {
        List<X> list;
        if (hubSearchFrom != null) {
            list = new ArrayList<>();
            for (X obj : hubSearchFrom) list.add(obj);
        }
        else {
            OADataSource ds = OADataSource.getDataSource(clazz);
            list = (ds != null) ? ds.select(clazz) : OAObjectCacheDelegate.getObjects(clazz);
        }
        hub.clear();
        for (X obj : list) {
            if (hub.getSize() >= maxResults) break;
            if (isUsed(obj)) hub.add(obj);
        }
    }

    /**
     * True when obj matches every criterion that is not empty.
     */
    protected abstract boolean isUsed(X obj);

    /**
     * True when the criterion is empty or the value's text contains it, ignoring case.
     */
    protected static boolean matches(Object value, String criterion) {
        if (OAString.isEmpty(criterion)) return true;
        return OAObject.format(value).toLowerCase().contains(criterion.trim().toLowerCase());
    }
}
