// Stand-in for the com.viaoa library, written from this project's calls: not the original.
package com.viaoa.jfc;

import javax.swing.JTextField;

/**
 * A table column's filter input: the text the rows' property path value must contain. The table
 * listens to its document (getDocument().addDocumentListener) and filters by getPropertyPath().
 */
public class OATextFieldFilter extends JTextField {
    private final String propertyPath;

    public OATextFieldFilter(String propertyPath) {
        this.propertyPath = propertyPath;
    }

    public String getPropertyPath() {
        return propertyPath;
    }
}
