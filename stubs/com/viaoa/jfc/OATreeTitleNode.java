// Stand-in for the com.viaoa library, written from this project's calls: not the original.
package com.viaoa.jfc;

/**
 * A tree node with a fixed caption that groups its child nodes.
 */
public class OATreeTitleNode extends OATreeNode {
    final String title;

    public OATreeTitleNode(String title) {
        super(null, null, null);
        this.title = title;
    }
}
