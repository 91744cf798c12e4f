/*
 * Builds the Swing user interface for AppUserLogin records around one AppUserLoginModel, whose hub
 * and active object most components here bind to and whose Allow flags decide which menu items and
 * buttons exist; a disallowed one comes back as null and callers skip it. Create methods always
 * build new components, while the get methods cache the tree nodes, combo boxes, list, tabbed
 * pane, card panel, search controllers and child controllers on first use. The card panel switches
 * between a table listing and a tabbed edit panel and builds each card only the first time it is
 * shown. The edit panel adds an Errors tab driven by a child AppUserErrorJfc whose card changes
 * are routed back to this controller. Child controllers get this controller's level plus one,
 * which makes their vertical split panes open collapsed. The edit dialog is modeless, hidden
 * rather than disposed, and held only through a weak reference, and a main method assembles a demo
 * frame over sample data.
 */
package com.template.view.oa;

import com.template.delegate.JfcDelegate;
import com.template.delegate.ModelDelegate;
import com.template.delegate.TestDelegate;
import com.template.model.AppUserLoginModel;
import com.template.model.oa.AppUser;
import com.template.model.oa.AppUserLogin;
import com.template.model.oa.propertypath.AppUserLoginPP;
import com.template.model.search.AppUserLoginSearchModel;
import com.template.resource.Resource;
import com.template.view.DownloadDialog;
import com.viaoa.context.OAContext;
import com.viaoa.hub.Hub;
import com.viaoa.image.ScaledImageIcon;
import com.viaoa.jfc.OAAutoCompleteTextField;
import com.viaoa.jfc.OAButton;
import com.viaoa.jfc.OACheckBox;
import com.viaoa.jfc.OAComboBox;
import com.viaoa.jfc.OAJfcUtil;
import com.viaoa.jfc.OALabel;
import com.viaoa.jfc.OAList;
import com.viaoa.jfc.OAMenuItem;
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
import com.viaoa.jfc.control.TabbedPaneController;
import com.viaoa.jfc.table.OATableColumn;
import com.viaoa.jfc.text.OATextController;
import com.viaoa.jfcapp.ToolBarOptions;
import com.viaoa.util.OAArray;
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
import javax.swing.InputMap;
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

public class AppUserLoginJfcBase implements OAModelJfcInterface {

    /**
     * The logger is named after AppUserLoginJfc rather than this class, so its output appears
     * under that name.
     */
    protected static Logger LOG = Logger.getLogger(AppUserLoginJfc.class.getName());

    /**
     * Property path from an AppUserLogin to its AppUser's DisplayName; it is the text shown by the
     * table combo box, the search tree combo, the search tree's login nodes and the default
     * auto-complete field.
     */
    public static final String PP_Display = OAString.cpp("AppUser", "DisplayName");
    // optional property paths used for rendering, null when not used
    public static final String PP_Icon = null;
    public static final String PP_Image = null;
    public static final String PP_ForeColor = null;
    public static final String PP_BackColor = null;
    public static final String PP_IconColor = null;
    public static final String PP_Font = null;

    /**
     * Model shared by every component built here; never null after construction, because each
     * constructor assigns it before marking it for JFC use.
     */
    protected AppUserLoginModel model;

    /**
     * First tree node, title or item, recorded by setLastTreeNode; getTreeUsed reads its tree so
     * search actions can select the found object there.
     */
    protected OATreeNode lastTreeNode;
    /**
     * Cached instances returned by the get methods; the matching create methods always build new
     * ones and leave these fields untouched, since they assign only local variables.
     */
    protected OATreeTitleNode titleNode;
    protected OATreeNode node;
    protected OAComboBox cbo;
    protected OATableComboBox cboTable;
    protected OAList lst;

    /**
     * Held weakly so a hidden edit dialog can be garbage collected; getEditDialog builds a new one
     * whenever the reference is empty or has been cleared.
     */
    private WeakReference<JDialog> wrEditDialog;

    /**
     * Names under which the list and edit cards are registered in cardPanel; the custom CardLayout
     * in getCardPanel builds a card only when its name is shown for the first time.
     */
    public static final String CARD_List = "list";
    public static final String CARD_Edit = "edit";
    /**
     * Card name for the errors controller's own card panel, which showCardPanel adds to cardPanel
     * only when this name is first requested.
     */
    protected static final String CARD_AppUserErrors = "AppUserErrors";
    /**
     * Stays -1 until createEditPanel adds the Errors tab; the errors controller selects this tab
     * only when the index is 0 or more.
     */
    protected int TAB_AppUserErrors = -1;

    protected JPanel cardPanel; // holds different "cards": list/view, edit mode
    /**
     * Either a plain CardLayout made by getCardLayout or the lazy one installed by getCardPanel,
     * which overwrites this field.
     */
    protected CardLayout cardLayout;

    // main panel
    protected JTabbedPane tabbedPane;

    // sub-panels
    protected AppUserLoginSearchJfc jfcSearch;
    protected AppUserLoginSearchJfc jfcSearchHub;

    protected AppUserLoginSearchJfc jfcAdd;

    /**
     * Created fields kept as focus targets: txtCreated comes from the latest edit panel and is
     * used by the new and insert menu items, tableTxtCreated from the latest editable table and is
     * used by table commands; each is null until its panel or table is built.
     */
    protected OATextField txtCreated;
    protected OATextField tableTxtCreated;

    // jfc references
    protected AppUserJfc jfcAppUser;
    protected AppUserErrorJfc jfcAppUserErrors;

    // levels
    private int level;
    /**
     * Set when any combined panel is built; while false, creating a new AppUserError opens an edit
     * dialog instead of relying on an inline editor.
     */
    protected boolean bHasCombinedPanel;

    /**
     * JFC controller for AppUserLogins.
     */
    public AppUserLoginJfcBase() {
        // Each constructor ends with setForJfc(true) and registration with OAModelJfcUtil, so
        // every instance is registered as soon as it is created.
        model = new AppUserLoginModel();
        model.setForJfc(true);
        OAModelJfcUtil.register(this);
    }

    public AppUserLoginJfcBase(Hub<AppUserLogin> hubAppUserLogin) {
        // The model is built around the given hub, so every component made here binds to that hub.
        model = new AppUserLoginModel(hubAppUserLogin);
        model.setForJfc(true);
        OAModelJfcUtil.register(this);
    }

    /**
     * JFC controller for AppUserLogin.
     */
    public AppUserLoginJfcBase(AppUserLoginModel modelAppUserLogin) {
        // A null model is replaced by a fresh one, keeping getModel non-null for all methods
        // below.
        if (modelAppUserLogin == null) {
            model = new AppUserLoginModel();
        } else {
            model = modelAppUserLogin;
        }
        model.setForJfc(true);
        OAModelJfcUtil.register(this);
    }

    @Override
    public Hub<AppUserLogin> getHub() {
        return model.getHub();
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public AppUserLoginModel getModel() {
        return model;
    }

    /**
     * Icons are loaded from jar resources by file name; getIcon marks single objects and tabs,
     * getTitleIcon the plural title node and the toolbar title label.
     */
    public static Icon getIcon() {
        return (Resource.getJarIcon("appUserLogin.gif"));
    }

    public static Icon getTitleIcon() {
        return (Resource.getJarIcon("appUserLogins.gif"));
    }

    /**
     * Returns the tree of the last tree node that was registered, or null.
     */
    public OATree getTreeUsed() {
        if (lastTreeNode != null) {
            return lastTreeNode.getTree();
        }
        return null;
    }

    protected void setLastTreeNode(OATreeNode tn) {
        // Only replaces the stored node when none is stored or the stored one is not attached to a
        // tree yet, so the first node that reaches a tree wins. Example: the title node is created
        // and added to a tree, and the item node made afterwards leaves the title node in place.
        if (lastTreeNode == null || lastTreeNode.getTree() == null) {
            lastTreeNode = tn;
        }
    }

    /**
     * Used as TreeTitleNode for Tree
     */
    public OATreeTitleNode getTreeTitleNode() {
        if (titleNode == null) {
            titleNode = createTreeTitleNode();
        }
        return titleNode;
    }

    public OATreeTitleNode createTreeTitleNode() {
        // The title shows the model's plural display name; selecting it switches the card panel to
        // the list card.
        OATreeTitleNode treeTitleNode = new OATreeTitleNode(getModel().getPluralDisplayName()) {
            JLabel lbl;

            @Override
            public void objectSelected(Object obj) {
                super.objectSelected(obj);
                onShowListPanel();
            }

            @Override
            public Component getTreeCellRendererComponent(Component comp, JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
                comp = super.getTreeCellRendererComponent(comp, tree, value, selected, expanded, leaf, row, hasFocus);
                // The renderer label is captured the first time it is seen and italicised on every
                // render; deriving an italic font from an already italic one keeps repeated calls
                // harmless.
                if (lbl == null && (comp instanceof JLabel)) {
                    lbl = (JLabel) comp;
                }
                if (lbl != null) {
                    lbl.setFont(lbl.getFont().deriveFont(Font.ITALIC));
                }
                return comp;
            }
        };
        treeTitleNode.setIcon(getTitleIcon());
        treeTitleNode.setPopupMenu(createTreeTitleNodePopupMenu(treeTitleNode));
        // Images are capped at 20 by 32, the same limits used by the tree nodes, label, combo box
        // and list here.
        treeTitleNode.setMaxImageHeight(20);
        treeTitleNode.setMaxImageWidth(32);
        // Recording the node lets search actions later find the tree it is added to.
        setLastTreeNode(treeTitleNode);
        return treeTitleNode;
    }

    public JPopupMenu createTreeTitleNodePopupMenu(final OATreeNode tn) {
        JPopupMenu menu = new JPopupMenu();

        // Each factory returns null when the model disallows its action, so only allowed items are
        // added to the menu.
        JMenuItem miSearch = createSearchMenuItem();
        if (miSearch != null) {
            menu.add(miSearch);
        }
        JMenuItem miNew = createNewMenuItem();
        if (miNew != null) {
            menu.add(miNew);
        }

        JMenuItem miInsert = createInsertMenuItem();
        if (miInsert != null) {
            menu.add(miInsert);
        }

        // The separator follows search or new; an insert item needs the same AllowNew flag as new,
        // so it never appears without new and is covered by this check.
        if (miSearch != null || miNew != null) {
            menu.addSeparator();
        }

        // Paste gets its own trailing separator, and Collapse others is always the last entry
        // whatever the flags are.
        JMenuItem miPaste = createPasteMenuItem();
        if (miPaste != null) {
            menu.add(miPaste);
            menu.addSeparator();
        }
        menu.add(createCollapseOthersMenuItem(tn));

        return menu;
    }

    /**
     * popup menu, etc
     */
    public OAMenuItem createAddMenuItem() {
        // Returns null when adding is not allowed; the item runs onAdd, which puts an existing
        // object chosen in a search dialog into the hub rather than creating a new one.
        if (!getModel().getAllowAdd()) {
            return null;
        }
        OAMenuItem mi;
        mi = new OAMenuItem(getHub(), OAButton.ADD_MANUAL) {
            @Override
            public boolean onActionPerformed() {
                onAdd();
                return true;
            }
        };
        mi.setText("Add a " + getModel().getDisplayName());
        mi.setToolTipText("Add a " + getModel().getDisplayName());
        return mi;
    }

    /**
     * Create "New" menuItem that can be added to a toolbar or menu.
     */
    public OAMenuItem createNewMenuItem() {
        return createNewMenuItem(getHub());  // default is to create on root hub
    }

    public OAMenuItem createNewMenuItem(Hub<AppUserLogin> hub) {
        if (!getModel().getAllowNew()) {
            return null;
        }
        OAMenuItem mi;
        // After the new object exists, onNewAppUserLoginCreated shows the edit card on its first
        // tab, and only then does the superclass follow-up run.
        mi = new OAMenuItem(hub, OAMenuItem.NEW) {
            @Override
            public void afterActionPerformed() {
                onNewAppUserLoginCreated();
                super.afterActionPerformed();
            }
        };
        mi.setMnemonic('N');
        mi.setText("Create a new " + getModel().getDisplayName());
        mi.setToolTipText("Create a new " + getModel().getDisplayName());
        // txtCreated is read when the item is built, so the focus target is the Created field of
        // the edit panel built before this call, or null if none was built yet.
        mi.setFocusComponent(txtCreated);
        return mi;
    }

    /**
     * Create "Insert" menuItem that can be added to a toolbar or menu.
     */
    public OAMenuItem createInsertMenuItem() {
        return createInsertMenuItem(getHub());  // default is to create on root hub
    }

    /**
     * Unlike createInsertButton, this item needs only AllowNew and not AllowMove.
     */
    public OAMenuItem createInsertMenuItem(Hub<AppUserLogin> hub) {
        if (!getModel().getAllowNew()) {
            return null;
        }
        OAMenuItem mi;
        mi = new OAMenuItem(hub, OAMenuItem.INSERT) {
            @Override
            public void afterActionPerformed() {
                onNewAppUserLoginCreated();
                super.afterActionPerformed();
            }
        };
        mi.setMnemonic('I');
        mi.setText("Insert a new " + getModel().getDisplayName());
        mi.setToolTipText("Insert a new " + getModel().getDisplayName());
        mi.setFocusComponent(txtCreated);
        return mi;
    }

    public JMenuItem createCollapseOthersMenuItem(final OATreeNode tn) {
        JMenuItem mi = new JMenuItem();
        mi.addActionListener(new ActionListener() {
            public @Override
            void actionPerformed(ActionEvent e) {
                // The tree is looked up on click rather than when the item is built, because the
                // node may be added to a tree afterwards; nothing happens if it has none.
                OATree t = tn.getTree();
                if (t != null) {
                    t.expandOnlySelectedTreeNode();
                }
            }
        });
        mi.setMnemonic('C');
        mi.setText("Collapse others");
        mi.setToolTipText("Collapse other tree nodes");
        return mi;
    }

    /**
     * Tree node for the AppUserLogins of the root hub, created once.
     *
     * @see #createTreeNode(String, Hub, boolean, OATreeNode...) when includeChildren is true.
     */
    public OATreeNode getTreeNode() {
        // Built once over the root hub; when multi-select is on, the node is given the model's
        // multi-select hub as its selected hub.
        if (node != null) {
            return node;
        }
        node = createTreeNode(null, null, true);
        if (getModel().getAllowMultiSelect()) {
            node.setSelectedHub(getModel().getMultiSelectHub());
        }
        return node;
    }

    public OATreeNode createTreeNode(String leadingPropertyPath, Hub<AppUserLogin> hubRoot, boolean bIncludeChildren, final OATreeNode... parentNodes) {
        // With neither a root hub nor a leading path, the node roots at the model hub; a leading
        // path is combined with the AppUser DisplayName path so the node can sit below another
        // object's node.
        if (hubRoot == null && OAString.isEmpty(leadingPropertyPath)) {
            hubRoot = getModel().getHub();
        }
        OATreeNode node = new OATreeNode(OAString.cpp(leadingPropertyPath, "AppUser", "DisplayName"), hubRoot, getHub()) {
            @Override
            public void objectSelected(Object obj) {
                super.objectSelected(obj);
                onShowEditPanel();
            }

            @Override
            public void onDoubleClick(Object obj, MouseEvent e) {
                onDoubleClickTreeNode();
            }

            @Override
            public JPopupMenu getPopupMenu() {
                JPopupMenu pm = super.getPopupMenu();
                if (pm == null) {
                    pm = createTreeNodePopupMenu(this);
                    setPopupMenu(pm);
                }
                return pm;
            }
        };
        node.setIcon(getIcon());
        // Each optional path passed in these calls is declared null in this class.
        node.setForegroundColorProperty(PP_ForeColor);
        node.setBackgroundColorProperty(PP_BackColor);
        node.setIconColorProperty(PP_IconColor);
        node.setImageProperty(PP_Icon);
        node.setAllowDnD(true);
        node.setAllowDrop(true);
        node.setAllowDrag(true);
        node.setFontProperty(PP_Font);
        node.setSuffix(null);
        node.setMaxImageHeight(20);
        node.setMaxImageWidth(32);
        setLastTreeNode(node);

        if (!bIncludeChildren) {
            return node;
        }

        return node;
    }

    protected OATreeNode findNode(String propertyPath, OATreeNode... parentNodes) {
        // Returns the first parent node that has no hub of its own and whose property path starts
        // with the given path plus a dot, compared without case. Example: "AppUser" matches
        // "appUser.displayName" but not "AppUserErrors.x" or "AppUser" alone; a null path or no
        // match gives null.
        if (propertyPath == null) {
            return null;
        }
        for (OATreeNode tn : parentNodes) {
            if (tn.getHub() != null) {
                continue;
            }
            String pp = tn.getPropertyPath();
            if (pp == null || !pp.toLowerCase().startsWith(propertyPath.toLowerCase() + ".")) {
                continue;
            }
            return tn;
        }
        return null;
    }

    public JPopupMenu createTreeNodePopupMenu(final OATreeNode tn) {
        JPopupMenu menu = new JPopupMenu();

        JMenuItem miSearch = createSearchMenuItem();
        if (miSearch != null) {
            menu.add(miSearch);
        }

        JMenuItem miNew = createNewMenuItem();
        if (miNew != null) {
            menu.add(miNew);
        }

        JMenuItem miInsert = createInsertMenuItem();
        if (miInsert != null) {
            menu.add(miInsert);
        }

        if (miSearch != null || miNew != null) {
            menu.addSeparator();
        }

        OAMenuItem mi;
        // These items come from the errors child controller, which is created here if it does not
        // exist yet, so the item popup also offers new and add for errors.
        if ((mi = getAppUserErrorsJfc().createNewMenuItem()) != null) {
            menu.add(mi);
        }
        if ((mi = getAppUserErrorsJfc().createAddMenuItem()) != null) {
            menu.add(mi);
        }

        // This separator is added even when neither errors item exists.
        menu.addSeparator();

        JMenuItem miRemove = createRemoveMenuItem();
        if (miRemove != null) {
            menu.add(miRemove);
        }

        JMenuItem miDelete = createDeleteMenuItem();
        if (miDelete != null) {
            menu.add(miDelete);
        }

        if (miRemove != null || miDelete != null) {
            menu.addSeparator();
        }

        JMenuItem miCut = createCutMenuItem();
        if (miCut != null) {
            menu.add(miCut);
        }
        JMenuItem miCopy = createCopyMenuItem();
        if (miCopy != null) {
            menu.add(miCopy);
        }
        JMenuItem miPaste = createPasteMenuItem();
        if (miPaste != null) {
            menu.add(miPaste);
        }
        if (miCut != null || miCopy != null || miPaste != null) {
            menu.addSeparator();
        }

        JMenuItem miCollapse = createCollapseOthersMenuItem(tn);
        if (miCollapse != null) {
            menu.add(miCollapse);
        }
        return menu;
    }

    public OAMenuItem createSearchMenuItem() {
        if (!getModel().getAllowSearch()) {
            return null;
        }
        // The search object comes from onSearch's dialog; afterwards the hub's active object is
        // selected in the tree this controller last reached, and the edit card is shown.
        OAMenuItem mi = new OAMenuItem(getHub(), getModel().getDisplayName() + " search ...", Resource.getJarIcon("search.gif"), OAButton.SEARCH) {
            @Override
            public Object getSearchObject() {
                return onSearch();
            }

            @Override
            public void afterActionPerformed() {
                super.afterActionPerformed();
                OATree tree = getTreeUsed();
                if (tree != null) {
                    tree.setSelectedNode(new Object[] { getHub().getAO() });
                }
                onShowEditPanel();
            }
        };
        mi.setMnemonic('S');
        return mi;
    }

    public JMenuItem createHubSearchMenuItem() {
        if (!getModel().getAllowHubSearch()) {
            return null;
        }
        JMenuItem mi = new JMenuItem(getModel().getDisplayName() + " table search ...", Resource.getJarIcon("hubsearch16.png"));
        mi.setMnemonic('I');

        mi.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                onHubSearch();
            }
        });
        return mi;
    }

    public OAMenuItem createCutMenuItem() {
        if (!getModel().getAllowCut()) {
            return null;
        }
        OAMenuItem mi = new OAMenuItem(getHub(), OAMenuItem.CUT);
        mi.setText("Cut " + getModel().getDisplayName());
        // With multi-select on, the cut item is given the model's multi-select hub.
        if (getModel().getAllowMultiSelect()) {
            mi.setMultiSelectHub(getModel().getMultiSelectHub());
        }
        return mi;
    }

    public OAMenuItem createCopyMenuItem() {
        if (!getModel().getAllowCopy()) {
            return null;
        }
        OAMenuItem mi = new OAMenuItem(getHub(), OAMenuItem.COPY);
        mi.setText("Copy " + getModel().getDisplayName());
        mi.setToolTipText("Create a copy of " + getModel().getDisplayName());
        if (getModel().getAllowMultiSelect()) {
            mi.setMultiSelectHub(getModel().getMultiSelectHub());
        }
        return mi;
    }

    public OAMenuItem createPasteMenuItem() {
        if (!getModel().getAllowPaste()) {
            return null;
        }
        OAMenuItem mi = new OAMenuItem(getHub(), OAMenuItem.PASTE);
        mi.setText("Paste " + getModel().getDisplayName());
        mi.setToolTipText("Paste " + getModel().getDisplayName());
        // Pasting asks for confirmation before it runs.
        mi.setConfirmMessage("Ok to paste?");
        return mi;
    }

    public OAMenuItem createSaveMenuItem() {
        if (!getModel().getAllowSave()) {
            return null;
        }
        OAMenuItem mi = new OAMenuItem(getHub(), OAMenuItem.SAVE);
        mi.setText("Save " + getModel().getDisplayName());
        mi.setMnemonic('S');
        mi.setToolTipText("Save " + getModel().getDisplayName());
        return mi;
    }

    public OAMenuItem createDeleteMenuItem() {
        if (!getModel().getAllowDelete()) {
            return null;
        }
        OAMenuItem mi = new OAMenuItem(getHub(), OAMenuItem.DELETE);
        mi.setText("Delete " + getModel().getDisplayName() + " ...");
        mi.setConfirmMessage("OK to Delete this " + getModel().getDisplayName() + " from system?");
        mi.setMnemonic('D');
        // Deleting asks for confirmation and then runs in a SwingWorker with a processing message,
        // so the event thread stays free while the delete is in progress.
        mi.setUseSwingWorker(true);
        mi.setProcessingText("Processing ...", "Please wait while deleting " + getModel().getDisplayName());
        return mi;
    }

    public OAMenuItem createRemoveMenuItem() {
        if (!getModel().getAllowRemove()) {
            return null;
        }
        OAMenuItem mi = new OAMenuItem(getHub(), OAMenuItem.REMOVE);
        mi.setText("Remove " + getModel().getDisplayName() + " ...");
        mi.setToolTipText("remove " + getModel().getDisplayName() + " from the list");
        mi.setMnemonic('R');
        return mi;
    }

    /**
     * Used for display of AppUserLogin object.
     */
    public OALabel createLabel() {
        // Shows the AppUser DisplayName, sized between 14 and 50 columns, and forwards rendering
        // and tooltips to the overridable hooks below with the object cast to AppUserLogin.
        OALabel lbl = new OALabel(getHub(), OAString.cpp("AppUser", "DisplayName"), 28) {
            @Override
            public void customizeRenderer(JLabel lbl, Object object, Object value, boolean isSelected, boolean hasFocus, int row, boolean wasChanged, boolean wasMouseOver) {
                AppUserLoginJfcBase.this.customizeRenderer(lbl, (AppUserLogin) object, isSelected, hasFocus, row, wasChanged, wasMouseOver);
            }

            @Override
            public String getToolTipText(Object object, int row, String defaultValue) {
                return AppUserLoginJfcBase.this.getToolTipText((AppUserLogin) object, row, defaultValue);
            }
        };
        lbl.setMaximumColumns(50);
        lbl.setMinimumColumns(14);
        lbl.setIconColorProperty(PP_IconColor);
        lbl.setImageProperty(PP_Icon);
        lbl.setFormat(null);
        lbl.setMaxImageHeight(20);
        lbl.setMaxImageWidth(32);
        return lbl;
    }

    /**
     * Left empty so subclasses can restyle label, combo and list cells; the table renderers below
     * do not call it.
     */
    protected void customizeRenderer(JLabel lbl, AppUserLogin appUserLogin, boolean isSelected, boolean hasFocus, int row, boolean wasChanged, boolean wasMouseOver) {
    }

    /**
     * Hook for label and combo tooltips; returning the passed default keeps the standard text.
     */
    protected String getToolTipText(AppUserLogin appUserLogin, int row, String defaultValue) {
        return defaultValue;
    }

    /**
     * Used for screens that have a linkTo AppUserLogin.
     */
    public OAComboBox getComboBox() {
        if (cbo == null) {
            cbo = createComboBox();
        }
        return cbo;
    }

    public OAComboBox createComboBox() {
        OAComboBox cbo = new OAComboBox(getHub(), OAString.cpp("AppUser", "DisplayName"), 28) {
            @Override
            public void customizeRenderer(JLabel lbl, Object object, Object value, boolean isSelected, boolean hasFocus, int row, boolean wasChanged, boolean wasMouseOver) {
                // The renderer looks the object up by row in the hub instead of using the passed
                // object, so the hooks always receive the hub's object at that row.
                AppUserLoginJfcBase.this.customizeRenderer(lbl, AppUserLoginJfcBase.this.getHub().getAt(row), isSelected, hasFocus, row, wasChanged, wasMouseOver);
            }

            @Override
            public String getToolTipText(Object object, int row, String defaultValue) {
                return AppUserLoginJfcBase.this.getToolTipText(AppUserLoginJfcBase.this.getHub().getAt(row), row, defaultValue);
            }
        };
        // The popup is 39 columns wide and, as with any JComboBox, lists up to 15 rows before it
        // scrolls.
        cbo.setPopupColumns(39);
        cbo.setMaximumRowCount(15);
        cbo.setMaximumColumns(50);
        cbo.setMinimumColumns(14);
        cbo.setIconColorProperty(PP_IconColor);
        cbo.setImageProperty(PP_Icon);
        cbo.setFormat(null);
        cbo.setNullDescription("<html><i style='color:gray'>select</i></html>]");
        cbo.setMaxImageHeight(20);
        cbo.setMaxImageWidth(32);
        return cbo;
    }

    public OATableComboBox getTableComboBox() {
        if (cboTable == null) {
            cboTable = createTableComboBox();
        }
        return cboTable;
    }

    /**
     * Combo box that shows a table of AppUserLogins as its popup.
     */
    public OATableComboBox createTableComboBox() {
        // The popup table reuses the search controller's columns, with drag and drop and sorting
        // off and a counter column in front.
        OATable table = new OATable(getHub());
        table.setAllowDnD(false);
        table.setAllowSorting(false);
        table.addCounterColumn();
        getSearchJfc().createTableColumns(table);
        table.setPreferredSize(15, 9, true);
        table.resizeColumnsToFitHeading();
        OATableComboBox cboTable = new OATableComboBox(table, getHub(), PP_Display) {
            @Override
            public void onClear() {
                getHub().setAO(null);
            }
        };
        cboTable.allowClearButton(true);
        cboTable.setIconColorProperty(PP_IconColor);
        cboTable.setColumns(28);
        cboTable.setMaximumColumns(50);
        return cboTable;
    }

    public OAList getList() {
        if (lst == null) {
            lst = createList();
        }
        return lst;
    }

    public OAList createList() {
        // Rows can be dragged and removed after the confirmation message, but the list allows
        // neither delete nor insert.
        OAList lst = new OAList(getHub(), OAString.cpp("AppUser", "DisplayName"), 12, 28) {
            @Override
            public void customizeRenderer(JLabel label, JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                super.customizeRenderer(label, list, value, index, isSelected, cellHasFocus);
                // Changed and mouse-over are passed as false because the list's render callback
                // has no such flags.
                AppUserLoginJfcBase.this.customizeRenderer(label, AppUserLoginJfcBase.this.getHub().getAt(index), isSelected, cellHasFocus, index, false, false);
            }
        };
        lst.setMinimumColumns(9);
        lst.setMaximumColumns(50);
        lst.setAllowDnD(true);
        lst.setAllowRemove(true);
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
     * To visually see hub, and be able to select from it.
     */
    public OATreeComboBox createSearchTreeComboBox() {
        // The combo shows the search tree as its choice list and displays PP_Display for this
        // controller's hub.
        OATreeComboBox cbo = new OATreeComboBox(this.createSearchTree(), getHub(), PP_Display);
        cbo.setColumns(28);
        return cbo;
    }

    /**
     * Used for the search fromTree.
     *
     * @see #createTreeNode(String, Hub, boolean, OATreeNode...)
     */
    public OATree createSearchTree() {
        // Two levels under an "App Users" title: the AppUsers from a shared copy of
        // ModelDelegate's list, styled with AppUserJfc's constants, and under each user its logins
        // bound to this controller's hub, in bold.
        OATree tree = new OATree();
        tree.setPreferredSize(10, 32);

        OATreeTitleNode tnode = new OATreeTitleNode("App Users");
        tnode.setIcon(AppUserJfc.getTitleIcon());
        tree.add(tnode);

        OATreeNode node = new OATreeNode(AppUserJfc.PP_Display, ModelDelegate.getAppUsers().createSharedHub());
        node.setIcon(AppUserJfc.getIcon());
        node.setForegroundColorProperty(AppUserJfc.PP_ForeColor);
        node.setBackgroundColorProperty(AppUserJfc.PP_BackColor);
        node.setIconColorProperty(AppUserJfc.PP_IconColor);
        node.setImageProperty(AppUserJfc.PP_Icon);
        node.setFontProperty(AppUserJfc.PP_Font);
        node.setMaxImageHeight(20);
        node.setMaxImageWidth(32);
        tnode.add(node);

        // The child path goes through the user's AppUserLogins link, so each user node lists its
        // own logins by PP_Display.
        OATreeNode node2 = new OATreeNode(OAString.cpp("AppUserLogins", PP_Display), getHub());
        node2.setIcon(getIcon());
        node2.setFont(tree.getFont().deriveFont(Font.BOLD));
        node2.setForegroundColorProperty(PP_ForeColor);
        node2.setBackgroundColorProperty(PP_BackColor);
        node2.setIconColorProperty(PP_IconColor);
        node2.setImageProperty(PP_Icon);
        node2.setFontProperty(PP_Font);
        node2.setMaxImageHeight(20);
        node2.setMaxImageWidth(32);

        // With multi-select on, the login nodes are given the model's multi-select hub as their
        // selected hub.
        if (getModel().getAllowMultiSelect()) {
            node2.setSelectedHub(getModel().getMultiSelectHub());
        }

        node.add(node2);
        return tree;
    }

    /**
     * JPanel with Table and toolbar.
     */
    public JPanel createTablePanel() {
        return createTablePanel(true, true);
    }

    /**
     * The north bar holds the find tools and the south bar the table commands, each wrapped in an
     * OAScroller and each optional. The table is built first, so tableTxtCreated already holds its
     * Created editor when the toolbar's new and insert buttons take their focus target.
     */
    public JPanel createTablePanel(boolean bIncludeNorthToolbar, boolean bIncludeSouthToolbar) {
        OATable table = createTable();
        OATableScrollPane tableScrollPane = createTableScrollPane(table);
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

    public JPanel createReadOnlyTablePanel() {
        // Same layout as the table panel but with read-only columns and only the south bar, whose
        // new and insert buttons still focus tableTxtCreated from the last editable table built,
        // or null.
        OATable table = createReadOnlyTable();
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

    /**
     * Panel with a table and an edit panel for one object.
     */
    public JPanel createCombinedPanel() {
        return createCombinedPanel(false);
    }

    public JPanel createCombinedPanel(boolean bUseList) {
        // Marks that a combined view exists, which stops the errors controller from opening a
        // dialog for each new error.
        bHasCombinedPanel = true;

        Dimension d = new Dimension(5, 5);

        // The first panel built takes the stored tabbed pane; once one is stored, each further
        // panel gets a fresh pane so that panels never share tabs.
        JTabbedPane tp;
        if (tabbedPane == null) {
            tp = getTabbedPane();
        } else {
            tp = createTabbedPane();
        }
        tp.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);

        if (tabbedPane == null) {
            tp = getTabbedPane(); // so that reference is stored
        }
        // The edit panel is built with bUseCombinedDetail false and may shrink to 5 by 5 pixels,
        // so the divider can close over it completely.
        final JComponent comp = createEditPanel(tp, false);
        comp.setMinimumSize(d);
        // A list gives a side-by-side split, a table gives a top and bottom split with the edit
        // panel below.
        final JSplitPane splitPane = new OASplitPane((bUseList ? JSplitPane.HORIZONTAL_SPLIT : JSplitPane.VERTICAL_SPLIT), (bUseList ? new JScrollPane(createList()) : createTableScrollPane(createTable())), comp) {
            @Override
            public void addNotify() {
                super.addNotify();
                Dimension d = getSize();
                Dimension d2 = comp.getPreferredSize();
                // When the edit panel wants more height than the split has on display, the weight
                // drops to 0.25 so the table gets only a quarter of any extra space.
                if (!bUseList && d2.height > d.height) {
                    setResizeWeight(.25);
                }
                // Deeper than level 1, meaning a nested child controller, the divider is pushed to the
                // far end. The table takes all the space and the detail stays collapsed until the
                // user drags or one-touch expands it.
                if (!bUseList && getLevel() > 1) {
                    setDividerLocation(9999);
                }
            }
        };
        splitPane.setOneTouchExpandable(true);
        splitPane.setDividerSize(12);
        // Weight 0.0 gives all extra space to the edit panel beside a list; 0.95 gives 95% of it
        // to the table above the edit panel.
        splitPane.setResizeWeight(bUseList ? 0.0 : .95d);

        JPanel pan = new JPanel(new BorderLayout());
        pan.add(splitPane, BorderLayout.CENTER);
        // The toolbar uses the table options and is placed above the whole split.
        pan.add(new OAScroller(createToolBar(ToolBarOptions.createTableToolBar())), BorderLayout.NORTH);
        return pan;
    }

    /**
     * Splits two given components with the same divider rules as the combined panel, applied only
     * to vertical splits; the bottom component may shrink to 5 by 5 and the toolbar is left out
     * when no options are given.
     */
    public JPanel createSplitPanel(final int splitType, ToolBarOptions tbOptions, JComponent compTop, JComponent compBottom) {
        Dimension d = new Dimension(5, 5);
        compBottom.setMinimumSize(d);

        final JSplitPane splitPane = new OASplitPane(splitType, compTop, compBottom) {
            @Override
            public void addNotify() {
                super.addNotify();
                Dimension d = getSize();
                Dimension d2 = compBottom.getPreferredSize();
                if (splitType == JSplitPane.VERTICAL_SPLIT && d2.height > d.height) {
                    setResizeWeight(.25);
                }
                if (splitType == JSplitPane.VERTICAL_SPLIT && getLevel() > 1) {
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

    public JPopupMenu createTablePopupMenu() {
        JPopupMenu pmenu = new JPopupMenu();
        // Goto edit, new, insert and save come first; remove and delete each add their own
        // separator; cut, copy and paste close the menu. New and insert focus tableTxtCreated, the
        // Created editor of the last editable table whose columns were built.
        OAMenuItem mi = createGotoEditMenuItem();
        if (mi != null) {
            pmenu.add(mi);
        }

        mi = createTableNewMenuItem();
        if (mi != null) {
            mi.setFocusComponent(tableTxtCreated);
            pmenu.add(mi);
        }

        mi = createInsertMenuItem();
        if (mi != null) {
            mi.setFocusComponent(tableTxtCreated);
            pmenu.add(mi);
        }

        mi = createSaveMenuItem();
        if (mi != null) {
            pmenu.add(mi);
        }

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
        if (mi != null) {
            pmenu.add(mi);
        }
        mi = createCopyMenuItem();
        if (mi != null) {
            pmenu.add(mi);
        }
        mi = createPasteMenuItem();
        if (mi != null) {
            pmenu.add(mi);
        }
        return pmenu;
    }

    public OAMenuItem createGotoEditMenuItem() {
        if (!getModel().getAllowGotoEdit()) {
            return null;
        }
        // Opens the shared edit dialog for the active object; the dialog is modeless, so
        // setVisible returns at once.
        OAMenuItem mi = new OAMenuItem(getHub(), "Details ...", Resource.getJarIcon("Image.Goto")) {
            @Override
            public boolean onActionPerformed() {
                JDialog dlg = getEditDialog(this);
                dlg.setVisible(true);
                return true;
            }
        };
        mi.setMnemonic('G');
        return mi;
    }

    public OAMenuItem createTableNewMenuItem() {
        if (!getModel().getAllowNew()) {
            return null;
        }
        // Unlike createNewMenuItem, this item does not call onNewAppUserLoginCreated, so creating
        // from the table changes neither the card nor the tab.
        OAMenuItem mi = new OAMenuItem(getHub(), OAMenuItem.NEW);
        mi.setMnemonic('N');
        mi.setText("Create a new " + getModel().getDisplayName());
        mi.setFocusComponent(tableTxtCreated);
        return mi;
    }

    public OATableScrollPane createTableScrollPane(OATable table) {
        OATableScrollPane spTable = new OATableScrollPane(table, 1);
        return spTable;
    }

    /**
     * Set the tooltip text for the table/cols/value, the passed in defaultValue is the
     * "standard" text. Override method to change behavior.
     */
    protected String getToolTipText(OATable table, int row, int col, String defaultValue) {
        return defaultValue;
    }

    public OATable createTable() {
        // With table filtering on, the table gets its own empty hub and the model hub is set as
        // its master filter hub, so column filters act on the table hub while the model hub stays
        // as it is; otherwise the table shows the model hub directly.
        final Hub<AppUserLogin> hubTable;
        if (getModel().getAllowTableFilter()) {
            hubTable = new Hub(AppUserLogin.class);
        } else {
            hubTable = getModel().getHub();
        }
        final OATable table = new OATable(hubTable) {
            @Override
            public void customizeRenderer(JLabel lbl, Object value, boolean isSelected, boolean hasFocus, int row, int column, boolean wasChanged, boolean wasMouseOver) {
            }

            @Override
            public String getToolTipText(int row, int col, String defaultValue) {
                // The library's tooltip is computed first and then passed to the overridable table
                // hook, which may replace it.
                defaultValue = super.getToolTipText(row, col, defaultValue);
                return AppUserLoginJfcBase.this.getToolTipText(this, row, col, defaultValue);
            }

            @Override
            public void onDoubleClick() {
                // A double click opens the edit dialog only when goto-edit is allowed.
                if (AppUserLoginJfcBase.this.getModel().getAllowGotoEdit()) {
                    JDialog dlg = getEditDialog(this);
                    dlg.setVisible(true);
                }
            }
        };

        if (hubTable != getModel().getHub()) {
            table.setMasterFilterHub(getModel().getHub());
        }

        table.setAllowDnD(false);
        table.setAllowSorting(getModel().getAllowTableSorting());
        table.addCounterColumn();
        if (getModel().getAllowMultiSelect()) {
            // Multi-select adds a "Select" column bound to the model's multi-select hub.
            table.addSelectionColumn(getModel().getMultiSelectHub(), "Select", 5);
        }
        // Columns are added before the popup menu is made, so the menu's new and insert items can
        // focus the Created editor just stored in tableTxtCreated.
        createTableColumns(table);

        table.setPreferredSize(3, 2, true);
        table.setShowChanges(true);
        table.resizeColumnsToFitHeading();
        table.setComponentPopupMenu(createTablePopupMenu());
        return table;
    }

    /**
     * Adds the editable columns for AppUserLogin to the table.
     */
    public void createTableColumns(OATable table) {
        {
            // Created is the only column whose editor is kept in a field, so new and insert
            // commands can move focus to it.
            tableTxtCreated = createCreatedTextField();
            OATableColumn tc = table.addColumn("Created", 15, tableTxtCreated);
            if (getModel().getAllowTableFilter()) {
                tc.setFilterComponent(new OATextFieldFilter("Created"));
            }
        }
        {
            // AppUser columns are read-only labels reached through the login's AppUser; Admin has
            // no filter, and every other column filters on the same path it shows.
            OALabel lbl = new OALabel(getHub(), AppUserLoginPP.appUser().loginId(), 12);
            OATableColumn tc = table.addColumn("App User Login Id", 12, lbl);
            if (getModel().getAllowTableFilter()) {
                tc.setFilterComponent(new OATextFieldFilter(AppUserLoginPP.appUser().loginId()));
            }
        }
        {
            OALabel lbl = new OALabel(getHub(), AppUserLoginPP.appUser().firstName(), 12);
            OATableColumn tc = table.addColumn("App User First Name", 12, lbl);
            if (getModel().getAllowTableFilter()) {
                tc.setFilterComponent(new OATextFieldFilter(AppUserLoginPP.appUser().firstName()));
            }
        }
        {
            OALabel lbl = new OALabel(getHub(), AppUserLoginPP.appUser().lastName(), 12);
            OATableColumn tc = table.addColumn("App User Last Name", 12, lbl);
            if (getModel().getAllowTableFilter()) {
                tc.setFilterComponent(new OATextFieldFilter(AppUserLoginPP.appUser().lastName()));
            }
        }
        {
            OALabel lbl = new OALabel(getHub(), AppUserLoginPP.appUser().admin(), 5);
            OATableColumn tc = table.addColumn("App User Admin", 5, lbl);
        }
        {
            // The remaining columns edit the login's own properties with the same field factories
            // the edit panel uses, and each filter names the property.
            OATableColumn tc = table.addColumn("Host Name", 10, createHostNameTextField());
            if (getModel().getAllowTableFilter()) {
                tc.setFilterComponent(new OATextFieldFilter("HostName"));
            }
        }
        {
            OATableColumn tc = table.addColumn("Location", 14, createLocationTextField());
            if (getModel().getAllowTableFilter()) {
                tc.setFilterComponent(new OATextFieldFilter("Location"));
            }
        }
        {
            OATableColumn tc = table.addColumn("Computer Name", 12, createComputerNameTextField());
            if (getModel().getAllowTableFilter()) {
                tc.setFilterComponent(new OATextFieldFilter("ComputerName"));
            }
        }
        {
            OATableColumn tc = table.addColumn("Disconnected", 15, createDisconnectedTextField());
            if (getModel().getAllowTableFilter()) {
                tc.setFilterComponent(new OATextFieldFilter("Disconnected"));
            }
        }
        {
            OATableColumn tc = table.addColumn("Connection Id", 5, createConnectionIdTextField());
            if (getModel().getAllowTableFilter()) {
                tc.setFilterComponent(new OATextFieldFilter("ConnectionId"));
            }
        }
        {
            OATableColumn tc = table.addColumn("Total Memory", 5, createTotalMemoryTextField());
            if (getModel().getAllowTableFilter()) {
                tc.setFilterComponent(new OATextFieldFilter("TotalMemory"));
            }
        }
        {
            OATableColumn tc = table.addColumn("Free Memory", 5, createFreeMemoryTextField());
            if (getModel().getAllowTableFilter()) {
                tc.setFilterComponent(new OATextFieldFilter("FreeMemory"));
            }
        }
    }

    /**
     * Built like createTable but with labels instead of editors, no change highlighting, and a
     * selection column width of 6; the master filter is set whenever filtering is on.
     */
    public OATable createReadOnlyTable() {
        final Hub<AppUserLogin> hubTable;
        if (getModel().getAllowTableFilter()) {
            hubTable = new Hub(AppUserLogin.class);
        } else {
            hubTable = getModel().getHub();
        }
        final OATable table = new OATable(hubTable) {
            @Override
            public void customizeRenderer(JLabel lbl, JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column, boolean wasChanged, boolean wasMouseOver) {
            }

            @Override
            public String getToolTipText(int row, int col, String defaultValue) {
                defaultValue = super.getToolTipText(row, col, defaultValue);
                return AppUserLoginJfcBase.this.getToolTipText(this, row, col, defaultValue);
            }

            @Override
            public void onDoubleClick() {
                if (AppUserLoginJfcBase.this.getModel().getAllowGotoEdit()) {
                    JDialog dlg = getEditDialog(this);
                    dlg.setVisible(true);
                }
            }
        };
        table.setAllowDnD(false);
        table.setAllowSorting(getModel().getAllowTableSorting());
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
        table.setComponentPopupMenu(createTablePopupMenu());
        return table;
    }

    protected void createReadOnlyTableColumns(OATable table) {
        {
            // Every column, including the login's own properties, is a label, so nothing can be
            // edited in this table.
            OALabel lbl = new OALabel(getHub(), "Created", 15);
            OATableColumn tc = table.addColumn("Created", 15, lbl);
            if (getModel().getAllowTableFilter()) {
                tc.setFilterComponent(new OATextFieldFilter("Created"));
            }
        }
        {
            OALabel lbl = new OALabel(getHub(), AppUserLoginPP.appUser().loginId(), 12);
            OATableColumn tc = table.addColumn("App User Login Id", 12, lbl);
            if (getModel().getAllowTableFilter()) {
                tc.setFilterComponent(new OATextFieldFilter(AppUserLoginPP.appUser().loginId()));
            }
        }
        {
            OALabel lbl = new OALabel(getHub(), AppUserLoginPP.appUser().firstName(), 12);
            OATableColumn tc = table.addColumn("App User First Name", 12, lbl);
            if (getModel().getAllowTableFilter()) {
                tc.setFilterComponent(new OATextFieldFilter(AppUserLoginPP.appUser().firstName()));
            }
        }
        {
            OALabel lbl = new OALabel(getHub(), AppUserLoginPP.appUser().lastName(), 12);
            OATableColumn tc = table.addColumn("App User Last Name", 12, lbl);
            if (getModel().getAllowTableFilter()) {
                tc.setFilterComponent(new OATextFieldFilter(AppUserLoginPP.appUser().lastName()));
            }
        }
        {
            OALabel lbl = new OALabel(getHub(), AppUserLoginPP.appUser().admin(), 5);
            OATableColumn tc = table.addColumn("App User Admin", 5, lbl);
        }
        {
            OALabel lbl = new OALabel(getHub(), "HostName", 14);
            OATableColumn tc = table.addColumn("Host Name", 10, lbl);
            if (getModel().getAllowTableFilter()) {
                tc.setFilterComponent(new OATextFieldFilter("HostName"));
            }
        }
        {
            OALabel lbl = new OALabel(getHub(), "Location", 18);
            OATableColumn tc = table.addColumn("Location", 14, lbl);
            if (getModel().getAllowTableFilter()) {
                tc.setFilterComponent(new OATextFieldFilter("Location"));
            }
        }
        {
            OALabel lbl = new OALabel(getHub(), "ComputerName", 32);
            OATableColumn tc = table.addColumn("Computer Name", 12, lbl);
            if (getModel().getAllowTableFilter()) {
                tc.setFilterComponent(new OATextFieldFilter("ComputerName"));
            }
        }
        {
            OALabel lbl = new OALabel(getHub(), "Disconnected", 15);
            OATableColumn tc = table.addColumn("Disconnected", 15, lbl);
            if (getModel().getAllowTableFilter()) {
                tc.setFilterComponent(new OATextFieldFilter("Disconnected"));
            }
        }
        {
            OALabel lbl = new OALabel(getHub(), "ConnectionId", 5);
            OATableColumn tc = table.addColumn("Connection Id", 5, lbl);
            if (getModel().getAllowTableFilter()) {
                tc.setFilterComponent(new OATextFieldFilter("ConnectionId"));
            }
        }
        {
            OALabel lbl = new OALabel(getHub(), "TotalMemory", 5);
            OATableColumn tc = table.addColumn("Total Memory", 5, lbl);
            if (getModel().getAllowTableFilter()) {
                tc.setFilterComponent(new OATextFieldFilter("TotalMemory"));
            }
        }
        {
            OALabel lbl = new OALabel(getHub(), "FreeMemory", 5);
            OATableColumn tc = table.addColumn("Free Memory", 5, lbl);
            if (getModel().getAllowTableFilter()) {
                tc.setFilterComponent(new OATextFieldFilter("FreeMemory"));
            }
        }
    }

    public OAButton createGotoEditButton() {
        if (!getModel().getAllowGotoEdit()) {
            return null;
        }
        // The edit dialog is opened before the superclass follow-up runs.
        OAButton cmd = new OAButton(getHub(), "Details ...", Resource.getJarIcon("Image.Goto"), OAButton.GOTO) {
            @Override
            public void afterActionPerformed() {
                JDialog dlg = getEditDialog(this);
                dlg.setVisible(true);
                super.afterActionPerformed();
            }
        };
        cmd.setToolTipText("go to the selected " + getModel().getDisplayName());
        OAButton.setup(cmd);
        return cmd;
    }

    public OAButton createAddButton() {
        if (!getModel().getAllowAdd()) {
            return null;
        }
        // Runs onAdd to add an existing object picked in a search dialog; the button is view-only
        // when the model is.
        OAButton cmd = new OAButton(getHub(), OAButton.ADD_MANUAL) {
            public @Override
            boolean onActionPerformed() {
                onAdd();
                return true;
            }
        };
        cmd.getController().setViewOnly(getModel().getViewOnly());
        cmd.setText("Add ...");
        OAButton.setup(cmd);
        return cmd;
    }

    public OAButton createNewButton() {
        if (!getModel().getAllowNew()) {
            return null;
        }
        // Like the New menu item, the button shows the edit card on its first tab after creating
        // the object.
        OAButton cmd = new OAButton(getHub(), OAButton.NEW) {
            @Override
            public void afterActionPerformed() {
                onNewAppUserLoginCreated();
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
        // Insert needs both AllowNew and AllowMove, because it places a new object at a position
        // in the list.
        if (!getModel().getAllowNew() || !getModel().getAllowMove()) {
            return null;
        }
        OAButton cmd = new OAButton(getHub(), OAButton.INSERT) {
            @Override
            public void afterActionPerformed() {
                onNewAppUserLoginCreated();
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
        if (!getModel().getAllowSave()) {
            return null;
        }
        // Save is view-only with the model and, with multi-select on, is given the multi-select
        // hub.
        OAButton cmd = new OAButton(getHub(), OAButton.SAVE);
        cmd.getController().setViewOnly(getModel().getViewOnly());
        cmd.setText("Save");
        if (getModel().getAllowMultiSelect()) {
            cmd.setMultiSelectHub(getModel().getMultiSelectHub());
        }
        cmd.setup();
        cmd.setToolTipText("Save " + getModel().getDisplayName());
        return cmd;
    }

    public OAButton createRemoveButton() {
        if (!getModel().getAllowRemove()) {
            return null;
        }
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
        if (!getModel().getAllowDelete()) {
            return null;
        }
        OAButton cmd = new OAButton(getHub(), OAButton.DELETE);
        cmd.getController().setViewOnly(getModel().getViewOnly());
        if (getModel().getAllowMultiSelect()) {
            cmd.setMultiSelectHub(getModel().getMultiSelectHub());
        }
        // Besides the multi-select hub, the delete button keeps the confirmation, SwingWorker and
        // processing text used by the delete menu item.
        cmd.setConfirmMessage("OK to Delete this " + getModel().getDisplayName() + " from system?");
        cmd.setText("Delete ...");
        cmd.setup();
        cmd.setUseSwingWorker(true);
        cmd.setProcessingText("Processing ...", "Please wait while deleting " + getModel().getDisplayName());
        cmd.setToolTipText("Delete " + getModel().getDisplayName());
        return cmd;
    }

    public OAButton createMoveUpButton() {
        if (!getModel().getAllowMove()) {
            return null;
        }
        // Up and down move the current object in the list, per their tooltips, and exist only with
        // AllowMove.
        OAButton cmd = new OAButton(getHub(), OAButton.UP);
        cmd.getController().setViewOnly(getModel().getViewOnly());
        cmd.setup();
        cmd.setToolTipText("Move current " + getModel().getDisplayName() + " up in the list");
        return cmd;
    }

    public OAButton createMoveDownButton() {
        if (!getModel().getAllowMove()) {
            return null;
        }
        OAButton cmd = new OAButton(getHub(), OAButton.DOWN);
        cmd.getController().setViewOnly(getModel().getViewOnly());
        cmd.setup();
        cmd.setToolTipText("Move current " + getModel().getDisplayName() + " down in the list");
        return cmd;
    }

    public JToolBar createToolBar(ToolBarOptions tbo) {
        // A 10-pixel strut leads, the option-driven sections follow, and trailing glue keeps them
        // packed to the left.
        JToolBar toolBar = new JToolBar();
        toolBar.setFloatable(false); // otherwise, it can be dragged out to form its own window.
        toolBar.setRollover(true); // draw buttons with border only when over button
        toolBar.add(Box.createHorizontalStrut(10));
        updateToolBar(toolBar, tbo);
        toolBar.add(Box.createHorizontalGlue());
        return toolBar;
    }

    /**
     * Sections are added in a fixed order: back, title icon, active-object label, goto, commands,
     * search, find, hub search, custom and download; each needs its flag in tbo and a non-null
     * component.
     */
    public void updateToolBar(JToolBar toolBar, ToolBarOptions tbo) {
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
            // Shows the active object's AppUser DisplayName in at most 20 columns, with the same
            // text as its tooltip and a grey line border.
            OALabel lbl = new OALabel(getHub(), OAString.cpp("AppUser", "DisplayName"));
            lbl.setToolTipTextPropertyPath(OAString.cpp("AppUser", "DisplayName"));
            lbl.setMaxCols(20);
            lbl.setFont(lbl.getFont().deriveFont(Font.ITALIC));
            lbl.setBorder(new CustomLineBorder(0, 0, 0, 1, Color.gray));
            toolBar.add(lbl);
            toolBar.add(Box.createHorizontalStrut(10));
        }

        if (tbo.bGoto) {
            OAButton cmd = createGotoEditButton();
            if (cmd != null) {
                toolBar.add(cmd);
                // When command buttons follow, the goto button sits next to them without a gap.
                if (!tbo.bCommands) {
                    toolBar.add(Box.createHorizontalStrut(10));
                }
            }
        }

        if (tbo.bCommands) {
            OAButton cmd = createMoveUpButton();
            if (cmd != null) {
                toolBar.add(cmd);
            }
            cmd = createMoveDownButton();
            if (cmd != null) {
                toolBar.add(cmd);
            }

            cmd = createSaveButton();
            if (cmd != null) {
                toolBar.add(cmd);
            }

            cmd = createAddButton();
            if (cmd != null) {
                toolBar.add(cmd);
            }

            cmd = createNewButton();
            if (cmd != null) {
                // New and insert focus tableTxtCreated, the Created editor of the most recently
                // built editable table, or null if none was built.
                cmd.setFocusComponent(tableTxtCreated);
                toolBar.add(cmd);
            }

            cmd = createInsertButton();
            if (cmd != null) {
                cmd.setFocusComponent(tableTxtCreated);
                toolBar.add(cmd);
            }

            cmd = createRemoveButton();
            if (cmd != null) {
                toolBar.add(cmd);
            }

            cmd = createDeleteButton();
            if (cmd != null) {
                toolBar.add(cmd);
            }
            toolBar.add(Box.createHorizontalStrut(10));
        }

        if (tbo.bSearch) {
            JButton jcmd = createSearchButton();
            if (jcmd == null) {
                // A missing search button clears tbo.bSearch, which lets the hub search button
                // below take its place; this changes the caller's options object.
                tbo.bSearch = false;
            } else {
                toolBar.add(jcmd);
                toolBar.add(Box.createHorizontalStrut(10));
            }
        }

        if (tbo.bFind) {
            OAAutoCompleteTextField txt = createAutoCompleteTextField();
            if (txt != null) {
                toolBar.add(Box.createHorizontalStrut(6));
                JLabel lbl = new JLabel(Resource.getJarIcon("find16.png"));
                lbl.setText("Find:");
                lbl.setToolTipText("Search using App User Display Name");
                OAJfcControllerFactory.createOnlyHubNotEmpty(getHub(), lbl);
                toolBar.add(lbl);
                toolBar.add(Box.createHorizontalStrut(5));
                toolBar.add(new OAResizePanel(txt));
                toolBar.add(Box.createHorizontalStrut(10));
            }
        }

        // The hub search button appears only when no general search button was added.
        if (!tbo.bSearch && tbo.bHubSearch) {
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

    /**
     * Hook for subclasses; it adds nothing by default.
     */
    public void addCustomCommands(JToolBar toolBar) {
        // override to add custom commands
        if (toolBar == null) {
            return;
        }
    }

    /**
     * Hook returning null by default; updateToolBar uses createGotoListButton for its back
     * section, not this method.
     */
    public JButton createGoBackButton() {
        // override method to provide a custom goback command
        return null;
    }

    public JButton createGotoListButton() {
        // Exists only with AllowGotoList and shows the list card when pressed.
        if (!getModel().getAllowGotoList()) {
            return null;
        }
        JButton cmd = new JButton();
        cmd.setIcon(Resource.getJarIcon(Resource.getValue("Image.GoBack")));
        cmd.setText("Listing");
        cmd.setToolTipText("Go to listing");
        cmd.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                showCardPanel(CARD_List);
            }
        });
        OAButton.setup(cmd);
        return cmd;
    }

    /**
     * Same behaviour as the search menu item, without a mnemonic.
     */
    public OAButton createSearchButton() {
        if (!getModel().getAllowSearch()) {
            return null;
        }
        OAButton cmd = new OAButton(getHub(), getModel().getDisplayName() + " search ...", Resource.getJarIcon("search.gif"), OAButton.SEARCH) {
            public @Override
            Object getSearchObject() {
                return onSearch();
            }

            @Override
            public void afterActionPerformed() {
                super.afterActionPerformed();
                OATree tree = getTreeUsed();
                if (tree != null) {
                    tree.setSelectedNode(new Object[] { getHub().getAO() });
                }
                onShowEditPanel();
            }
        };
        return cmd;
    }

    public JButton createHubSearchButton() {
        if (!getModel().getAllowHubSearch()) {
            return null;
        }
        // onHubSearch runs after the button's own hub-search command and before the superclass
        // follow-up.
        OAButton cmd = new OAButton(getHub(), "Search ...", Resource.getJarIcon("hubsearch16.png"), OAButton.HUBSEARCH) {
            @Override
            public void afterActionPerformed() {
                onHubSearch();
                super.afterActionPerformed();
            }
        };
        cmd.setToolTipText("table search");
        return cmd;
    }

    public JButton createDownloadButton() {
        if (!getModel().getAllowDownload()) {
            return null;
        }
        JButton cmd = new JButton("Download ...");
        cmd.setIcon(Resource.getJarIcon(Resource.getValue("Image.Download")));
        cmd.setToolTipText("download data to csv file");
        cmd.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                onDownload();
            }
        });
        OAJfcControllerFactory.createOnlyHubNotEmpty(getHub(), cmd);
        OAButton.setup(cmd);
        return cmd;
    }

    /**
     * Builds a download dialog over the current hub, lets addDownloadProperties choose the
     * columns, then starts the download.
     */
    protected void onDownload() {
        DownloadDialog dd = new DownloadDialog(getHub());
        addDownloadProperties(dd);
        dd.download();
    }

    // can be overwritten to add custom download properties
    protected void addDownloadProperties(DownloadDialog dd) {
        // Each entry pairs a lower-camel name with the property path read for it; the four appUser
        // entries read through the login's AppUser.
        dd.addProperty("Id", "Id");
        dd.addProperty("created", "Created");
        dd.addProperty("appUser.loginId", AppUserLoginPP.appUser().loginId());
        dd.addProperty("appUser.firstName", AppUserLoginPP.appUser().firstName());
        dd.addProperty("appUser.lastName", AppUserLoginPP.appUser().lastName());
        dd.addProperty("appUser.admin", AppUserLoginPP.appUser().admin());
        dd.addProperty("hostName", "HostName");
        dd.addProperty("location", "Location");
        dd.addProperty("computerName", "ComputerName");
        dd.addProperty("disconnected", "Disconnected");
        dd.addProperty("connectionId", "ConnectionId");
        dd.addProperty("totalMemory", "TotalMemory");
        dd.addProperty("freeMemory", "FreeMemory");
    }

    /**
     * Built once; its CardLayout builds the list or edit card the first time that name is shown,
     * so an unseen card costs nothing.
     */
    public JPanel getCardPanel() {
        if (cardPanel != null) {
            return cardPanel;
        }
        cardLayout = new CardLayout(5, 5) {
            JPanel panList, panEdit;

            @Override
            public void show(Container parent, String name) {
                if (CARD_List.equals(name)) {
                    if (panList == null) {
                        panList = createListCardPanel();
                        cardPanel.add(panList, CARD_List);
                    }
                } else if (CARD_Edit.equals(name)) {
                    if (panEdit == null) {
                        panEdit = createEditCardPanel();
                        cardPanel.add(panEdit, CARD_Edit);
                    }
                }
                super.show(parent, name);
            }
        };
        // cardLayout is assigned before getCardLayout() is called here, so the lazy layout is the
        // one installed; cardPanel must be set before the first show, because the layout adds new
        // cards to that field.
        cardPanel = new JPanel(getCardLayout());
        // The loading label holds the edit name until the real edit card is added under the same
        // name, which makes the name point to the new panel.
        cardPanel.add(new JLabel("loading ...", Resource.getJarIcon("wait.png"), JLabel.CENTER), CARD_Edit);
        // Showing the list card at once builds the table panel as part of this call.
        getCardLayout().show(cardPanel, CARD_List);
        return cardPanel;
    }

    public JPanel createListCardPanel() {
        // The list card is the full table panel with both toolbars.
        JPanel pan = createTablePanel();
        return pan;
    }

    /**
     * Create/get panel for use as a card panel in an application.
     *
     * @see #getCardPanel getCardPanel
     */
    public JPanel createEditCardPanel() {
        JPanel pan = new JPanel(new BorderLayout());

        // Same rule as in createCombinedPanel: the first panel keeps the stored tabbed pane and
        // later ones get their own.
        JTabbedPane tp;
        if (tabbedPane == null) {
            tp = getTabbedPane();
        } else {
            tp = createTabbedPane();
        }

        // Passing true chooses the combined errors view where createEditPanel and its tab listener
        // read the flag.
        pan.add(createEditPanel(tp, true), BorderLayout.CENTER);
        pan.add(new OAScroller(createToolBar(ToolBarOptions.createEditPanelToolBar())), BorderLayout.NORTH);
        return pan;
    }

    /**
     * Returns a plain layout only when getCardPanel has not already installed its lazy one.
     */
    public CardLayout getCardLayout() {
        if (cardLayout == null) {
            cardLayout = new CardLayout(5, 5);
        }
        return cardLayout;
    }

    public JPanel createEditPanel() {
        // Passing null lets createEditPanel pick the tabbed pane itself.
        return createEditPanel(null, true);
    }

    /**
     * Panel used to edit an AppUserLogin object.
     */
    public JPanel createEditPanel(JTabbedPane tabbedPane, boolean bUseCombinedDetail) {
        JPanel panel;
        // Without a given pane, the stored one is used the first time and a fresh one afterwards.
        if (tabbedPane == null) {
            if (this.tabbedPane == null) {
                tabbedPane = getTabbedPane();
            } else {
                tabbedPane = createTabbedPane();
            }
        }

        // One shared constraints object lays out two-cell rows: a label anchored west, then a
        // field spanning to the row end with horizontal fill. Each block restores width 1 and no
        // fill, or the next label would not start a new row.
        GridBagConstraints gc = new GridBagConstraints();
        gc.insets = new Insets(2, 2, 2, 2);
        gc.anchor = GridBagConstraints.WEST;

        JPanel panMain = new JPanel(new BorderLayout());

        panel = new JPanel(new GridBagLayout());
        panel.setBorder(new EmptyBorder(5, 5, 3, 3));

        {
            JLabel lbl = new JLabel("Created:");
            gc.anchor = GridBagConstraints.WEST;
            panel.add(lbl, gc);

            gc.anchor = GridBagConstraints.NORTHWEST;
            OATextField txt = createCreatedTextField();
            // In a view-only model every field is set view-only through its controller.
            if (getModel().getViewOnly()) {
                txt.getController().setViewOnly(true);
            }
            txt.setLabel(lbl);
            // Kept as the focus target for new and insert menu items made after this panel.
            txtCreated = txt;

            gc.gridwidth = GridBagConstraints.REMAINDER;
            gc.fill = GridBagConstraints.HORIZONTAL;
            panel.add(new OAResizePanel(txt, 95), gc);
            gc.fill = GridBagConstraints.NONE;
            gc.gridwidth = 1;
        }

        {
            JLabel lbl = new JLabel("Computer Name:");
            gc.anchor = GridBagConstraints.WEST;
            panel.add(lbl, gc);

            gc.anchor = GridBagConstraints.NORTHWEST;
            OATextField txt = createComputerNameTextField();
            if (getModel().getViewOnly()) {
                txt.getController().setViewOnly(true);
            }
            txt.setLabel(lbl);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            gc.fill = GridBagConstraints.HORIZONTAL;
            panel.add(new OAResizePanel(txt, 95), gc);
            gc.fill = GridBagConstraints.NONE;
            gc.gridwidth = 1;
        }

        // The AppUser row appears only when the AppUser model asks for UI; it shows the AppUser
        // label next to the optional command from createAppUserCommand.
        if (getModel().getAppUserModel().getCreateUI()) {
            {
                JLabel lbl = new JLabel("App User:");
                gc.anchor = GridBagConstraints.WEST;
                panel.add(lbl, gc);

                gc.anchor = GridBagConstraints.NORTHWEST;
                gc.gridwidth = GridBagConstraints.REMAINDER;
                gc.fill = GridBagConstraints.HORIZONTAL;
                OALabel olbl = createAppUserLabel();
                if (getModel().getViewOnly()) {
                    olbl.getController().setViewOnly(true);
                }
                OAJfcControllerFactory.createOnlyAoNotNull(getHub(), lbl);
                JButton cmd = createAppUserCommand();
                JComponent comp = olbl;
                panel.add(new OAResizePanel(comp, cmd), gc);
                gc.gridwidth = 1;
                gc.fill = GridBagConstraints.NONE;
            }
        }
        {
            JLabel lbl = new JLabel("Location:");
            gc.anchor = GridBagConstraints.WEST;
            panel.add(lbl, gc);

            gc.anchor = GridBagConstraints.NORTHWEST;
            OATextField txt = createLocationTextField();
            if (getModel().getViewOnly()) {
                txt.getController().setViewOnly(true);
            }
            txt.setLabel(lbl);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            gc.fill = GridBagConstraints.HORIZONTAL;
            panel.add(new OAResizePanel(txt, 95), gc);
            gc.fill = GridBagConstraints.NONE;
            gc.gridwidth = 1;
        }

        {
            JLabel lbl = new JLabel("Disconnected:");
            gc.anchor = GridBagConstraints.WEST;
            panel.add(lbl, gc);

            gc.anchor = GridBagConstraints.NORTHWEST;
            OATextField txt = createDisconnectedTextField();
            if (getModel().getViewOnly()) {
                txt.getController().setViewOnly(true);
            }
            txt.setLabel(lbl);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            gc.fill = GridBagConstraints.HORIZONTAL;
            panel.add(new OAResizePanel(txt, 95), gc);
            gc.fill = GridBagConstraints.NONE;
            gc.gridwidth = 1;
        }

        {
            JLabel lbl = new JLabel("Host Name:");
            gc.anchor = GridBagConstraints.WEST;
            panel.add(lbl, gc);

            gc.anchor = GridBagConstraints.NORTHWEST;
            OATextField txt = createHostNameTextField();
            if (getModel().getViewOnly()) {
                txt.getController().setViewOnly(true);
            }
            txt.setLabel(lbl);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            gc.fill = GridBagConstraints.HORIZONTAL;
            panel.add(new OAResizePanel(txt, 95), gc);
            gc.fill = GridBagConstraints.NONE;
            gc.gridwidth = 1;
        }

        {
            // Ip Address appears only here, not in the tables or the download columns.
            JLabel lbl = new JLabel("Ip Address:");
            gc.anchor = GridBagConstraints.WEST;
            panel.add(lbl, gc);

            gc.anchor = GridBagConstraints.NORTHWEST;
            OATextField txt = createIpAddressTextField();
            if (getModel().getViewOnly()) {
                txt.getController().setViewOnly(true);
            }
            txt.setLabel(lbl);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            gc.fill = GridBagConstraints.HORIZONTAL;
            panel.add(new OAResizePanel(txt, 95), gc);
            gc.fill = GridBagConstraints.NONE;
            gc.gridwidth = 1;
        }

        {
            JLabel lbl = new JLabel("Connection Id:");
            gc.anchor = GridBagConstraints.WEST;
            panel.add(lbl, gc);

            gc.anchor = GridBagConstraints.NORTHWEST;
            OATextField txt = createConnectionIdTextField();
            if (getModel().getViewOnly()) {
                txt.getController().setViewOnly(true);
            }
            txt.setLabel(lbl);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            gc.fill = GridBagConstraints.HORIZONTAL;
            panel.add(new OAResizePanel(txt, 95), gc);
            gc.fill = GridBagConstraints.NONE;
            gc.gridwidth = 1;
        }

        {
            JLabel lbl = new JLabel("Total Memory:");
            gc.anchor = GridBagConstraints.WEST;
            panel.add(lbl, gc);

            gc.anchor = GridBagConstraints.NORTHWEST;
            OATextField txt = createTotalMemoryTextField();
            if (getModel().getViewOnly()) {
                txt.getController().setViewOnly(true);
            }
            txt.setLabel(lbl);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            gc.fill = GridBagConstraints.HORIZONTAL;
            panel.add(new OAResizePanel(txt, 95), gc);
            gc.fill = GridBagConstraints.NONE;
            gc.gridwidth = 1;
        }

        {
            JLabel lbl = new JLabel("Free Memory:");
            gc.anchor = GridBagConstraints.WEST;
            panel.add(lbl, gc);

            gc.anchor = GridBagConstraints.NORTHWEST;
            OATextField txt = createFreeMemoryTextField();
            if (getModel().getViewOnly()) {
                txt.getController().setViewOnly(true);
            }
            txt.setLabel(lbl);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            gc.fill = GridBagConstraints.HORIZONTAL;
            panel.add(new OAResizePanel(txt, 95), gc);
            gc.fill = GridBagConstraints.NONE;
            gc.gridwidth = 1;
        }

        // The empty label takes the rest of the row and then all remaining space with weights 1,
        // so the rows stay packed at the top left.
        JLabel lbl = new JLabel("");
        panel.add(lbl, gc);

        gc.gridwidth = GridBagConstraints.REMAINDER;
        gc.weighty = 1;
        gc.weightx = 1;
        gc.fill = GridBagConstraints.BOTH;
        panel.add(lbl, gc);
        gc.gridwidth = 1;
        gc.weighty = 0;
        gc.weightx = 0;
        gc.fill = GridBagConstraints.NONE;

        // The field grid becomes the first tab, named after the model and wrapped in a scroll pane
        // so a long form can scroll.
        tabbedPane.addTab(getModel().getDisplayName(), getIcon(), new JScrollPane(panel), null);
        panMain.add(tabbedPane, BorderLayout.CENTER);

        // sub panels
        Icon icon;

        icon = Resource.getJarIcon("appUserError.gif");
        icon = new ScaledImageIcon(icon, 32, 20);

        // The tab change listener is added even when no Errors tab follows.
        tabbedPane.addChangeListener(new AppUserErrorsTabListener(this, bUseCombinedDetail));

        if (getModel().getAppUserErrorsModel().getCreateUI()) {
            // The Errors tab index is the tab count before the tab is added; the errors
            // controller's showCardPanel uses it to select the tab.
            TAB_AppUserErrors = tabbedPane.getTabCount();
            if (TAB_AppUserErrors == 0) {
                JPanel panThis;
                if (bUseCombinedDetail) {
                    panThis = getAppUserErrorsJfc().createCombinedPanel();
                } else {
                    panThis = getAppUserErrorsJfc().createTablePanel();
                }
                tabbedPane.setComponentAt(TAB_AppUserErrors, panThis);

            } else {
                // The tab starts with a loading label in place of the errors panel.
                tabbedPane.addTab("Errors", icon, new JLabel("loading ...", Resource.getJarIcon("wait.png"), JLabel.CENTER), "App User Errors");
            }
        }

        // Returns panMain, which holds the whole tabbed pane rather than just the field grid.
        panel = panMain;
        return panel;
    }

    public JTabbedPane getTabbedPane() {
        if (tabbedPane == null) {
            tabbedPane = createTabbedPane();
        }
        return tabbedPane;
    }

    public JTabbedPane createTabbedPane() {
        JTabbedPane tabbedPane = new JTabbedPane();
        // Tabs are tied to the hub through a TabbedPaneController, and scrolling tab layout keeps
        // many tabs on one row.
        new TabbedPaneController(getHub(), tabbedPane);
        tabbedPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
        tabbedPane.setFocusable(true);
        return tabbedPane;
    }

    public JDialog getEditDialog(Component comp) {
        // The cached dialog is returned while the weak reference still holds it.
        if (wrEditDialog != null) {
            JDialog dlgEdit = wrEditDialog.get();
            if (dlgEdit != null) {
                return dlgEdit;
            }
        }
        // Once the errors controller exists, a fresh AppUserLoginJfc over the same model builds
        // the dialog, and the result is cached here as well.
        if (jfcAppUserErrors != null) {
            AppUserLoginJfc jfc = new AppUserLoginJfc(getModel());
            JDialog dlgEdit = jfc.getEditDialog(comp);
            wrEditDialog = new WeakReference(dlgEdit);
            return dlgEdit;
        }

        Window win = JfcDelegate.getWindow(comp);
        // A private hub shares the model hub; the dialog shares it again each time it is shown and
        // clears the share when it is hidden.
        final Hub<AppUserLogin> hub = new Hub(AppUserLogin.class);
        hub.setSharedHub(getModel().getHub(), true);

        // Modeless so the owner window stays usable; closing only hides the dialog, which keeps
        // the cached instance for reuse.
        JDialog dlgEdit = new JDialog(win, getModel().getDisplayName(), Dialog.ModalityType.MODELESS) {
            @Override
            public void setVisible(boolean b) {
                super.setVisible(b);
                if (b) {
                    hub.setSharedHub(getModel().getHub(), true);
                } else {
                    hub.setSharedHub(null);
                }
            }
        };
        wrEditDialog = new WeakReference(dlgEdit);
        dlgEdit.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
        dlgEdit.setLayout(new BorderLayout());

        // The toolbar comes from this controller, while the edit panel comes from a new
        // AppUserLoginJfc over the same model.
        JToolBar tb = createToolBar(ToolBarOptions.createDialogToolBar());
        if (tb != null) {
            dlgEdit.add(new OAScroller(tb), BorderLayout.NORTH);
        }
        AppUserLoginJfc jfc = new AppUserLoginJfc(getModel());

        JPanel panEdit = jfc.createEditPanel();
        dlgEdit.add(panEdit, BorderLayout.CENTER);

        InputMap inputMap = panEdit.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        // Escape anywhere in the focused dialog hides it through getEditDialog(null), which
        // returns the cached dialog.
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false), "esc");
        panEdit.getActionMap().put("esc", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                getEditDialog(null).setVisible(false);
            }
        });

        // The packed size grows by 25%, is capped at 80% of the screen and then raised to a third
        // of that cap. Example: a 1920 by 1080 screen gives a cap of 1536 by 864; a packed 600 by
        // 400 dialog becomes 750 by 500, while 200 by 100 becomes 250 by 125 and is raised to 512
        // by 288.
        OAJfcUtil.pack(dlgEdit);
        Dimension dimMax = Toolkit.getDefaultToolkit().getScreenSize();
        dimMax.width *= .80;
        dimMax.height *= .80;
        Dimension dim = dlgEdit.getSize();
        dim.width *= 1.25;
        dim.height *= 1.25;
        dim.width = Math.min(dim.width, dimMax.width);
        dim.height = Math.min(dim.height, dimMax.height);
        dim.width = Math.max(dim.width, dimMax.width / 3);
        dim.height = Math.max(dim.height, dimMax.height / 3);
        dlgEdit.setSize(dim);

        if (win != null) {
            // The dialog is centered on the owner window when one was found.
            dlgEdit.setLocationRelativeTo(win);
        }
        return dlgEdit;
    }

    public OALabel createIdLabel() {
        OALabel lbl = new OALabel(getHub(), "Id", 5);
        lbl.setMaximumColumns(8);
        return lbl;
    }

    /**
     * Each factory binds one login property to a new field that may shrink to 0 columns and grows
     * up to its stated maximum; the tables and the edit panel both call these.
     */
    public OATextField createCreatedTextField() {
        OATextField txt = new OATextField(getHub(), "Created", 15);
        txt.setMinimumColumns(0);
        txt.setMaximumColumns(22);
        return txt;
    }

    public OATextField createLocationTextField() {
        OATextField txt = new OATextField(getHub(), "Location", 18);
        txt.setMinimumColumns(0);
        txt.setMaximumColumns(50);
        return txt;
    }

    public OATextField createComputerNameTextField() {
        OATextField txt = new OATextField(getHub(), "ComputerName", 32);
        txt.setMinimumColumns(0);
        txt.setMaximumColumns(50);
        return txt;
    }

    public OATextField createDisconnectedTextField() {
        OATextField txt = new OATextField(getHub(), "Disconnected", 15);
        txt.setMinimumColumns(0);
        txt.setMaximumColumns(22);
        return txt;
    }

    public OATextField createConnectionIdTextField() {
        OATextField txt = new OATextField(getHub(), "ConnectionId", 5);
        txt.setMinimumColumns(0);
        txt.setMaximumColumns(8);
        return txt;
    }

    public OATextField createHostNameTextField() {
        OATextField txt = new OATextField(getHub(), "HostName", 14);
        txt.setMinimumColumns(0);
        txt.setMaximumColumns(50);
        return txt;
    }

    public OATextField createIpAddressTextField() {
        OATextField txt = new OATextField(getHub(), "IpAddress", 15);
        txt.setMinimumColumns(0);
        txt.setMaximumColumns(50);
        return txt;
    }

    public OATextField createTotalMemoryTextField() {
        OATextField txt = new OATextField(getHub(), "TotalMemory", 5);
        txt.setMinimumColumns(0);
        txt.setMaximumColumns(8);
        return txt;
    }

    public OATextField createFreeMemoryTextField() {
        OATextField txt = new OATextField(getHub(), "FreeMemory", 5);
        txt.setMinimumColumns(0);
        txt.setMaximumColumns(8);
        return txt;
    }

    /**
     * Used to display AppUser.
     */
    public OALabel createAppUserLabel() {
        // Delegates to the AppUser child controller, creating it on first use.
        OALabel lbl = getAppUserJfc().createLabel();
        return lbl;
    }

    /**
     * Returns null, so the AppUser row has no command button unless a subclass supplies one.
     */
    public JButton createAppUserCommand() {
        return null;
    }

    /**
     * Attaches a spell-checking text controller and appends a hint to the tooltip. Example:
     * tooltip "Name" becomes "<html>Name<br><small><i>Right click for more options", while an
     * empty one becomes "<html><small><i>Right click for more options".
     */
    protected void setup(JTextComponent txt) {
        new OATextController(txt, Resource.getSpellChecker(), true);
        String s = txt.getToolTipText();
        if (!OAString.isEmpty(s)) {
            s = "<html>" + s + "<br>";
        } else {
            s = "<html>";
        }
        s += "<small><i>Right click for more options";
        txt.setToolTipText(s);
    }

    public OAAutoCompleteTextField createAutoCompleteTextField() {
        return createAutoCompleteTextField(PP_Display);
    }

    public OAAutoCompleteTextField createAutoCompleteTextField(String propertyPath) {
        // The field completes on the given property path, PP_Display by default, and grows up to
        // 50 columns.
        OAAutoCompleteTextField txt = new OAAutoCompleteTextField(getHub(), propertyPath, 28);
        txt.setMaximumColumns(50);
        txt.setToolTipText("Search using App User Display Name");
        return txt;
    }

    /**
     * Returns JFC reference to default AppUser jfc. This is used to keep a
     * single instance of AppUser JFC to use when using hub linking, etc.
     */
    public AppUserJfc getAppUserJfc() {
        if (jfcAppUser != null) {
            return jfcAppUser;
        }
        // Empty anonymous subclass of AppUserJfc over the login model's AppUser model; it is one
        // level deeper and gets this controller as parent.
        jfcAppUser = new AppUserJfc(this.getModel().getAppUserModel()) {
        };
        this.jfcAppUser.setLevel(this.getLevel()+1);

        OAModelJfcUtil.setParent(this.jfcAppUser, this);
        return jfcAppUser;
    }

    /**
     * Returns JFC reference to default AppUserError jfc. This is used to keep a
     * single instance of AppUserError JFC to use when using hub linking, etc.
     */
    public AppUserErrorJfc getAppUserErrorsJfc() {
        if (jfcAppUserErrors != null) {
            return jfcAppUserErrors;
        }
        // Made once through createAppUserErrorsJfc and then reused by the tree menus, the edit
        // panel and the card panel.
        jfcAppUserErrors = createAppUserErrorsJfc();
        return jfcAppUserErrors;
    }

    public AppUserErrorJfc createAppUserErrorsJfc() {
        // Also stores the new controller in jfcAppUserErrors, so calling this directly replaces
        // the cached child.
        jfcAppUserErrors = new AppUserErrorJfc(this.getModel().getAppUserErrorsModel()) {
            @Override
            public JPanel getCardPanel() {
                if (cardPanel != null) {
                    return cardPanel;
                }
                cardPanel = new JPanel(getCardLayout());
                JPanel pan = new JPanel(new BorderLayout());
                pan.add(createToolBar(ToolBarOptions.createEditPanelToolBar()), BorderLayout.NORTH);
                pan.add(createEditPanel(), BorderLayout.CENTER);
                cardPanel.add(pan, CARD_Edit);
                return cardPanel;
            }

            @Override
            public void showCardPanel(String name) {
                if (name.equals(CARD_List)) {
                    AppUserLoginJfcBase.this.showCardPanel(CARD_Edit);
                    if (AppUserLoginJfcBase.this.TAB_AppUserErrors >= 0) {
                        AppUserLoginJfcBase.this.getTabbedPane().setSelectedIndex(AppUserLoginJfcBase.this.TAB_AppUserErrors);
                    }
                } else if (name.equals(CARD_Edit)) {
                    AppUserLoginJfcBase.this.showCardPanel(CARD_Edit);
                    if (AppUserLoginJfcBase.this.TAB_AppUserErrors >= 0) {
                        AppUserLoginJfcBase.this.getTabbedPane().setSelectedIndex(AppUserLoginJfcBase.this.TAB_AppUserErrors);
                    }
                } else {
                    AppUserLoginJfcBase.this.showCardPanel(CARD_AppUserErrors);
                    super.showCardPanel(name);
                }
            }

            @Override
            public JButton createGoBackButton() {
                JButton cmd = new JButton();
                cmd.setIcon(Resource.getJarIcon(Resource.getValue("Image.GoBack")));
                cmd.setToolTipText("Go to " + AppUserLoginJfcBase.this.getModel().getDisplayName());
                cmd.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        AppUserLoginJfcBase.this.showCardPanel(CARD_Edit);
                        // Goes back to this controller's edit card and calls resetAO on its hub.
                        AppUserLoginJfcBase.this.getHub().resetAO();
                    }
                });
                OAButton.setup(cmd);
                return cmd;
            }

            @Override
            protected void onNewAppUserErrorCreated() {
                // Only while no combined panel exists does a new error open an edit dialog,
                // anchored to this controller's card panel.
                if (!bHasCombinedPanel) {
                    getEditDialog(AppUserLoginJfcBase.this.getCardPanel()).setVisible(true);
                }
            }
        };

        // One level deeper than this controller, which collapses its vertical split panes when the
        // result is above 1.
        this.jfcAppUserErrors.setLevel(this.getLevel()+1);

        OAModelJfcUtil.setParent(this.jfcAppUserErrors, this);
        return jfcAppUserErrors;
    }

    /**
     * Does nothing for a null name or before getCardPanel has built the panel. The errors card is
     * added on first request, checked against the container's components so it is added only once;
     * the name check ignores case but the layout matches names exactly.
     */
    public void showCardPanel(String name) {
        if (name == null) {
            return;
        }
        if (this.cardPanel == null) {
            return;
        }
        if (name.equalsIgnoreCase(CARD_AppUserErrors)) {
            if (!OAArray.contains(this.cardPanel.getComponents(), getAppUserErrorsJfc().getCardPanel())) {
                cardPanel.add(getAppUserErrorsJfc().getCardPanel(), CARD_AppUserErrors);
            }
        }
        getCardLayout().show(getCardPanel(), name);
    }

    protected void onShowListPanel() {
        showCardPanel(CARD_List);

    }

    protected void onShowEditPanel() {
        showCardPanel(CARD_Edit);

    }

    /**
     * Shows the edit card and moves to its first tab, which holds the object's own fields.
     */
    protected void onNewAppUserLoginCreated() {
        onShowEditPanel();
        // show first tab
        if (getTabbedPane().getTabCount() > 0) {
            getTabbedPane().setSelectedIndex(0);
        }
    }

    protected void onDoubleClickTreeNode() {
        // Opens the edit dialog only with goto-edit allowed, passing null as the anchor component.
        if (getModel().getAllowGotoEdit()) {
            JDialog dlg = getEditDialog(null);
            dlg.setVisible(true);
        }
    }

    /**
     * Search jfc that only searches the current hub.
     */
    public AppUserLoginSearchJfc getSearchHubJfc() {
        if (jfcSearchHub != null) {
            return jfcSearchHub;
        }
        // Searches only within this controller's hub and hides the search-from and tree panels by
        // returning null for them.
        AppUserLoginSearchModel modelSearch = new AppUserLoginSearchModel();
        modelSearch.setSearchFromHub(getHub());

        jfcSearchHub = new AppUserLoginSearchJfc(modelSearch, true, getModel().getAllowMultiSelect()) {
            @Override
            public JPanel createSearchFromPanel() {
                return null;
            }

            @Override
            public JPanel createSearchTreePanel() {
                return null;
            }
        };
        return jfcSearchHub;
    }

    /**
     * Create a search table for the current hub.
     */
    protected void onHubSearch() {
        // With multi-select, the multi-select hub is rebuilt from the chosen results that this hub
        // holds and the first becomes active; otherwise the single choice becomes active only if
        // this hub holds it. Example: choosing A, B and C where C is not in the hub leaves A and B
        // selected with A active.
        getSearchHubJfc().getDialog().setVisible(true);
        if (!getSearchHubJfc().wasSelected()) {
            return;
        }
        if (getModel().getAllowMultiSelect()) {
            getModel().getMultiSelectHub().clear();
            for (AppUserLogin appUserLogin : getSearchHubJfc().getModel().getMultiSelectHub()) {
                if (getHub().contains(appUserLogin)) {
                    getModel().getMultiSelectHub().add(appUserLogin);
                }
            }
            getHub().setAO(getModel().getMultiSelectHub().getAt(0));
        } else {
            AppUserLogin appUserLogin = getSearchHubJfc().getSelected();
            if (appUserLogin != null && getHub().contains(appUserLogin)) {
                getHub().setAO(appUserLogin);
            }
        }
    }

    /**
     * Returns the default search for this AppUserLogin object. Used for
     * onSearch()
     */
    protected AppUserLoginSearchJfc getSearchJfc() {
        if (jfcSearch == null) {
            jfcSearch = new AppUserLoginSearchJfc();
        }
        return jfcSearch;
    }

    /**
     * Use to show a search dialog. jfcSearch is not visible, used to house
     * modal dialog.
     */
    protected AppUserLogin onSearch() {
        // beforeInput is called on the search model before the dialog is shown; a dialog closed
        // without a selection returns null.
        getSearchJfc().getModel().beforeInput();
        getSearchJfc().getDialog().setVisible(true);
        AppUserLogin appUserLogin = null;
        if (getSearchJfc().wasSelected()) {
            appUserLogin = getSearchJfc().getSelected();
        }
        return appUserLogin;
    }

    /**
     * Returns the search used to add an AppUserLogin object. Used for
     * onAdd()
     */
    protected AppUserLoginSearchJfc getAddJfc() {
        if (jfcAdd == null) {
            jfcAdd = new AppUserLoginSearchJfc();
        }
        return jfcAdd;
    }

    /**
     * Use to show a search dialog. jfcAdd is not visible, used to house
     * modal dialog.
     */
    protected void onAdd() {
        // Returns without change when nothing was selected; otherwise the chosen object is added
        // to the hub and becomes its active object.
        getAddJfc().getDialog().setVisible(true);
        if (!getAddJfc().wasSelected()) {
            return;
        }
        AppUserLogin appUserLogin = getAddJfc().getSelected();
        if (appUserLogin == null) {
            return;
        }
        getHub().add(appUserLogin);
        getHub().setAO(appUserLogin);
    }

    /**
     * Demo setup: a local admin login with sample data, then a frame with a tree on the left and
     * Main and Sample tabs on the right.
     */
    public static void main(String[] args) {
        AppUser user = new AppUser();
        user.setAdmin(true);
        user.setEditProcessed(true);

        AppUserLogin userLogin = new AppUserLogin();
        userLogin.setAppUser(user);

        ModelDelegate.setLocalAppUserLogin(userLogin);

        TestDelegate td = new TestDelegate();
        td.createSampleData(null);

        OAContext.setContextHub(null, ModelDelegate.getLocalAppUserHub());

        // The anonymous subclass shares each search's result hub with the model's original hub
        // after the search runs.
        final AppUserLoginJfc ui = new AppUserLoginJfc() {
            @Override
            protected AppUserLoginSearchJfc getSearchJfc() {
                if (jfcSearch == null) {
                    jfcSearch = new AppUserLoginSearchJfc(false) {
                        @Override
                        protected void onSearch(JComponent comp) {
                            super.onSearch(comp);

                            // do needed steps for using an extended search
                            afterSearchCustom();
                        }
                    };
                }
                return jfcSearch;
            }

            private void afterSearchCustom() {
                // share the search results with the original hub
                getModel().getOriginalHub().setSharedHub(getSearchJfc().getModel().getHub());
            }
        };
        // New and delete are switched on so the menu below has those items.
        ui.getModel().setAllowNew(true);
        ui.getModel().setAllowDelete(true);

        JFrame frm = new JFrame();
        JfcDelegate.setMainWindow(frm);

        frm.setTitle(ui.getModel().getDisplayName());
        frm.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        JMenuBar menuBar = new JMenuBar();
        JMenu menu = new JMenu(ui.getModel().getPluralDisplayName());
        menu.add(ui.createNewMenuItem());
        menu.add(ui.createSaveMenuItem());
        menu.addSeparator();
        menu.add(ui.createDeleteMenuItem());
        menuBar.add(menu);
        frm.setJMenuBar(menuBar);

        // The tree holds the title node with the item node under it, and Escape anywhere in the
        // window exits.
        OATree tree = new OATree(15, 17);
        tree.setAllowDnD(true);
        OATreeNode tn = ui.getTreeTitleNode();
        tree.add(tn);
        tn.add(ui.getTreeNode());

        String cmd = "esc";
        InputMap inputMap = tree.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false), cmd);
        tree.getActionMap().put(cmd, new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                System.exit(0);
            }
        });

        frm.setLayout(new BorderLayout());
        JPanel pan = new JPanel(new BorderLayout());

        pan.add(ui.getCardPanel());

        // The north toolbar uses the table search options and sits above the whole frame.
        JToolBar toolBar = ui.createToolBar(ToolBarOptions.createNorthTableSearchToolBar());
        if (toolBar != null) frm.add(new OAScroller(toolBar), BorderLayout.NORTH);

        toolBar = new JToolBar();
        toolBar.add(Box.createHorizontalStrut(25));

        // Check boxes edit the local user's EditProcessed and Admin flags while the demo runs.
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

        // The Sample tab shows a label, a combo box and a list bound to the same hub, with the
        // list taking the spare space.
        pan = new JPanel(new GridBagLayout());
        pan.setBorder(new EmptyBorder(20, 20, 10, 10));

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
        gc.weighty = 1;
        gc.weightx = 1;
        pan.add(new OAResizePanel(new JScrollPane(ui.createList()), 75, true), gc);
        pan.add(new JLabel(), gc);
        panx.add(new JScrollPane(pan), BorderLayout.CENTER);

        tabbedPane.add("Sample", panx);

        JSplitPane sp = new OASplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(tree), tabbedPane);
        sp.setOneTouchExpandable(true);
        sp.setDividerSize(6);
        frm.add(sp, BorderLayout.CENTER);

        OAJfcUtil.pack(frm);

        // Example: on a 1920 by 1080 screen a packed 2000 by 900 frame becomes 1840 by 900.
        Dimension d = frm.getSize();
        Dimension dimScreen = Toolkit.getDefaultToolkit().getScreenSize();
        // The frame is at most the screen size less 80px in each direction and placed at 40,40.
        d.width = Math.min(d.width, dimScreen.width - 80);
        d.height = Math.min(d.height, dimScreen.height - 80);
        frm.setSize(d);
        frm.setLocation(new Point(40, 40));

        frm.setVisible(true);
    }
}
