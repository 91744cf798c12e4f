// Stand-in for the com.viaoa library, written from this project's calls: not the original.
package com.viaoa.jfc;

import com.viaoa.hub.Hub;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JPopupMenu;
import javax.swing.JTree;

/**
 * Describes one kind of node of an OATree: the tree shows one node per object, labelled by the
 * property path. The objects come from the root hub, or, for a node without one under another
 * object node, from the leading link of the property path of the parent object (for example
 * "AppUserLogins.AppUser.DisplayName": each user's AppUserLogins, shown by AppUser.DisplayName).
 * Selecting an object makes it the AO of the view's hub.
 */
public class OATreeNode {
    final String propertyPath;
    final Hub<?> hubRoot, hub;
    private final boolean bRootIfTop;
    OATreeNode parent;
    OATree tree;
    final List<OATreeNode> children = new ArrayList<>();
    Hub<?> selectedHub;
    Icon icon;
    Font font;
    String foregroundColorProperty, backgroundColorProperty, iconColorProperty, imageProperty, fontProperty, suffix;
    int maxImageHeight, maxImageWidth, linkLength = -1;
    private JPopupMenu popupMenu;

    /** hubRoot: the objects to show (null: follow pp from the parent object); hub: the view's hub */
    public OATreeNode(String pp, Hub<?> hubRoot, Hub<?> hub) {
        this(pp, hubRoot, hub, false);
    }

    /** hub is the root hub when this node is at the top or under a title node, and always the view's hub */
    public OATreeNode(String pp, Hub<?> hub) {
        this(pp, hub, hub, true);
    }

    private OATreeNode(String pp, Hub<?> hubRoot, Hub<?> hub, boolean bRootIfTop) {
        this.propertyPath = pp;
        this.hubRoot = hubRoot;
        this.hub = hub;
        this.bRootIfTop = bRootIfTop;
    }

    /** null until added to a tree */
    public OATree getTree() {
        return tree != null ? tree : parent != null ? parent.getTree() : null;
    }

    /** the root hub; null for a node that follows its property path from the parent object */
    public Hub<?> getHub() {
        if (bRootIfTop && parent != null && !(parent instanceof OATreeTitleNode)) return null;
        return hubRoot;
    }

    public String getPropertyPath() {
        return propertyPath;
    }

    public void add(OATreeNode child) {
        children.add(child);
        child.parent = this;
        OATree t = getTree();
        if (t != null) t.structureChanged();
    }

    /** the selected objects of this node also go to hub */
    public void setSelectedHub(Hub<?> hub) {
        selectedHub = hub;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    public void setFont(Font font) {
        this.font = font;
    }

    public void setForegroundColorProperty(String pp) {
        foregroundColorProperty = pp;
    }

    public void setBackgroundColorProperty(String pp) {
        backgroundColorProperty = pp;
    }

    public void setIconColorProperty(String pp) {
        iconColorProperty = pp;
    }

    public void setImageProperty(String pp) {
        imageProperty = pp;
    }

    public void setFontProperty(String pp) {
        fontProperty = pp;
    }

    /** text added after each label; null for none */
    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setMaxImageHeight(int h) {
        maxImageHeight = h;
    }

    public void setMaxImageWidth(int w) {
        maxImageWidth = w;
    }

    /** kept only: there is no drag and drop here */
    public void setAllowDnD(boolean b) {
    }

    /** kept only: there is no drag and drop here */
    public void setAllowDrop(boolean b) {
    }

    /** kept only: there is no drag and drop here */
    public void setAllowDrag(boolean b) {
    }

    public void setPopupMenu(JPopupMenu pm) {
        popupMenu = pm;
    }

    /** shown on a right click on this node's tree nodes */
    public JPopupMenu getPopupMenu() {
        return popupMenu;
    }

    /** called when the user selects a node of this kind (null for a title node): makes obj the view hub's AO */
    public void objectSelected(Object obj) {
        if (obj != null && hub != null) hub.setAO(obj);
    }

    /** called on a double click on a node of this kind */
    public void onDoubleClick(Object obj, MouseEvent e) {
    }

    /** hook to change the renderer's component for a node of this kind */
    public Component getTreeCellRendererComponent(Component comp, JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
        return comp;
    }
}
