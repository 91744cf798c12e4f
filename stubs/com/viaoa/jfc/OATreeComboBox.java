// Stand-in for the com.viaoa library, written from this project's calls: not the original.
package com.viaoa.jfc;

import com.viaoa.hub.Hub;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.tree.TreePath;

/**
 * A combo showing the property path of its hub's AO; its drop-down is a tree, and a click on a
 * node of an object of the hub's class makes it the AO and closes it.
 */
public class OATreeComboBox extends OAPopupComboBox {
    private final OATree tree;

    public OATreeComboBox(OATree tree, Hub<?> hub, String pp) {
        super(tree, hub, pp);
        this.tree = tree;
        tree.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseReleased(MouseEvent e) {
                TreePath p = tree.getPathForLocation(e.getX(), e.getY());
                Object obj = p == null ? null : OATree.objectOf(p.getLastPathComponent());
                if (obj == null || !hub.getObjectClass().isInstance(obj)) return;
                hub.setAO(obj);
                hidePopup();
            }
        });
    }

    @Override
    void beforeShow() {
        if (hub.getAO() != null) tree.setSelectedNode(hub.getAO());
    }
}
