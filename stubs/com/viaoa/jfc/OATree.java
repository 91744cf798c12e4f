// Stand-in for the com.viaoa library, written from this project's calls: not the original.
package com.viaoa.jfc;

import com.viaoa.hub.Hub;
import com.viaoa.hub.HubEvent;
import com.viaoa.object.OAObject;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import javax.swing.Icon;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * A tree built from OATreeNodes: a title node shows its caption over its child nodes, an object
 * node shows one tree node per object. Nodes are built when first shown (or all at once by
 * preload) and follow their hubs: added, removed and changed objects, and a new AO of a view hub.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class OATree extends JTree {
    private final List<OATreeNode> roots = new ArrayList<>();
    private final N root = new N(null, null, null);
    private final List<TreeModelListener> modelListeners = new CopyOnWriteArrayList<>();
    private final Map<Hub, Set<N>> sources = new HashMap<>();
    private final Set<Hub> viewHubs = new HashSet<>();
    private boolean adjusting;
    private int prefCols = -1, prefRows;

    /** a shown node: a title (obj null) or an object of an OATreeNode */
    static final class N {
        final OATreeNode def;
        final Object obj;
        final N parent;
        List<N> kids;

        N(OATreeNode def, Object obj, N parent) {
            this.def = def;
            this.obj = obj;
            this.parent = parent;
        }

        @Override
        public String toString() {
            if (def instanceof OATreeTitleNode) return ((OATreeTitleNode) def).title;
            if (def == null) return "";
            String s = OAObject.format(OAObject.getProperty(obj, labelPath(def)));
            return def.suffix == null ? s : s + def.suffix;
        }
    }

    public OATree() {
        super((TreeModel) null);
        setModel(new TreeModel() {
            public Object getRoot() {
                return root;
            }

            public Object getChild(Object parent, int index) {
                return kids((N) parent).get(index);
            }

            public int getChildCount(Object parent) {
                return kids((N) parent).size();
            }

            public boolean isLeaf(Object node) {
                N n = (N) node;
                return n.kids != null ? n.kids.isEmpty() : n.def != null && n.def.children.isEmpty();
            }

            public void valueForPathChanged(TreePath path, Object newValue) {
            }

            public int getIndexOfChild(Object parent, Object child) {
                return kids((N) parent).indexOf(child);
            }

            public void addTreeModelListener(TreeModelListener l) {
                modelListeners.add(l);
            }

            public void removeTreeModelListener(TreeModelListener l) {
                modelListeners.remove(l);
            }
        });
        setRootVisible(false);
        setShowsRootHandles(true);
        setCellRenderer(new DefaultTreeCellRenderer() {
            private final Color bg = getBackgroundNonSelectionColor();

            @Override
            public Component getTreeCellRendererComponent(JTree t, Object value, boolean sel, boolean exp, boolean leaf, int row, boolean focus) {
                super.getTreeCellRendererComponent(t, value, sel, exp, leaf, row, focus);
                N n = (N) value;
                OATreeNode d = n.def;
                setFont(d == null || d.font == null ? t.getFont() : d.font);
                setBackgroundNonSelectionColor(bg);
                if (d == null) return this;
                Object v = prop(n.obj, d.fontProperty);
                if (v instanceof Font) setFont((Font) v);
                v = prop(n.obj, d.foregroundColorProperty);
                if (!sel && v instanceof Color) setForeground((Color) v);
                v = prop(n.obj, d.backgroundColorProperty);
                if (v instanceof Color) setBackgroundNonSelectionColor((Color) v);
                Icon ic = OAJfcUtil.icon(n.obj, d.imageProperty, d.iconColorProperty, d.maxImageWidth, d.maxImageHeight);
                if (ic != null || d.icon != null) setIcon(ic != null ? ic : d.icon);
                return d.getTreeCellRendererComponent(this, t, n.obj, sel, exp, leaf, row, focus);
            }
        });
        addTreeSelectionListener(e -> {
            if (adjusting) return;
            N n = (N) getLastSelectedPathComponent();
            if (n != null && n.def != null) n.def.objectSelected(n.obj);
            for (OATreeNode d : allDefs(roots, new ArrayList<>())) {
                if (d.selectedHub == null) continue;
                List<Object> sel = new ArrayList<>();
                TreePath[] paths = getSelectionPaths();
                for (int i = 0; paths != null && i < paths.length; i++) {
                    N x = (N) paths[i].getLastPathComponent();
                    if (x.def == d) sel.add(x.obj);
                }
                for (Object obj : d.selectedHub) {
                    if (!sel.contains(obj)) d.selectedHub.remove(obj);
                }
                for (Object obj : sel) {
                    ((Hub) d.selectedHub).add(obj);
                }
            }
        });
        addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                popup(e);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                popup(e);
            }

            @Override
            public void mouseClicked(MouseEvent e) {
                TreePath p = getPathForLocation(e.getX(), e.getY());
                N n = p == null ? null : (N) p.getLastPathComponent();
                if (n != null && n.def != null && e.getClickCount() == 2 && SwingUtilities.isLeftMouseButton(e)) n.def.onDoubleClick(n.obj, e);
            }

            private void popup(MouseEvent e) {
                TreePath p = getPathForLocation(e.getX(), e.getY());
                if (!e.isPopupTrigger() || p == null) return;
                setSelectionPath(p);
                N n = (N) p.getLastPathComponent();
                JPopupMenu pm = n.def == null ? null : n.def.getPopupMenu();
                if (pm != null) pm.show(OATree.this, e.getX(), e.getY());
            }
        });
    }

    public OATree(int cols, int rows) {
        this();
        setPreferredSize(cols, rows);
    }

    /** preferred viewport size in character columns and rows */
    public void setPreferredSize(int cols, int rows) {
        prefCols = cols;
        prefRows = rows;
    }

    @Override
    public Dimension getPreferredScrollableViewportSize() {
        if (prefCols < 0) return super.getPreferredScrollableViewportSize();
        int h = Math.max(getRowHeight(), getFontMetrics(getFont()).getHeight() + 4);
        return new Dimension(prefCols * OAJfcUtil.charWidth(this), prefRows * h);
    }

    /** kept only: there is no drag and drop here */
    public void setAllowDnD(boolean b) {
    }

    /** adds a top-level node */
    public void add(OATreeNode node) {
        roots.add(node);
        node.tree = this;
        structureChanged();
    }

    /** builds every tree node now; only the tree's own data is touched, so any thread may call it */
    public void preload() {
        find(root, n -> false);
    }

    /** selects (and shows) the node of the last object; several objects are a path, each found under the one before */
    public void setSelectedNode(Object... objects) {
        N n = root;
        for (Object obj : objects) {
            n = obj == null ? null : find(n, x -> x.obj == obj);
            if (n == null) return;
        }
        if (n != root) select(n);
    }

    /** collapses every node that is not the selected node or one of its parents */
    public void expandOnlySelectedTreeNode() {
        TreePath sel = getSelectionPath();
        for (int i = getRowCount() - 1; i >= 0; i--) {
            TreePath p = getPathForRow(i);
            if (sel == null || !p.isDescendant(sel)) collapseRow(i);
        }
    }

    static Object objectOf(Object node) {
        return node instanceof N ? ((N) node).obj : null;
    }

    private static Object prop(Object obj, String pp) {
        return obj == null || pp == null ? null : OAObject.getProperty(obj, pp);
    }

    private static List<OATreeNode> allDefs(List<OATreeNode> defs, List<OATreeNode> all) {
        for (OATreeNode d : defs) {
            all.add(d);
            allDefs(d.children, all);
        }
        return all;
    }

    /** the label path of d's objects: its property path without the leading link */
    private static String labelPath(OATreeNode d) {
        if (d.getHub() != null || d.linkLength < 0) return d.propertyPath;
        String[] parts = d.propertyPath.split("\\.");
        return String.join(".", Arrays.copyOfRange(parts, d.linkLength, parts.length));
    }

    /** what d shows under parent: the leading parts of its path up to the first list-valued one (else the first part) */
    private static Object link(OATreeNode d, Object parent) {
        String[] parts = d.propertyPath.split("\\.");
        if (d.linkLength < 0) {
            d.linkLength = 1;
            for (int i = 1; i <= parts.length; i++) {
                Class<?> c = OAObject.getPropertyClass(parent.getClass(), String.join(".", Arrays.copyOf(parts, i)));
                if (c != null && Hub.class.isAssignableFrom(c)) {
                    d.linkLength = i;
                    break;
                }
            }
        }
        return OAObject.getProperty(parent, String.join(".", Arrays.copyOf(parts, d.linkLength)));
    }

    private List<N> kids(N n) {
        if (n.kids != null) return n.kids;
        List<N> list = new ArrayList<>();
        for (OATreeNode d : n == root ? roots : n.def.children) {
            if (d instanceof OATreeTitleNode) {
                list.add(new N(d, null, n));
                continue;
            }
            Object src = d.getHub() != null ? d.getHub() : n.obj == null ? null : link(d, n.obj);
            if (src instanceof Hub) {
                listen((Hub) src, n);
                for (Object obj : (Hub) src) {
                    list.add(new N(d, obj, n));
                }
            }
            else if (src != null) list.add(new N(d, src, n));
        }
        n.kids = list;
        return list;
    }

    private void listen(Hub h, N n) {
        synchronized (sources) {
            sources.computeIfAbsent(h, k -> {
                h.addHubListener(e -> {
                    if (e.type == HubEvent.Type.PROPERTY) OAJfcUtil.edt(this::labelsChanged);
                    else if (e.type != HubEvent.Type.AO) OAJfcUtil.edt(() -> hubChanged(h));
                });
                return new HashSet<>();
            }).add(n);
        }
    }

    private void hubChanged(Hub h) {
        List<N> list;
        synchronized (sources) {
            list = new ArrayList<>(sources.get(h));
        }
        for (N n : list) {
            if (attached(n)) refresh(n);
            else synchronized (sources) {
                sources.get(h).remove(n);
            }
        }
    }

    private boolean attached(N n) {
        for (; n.parent != null; n = n.parent) {
            if (n.parent.kids == null || !n.parent.kids.contains(n)) return false;
        }
        return n == root;
    }

    private TreePath path(N n) {
        return n.parent == null ? new TreePath(n) : path(n.parent).pathByAddingChild(n);
    }

    /** rebuilds n's children, keeping the nodes of objects still there, their expansion and the selection */
    private void refresh(N n) {
        List<N> old = n.kids;
        if (old == null) return;
        n.kids = null;
        List<N> now = kids(n);
        for (int i = 0; i < now.size(); i++) {
            for (N o : old) {
                if (o.def == now.get(i).def && o.obj == now.get(i).obj) now.set(i, o);
            }
        }
        TreePath p = path(n);
        Enumeration<TreePath> en = getExpandedDescendants(p);
        List<TreePath> expanded = en == null ? new ArrayList<>() : Collections.list(en);
        TreePath[] sel = getSelectionPaths();
        adjusting = true;
        try {
            TreeModelEvent e = new TreeModelEvent(getModel(), p);
            for (TreeModelListener l : modelListeners) {
                l.treeStructureChanged(e);
            }
            for (TreePath t : expanded) {
                if (attached((N) t.getLastPathComponent())) expandPath(t);
            }
            // a title node shows its objects again after its list was empty for a moment
            if (n.def instanceof OATreeTitleNode) expandPath(p);
            for (int i = 0; sel != null && i < sel.length; i++) {
                if (attached((N) sel[i].getLastPathComponent())) addSelectionPath(sel[i]);
            }
        }
        finally {
            adjusting = false;
        }
    }

    private void labelsChanged() {
        for (int r = 0; r < getRowCount(); r++) {
            N n = (N) getPathForRow(r).getLastPathComponent();
            TreeModelEvent e = new TreeModelEvent(getModel(), path(n.parent), new int[] {n.parent.kids.indexOf(n)}, new Object[] {n});
            for (TreeModelListener l : modelListeners) {
                l.treeNodesChanged(e);
            }
        }
    }

    /** the node definitions changed: rebuild from the top and follow the AO of every view hub */
    void structureChanged() {
        for (OATreeNode d : allDefs(roots, new ArrayList<>())) {
            Hub h = d.hub;
            if (h != null && viewHubs.add(h)) {
                h.addHubListener(e -> {
                    if (e.type == HubEvent.Type.AO) OAJfcUtil.edt(() -> followAO(h));
                });
            }
        }
        root.kids = Collections.emptyList();
        refresh(root);
        expandPath(new TreePath(root));
        for (int i = getRowCount() - 1; i >= 0; i--) {
            expandRow(i);
        }
    }

    private void followAO(Hub h) {
        Object ao = h.getAO();
        N sel = (N) getLastSelectedPathComponent();
        if (adjusting || (sel != null && sel.obj == ao && sel.obj != null)) return;
        N n = ao == null ? null : find(root, x -> x.def != null && x.def.hub == h && x.obj == ao);
        if (n != null) select(n);
        else if (sel != null && sel.def != null && sel.def.hub == h) {
            adjusting = true;
            clearSelection();
            adjusting = false;
        }
    }

    /** the first node under from (breadth first, building nodes as needed) that test accepts */
    private N find(N from, Predicate<N> test) {
        Deque<N> queue = new ArrayDeque<>(kids(from));
        while (!queue.isEmpty()) {
            N n = queue.poll();
            if (test.test(n)) return n;
            if (n.def.children.size() > 0) queue.addAll(kids(n));
        }
        return null;
    }

    private void select(N n) {
        TreePath p = path(n);
        adjusting = true;
        try {
            setSelectionPath(p);
            scrollPathToVisible(p);
        }
        finally {
            adjusting = false;
        }
    }
}
