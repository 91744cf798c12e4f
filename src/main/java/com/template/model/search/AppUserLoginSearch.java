package com.template.model.search;

/**
 * The search behind an AppUserLoginSearchModel: its limit applies to that model's searches.
 */
public class AppUserLoginSearch {
    protected final AppUserLoginSearchModel model;

    public AppUserLoginSearch(AppUserLoginSearchModel model) {
        this.model = model;
    }

    /**
     * The most logins one search lists.
     */
    public void setMaxResults(int maxResults) {
        model.maxResults = maxResults;
    }
}
