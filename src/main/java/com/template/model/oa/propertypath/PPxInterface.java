/*
 * Empty marker type that the path objects accept as a parent.
 */
package com.template.model.oa.propertypath;

@SuppressWarnings("all")
public interface PPxInterface {
}
