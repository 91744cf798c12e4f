/*
 * Builds the Swing views for AppServer objects: tree nodes, a label, combo boxes, a list, tables,
 * toolbars, popup menus, command buttons, an edit form, a modeless edit dialog and a card panel
 * that switches between a list card and an edit card. Every component is bound to the hub of one
 * AppServerModel, and each create method reads that model's allow and viewOnly flags to decide
 * whether it returns a component or null. Getter methods cache what they build in fields, while
 * the matching create methods build a new component on each call. Selections, double clicks,
 * search results and new objects are sent to protected hooks (onShowEditPanel, onSearch, onAdd,
 * onHubSearch, onDownload), which move the hub's active object or change the card shown. The main
 * method opens a sample window over generated test data.
 */
package com.template.view.oa;

import com.template.delegate.JfcDelegate;
import com.template.delegate.ModelDelegate;
import com.template.delegate.TestDelegate;
import com.template.model.AppServerModel;
import com.template.model.oa.AppServer;
import com.template.model.oa.AppUser;
import com.template.model.oa.AppUserLogin;
import com.template.model.oa.propertypath.AppServerPP;
import com.template.model.search.AppServerSearchModel;
import com.template.resource.Resource;
import com.template.view.DownloadDialog;
import com.viaoa.context.OAContext;
import com.viaoa.hub.Hub;
import com.viaoa.jfc.OAAutoCompleteTextField;
import com.viaoa.jfc.OAButton;
import com.viaoa.jfc.OACheckBox;
import com.viaoa.jfc.OAComboBox;
import com.viaoa.jfc.OAJfcUtil;
import com.viaoa.jfc.OALabel;
import com.viaoa.jfc.OAList;
import com.viaoa.jfc.OAMenuItem;
import com.viaoa.jfc.OAMultiButtonSplitButton;
import com.viaoa.jfc.OAResizePanel;
import com.viaoa.jfc.OAScroller;
import com.viaoa.jfc.OASplitPane;
import com.viaoa.jfc.OATable;
import com.viaoa.jfc.OATableComboBox;
import com.viaoa.jfc.OATableScrollPane;
import com.viaoa.jfc.OATextField;
import com.viaoa.jfc.OATextFieldFilter;
import com.viaoa.jfc.OATree;
import com.viaoa.jfc.OATreeComboBox;
import com.viaoa.jfc.OATreeNode;
import com.viaoa.jfc.OATreeTitleNode;
import com.viaoa.jfc.border.CustomLineBorder;
import com.viaoa.jfc.control.OAJfcControllerFactory;
import com.viaoa.jfc.table.OATableColumn;
import com.viaoa.jfc.text.OATextController;
import com.viaoa.jfcapp.ToolBarOptions;
import com.viaoa.util.OAString;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.lang.ref.WeakReference;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.text.JTextComponent;

public class AppServerJfcBase implements OAModelJfcInterface {
    /**
     * The logger is named after AppServerJfc, not this base class, so its records go under that
     * class name.
     */
    protected static Logger LOG = Logger.getLogger(AppServerJfc.class.getName());

    //UI properties --------------------------------------------------------------------------------

    /**
     * PropertyPath used to display an AppServer.
    */
    public final static String PP_Display = OAString.cpp("AppUserLogin", "HostName");
    /**
     * PropertyPath to get Icon.  UI - Image/Icon for AppServer.
    */
    public final static String PP_Icon = null;
    /**
     * PropertyPath to get Image.  UI - Image for AppServer editPanel.
    */
    public final static String PP_Image = null;
    /**
     * PropertyPath to get Foreground color(RGB).  UI - color property path.
    */
    public final static String PP_ForeColor = null;
    /**
     * PropertyPath to get Background color(RGB).  UI - color propertypath used to get Background color.
    */
    public final static String PP_BackColor = null;
    /**
     * PropertyPath to get Color for the 'icon image'. UI - color property path.
    */
    public final static String PP_IconColor = null;
    /**
     * PropertyPath to get font.  UI - propertypath used to get font.
    */
    public final static String PP_Font = null;

    /**
     * Source of the hub and of every allow and viewOnly flag that the create methods check. Each
     * constructor assigns it, so it is never null afterward.
     */
    protected AppServerModel model;
    /**
     * The tree node whose tree getTreeUsed returns, so search results can be selected in that
     * tree. setLastTreeNode only replaces it while no node is stored or the stored node is not yet
     * in a tree.
     */
    protected OATreeNode lastTreeNode;
    /**
     * Cached by getTreeTitleNode, getTreeNode, getComboBox, getTableComboBox and getList, so each
     * of those getters returns the same component on every call.
     */
    protected OATreeTitleNode titleNode;
    protected OATreeNode node;
    protected OAComboBox cbo;
    protected OATableComboBox cboTable;
    protected OAList lst;
    /**
     * Held weakly, so the dialog can be garbage collected once nothing else refers to it.
     * getEditDialog then builds a new one.
     */
    private WeakReference<JDialog> wrEditDialog;

    /**
     * Names under which the list and edit panels are registered in cardPanel's CardLayout and
     * shown by showCardPanel.
     */
    public static final String CARD_List = "list";
    public static final String CARD_Edit = "edit";
    protected JPanel cardPanel;
    protected CardLayout cardLayout;

    /**
     * jfcSearch supplies onSearch and the table combo's columns, jfcSearchHub searches only within
     * the current hub for onHubSearch, and jfcAdd picks an object for onAdd. Each is created
     * lazily by its getter.
     */
    protected AppServerSearchJfc jfcSearch;
    protected AppServerSearchJfc jfcSearchHub;
    protected AppServerSearchJfc jfcAdd;

    /**
     * txtCreated is set by createEditPanel and tableTxtCreated by createTableColumns. Both are
     * null until those methods run, and New and Insert commands use them as the field to focus
     * after creating an object.
     */
    protected OATextField txtCreated, tableTxtCreated;
    protected AppUserLoginJfc jfcAppUserLogin;
    /**
     * Nesting depth of this view. The child AppUserLoginJfc gets level + 1, and vertical split
     * panes at a level above 1 start with the divider pushed down.
     */
    private int level;
    /**
     * Set to true once createCombinedPanel has run.
     */
    protected boolean bHasCombinedPanel;

    /**
     * Each constructor ends the same way: it marks the model for Swing use and then registers this
     * view with OAModelJfcUtil.
     */
    public AppServerJfcBase() {
        model = new AppServerModel();
        model.setForJfc(true);
        OAModelJfcUtil.register(this);
    }

    public AppServerJfcBase(Hub<AppServer> hubAppServer) {
        model = new AppServerModel(hubAppServer);
        model.setForJfc(true);
        OAModelJfcUtil.register(this);
    }

    public AppServerJfcBase(AppServerModel modelAppServer) {
        // A null model is replaced by a new AppServerModel, so getModel never returns null.
        if (modelAppServer == null) modelAppServer = new AppServerModel();
        this.model = modelAppServer;
        model.setForJfc(true);
        OAModelJfcUtil.register(this);
    }

    @Override
    public Hub<AppServer> getHub() {
        return model.getHub();
    }

    public int getLevel() {
        return level;
    }
    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public AppServerModel getModel() {
        return model;
    }

    public static Icon getIcon() {
        return Resource.getJarIcon("appServer.gif");
    }

    public static Icon getTitleIcon() {
        return Resource.getJarIcon("appServers.gif");
    }

    /**
     * Returns null when no tree node has been created yet, or when the stored node has not been
     * added to a tree.
     */
    public OATree getTreeUsed() {
        if (lastTreeNode != null) return lastTreeNode.getTree();
        return null;
    }

    protected void setLastTreeNode(OATreeNode tn) {
        // A node created before any tree holds it can be replaced by a later node, but once the
        // stored node is inside a tree it stays. For example, a title node built for a popup and
        // never added is replaced by the next node that is in a tree.
        if (lastTreeNode == null || lastTreeNode.getTree() == null) lastTreeNode = tn;
    }

    /**
     * Get the tree title node for AppServer
     *
     * @see AppServerJfc#getTitleIcon() - Icon used for this tree title node
     */
    public OATreeTitleNode getTreeTitleNode() {
        // Built on the first call and reused afterward. createTreeTitleNode always builds a new
        // node.
        if (titleNode == null) {
            titleNode = createTreeTitleNode();
        }
        return titleNode;
    }

    public OATreeTitleNode createTreeTitleNode() {
        // The title node shows the plural display name. Selecting it switches the card panel to
        // the list card, while selecting an AppServer node switches it to the edit card.
        OATreeTitleNode treeTitleNode = new OATreeTitleNode(getModel().getPluralDisplayName()) {
            JLabel lbl;

            @Override
            public void objectSelected(Object obj) {
                super.objectSelected(obj);
                AppServerJfcBase.this.onShowListPanel();
            }

            @Override
            public Component getTreeCellRendererComponent(Component comp, JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
                comp = super.getTreeCellRendererComponent(comp, tree, value, selected, expanded, leaf, row, hasFocus);
                // The renderer label is stored on the first call and then set to italic on every
                // render, so the title stays italic whatever font the superclass applies.
                if (lbl == null && comp instanceof JLabel) {
                    lbl = (JLabel) comp;
                }
                if (lbl != null) lbl.setFont(lbl.getFont().deriveFont(Font.ITALIC));
                return comp;
            }
        };

        //appServer image to show with description on this title node
        treeTitleNode.setIcon(getTitleIcon());

        //popup menu for title node
        treeTitleNode.setPopupMenu(createTreeTitleNodePopupMenu(treeTitleNode));

        // Images on this node are limited to 32 pixels wide and 20 pixels high, the same limits
        // used by the other components in this class.
        treeTitleNode.setMaxImageHeight(20);
        treeTitleNode.setMaxImageWidth(32);

        // Registering the title node lets getTreeUsed find the tree once the node is placed in
        // one.
        setLastTreeNode(treeTitleNode);
        return treeTitleNode;
    }

    /**
     * Builds the popup from the search, new, insert and paste items, skipping any item the model
     * disallows, and always ends with "Collapse others".
     */
    public JPopupMenu createTreeTitleNodePopupMenu(OATreeNode tn) {
        JPopupMenu menu = new JPopupMenu();

        JMenuItem miSearch = createSearchMenuItem();
        if (miSearch != null) menu.add(miSearch);

        JMenuItem miNew = createNewMenuItem();
        if (miNew != null) menu.add(miNew);

        JMenuItem miInsert = createInsertMenuItem();
        if (miInsert != null) menu.add(miInsert);

        // The separator closes the search and new group when at least one of search or new is
        // present.
        if (miSearch != null || miNew != null ) {
            menu.addSeparator();
        }

        JMenuItem miPaste = createPasteMenuItem();
        if (miPaste != null) {
            menu.add(miPaste);
            menu.addSeparator();
        }

        menu.add(createCollapseOthersMenuItem(tn));

        return menu;
    }

    public OAMenuItem createAddMenuItem() {
        // Returns null when adds are not allowed. Otherwise, choosing the item runs onAdd, which
        // opens a search dialog and adds the chosen object to the hub.
        if (!getModel().getAllowAdd()) return null;

        OAMenuItem mi = new OAMenuItem(getHub(), OAButton.ADD_MANUAL) { 
            public boolean onActionPerformed() {
                AppServerJfcBase.this.onAdd();
                return true;
            }
        };
        mi.setText("Add a " + getModel().getDisplayName());
        mi.setToolTipText("Add a " + getModel().getDisplayName());
        return mi;
    }

    public OAMenuItem createNewMenuItem() {
        return createNewMenuItem(getHub());
    }

    /**
     * Creates objects in the given hub. After the library creates the object,
     * onNewAppServerCreated shows the edit card, and only then does super.afterActionPerformed
     * run.
     */
    public OAMenuItem createNewMenuItem(final Hub<AppServer> hub) { 
        if (!getModel().getAllowNew()) return null;

        OAMenuItem mi = new OAMenuItem(hub, OAMenuItem.NEW) {
            @Override
            public void afterActionPerformed() {
                AppServerJfcBase.this.onNewAppServerCreated();
                super.afterActionPerformed();
            }
        };
        mi.setMnemonic(KeyEvent.VK_N);
        mi.setText("Create a new " + getModel().getDisplayName());
        mi.setToolTipText("Create a new " + getModel().getDisplayName());

        // txtCreated is null until createEditPanel has run, so an item built earlier carries no
        // focus field.
        mi.setFocusComponent(this.txtCreated);

        return mi;
    }

    public OAMenuItem createInsertMenuItem() {
        return createInsertMenuItem(getHub());
    }

    /**
     * Same as the New item but uses the INSERT command. It still depends only on getAllowNew,
     * unlike createInsertButton, which also requires move to be allowed.
     */
    public OAMenuItem createInsertMenuItem(final Hub<AppServer> hub) { 
        if (!getModel().getAllowNew()) return null;

        OAMenuItem mi = new OAMenuItem(hub, OAMenuItem.INSERT) {
            @Override
            public void afterActionPerformed() {
                AppServerJfcBase.this.onNewAppServerCreated();
                super.afterActionPerformed();
            }
        };
        mi.setMnemonic(KeyEvent.VK_I);
        mi.setText("Insert a new " + getModel().getDisplayName());
        mi.setToolTipText("Insert a new " + getModel().getDisplayName());

        mi.setFocusComponent(this.txtCreated);

        return mi;
    }

    public JMenuItem createCollapseOthersMenuItem(final OATreeNode tn) {
        JMenuItem mi = new JMenuItem();
        mi.addActionListener(
            new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // The node may not be in a tree when the item is chosen, so a null tree is
                    // skipped.
                    OATree t = tn.getTree();
                    if (t != null) t.expandOnlySelectedTreeNode();
                }
            }
        );
        mi.setMnemonic(KeyEvent.VK_C);
        mi.setText("Collapse others");
        mi.setToolTipText("Collapse other tree nodes");
        return mi;
    }

    /**
     * Get the tree node for AppServer
     *
     * @see #getTreeTitleNode
     */

    public OATreeNode getTreeNode() {
        // Built once. With multi-select on, the node also records selections in the model's
        // multi-select hub.
        if (node != null) return node;

        node = createTreeNode(null, null, true);

        if (getModel().getAllowMultiSelect()) {
            node.setSelectedHub(getModel().getMultiSelectHub());
        }
        return node;
    }

    /**
     * With neither a root hub nor a leading path, the node is rooted at the model's hub. The
     * display path is the AppUserLogin.HostName path, prefixed by leadingPropertyPath when one is
     * given, and getHub() is passed as the node's hub.
     */
    public OATreeNode createTreeNode(String leadingPropertyPath, Hub<AppServer> hubRoot, final boolean bIncludeChildren, OATreeNode... parentNodes) {
        if (hubRoot == null && OAString.isEmpty(leadingPropertyPath)) {
            hubRoot = getModel().getHub();
        }
        OATreeNode node = new OATreeNode(OAString.cpp(leadingPropertyPath, "AppUserLogin", "HostName")
            ,hubRoot, getHub()
        ) {
            @Override
            public void objectSelected(Object obj) {
                super.objectSelected(obj);
                AppServerJfcBase.this.onShowEditPanel();
            }

            // Double-clicking an object opens the edit dialog when goto-edit is allowed (see
            // onDoubleClickTreeNode).
            public void onDoubleClick(Object obj, MouseEvent e) {
                AppServerJfcBase.this.onDoubleClickTreeNode();
            }

            //popup menu for tree node
            @Override
            public JPopupMenu getPopupMenu() {
                // The popup is built on the first request and stored on the node, so each node
                // builds its menu only once.
                JPopupMenu pm = super.getPopupMenu();
                if (pm == null) {
                    pm = createTreeNodePopupMenu(this);
                    setPopupMenu(pm);
                }
                return pm;
            }
        };

        //appServer image to show with description on this tree node
        node.setIcon(getIcon());
        node.setForegroundColorProperty(PP_ForeColor);
        node.setBackgroundColorProperty(PP_BackColor);
        node.setIconColorProperty(PP_IconColor);
        node.setImageProperty(PP_Icon);
        // Drag and drop are both enabled on AppServer nodes.
        node.setAllowDnD(true);
        node.setAllowDrop(true);
        node.setAllowDrag(true);
        node.setFontProperty(PP_Font);
        node.setSuffix(null);
        node.setMaxImageHeight(20);
        node.setMaxImageWidth(32);

        // Registering the node lets search results be selected in its tree through getTreeUsed.
        setLastTreeNode(node);

        if (!bIncludeChildren) return node;


        return node;
    }

    /*
     *  Finds a tree node within parentNodes that has no hub and whose property path
     *  starts with the given propertyPath, such as "city.state" for "city".
     */
    protected OATreeNode findNode(final String propertyPath, final OATreeNode... parentNodes) {
        // The match ignores case and needs a trailing dot, so "city" finds "City.State" but not
        // "CityName". The first match is returned, and a null path or no match gives null.
        if (propertyPath == null) return null;
        for (OATreeNode tn : parentNodes) {
            if (tn.getHub() != null) continue;
            String pp = tn.getPropertyPath();
            if (pp != null) {
                if ( pp.toLowerCase().startsWith(propertyPath.toLowerCase()+".")) {
                    return tn;                
                }
            }
        }
        return null;
    }



    /**
     * Groups, each closed by a separator when it has items: search/new/insert, remove/delete,
     * cut/copy/paste, and then collapse. The first separator checks only search and new.
     */
    public JPopupMenu createTreeNodePopupMenu(OATreeNode tn) {
        JPopupMenu menu = new JPopupMenu();

        JMenuItem miSearch = createSearchMenuItem();
        if (miSearch != null) menu.add(miSearch);

        JMenuItem miNew = createNewMenuItem();
        if (miNew != null) menu.add(miNew);

        JMenuItem miInsert = createInsertMenuItem();
        if (miInsert != null) menu.add(miInsert);

        if (miSearch != null || miNew != null) {
            menu.addSeparator();
        }

        JMenuItem miRemove = createRemoveMenuItem();
        if (miRemove != null) menu.add(miRemove);

        JMenuItem miDelete = createDeleteMenuItem();
        if (miDelete != null) menu.add(miDelete);

        if (miRemove != null || miDelete != null) {
            menu.addSeparator();
        }

        JMenuItem miCut = createCutMenuItem();
        if (miCut != null) menu.add(miCut);

        JMenuItem miCopy = createCopyMenuItem();
        if (miCopy != null) menu.add(miCopy);

        JMenuItem miPaste = createPasteMenuItem();
        if (miPaste != null) menu.add(miPaste);
 
        if (miCut != null || miCopy != null || miPaste != null) {
            menu.addSeparator();
        }

        JMenuItem miCollapse = createCollapseOthersMenuItem(tn);
        if (miCollapse != null) menu.add(miCollapse);

        return menu;
    }

    public OAMenuItem createSearchMenuItem() {
        // Returns null when search is not allowed.
        if (!getModel().getAllowSearch()) return null;

        OAMenuItem mi = new OAMenuItem(getHub(), getModel().getDisplayName() + " search ...",
            Resource.getJarIcon("search.gif"), OAButton.SEARCH) {
            // Runs onSearch, which blocks on the search dialog and gives the chosen AppServer, or
            // null when nothing was picked.
            public Object getSearchObject() {
                return AppServerJfcBase.this.onSearch();
            }
            @Override
            public void afterActionPerformed() {
                // After the superclass has applied the search result, the hub's active object is
                // selected in the tree (if any) and the edit card is shown.
                super.afterActionPerformed();
                OATree tree = AppServerJfcBase.this.getTreeUsed();
                if (tree != null) tree.setSelectedNode(new Object[] {getHub().getAO()});
                AppServerJfcBase.this.onShowEditPanel();
            }
        };
        mi.setMnemonic(KeyEvent.VK_S);
        return mi;
    }

    public JMenuItem createHubSearchMenuItem() {
        if (!getModel().getAllowHubSearch()) return null;

        // Opens the dialog that searches only within the current hub, through onHubSearch.
        JMenuItem mi = new JMenuItem(getModel().getDisplayName() + " table search ...", Resource.getJarIcon("hubsearch16.png"));
        mi.setMnemonic(KeyEvent.VK_I);
        mi.addActionListener(
            new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    AppServerJfcBase.this.onHubSearch();
                }
            }
        );
        return mi;
    }

    public OAMenuItem createCutMenuItem() {
        if (!getModel().getAllowCut()) return null;

        OAMenuItem mi = new OAMenuItem(getHub(), OAMenuItem.CUT);
        mi.setText("Cut " + getModel().getDisplayName());
        // With multi-select on, the cut applies to the multi-select hub's objects, and
        // createCopyMenuItem does the same for copy.
        if (getModel().getAllowMultiSelect()) {
            mi.setMultiSelectHub(getModel().getMultiSelectHub());
        }
        return mi;
    }

    public OAMenuItem createCopyMenuItem() {
        if (!getModel().getAllowCopy()) return null;
        OAMenuItem mi = new OAMenuItem(getHub(), OAMenuItem.COPY);
        mi.setText("Copy " + getModel().getDisplayName());
        mi.setToolTipText("Create a copy of " + getModel().getDisplayName());
        if (getModel().getAllowMultiSelect()) {
            mi.setMultiSelectHub(getModel().getMultiSelectHub());
        }
        return mi;
    }

    public OAMenuItem createPasteMenuItem() {
        if (!getModel().getAllowPaste()) return null;
        OAMenuItem mi = new OAMenuItem(getHub(), OAMenuItem.PASTE);
        mi.setText("Paste " + getModel().getDisplayName());
        mi.setToolTipText("Paste " + getModel().getDisplayName());
        // The user must confirm before the paste changes the hub.
        mi.setConfirmMessage("Ok to paste?");
        return mi;
    }

    public OAMenuItem createSaveMenuItem() {
        if (!getModel().getAllowSave()) return null;
        OAMenuItem mi = new OAMenuItem(getHub(), OAMenuItem.SAVE);
        mi.setText("Save " + getModel().getDisplayName());
        mi.setMnemonic(KeyEvent.VK_S);
        mi.setToolTipText("Save " + getModel().getDisplayName());
        return mi;
    }

    public OAMenuItem createDeleteMenuItem() {
        if (!getModel().getAllowDelete()) return null;

        OAMenuItem mi = new OAMenuItem(getHub(), OAMenuItem.DELETE);
        mi.setText("Delete " + getModel().getDisplayName() + " ...");
        mi.setConfirmMessage("OK to Delete this " + getModel().getDisplayName() + " from system?");
        mi.setMnemonic(KeyEvent.VK_D);
        // The delete runs in a SwingWorker, and the processing text is shown while it works.
        mi.setUseSwingWorker(true);
        mi.setProcessingText("Processing ...", "Please wait while deleting " + getModel().getDisplayName());
        return mi;
    }

    public OAMenuItem createRemoveMenuItem() {
        if (!getModel().getAllowRemove()) return null;

        OAMenuItem mi = new OAMenuItem(getHub(), OAMenuItem.REMOVE);
        mi.setText("Remove " + getModel().getDisplayName() + " ...");
        mi.setToolTipText("remove " + getModel().getDisplayName() + " from the list");
        mi.setMnemonic(KeyEvent.VK_R);
        return mi;
    }

    /**
     * Get the label for AppServer, that shows the text ("appUserLogin.hostName") for a AppServer.

     @see #customizeRenderer for details on changing the label based on other properties.
     *  */
    public OALabel createLabel() {
        // The renderer passes the AppServer it shows to the shared customizeRenderer hook.
        OALabel lbl = new OALabel(getHub(), OAString.cpp("AppUserLogin", "HostName"), 14) {
            // The object handed to the renderer is cast to AppServer and passed to the shared
            // customizeRenderer hook, which does nothing unless overridden.
            public void customizeRenderer(JLabel lbl, Object object, Object value, boolean isSelected, boolean hasFocus, int row, boolean wasChanged, boolean wasMouseOver) {
                AppServerJfcBase.this.customizeRenderer(lbl, (AppServer) object, isSelected, hasFocus, row, wasChanged, wasMouseOver);
            }
            public String getToolTipText(Object object, int row, String defaultValue) {
                return AppServerJfcBase.this.getToolTipText((AppServer) object, row, defaultValue);
            }
        };

        // The label is sized between 7 and 35 columns.
        lbl.setMaximumColumns(35);
        lbl.setMinimumColumns(7);

        lbl.setIconColorProperty(PP_IconColor);
        lbl.setImageProperty(PP_Icon);

        lbl.setFormat(null);

        lbl.setMaxImageHeight(20);
        lbl.setMaxImageWidth(32);
        return lbl;
    }

    // customize how the Label for appServer is to be renderered
    protected void customizeRenderer(final JLabel lbl, final AppServer appServer, boolean isSelected, boolean hasFocus, int row, boolean wasChanged, boolean wasMouseOver) {
    }

    // used to dynamically add html to the description for AppServer
    protected String getToolTipText(final AppServer appServer, int row, String defaultValue) {
        // Hook that returns the default tooltip unchanged. Overriding it lets a subclass build
        // per-object tooltip text.
        return defaultValue;
    }

    /**
     * combobox to display the selected appServer.
     */
    public OAComboBox getComboBox() {
        // Built once and reused. createComboBox builds a new combo on each call.
        if (cbo == null) {
            cbo = createComboBox();
        }
        return cbo;
    }
    public OAComboBox createComboBox() {
        OAComboBox cbo = new OAComboBox(getHub(), OAString.cpp("AppUserLogin", "HostName"), 14) {
            public void customizeRenderer(JLabel lbl, Object object, Object value, boolean isSelected, boolean hasFocus, int row, boolean wasChanged, boolean wasMouseOver) {
                // Looks up the AppServer by row index in the hub instead of using the renderer's
                // object argument.
                AppServerJfcBase.this.customizeRenderer(lbl, AppServerJfcBase.this.getHub().getAt(row), isSelected, hasFocus, row, wasChanged, wasMouseOver);
            }
            public String getToolTipText(Object object, int row, String defaultValue) {
                return AppServerJfcBase.this.getToolTipText(AppServerJfcBase.this.getHub().getAt(row), row, defaultValue);
            }
        };

        // The popup is 24 columns wide and shows up to 15 rows, while the box itself stays between
        // 7 and 35 columns.
        cbo.setPopupColumns(24);
        cbo.setMaximumRowCount(15);
        cbo.setMaximumColumns(35);
        cbo.setMinimumColumns(7);

        cbo.setIconColorProperty(PP_IconColor);
        cbo.setImageProperty(PP_Icon);

        cbo.setFormat(null);

        cbo.setNullDescription("<html><i style='color:gray'>select</i></html>]");

        cbo.setMaxImageHeight(20);
        cbo.setMaxImageWidth(32);

        return cbo;
    }

    /**
     * table combobox to display the selected appServer.
     */
    public OATableComboBox getTableComboBox() {
        if (cboTable == null) {
            cboTable = createTableComboBox();
        }
        return cboTable;
    }
    public OATableComboBox createTableComboBox()  {
        // The dropdown is a table over the same hub, with a counter column followed by the columns
        // defined by the search view's createTableColumns. This builds jfcSearch if it does not
        // exist yet.
        OATable table = new OATable(getHub());

        table.setAllowDnD(false);
        table.setAllowSorting(false);

        table.addCounterColumn();
        
        getSearchJfc().createTableColumns(table);
        
        table.setPreferredSize(15, 7, true); // width, height
        table.resizeColumnsToFitHeading();
        
        OATableComboBox cboTable = new OATableComboBox(table, getHub(), PP_Display) {
            public void onClear() {
                // The clear button empties the selection by setting the hub's active object to
                // null.
                getHub().setAO(null);
            }
        };
        cboTable.allowClearButton(true);
        cboTable.setIconColorProperty(PP_IconColor);
        cboTable.setColumns(14);
        cboTable.setMaximumColumns(35);
        return cboTable;
    }

    /**
     * List component to use for AppServer objects.
     */
    public OAList getList() {
        if (lst == null) {
            lst = createList();
        }
        return lst;
    }

    /**
     * List component to use for AppServer objects.
     */
    public OAList createList() {
        // Rows render the AppUserLogin host name, and each row also passes through
        // customizeRenderer with the AppServer at that index.
        OAList lst = new OAList(getHub(), OAString.cpp("AppUserLogin", "HostName"), 12, 14) {
            @Override
            public void customizeRenderer(JLabel label, JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                super.customizeRenderer(label, list, value, index, isSelected, cellHasFocus);
                // The list has no change or mouse-over state to report, so false is passed for
                // both flags.
                AppServerJfcBase.this.customizeRenderer(label, AppServerJfcBase.this.getHub().getAt(index), isSelected, cellHasFocus, index, false, false);
            }
        };
        lst.setMinimumColumns(4);
        lst.setMaximumColumns(35);
        lst.setAllowDnD(true);
        // remove "appServer" from the owner hub (can be from search hub, searchUsed hub, etc)
        lst.setAllowRemove(true);
        // Only remove is allowed from the list. Insert and delete stay disabled, and removing asks
        // for the confirmation set below.
        lst.setAllowDelete(false);
        lst.setAllowInsert(false);
        lst.setImageProperty(null);
        lst.setMaxImageHeight(20);
        lst.setMaxImageWidth(32);
        lst.setConfirmMessage("Ok to remove " + getModel().getDisplayName());
        lst.setIconColorProperty(PP_IconColor);
        lst.setBackgroundColorProperty(null);
        lst.setDoubleClickButton(null);
        lst.setBorder(new EmptyBorder(3, 3, 1, 1));

        return lst;
    }

    /**
     * Tree combo to display/select a appServer.
     */
    public OATreeComboBox createSearchTreeComboBox() {
        // A combo whose dropdown is the search tree built by createSearchTree, showing PP_Display
        // for the selected object.
        OATreeComboBox cbo = new OATreeComboBox(createSearchTree(), getHub(), PP_Display);
        cbo.setColumns(14);
        return cbo;
    }

    // used by search tree combobox
    public OATree createSearchTree() {
        // Builds a standalone tree: a title node holding one node rooted at a shared hub of
        // ModelDelegate's AppServer collection, with getHub() passed as the node's hub, and double
        // clicks routed to onDoubleClickTreeNode.
        OATree tree = new OATree();
        tree.setPreferredSize(10, 18);

        OATreeTitleNode tnode = new OATreeTitleNode(getModel().getPluralDisplayName());
        tnode.setIcon(AppServerJfc.getTitleIcon());
        tree.add(tnode);

        OATreeNode node = new OATreeNode(AppServerJfc.PP_Display, ModelDelegate.getCreateOneAppServerHub().createSharedHub(), getHub() ) {
            public void onDoubleClick(Object obj, MouseEvent e) {
                AppServerJfcBase.this.onDoubleClickTreeNode();
            }            
        };

        // allow multiselect using the model's multiSelectHub
        if (getModel().getAllowMultiSelect()) {
            node.setSelectedHub(getModel().getMultiSelectHub());
        }

        node.setIcon(AppServerJfc.getIcon());
        node.setForegroundColorProperty(AppServerJfc.PP_ForeColor);
        node.setBackgroundColorProperty(AppServerJfc.PP_BackColor);
        node.setIconColorProperty(AppServerJfc.PP_IconColor);
        node.setImageProperty(AppServerJfc.PP_Icon);
        node.setFontProperty(AppServerJfc.PP_Font);

        node.setMaxImageHeight(20);
        node.setMaxImageWidth(32);

        // allow multiselect using the model's multiSelectHub
        if (getModel().getAllowMultiSelect()) {
            node.setSelectedHub(getModel().getMultiSelectHub());
        }

        tnode.add(node);

        return tree;
    }

    
    /*
     * the following calls createTable, with toolbars
     */
    public JPanel createTablePanel() {
        // Includes both toolbars: the find toolbar at the top and the table command toolbar at the
        // bottom.
        return createTablePanel(true, true);
    }
    public JPanel createTablePanel(boolean bIncludeNorthToolbar, boolean bIncludeSouthToolbar) {
        // The table is created before the toolbars, so tableTxtCreated already holds this table's
        // Created field when the New and Insert buttons pick their focus field.
        OATable table =  createTable();
        OATableScrollPane tableScrollPane = createTableScrollPane(table);
        // An empty-titled border is used only to frame the scroll pane.
        tableScrollPane.setBorder(new TitledBorder("")); 

        JPanel pan = new JPanel(new BorderLayout());
        
        pan.add(tableScrollPane, BorderLayout.CENTER);
        if (bIncludeNorthToolbar) {
            JToolBar toolBar = createToolBar(ToolBarOptions.createTableFindToolBar()); 
            if (toolBar != null) {
                pan.add(new OAScroller(toolBar), BorderLayout.NORTH);
            }
        }
        if (bIncludeSouthToolbar) {
            JToolBar toolBar = createToolBar(ToolBarOptions.createSouthTableToolBar());
            if (toolBar != null) {
                pan.add(new OAScroller(toolBar), BorderLayout.SOUTH);
            }
        }
        return pan;
    }
    
    /*
     * the following calls createReadOnlyTable, with a south toolbar
     */
    public JPanel createReadOnlyTablePanel() {

        // Same layout as createTablePanel, but with label-only columns and only the bottom
        // toolbar.
        OATable table =  createReadOnlyTable();
        
        OATableScrollPane tableScrollPane = createTableScrollPane(table);
        tableScrollPane.setBorder(new TitledBorder("")); 
        
        JPanel pan = new JPanel(new BorderLayout());
        
        pan.add(tableScrollPane, BorderLayout.CENTER);

        JToolBar toolBar = createToolBar(ToolBarOptions.createSouthTableToolBar());
        if (toolBar != null) {
            pan.add(new OAScroller(toolBar), BorderLayout.SOUTH);
        }
        return pan;
    }

    public JPanel createCombinedPanel() {
        return createCombinedPanel(false);
    }

    // table or list combined with the edit panel
    public JPanel createCombinedPanel(boolean bUseList) {
        // This flag is set before any component is built.
        bHasCombinedPanel = true; 
        
        JComponent comp = new JScrollPane(createEditPanel(false));

        Dimension d = new Dimension(5,5);
        // A 5x5 minimum lets the split pane shrink the edit panel almost to nothing.
        comp.setMinimumSize(d);
        
        // With a list, the list sits on the left and the edit panel on the right. Otherwise the
        // table is on top and the edit panel below.
        JSplitPane splitPane =  new OASplitPane(
            bUseList ? JSplitPane.HORIZONTAL_SPLIT : JSplitPane.VERTICAL_SPLIT,
            bUseList ? new JScrollPane(createList()) : createTableScrollPane(createTable()),
            comp
        ) {
            @Override
            public void addNotify() {
                // Runs once the pane joins a displayed hierarchy. If the edit panel is taller than
                // the whole pane, the table gets only 25% of any extra space. At levels above 1,
                // the divider is pushed toward the bottom.
                super.addNotify();
                Dimension d = getSize();
                Dimension d2 = comp.getPreferredSize();
                if (!bUseList && d2.height > d.height) {
                    setResizeWeight(.25);
                }
                if (!bUseList && AppServerJfcBase.this.getLevel() > 1) {
                    setDividerLocation(9999);
                }
            }
        };

        splitPane.setOneTouchExpandable(true);
        splitPane.setDividerSize(12);

        // For the list layout a weight of 0 gives all extra space to the edit panel. For the table
        // layout .95 gives 95% of it to the table. addNotify may change the table layout's weight
        // to .25 later.
        splitPane.setResizeWeight(bUseList ? 0 : .95);

        
        JPanel pan = new JPanel(new BorderLayout());
        pan.add(splitPane, BorderLayout.CENTER);

        // createToolBar never returns null, so the toolbar is always wrapped and added.
        pan.add(new OAScroller(createToolBar(ToolBarOptions.createTableToolBar())), BorderLayout.NORTH);
        return pan;
    }
    
    

    /**
     * The same split logic as createCombinedPanel, but with caller-supplied components. The height
     * check and the pushed divider apply only to vertical splits, and the toolbar is added only
     * when options are given.
     */
    public JPanel createSplitPanel(int splitType, ToolBarOptions tbOptions, JComponent compTop, JComponent compBottom) {
        compBottom.setMinimumSize(new Dimension(5,5));
        JSplitPane splitPane = new OASplitPane(splitType, compTop, compBottom) {
            @Override
            public void addNotify() {
                super.addNotify();
                Dimension d = getSize();
                Dimension d2 = compBottom.getPreferredSize();
                if (splitType == JSplitPane.VERTICAL_SPLIT) {
                    if (d2.height > d.height) {
                        setResizeWeight(.25);
                    }
                }
                
                if (splitType == JSplitPane.VERTICAL_SPLIT && AppServerJfcBase.this.getLevel() > 1) {
                    setDividerLocation(9999);
                }
            }
        };
        splitPane.setOneTouchExpandable(true);
        splitPane.setDividerSize(12);

        JPanel pan = new JPanel(new BorderLayout());
        pan.add(splitPane, BorderLayout.CENTER);
        if (tbOptions != null) {
            pan.add(new OAScroller(createToolBar(tbOptions)), BorderLayout.NORTH);
        }
        return pan;
    }

    /**
     * Builds the table's right-click menu. Items the model disallows are skipped, and New and
     * Insert focus the table's Created editor.
     */
    public JPopupMenu createTablePopupMenu() {
        JPopupMenu pmenu = new JPopupMenu();
    
        OAMenuItem mi = createGotoEditMenuItem();
        if (mi != null) pmenu.add(mi);
    
        mi = createTableNewMenuItem();
        if (mi != null) {
            // tableTxtCreated holds the field made by the most recent createTableColumns call,
            // which for createTable is this table's own column.
            mi.setFocusComponent(tableTxtCreated);
            pmenu.add(mi);
        }

        mi = createInsertMenuItem();
        if (mi != null) {
            mi.setFocusComponent(tableTxtCreated);
            pmenu.add(mi);
        }

        mi = createSaveMenuItem();
        if (mi != null) pmenu.add(mi);

        mi = createRemoveMenuItem();
        if (mi != null) {
            pmenu.add(mi);
            pmenu.addSeparator();
        }

        mi = createDeleteMenuItem();
        if (mi != null) {
            pmenu.add(mi);
            pmenu.addSeparator();
        }
        
        mi = createCutMenuItem();
        if (mi != null) pmenu.add(mi);

        mi = createCopyMenuItem();
        if (mi != null) pmenu.add(mi);

        mi = createPasteMenuItem();
        if (mi != null) pmenu.add(mi);

        return pmenu;
    }
    
    /**
     * Returns null when goto-edit is not allowed. Otherwise the item opens the shared edit dialog,
     * using itself to find the owner window.
     */
    public OAMenuItem createGotoEditMenuItem() {
        if (!getModel().getAllowGotoEdit()) return null;
        OAMenuItem mi = new OAMenuItem(getHub(), "Details ...", Resource.getJarIcon("Image.Goto")) {
            public boolean onActionPerformed() {
                AppServerJfcBase.this.getEditDialog(this).setVisible(true);
                return true;
            }
        };
        mi.setMnemonic(KeyEvent.VK_G);
        return mi;
    }

    /**
     * Unlike createNewMenuItem, this item does not call onNewAppServerCreated, so creating from
     * the table leaves the current card as it is.
     */
    public OAMenuItem createTableNewMenuItem() {
        if (!getModel().getAllowNew()) return null;
        OAMenuItem mi = new OAMenuItem(getHub(), OAMenuItem.NEW);
        mi.setMnemonic(KeyEvent.VK_N);
        mi.setText("Create a new " + getModel().getDisplayName());

        mi.setFocusComponent(this.tableTxtCreated);

        return mi;
    }

    // helpers
    public OATableScrollPane createTableScrollPane(OATable table) {
        OATableScrollPane spTable = new OATableScrollPane(table, 1);
        return spTable;
    }

    /* UI - returns dynamic ToolTipText for a component/cell, will override underlying return value.
     * (propertypaths to use)
     */
    protected String getToolTipText(final OATable table, int row, int col, String defaultValue) {
        return defaultValue;
    }

    /**
     * Get a table component to use for AppServer objects.
     */
    public OATable createTable() {
        
        // When table filtering is allowed, the table gets its own empty hub filled from the
        // model's hub as master filter hub. Otherwise it shows the model's hub directly.
        Hub<AppServer> hubTable;
        if (getModel().getAllowTableFilter()) {
            hubTable = new Hub<AppServer>(AppServer.class);
        }
        else hubTable = getModel().getHub();
        
        OATable table = new OATable(hubTable) {
            public void customizeRenderer(JLabel lbl, Object value, boolean isSelected, boolean hasFocus, int row, int column, boolean wasChanged, boolean wasMouseOver) {
            }
            @Override
            public String getToolTipText(int row, int col, String defaultValue) {
                // The library's tooltip is computed first and then passed to the overridable
                // getToolTipText hook.
                defaultValue = super.getToolTipText(row, col, defaultValue);
                return AppServerJfcBase.this.getToolTipText(this, row, col, defaultValue);
            }
            public void onDoubleClick() {
                // Double-clicking a row opens the edit dialog only when goto-edit is allowed.
                if (AppServerJfcBase.this.getModel().getAllowGotoEdit()) {
                    AppServerJfcBase.this.getEditDialog(this).setVisible(true);
                }
            }
        };
        
        // Identity comparison: the master filter is set only when a separate filter hub was
        // created above.
        if (hubTable != getModel().getHub()) { 
            table.setMasterFilterHub(getModel().getHub());
        }        
        table.setAllowDnD(false);
        table.setAllowSorting(getModel().getAllowTableSorting());
        table.addCounterColumn();
        if (getModel().getAllowMultiSelect()) {
            // The selection column records checked rows in the model's multi-select hub.
            table.addSelectionColumn(getModel().getMultiSelectHub(), "Select", 5);
        }
        createTableColumns(table);
        table.setPreferredSize(3, 2, true); // (int width(cols), int height(rows) )

        table.setShowChanges(true);
        table.resizeColumnsToFitHeading();
        // Each table gets its own popup menu, built by createTablePopupMenu.
        table.setComponentPopupMenu( createTablePopupMenu() );
        return table;
    }

    public void createTableColumns(OATable table) {
        
        // Each call replaces tableTxtCreated with this table's editor, so focus targets set
        // afterward point to the most recent table.
        tableTxtCreated = createCreatedTextField();
        OATableColumn tc = table.addColumn("Created", 15, this.tableTxtCreated);  // col width, component
        // Every column gets a text filter on its own property path, but only when table filtering
        // is allowed.
        if (getModel().getAllowTableFilter()) tc.setFilterComponent(new OATextFieldFilter("Created") );
        tc = table.addColumn("Started", 15, createStartedTextField());
        if (getModel().getAllowTableFilter()) tc.setFilterComponent(new OATextFieldFilter("Started") );
              
        // The AppUserLogin columns use read-only labels that follow the path from each AppServer
        // to its login.
        OALabel lbl = new OALabel(getHub(), AppServerPP.appUserLogin().hostName(), 14);
        tc = table.addColumn("App User Login Host Name", 10, lbl); // col width, comp
        if (getModel().getAllowTableFilter()) tc.setFilterComponent(new OATextFieldFilter(AppServerPP.appUserLogin().hostName() ) );
        lbl = new OALabel(getHub(), AppServerPP.appUserLogin().ipAddress(), 15);
        tc = table.addColumn("App User Login Ip Address", 15, lbl); // col width, comp
        if (getModel().getAllowTableFilter()) tc.setFilterComponent(new OATextFieldFilter(AppServerPP.appUserLogin().ipAddress() ) );
        lbl = new OALabel(getHub(), AppServerPP.appUserLogin().totalMemory(), 5);
        tc = table.addColumn("App User Login Total Memory", 5, lbl); // col width, comp
        if (getModel().getAllowTableFilter()) tc.setFilterComponent(new OATextFieldFilter(AppServerPP.appUserLogin().totalMemory() ) );
        lbl = new OALabel(getHub(), AppServerPP.appUserLogin().freeMemory(), 5);
        tc = table.addColumn("App User Login Free Memory", 5, lbl); // col width, comp
        if (getModel().getAllowTableFilter()) tc.setFilterComponent(new OATextFieldFilter(AppServerPP.appUserLogin().freeMemory() ) );
        
    }

    /* 
        createReadOnlyTable - used in createReadOnlyTablePanel
    */
    public OATable createReadOnlyTable()  {
        
        // Follows createTable, but every column is a label, so nothing in this table is edited in
        // place.
        Hub<AppServer> hubTable;
        if (getModel().getAllowTableFilter()) {
            hubTable = new Hub<AppServer>(AppServer.class);
        }
        else hubTable = getModel().getHub();

        OATable table = new OATable(hubTable) {
            public void customizeRenderer(JLabel lbl, JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column, boolean wasChanged, boolean wasMouseOver) {
            }
            @Override
            public String getToolTipText(int row, int col, String defaultValue) {
                defaultValue = super.getToolTipText(row, col, defaultValue);
                return AppServerJfcBase.this.getToolTipText(this, row, col, defaultValue);
            }
            public void onDoubleClick() {
                if (AppServerJfcBase.this.getModel().getAllowGotoEdit()) {
                    AppServerJfcBase.this.getEditDialog(this).setVisible(true);
                }
            }
        };
        table.setAllowDnD(false);
        table.setAllowSorting(getModel().getAllowTableSorting());

        // This matches createTable's identity check, since a separate hub exists only when
        // filtering is allowed.
        if (getModel().getAllowTableFilter()) {
            table.setMasterFilterHub(getModel().getHub());
        }        
        
        table.addCounterColumn();
        if (getModel().getAllowMultiSelect()) {
            table.addSelectionColumn(getModel().getMultiSelectHub(), "Select", 6);
        }

        createReadOnlyTableColumns(table);
        
        table.resizeColumnsToFitHeading();
        table.setPreferredSize(3, 2, true);
        
        table.setComponentPopupMenu( createTablePopupMenu() );
        
        return table;
    }

    protected void createReadOnlyTableColumns(OATable table) {    
        OATableColumn tc;
        OALabel lbl;
        
        // Created and Started are shown as labels here, where createTableColumns uses editable
        // text fields.
        lbl = new OALabel(getHub(), "Created", 15);
        tc = table.addColumn("Created", 15, lbl);
        if (getModel().getAllowTableFilter()) tc.setFilterComponent(new OATextFieldFilter("Created") );
        lbl = new OALabel(getHub(), "Started", 15);
        tc = table.addColumn("Started", 15, lbl);
        if (getModel().getAllowTableFilter()) tc.setFilterComponent(new OATextFieldFilter("Started") );
        lbl = new OALabel(getHub(), AppServerPP.appUserLogin().hostName(), 14);
        tc = table.addColumn("App User Login Host Name", 10, lbl); // col width, comp
        if (getModel().getAllowTableFilter()) tc.setFilterComponent(new OATextFieldFilter(AppServerPP.appUserLogin().hostName() ) );
        lbl = new OALabel(getHub(), AppServerPP.appUserLogin().ipAddress(), 15);
        tc = table.addColumn("App User Login Ip Address", 15, lbl); // col width, comp
        if (getModel().getAllowTableFilter()) tc.setFilterComponent(new OATextFieldFilter(AppServerPP.appUserLogin().ipAddress() ) );
        lbl = new OALabel(getHub(), AppServerPP.appUserLogin().totalMemory(), 5);
        tc = table.addColumn("App User Login Total Memory", 5, lbl); // col width, comp
        if (getModel().getAllowTableFilter()) tc.setFilterComponent(new OATextFieldFilter(AppServerPP.appUserLogin().totalMemory() ) );
        lbl = new OALabel(getHub(), AppServerPP.appUserLogin().freeMemory(), 5);
        tc = table.addColumn("App User Login Free Memory", 5, lbl); // col width, comp
        if (getModel().getAllowTableFilter()) tc.setFilterComponent(new OATextFieldFilter(AppServerPP.appUserLogin().freeMemory() ) );
        
    }
    
    // Command Buttons/MenuItems -----------------------------------------------------------------------------------

     
    public OAButton createGotoEditButton() {
        // After the goto action, the shared edit dialog is opened for the hub's object.
        if (!getModel().getAllowGotoEdit()) return null;
        OAButton cmd = new OAButton(getHub(), "Details ...", Resource.getJarIcon("Image.Goto"), OAButton.GOTO) {
            @Override
            public void afterActionPerformed() {
                AppServerJfcBase.this.getEditDialog(this).setVisible(true);
                super.afterActionPerformed();
            }
        };
        cmd.setToolTipText("go to the selected " + getModel().getDisplayName());
        OAButton.setup(cmd);
        return cmd;
    }

    public OAButton createAddButton() {
        if (!getModel().getAllowAdd()) return null;

        OAButton cmd = new OAButton(getHub(), OAButton.ADD_MANUAL) {
            public boolean onActionPerformed() {
                AppServerJfcBase.this.onAdd();
                return true;
            }
        };
        // The model's view-only flag is passed to the button's controller, as every command button
        // below does.
        cmd.getController().setViewOnly(getModel().getViewOnly());
        cmd.setText("Add ...");
        OAButton.setup(cmd);
        return cmd;
    }

    /**
     * After creating an object, onNewAppServerCreated shows the edit card before
     * super.afterActionPerformed runs.
     */
    public OAButton createNewButton() {
        if (!getModel().getAllowNew()) return null;

        OAButton cmd = new OAButton(getHub(), OAButton.NEW) {
            @Override
            public void afterActionPerformed() {
                AppServerJfcBase.this.onNewAppServerCreated();
                super.afterActionPerformed();
            }
        };
        cmd.getController().setViewOnly(getModel().getViewOnly());
        cmd.setText("New");
        cmd.setup();
        cmd.setToolTipText("Create new " + getModel().getDisplayName());
        return cmd;
    }

    public OAButton createInsertButton() { 
        // Insert places an object at a position in the list, so it also requires move to be
        // allowed.
        if (!getModel().getAllowNew() || !getModel().getAllowMove()) return null;
        OAButton cmd = new OAButton(getHub(), OAButton.INSERT) {
            @Override
            public void afterActionPerformed() {
                AppServerJfcBase.this.onNewAppServerCreated();
                super.afterActionPerformed();
            }
        };
        cmd.getController().setViewOnly(getModel().getViewOnly());
        cmd.setText("Insert");
        cmd.setup();
        cmd.setToolTipText("Insert a new " + getModel().getDisplayName());
        return cmd;
    }

    public OAButton createSaveButton() {
        if (!getModel().getAllowSave()) return null;
        OAButton cmd = new OAButton(getHub(), OAButton.SAVE);
        cmd.getController().setViewOnly(getModel().getViewOnly());
        cmd.setText("Save");
        // With multi-select on, the save, remove and delete buttons act on the multi-select hub's
        // objects.
        if (getModel().getAllowMultiSelect()) {
            cmd.setMultiSelectHub(getModel().getMultiSelectHub());
        }
        cmd.setup();
        cmd.setToolTipText("Save " + getModel().getDisplayName());
        return cmd;
    }

    public OAButton createRemoveButton() {
        if (!getModel().getAllowRemove()) return null;
        OAButton cmd = new OAButton(getHub(), OAButton.REMOVE);
        cmd.getController().setViewOnly(getModel().getViewOnly());
        if (getModel().getAllowMultiSelect()) {
            cmd.setMultiSelectHub(getModel().getMultiSelectHub());
        }
        cmd.setText("Remove");
        cmd.setup();
        cmd.setToolTipText("Remove " + getModel().getDisplayName() + " from this list");
        return cmd;
    }

    public OAButton createDeleteButton() {
        if (!getModel().getAllowDelete()) return null;

        OAButton cmd = new OAButton(getHub(), OAButton.DELETE);
        cmd.getController().setViewOnly(getModel().getViewOnly());
        if (getModel().getAllowMultiSelect()) {
            cmd.setMultiSelectHub(getModel().getMultiSelectHub());
        }
        cmd.setConfirmMessage("OK to Delete this " + getModel().getDisplayName() + " from system?");

        cmd.setText("Delete ...");
        cmd.setup();
        // The delete runs in a SwingWorker after the confirmation, showing the processing text
        // while it works.
        cmd.setUseSwingWorker(true);
        cmd.setProcessingText("Processing ...", "Please wait while deleting " + getModel().getDisplayName());
        cmd.setToolTipText("Delete " + getModel().getDisplayName());
        return cmd;
    }
    public OAButton createMoveUpButton() {
        // The up and down buttons exist only when reordering is allowed.
        if (!getModel().getAllowMove()) return null;
        OAButton cmd = new OAButton(getHub(), OAButton.UP);
        cmd.getController().setViewOnly(getModel().getViewOnly());
        cmd.setup();
        cmd.setToolTipText("Move current " + getModel().getDisplayName() + " up in the list");
        return cmd;
    }

    public OAButton createMoveDownButton() {
        if (!getModel().getAllowMove()) return null;
        OAButton cmd = new OAButton(getHub(), OAButton.DOWN);
        cmd.getController().setViewOnly(getModel().getViewOnly());
        cmd.setup();
        cmd.setToolTipText("Move current " + getModel().getDisplayName() + " down in the list");
        return cmd;
    }
    
    // Toolbars ---------------------------------------------------------------------------------
    /**
     * Create toolbar for AppServer.
     * @param tbo used to display different style buttons.
     */
    public JToolBar createToolBar(final ToolBarOptions tbo) {
        // A fixed toolbar. The leading strut indents the content, and the trailing glue keeps all
        // buttons at the left.
        JToolBar toolBar = new JToolBar();
        toolBar.setFloatable(false);
        toolBar.setRollover(true);

        toolBar.add(Box.createHorizontalStrut(10));

        updateToolBar(toolBar, tbo);

        toolBar.add(Box.createHorizontalGlue());
        return toolBar;
    }

    
    public void updateToolBar(JToolBar toolBar, final ToolBarOptions tbo) {
        // Sections are added in a fixed order, each gated by a ToolBarOptions flag: back, icon,
        // label, goto, commands, search, find, hub search, custom, download.
        if (tbo.bGoBack) {
            JButton jcmd = createGotoListButton();
            if (jcmd != null) {
                toolBar.add(jcmd);
                toolBar.add(Box.createHorizontalStrut(7));
            }
        }

        if (tbo.bIcon) {
            Icon icon = getTitleIcon();
            JLabel lbl = new JLabel(getModel().getPluralDisplayName(), icon, JLabel.LEFT);
            lbl.setFont(lbl.getFont().deriveFont(Font.ITALIC));
            toolBar.add(lbl);
            toolBar.add(Box.createHorizontalStrut(10));
        }

        if (tbo.bLabel) {
            OALabel lbl = new OALabel(getHub(), OAString.cpp("AppUserLogin", "HostName"));
            lbl.setToolTipTextPropertyPath(OAString.cpp("AppUserLogin", "HostName"));
            lbl.setMaxCols(20);
            lbl.setFont(lbl.getFont().deriveFont(Font.ITALIC));
            lbl.setBorder(new CustomLineBorder(0,0,0,1,Color.gray));
            toolBar.add(lbl);
            toolBar.add(Box.createHorizontalStrut(10));
        }
        if (tbo.bGoto) {
            OAButton cmd = createGotoEditButton();
            if (cmd != null) {
                toolBar.add(cmd);
                // When command buttons follow the goto button, the spacer is left out so goto sits
                // next to them.
                if (!tbo.bCommands) {
                    toolBar.add(Box.createHorizontalStrut(10));
                }
            }
        }
        if (tbo.bCommands) {
            OAButton cmd;
            
            cmd = createMoveUpButton();
            if (cmd != null) toolBar.add(cmd);
            
            cmd = createMoveDownButton();
            if (cmd != null) toolBar.add(cmd);
            
            cmd = createSaveButton();
            if (cmd != null) toolBar.add(cmd);
            
            cmd = createAddButton();
            if (cmd != null) toolBar.add(cmd);

            cmd = createNewButton();
            if (cmd != null) {
                // The New and Insert buttons focus tableTxtCreated, which is the current table's
                // Created field only if a table was built before this toolbar.
                cmd.setFocusComponent(tableTxtCreated);
                toolBar.add(cmd);
            }
            cmd = createInsertButton();
            if (cmd != null) {
                cmd.setFocusComponent(tableTxtCreated);
                toolBar.add(cmd);
            }
            cmd = createRemoveButton();
            if (cmd != null) toolBar.add(cmd);

            cmd = createDeleteButton();
            if (cmd != null) toolBar.add(cmd);
            
            toolBar.add(Box.createHorizontalStrut(10));
        }

        if (tbo.bSearch) {
            JButton jcmd = createSearchButton();
            if (jcmd == null) {
                // When no search button can be made, bSearch is switched off in the caller's
                // options object, so the hub search button below is added in its place. For
                // example, allowSearch false with bSearch and bHubSearch true adds the hub search
                // button.
                tbo.bSearch = false;
            }
            else {
                toolBar.add(jcmd);
                toolBar.add(Box.createHorizontalStrut(10));
            }
        }

        if (tbo.bFind) {
            // The auto-complete field searches the hub by PP_Display and is added after a "Find:"
            // label.
            OAAutoCompleteTextField txt = createAutoCompleteTextField();
            if (txt != null) {
                toolBar.add(Box.createHorizontalStrut(6));
                JLabel lbl = new JLabel(Resource.getJarIcon("find16.png"));
                lbl.setText("Find:");
                lbl.setToolTipText("Search using App User Login Host Name");
                OAJfcControllerFactory.createOnlyHubNotEmpty(getHub(), lbl);
                
                toolBar.add(lbl);
                toolBar.add(Box.createHorizontalStrut(5));
                toolBar.add(new OAResizePanel(txt));
                toolBar.add(Box.createHorizontalStrut(10));
            }
        }

        // The hub search button is added only when no search button was placed.
        if (!tbo.bSearch && tbo.bHubSearch ) {
            JButton jcmd = createHubSearchButton();
            if (jcmd != null) {
                toolBar.add(jcmd);
                toolBar.add(Box.createHorizontalStrut(10));
            }
        }

        if (tbo.bCustom) {
            addCustomCommands(toolBar);
        }

        if (tbo.bDownload) {
            JButton jcmd = createDownloadButton();
            if (jcmd != null) {
                toolBar.add(jcmd);
                toolBar.add(Box.createHorizontalStrut(10));
            }
        }
    }
    
    /** Hook for sub class to override to append more commands to the JToolbar. */
    public void addCustomCommands(JToolBar toolBar) {
        // Does nothing here, and a subclass overrides it to add its own buttons.
        if (toolBar == null) return;
    }

    /**
     * Button used currently for form view that will return to master detail view.
     */
    public JButton createGoBackButton() {
        // optional
        return null;
    }    
    
    /**
     * Button used to return to table view that will return to master detail view.
     */
    public JButton createGotoListButton() {
        // Shows the list card. It has no effect until getCardPanel has built the card panel,
        // because showCardPanel returns early before that.
        if (!getModel().getAllowGotoList()) return null;
        JButton cmd = new JButton();
        cmd.setIcon(Resource.getJarIcon(Resource.getValue("Image.GoBack")));
        cmd.setText("Listing");
        cmd.setToolTipText("Go to listing");
        cmd.addActionListener(
            new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    AppServerJfcBase.this.showCardPanel(CARD_List);
                } 
            }
        );
        OAButton.setup(cmd);
        return cmd;
    }
     
    public OAButton createSearchButton() {
        if (!getModel().getAllowSearch()) return null;
        // Works like the search menu item. The chosen object becomes the result, it is selected in
        // the tree, and the edit card is shown.
        OAButton cmd = new OAButton(getHub(), getModel().getDisplayName() + " search ...", Resource.getJarIcon("search.gif"), OAButton.SEARCH) {
            public Object getSearchObject() {
                return AppServerJfcBase.this.onSearch();
            }
            @Override
            public void afterActionPerformed() {
                super.afterActionPerformed();
                OATree tree = AppServerJfcBase.this.getTreeUsed();
                if (tree != null) tree.setSelectedNode(new Object[] {getHub().getAO()});
                AppServerJfcBase.this.onShowEditPanel();
            }
        };
        return cmd;
    }

    public JButton createHubSearchButton() {
        if (!getModel().getAllowHubSearch()) return null;
        OAButton cmd = new OAButton(getHub(), "Search ...", Resource.getJarIcon("hubsearch16.png"), OAButton.HUBSEARCH) {
            @Override
            public void afterActionPerformed() {
                // onHubSearch blocks on its dialog and updates the hub's active object before
                // super.afterActionPerformed runs.
                AppServerJfcBase.this.onHubSearch();       
                super.afterActionPerformed();
            }
        };
        cmd.setToolTipText("table search");
        return cmd;
    }

    public JButton createDownloadButton() {
        if (!getModel().getAllowDownload()) return null;
        JButton cmd = new JButton("Download ...");
        cmd.setIcon(Resource.getJarIcon(Resource.getValue("Image.Download")));
        cmd.setToolTipText("download data to csv file");
        cmd.addActionListener(
            new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    AppServerJfcBase.this.onDownload();
                }
            }
        );
        OAJfcControllerFactory.createOnlyHubNotEmpty(getHub(), cmd);

        OAButton.setup(cmd);
        return cmd;
    }

    protected void onDownload() {
        // Builds a download dialog over the current hub, registers the properties to export, and
        // then starts the download.
        DownloadDialog dd = new DownloadDialog(getHub());
        addDownloadProperties(dd);
        dd.download();
    }
    protected void addDownloadProperties(DownloadDialog dd) {
        // Registers seven properties in order, starting with the Id key, followed by Created,
        // Started and four fields reached through AppUserLogin.
        dd.addProperty("Id","Id"); // key
        dd.addProperty("created","Created");
        dd.addProperty("started","Started");
        dd.addProperty("appUserLogin.hostName",AppServerPP.appUserLogin().hostName());
        dd.addProperty("appUserLogin.ipAddress",AppServerPP.appUserLogin().ipAddress());
        dd.addProperty("appUserLogin.totalMemory",AppServerPP.appUserLogin().totalMemory());
        dd.addProperty("appUserLogin.freeMemory",AppServerPP.appUserLogin().freeMemory());
    }
    
    public CardLayout getCardLayout() {
        // Creates a plain CardLayout on first use. getCardPanel replaces this field with its own
        // lazy-building subclass, so a layout made here earlier is discarded.
        if (cardLayout == null) {
            cardLayout = new CardLayout(5, 5);
        }
        return cardLayout;
    }
    
    public JPanel createListCardPanel() {
        // The list card is the full table panel with both toolbars.
        JPanel pan = createTablePanel();
        return pan;
    }

    public JPanel createEditCardPanel() {
        JPanel pan = new JPanel(new BorderLayout());
        // The edit card is the edit panel in a scroll pane, with the edit-panel toolbar above it.
        pan.add(new JScrollPane(createEditPanel(true)), BorderLayout.CENTER);
        
        pan.add(new OAScroller(createToolBar(ToolBarOptions.createEditPanelToolBar())), BorderLayout.NORTH);
        return pan;
    }

    
    /*
        detail panel to view/edit an AppServer
    */
    public JPanel createEditPanel() {
        return createEditPanel(true);
    }    
    public JPanel createEditPanel(boolean bUseCombinedDetail) {
        // Each row repeats one pattern: a left-anchored label in the first cell, then the field
        // with REMAINDER width and horizontal fill, then width and fill reset for the next row.
        GridBagConstraints gc = new GridBagConstraints();
        gc.insets = new Insets(2, 2, 2, 2);
        gc.anchor = GridBagConstraints.WEST;

        JPanel panel = new JPanel(new GridBagLayout());
        panel.setBorder(new EmptyBorder(5, 5, 3, 3));
        JLabel lbl;


        // created
        lbl = new JLabel("Created:");
        gc.anchor = GridBagConstraints.WEST;
        panel.add(lbl, gc);
        gc.anchor = GridBagConstraints.NORTHWEST;
        OATextField txt = createCreatedTextField();
        // In a view-only model each field's controller is made view-only, so the value is shown
        // but not edited.
        if (getModel().getViewOnly()) txt.getController().setViewOnly(true);
        txt.setLabel(lbl);
        // Stores this field as the focus target for New and Insert, replacing any earlier one.
        txtCreated = txt;
        gc.gridwidth = GridBagConstraints.REMAINDER;
        gc.fill = GridBagConstraints.HORIZONTAL;
        panel.add(new OAResizePanel(txt, 95), gc);
        gc.fill = GridBagConstraints.NONE;
        gc.gridwidth = 1;


        // started
        lbl = new JLabel("Started:");
        gc.anchor = GridBagConstraints.WEST;
        panel.add(lbl, gc);
        gc.anchor = GridBagConstraints.NORTHWEST;
        txt = createStartedTextField();
        if (getModel().getViewOnly()) txt.getController().setViewOnly(true);
        txt.setLabel(lbl);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        gc.fill = GridBagConstraints.HORIZONTAL;
        panel.add(new OAResizePanel(txt, 95), gc);
        gc.fill = GridBagConstraints.NONE;
        gc.gridwidth = 1;


        // AppUserLogin - see if allowed on this JFC
        if (getModel().getAppUserLoginModel().getCreateUI()) {
            lbl = new JLabel("Session:");
            gc.anchor = GridBagConstraints.WEST;
            panel.add(lbl, gc);
            gc.anchor = GridBagConstraints.NORTHWEST;
            gc.gridwidth = GridBagConstraints.REMAINDER;
            gc.fill = GridBagConstraints.HORIZONTAL;
            OATreeComboBox tcbo = createAppUserLoginTreeComboBox();
            if (getModel().getViewOnly()) tcbo.getController().setViewOnly(true);
    
            // Ties the Session label's state to the hub having a non-null active object.
            OAJfcControllerFactory.createOnlyAoNotNull(getHub(), lbl);
    
            JButton cmd = createAppUserLoginCommand();
    
            JComponent comp = tcbo;
            // The tree combo and its dropdown command button share one resize panel.
            panel.add(new OAResizePanel(comp, cmd), gc);
            gc.gridwidth = 1;
            gc.fill = GridBagConstraints.NONE;
        }

        // demoMode
        lbl = new JLabel("Demo Mode:");
        gc.anchor = GridBagConstraints.WEST;
        panel.add(lbl, gc);
        gc.anchor = GridBagConstraints.NORTHWEST;
        OACheckBox chk = createDemoModeCheckBox();
        if (getModel().getViewOnly()) chk.getController().setViewOnly(true);
        chk.setLabel(lbl);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        gc.fill = GridBagConstraints.HORIZONTAL;
        panel.add(new OAResizePanel(chk, 95), gc);
        gc.fill = GridBagConstraints.NONE;
        gc.gridwidth = 1;


        // release
        lbl = new JLabel("Release:");
        gc.anchor = GridBagConstraints.WEST;
        panel.add(lbl, gc);
        gc.anchor = GridBagConstraints.NORTHWEST;
        txt = createReleaseTextField();
        if (getModel().getViewOnly()) txt.getController().setViewOnly(true);
        txt.setLabel(lbl);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        gc.fill = GridBagConstraints.HORIZONTAL;
        panel.add(new OAResizePanel(txt, 95), gc);
        gc.fill = GridBagConstraints.NONE;
        gc.gridwidth = 1;

        // for the fill area
        lbl = new JLabel("");
        // The empty label ends up with weights of 1 and BOTH fill, so it takes all leftover space
        // and keeps the rows packed at the top-left.
        panel.add(lbl, gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        gc.weighty = 1.0f;
        gc.weightx = 1.0f;
        gc.fill = GridBagConstraints.BOTH;
        panel.add(lbl, gc);
        gc.gridwidth = 1;

        // The constraints are reset before returning.
        gc.weighty = 0.0f;
        gc.weightx = 0.0f;
        gc.fill = GridBagConstraints.NONE;

        return panel;
    }

    
    public JDialog getEditDialog(final Component comp) {
        // While the weakly held dialog is still alive it is returned as it is, and comp is
        // ignored.
        if (wrEditDialog != null) {
            JDialog dlgEdit = wrEditDialog.get();
            if (dlgEdit != null) return dlgEdit;
        }
        
        final Window win = JfcDelegate.getWindow(comp);

        // A private hub shared with the model's hub. Showing the dialog shares it again and hiding
        // it unshares it, so a hidden dialog stops following the model's active object.
        final Hub<AppServer> hub = new Hub<AppServer>(AppServer.class);
        hub.setSharedHub(getModel().getHub(), true);
        
        JDialog dlgEdit = new JDialog(win, getModel().getDisplayName(), Dialog.ModalityType.MODELESS) {
            @Override
            public void setVisible(boolean b) {
                super.setVisible(b);
                if (b) hub.setSharedHub(AppServerJfcBase.this.getModel().getHub(), true);
                else hub.setSharedHub(null);
            }
        };
        wrEditDialog = new WeakReference<>(dlgEdit);

        dlgEdit.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE); 
        dlgEdit.setLayout(new BorderLayout());

        JToolBar tb = createToolBar(ToolBarOptions.createDialogToolBar());
        if (tb != null) {
            dlgEdit.add(new OAScroller(tb), BorderLayout.NORTH);
        }
        
        // A separate AppServerJfc over the same model builds the panel, so this view's txtCreated
        // is not replaced by the dialog's field.
        AppServerJfc jfc = new AppServerJfc(this.getModel());
        
        JPanel panEdit = jfc.createEditPanel();
        
        dlgEdit.add(new JScrollPane(panEdit), BorderLayout.CENTER);
        
        // Escape in the dialog hides it. getEditDialog(null) returns the cached dialog while it is
        // alive.
        panEdit.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false), "esc");
        panEdit.getActionMap().put("esc", 
            new AbstractAction() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    AppServerJfcBase.this.getEditDialog(null).setVisible(false);
                }
            }
        );
        OAJfcUtil.pack(dlgEdit);
        
        // The packed size is grown by 25% and then kept between a third of and 80% of the screen.
        // On a 1920x1080 screen, a packed 600x400 dialog becomes 750x500, and a packed 300x150
        // dialog becomes 512x288.
        Dimension dimMax = Toolkit.getDefaultToolkit().getScreenSize();
        dimMax.width = (int) (dimMax.width * .80);
        dimMax.height = (int) (dimMax.height * .80);
        
        Dimension dim = dlgEdit.getSize();
        dim.width = (int) (dim.width * 1.25);
        dim.height = (int) (dim.height * 1.25);
        
        dim.width = Math.min(dim.width, dimMax.width);
        dim.height = Math.min(dim.height, dimMax.height);
        
        dim.width = Math.max(dim.width, dimMax.width / 3);
        dim.height = Math.max(dim.height, dimMax.height / 3);
        
        dlgEdit.setSize(dim);

        // Centered on the owner window when one was found.
        if (win != null) dlgEdit.setLocationRelativeTo(win);
        return dlgEdit;
    }    
    
    /*
     * Label for Id
     */
    public OALabel createIdLabel() {
        OALabel lbl = new OALabel(getHub(), "Id", 5);
        lbl.setMaximumColumns(8);
        return lbl;
    }    
    
    /*
     * Text field for Created
     */
    public OATextField createCreatedTextField() {
        // Created starts at 15 columns and may resize from 0 to 22 columns. Started below uses the
        // same sizing.
        OATextField txt = new OATextField(getHub(), "Created", 15);
        txt.setMinimumColumns(0);
        txt.setMaximumColumns(22);
        return txt;
    }    
    
    /*
     * Text field for Started
     */
    public OATextField createStartedTextField() {
        OATextField txt = new OATextField(getHub(), "Started", 15);
        txt.setMinimumColumns(0);
        txt.setMaximumColumns(22);
        return txt;
    }    
    
    /*
     * check box for DemoMode
     */
    public OACheckBox createDemoModeCheckBox() {
        OACheckBox chk = new OACheckBox(getHub(), "DemoMode");
        return chk;
    }    
    
    /*
     * Text field for Release
     */
    public OATextField createReleaseTextField() {
        // Release starts at 18 columns and may grow to 50.
        OATextField txt = new OATextField(getHub(), "Release", 18);
        txt.setMinimumColumns(0);
        txt.setMaximumColumns(50);
        return txt;
    }    
    
    /*
     * This uses AppUserLoginJfc.createSearchTreeComboBox
     */
    public OATreeComboBox createAppUserLoginTreeComboBox() {
        // Uses the child AppUserLoginJfc's search tree combo, whose hub is the model's
        // AppUserLogin hub.
        OATreeComboBox tcbo = getAppUserLoginJfc().createSearchTreeComboBox();
        return tcbo;
    }
    

    /*
     * Command buttons for AppUserLogin, uses AppUserLoginJfc to get different buttons.
     * This uses a multi-select-button (drop down)
    */
    public JButton createAppUserLoginCommand() {
        JButton cmd = null;

        // Builds a split button whose menu holds goto-edit, new, search and clear actions for the
        // AppUserLogin. Each action is made view-only when this model is view-only.
        OAMultiButtonSplitButton mscmd = new OAMultiButtonSplitButton();
        mscmd.setShowTextInSelectedButton(true);
        mscmd.setAllowChangeMasterButton(false);
        mscmd.setRequestFocusEnabled(false);
        mscmd.setFocusPainted(false);

        OAButton.setup(mscmd);

        cmd = getAppUserLoginJfc().createGotoEditButton();
        if (cmd != null) {
            ((OAButton) cmd).getController().setViewOnly(getModel().getViewOnly());
            mscmd.addButton(cmd);
        }
        if (cmd != null) ((OAButton) cmd).getController().setViewOnly(getModel().getViewOnly());
        cmd = getAppUserLoginJfc().createNewButton();
        if (cmd != null) {
            ((OAButton) cmd).getController().setViewOnly(getModel().getViewOnly());
            mscmd.addButton(cmd);
        }

        cmd = getAppUserLoginJfc().createSearchButton();
        if (cmd != null) {
            ((OAButton) cmd).getController().setViewOnly(getModel().getViewOnly());
            cmd.setText("Search ...");
            mscmd.addButton(cmd);
        }
        
        // Clear acts on the model's AppUserLogin hub, using OAButton's CLEARAO command.
        cmd = new OAButton(getModel().getAppUserLoginHub(), OAButton.CLEARAO);
        cmd.setText("Clear");
        ((OAButton) cmd).getController().setViewOnly(getModel().getViewOnly());
        mscmd.addButton(cmd);
        return mscmd;
    } 
    
    protected void setup(final JTextComponent txt) {
        // Attaches a text controller with the application spell checker.
        new OATextController(txt, Resource.getSpellChecker(), true);
        
        String s = txt.getToolTipText();
        // Appends a hint to any existing tooltip. For example, "Name" becomes
        // "<html>Name<br><small><i>Right click for more options", and an empty tooltip gives
        // "<html><small><i>Right click for more options".
        if (!OAString.isEmpty(s)) s = "<html>" + s + "<br>";
        else s = "<html>";
        s += "<small><i>Right click for more options";
        txt.setToolTipText(s);
    }

    
    /**
     *  used for top left toolbar auto complete that uses the Host Name
     */
    public OAAutoCompleteTextField createAutoCompleteTextField() {
        return createAutoCompleteTextField(PP_Display);
    }
    public OAAutoCompleteTextField createAutoCompleteTextField(String propertyPath) {
        // The field searches the hub by the given path and is sized at 14 columns, up to 35.
        OAAutoCompleteTextField txt = new OAAutoCompleteTextField(getHub(), propertyPath, 14);
        txt.setMaximumColumns(35);
        txt.setToolTipText("Search using App User Login Host Name");
        return txt;
    }
    
    public AppUserLoginJfc getAppUserLoginJfc() {
        // Built once. The child is bound to the model's AppUserLogin sub-model and caches its own
        // search view.
        if (jfcAppUserLogin != null) return jfcAppUserLogin;

        jfcAppUserLogin = new AppUserLoginJfc(getModel().getAppUserLoginModel()) {
            @Override
            protected AppUserLoginSearchJfc getSearchJfc() {
                if (jfcSearch == null) {
                    // Limits the AppUserLogin search to 1000 results before the search view is
                    // first built.
                    AppServerJfcBase.this.getModel().getAppUserLoginSearchModel().getAppUserLoginSearch().setMaxResults(1000);
                    jfcSearch = new AppUserLoginSearchJfc(AppServerJfcBase.this.getModel().getAppUserLoginSearchModel());
                }
                return jfcSearch;
            }
            
            @Override
            protected void onNewAppUserLoginCreated() {
                // Passes this view's card panel as the component used to find the owner window.
                // getCardPanel builds the card panel if it does not exist yet.
                getEditDialog(AppServerJfcBase.this.getCardPanel()).setVisible(true);
            }
        };
        // The child sits one level deeper and is registered with this view as its parent.
        jfcAppUserLogin.setLevel(getLevel() + 1);
        OAModelJfcUtil.setParent(jfcAppUserLogin, this);
        return jfcAppUserLogin;
    }    

    
    // CardLayout -----------------------------------------------------------------------------------
    public JPanel getCardPanel() {
        // Built once. The CardLayout subclass creates each card's panel the first time that card
        // is shown, so the table and the edit form are built only when needed.
        if (cardPanel != null) return cardPanel;

        // Assigned to the cardLayout field before the panel is made, so getCardLayout below
        // returns this lazy subclass.
        cardLayout = new CardLayout(5, 5) {
            JPanel panList;
            JPanel panEdit;
            @Override
            public void show(Container parent, String name) {
                if (CARD_List.equals(name)) {
                    if (panList == null) {
                        panList = createListCardPanel();
                        cardPanel.add(panList, CARD_List);
                    }
                }
                else if (CARD_Edit.equals(name)) {
                    if (panEdit == null) {
                        panEdit = createEditCardPanel();
                        cardPanel.add(panEdit, CARD_Edit);
                    }
                }
                // The lazy panel is added before super.show, because CardLayout can only show a
                // card already registered in the container.
                super.show(parent, name);
            }
        };

        cardPanel = new JPanel(getCardLayout());
        // A "loading" placeholder is registered under the edit card's name until the real edit
        // panel is added under that name.
        cardPanel.add(new JLabel("loading ...", Resource.getJarIcon("wait.png"), JLabel.CENTER), CARD_Edit);
        //this is needed to initialize the card entry objects
        getCardLayout().show(cardPanel, CARD_List);
        return cardPanel;
    }
    
    public void showCardPanel(String name) {
        // Does nothing for a null name or before getCardPanel has run, and it never creates the
        // card panel itself.
        if (name == null) return;
        if (cardPanel == null) return;
        getCardLayout().show(getCardPanel(), name);
    }
    
    protected void onShowListPanel() {
        showCardPanel(CARD_List);
    }
    protected void onShowEditPanel() {
        showCardPanel(CARD_Edit);
    }
    protected void onNewAppServerCreated() {
        // Hook run after New or Insert, which by default switches to the edit card.
        this.onShowEditPanel();
    }
    protected void onDoubleClickTreeNode() {
        // Opens the shared edit dialog only when goto-edit is allowed.
        if (getModel().getAllowGotoEdit()) {
            this.getEditDialog(null).setVisible(true);
        }        
    }

    public AppServerSearchJfc getSearchHubJfc() {
        // Built once. Its search model searches only the objects already in getHub(), and the
        // search-from and search-tree panels are hidden.
        if (jfcSearchHub != null) return jfcSearchHub;

        // allows searching within an existing Hub
        AppServerSearchModel modelSearch = new AppServerSearchModel();
        modelSearch.setSearchFromHub(getHub());
        
        jfcSearchHub = new AppServerSearchJfc(modelSearch, true, getModel().getAllowMultiSelect()) {
            @Override
            public JPanel createSearchFromPanel() {
                return null; // hide from user
            }
            @Override
            public JPanel createSearchTreePanel() {
                return null;  // hide from user
            }
        };
        return jfcSearchHub;
    }

    protected void onHubSearch() {
        // If the dialog closes without a selection, the hub is left unchanged.
        getSearchHubJfc().getDialog().setVisible(true);  // this blocks until dialog is closed/hidden

        if (!getSearchHubJfc().wasSelected()) return;
        if (getModel().getAllowMultiSelect()) {
            // The multi-select hub is cleared and refilled only with selections still in the hub.
            // For example, picking A, B and C after B left the hub gives A and C, with A as the
            // active object.
            getModel().getMultiSelectHub().clear();
            for (AppServer appServer : getSearchHubJfc().getModel().getMultiSelectHub()) {
                // extra check, in case the searchUsed hub was modified
                if (getHub().contains(appServer)) getModel().getMultiSelectHub().add(appServer);  
            }
            getHub().setAO(getModel().getMultiSelectHub().getAt(0));
        }
        else {
            // In single-select mode, an object that is null or no longer in the hub is ignored.
            AppServer appServer = getSearchHubJfc().getSelected();
            if (appServer == null) return;
            // extra check, in case the searchUsed hub was modified
            if (!getHub().contains(appServer)) {
                return;
            }
            getHub().setAO(appServer);
        }   
    }
    
    protected AppServerSearchJfc getSearchJfc() {
        if (jfcSearch == null) {
            // Created with the default constructor, which uses its own AppServerSearchModel.
            jfcSearch = new AppServerSearchJfc(); //this will just use the AppServerSearchModel
        }
        return jfcSearch;
    }
    
    protected AppServer onSearch() {        
        // Prepares the search model, then blocks on the dialog. Returns null unless an object was
        // selected.
        getSearchJfc().getModel().beforeInput();
        
        getSearchJfc().getDialog().setVisible(true);  // this blocks until dialog is closed/hidden
        AppServer appServer = null;

        if (getSearchJfc().wasSelected()) {
            appServer = getSearchJfc().getSelected();
        }
        return appServer;
    }

    /**
     * Search dialog used to find an AppServer to add to this.hub.
     */
    protected AppServerSearchJfc getAddJfc() {
        if (jfcAdd == null) {
            // Uses its own search dialog, separate from jfcSearch, so add and search keep separate
            // state.
            jfcAdd = new AppServerSearchJfc();
        }
        return jfcAdd;
    }    
    
    protected void onAdd() {
        getAddJfc().getDialog().setVisible(true);  // this blocks until dialog is closed/hidden

        if (!getAddJfc().wasSelected()) return;
        // When nothing was chosen the method returns early. Otherwise the chosen object is added
        // to the hub and made the active object.
        AppServer appServer = getAddJfc().getSelected();
        if (appServer == null) return;

        getHub().add(appServer);
        getHub().setAO(appServer);
    }

    //  opens a window, so this could be used for development and testing.  
    public static void main(String[] args) {
        // Sets up a local admin user with EditProcessed on, builds sample data, and makes the
        // local AppUser hub the context hub before creating any UI.
        AppUser user = new AppUser();
        user.setAdmin(true);
        user.setEditProcessed(true);
        
        AppUserLogin userLogin = new AppUserLogin();
        userLogin.setAppUser(user);
        ModelDelegate.setLocalAppUserLogin(userLogin);

        // add some test data
        TestDelegate td = new TestDelegate();
        td.createSampleData(null);
        OAContext.setContextHub(null, ModelDelegate.getLocalAppUserHub());

        // The sample view overrides the search view so that after each search the model's original
        // hub shares the search results.
        final AppServerJfc ui = new AppServerJfc(ModelDelegate.getCreateOneAppServerHub().createSharedHub()) {
            @Override
            protected AppServerSearchJfc getSearchJfc() {
                if (jfcSearch == null) {
                    jfcSearch = new AppServerSearchJfc(false) {
                        @Override
                        protected void onSearch(JComponent compEdit) {
                            super.onSearch(compEdit);
                            afterSearchCustom();
                        }
                    };
                }
                return jfcSearch;
            }
            // Makes the original hub a shared view of the search model's hub, so results show in
            // the tree and table.
            private void afterSearchCustom() {
                // share the search results with the original hub
                getModel().getOriginalHub().setSharedHub(getSearchJfc().getModel().getHub());
            } 
            
        };
        // New and delete are enabled, so those menu items and buttons are created.
        ui.getModel().setAllowNew(true);
        ui.getModel().setAllowDelete(true);

        JFrame frm = new JFrame();
        JfcDelegate.setMainWindow(frm);
        frm.setTitle(ui.getModel().getDisplayName());

        frm.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        



        // menubar
        JMenuBar menuBar = new JMenuBar();

        JMenu menu = new JMenu(ui.getModel().getPluralDisplayName());
        // The New, Save and Delete items rely on the flags enabled above.
        menu.add(ui.createNewMenuItem());
        menu.add(ui.createSaveMenuItem());
        menu.addSeparator();
        menu.add(ui.createDeleteMenuItem());

        menuBar.add(menu);
        
        frm.setJMenuBar(menuBar);

        
        // The tree holds the title node with the AppServer node under it, both built by the view.
        OATree tree = new OATree(15, 17); // cols, rows
        tree.setAllowDnD(true);
        
        OATreeNode tn = ui.getTreeTitleNode();
        tree.add(tn);
        tn.add(ui.getTreeNode());

        String cmd = "esc";
        // Escape anywhere in the window exits the program.
        tree.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false), cmd);
        tree.getActionMap().put(cmd, new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                System.exit(0);
            }
        });

        frm.setLayout(new BorderLayout());

        JPanel pan;
        JToolBar toolBar;

        pan = new JPanel(new BorderLayout());
        // The card panel fills the Main tab, and the north search toolbar goes on the frame.
        pan.add(ui.getCardPanel());
        toolBar = ui.createToolBar(ToolBarOptions.createNorthTableSearchToolBar());
        if (toolBar != null) {
            frm.add(new OAScroller(toolBar), BorderLayout.NORTH);
        }

        toolBar = new JToolBar();
        toolBar.add(Box.createHorizontalStrut(25));

        // The checkboxes toggle the local user's EditProcessed and Admin flags while the window
        // runs.
        AppUserJfc jfcAU = new AppUserJfc(ModelDelegate.getLocalAppUserHub());

        OACheckBox chk = jfcAU.createEditProcessedCheckBox();
        chk.setText("Edit Processed");
        toolBar.add(chk);
        
        chk = jfcAU.createAdminCheckBox();
        chk.setText("Is Admin");
        toolBar.add(chk);
        
        JPanel panx = new JPanel(new BorderLayout());
        panx.add(toolBar, BorderLayout.NORTH);
        
        
        JTabbedPane tabbedPane = new JTabbedPane();
        tabbedPane.add("Main", pan);


        // The Sample tab lays out the label, combo box and list, with the list taking the extra
        // space.
        pan = new JPanel(new GridBagLayout());
        pan.setBorder(new EmptyBorder(20,20,10,10));
        GridBagConstraints gc = new GridBagConstraints();
        gc.insets = new Insets(2, 2, 2, 2);
        gc.anchor = GridBagConstraints.WEST;
        pan.add(new JLabel("Label: "), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        gc.fill = GridBagConstraints.HORIZONTAL;
        pan.add(new OAResizePanel(ui.createLabel(), 75), gc);
        gc.gridwidth = 1;
        gc.fill = GridBagConstraints.NONE;

        pan.add(new JLabel("Combo: "), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        gc.fill = GridBagConstraints.HORIZONTAL;
        pan.add(new OAResizePanel(ui.createComboBox(), 75), gc);
        gc.fill = GridBagConstraints.NONE;

        pan.add(new JLabel("List: "), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        gc.fill = GridBagConstraints.BOTH;
        gc.weighty = 1f;
        gc.weightx = 1.0f;
        pan.add(new OAResizePanel(new JScrollPane(ui.createList()), 75, true), gc);
        pan.add(new JLabel(), gc);

        panx.add(new JScrollPane(pan), BorderLayout.CENTER);
        
        
        tabbedPane.add("Sample", panx);
        
        JSplitPane sp = new OASplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(tree), tabbedPane);
        sp.setOneTouchExpandable(true);
        sp.setDividerSize(6);
        frm.add(sp, BorderLayout.CENTER);
        
        OAJfcUtil.pack(frm);

        Dimension d = frm.getSize();
        Dimension dimScreen = Toolkit.getDefaultToolkit().getScreenSize();
        // The packed size is capped at the screen size minus 80 pixels, and the frame is placed at
        // 40,40.
        d.width = Math.min(d.width, dimScreen.width - 80);
        d.height = Math.min(d.height, dimScreen.height - 80);
        frm.setSize(d);
        frm.setLocation(new Point(40,40));

        frm.setVisible(true);
    }    
}
