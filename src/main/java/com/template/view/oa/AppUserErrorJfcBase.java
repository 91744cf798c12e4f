/*
 * Builds the Swing views for AppUserError records on top of an AppUserErrorModel: tree nodes,
 * popup menus, buttons, toolbars, editable and read-only tables, a list, combo boxes, an edit
 * panel, a card panel that switches between list and edit, and a modeless detail dialog. Most
 * widgets bind to the model's Hub through getHub, so a record picked in one view is the one the
 * others show and edit. Many factory methods check an allow flag on the model and return null when
 * that action is off, and the builders here leave null results out. Several parts are built lazily
 * and cached in fields, and some factories read fields filled by earlier calls, such as the
 * date-time text fields used as focus targets. A main method builds a demo frame with sample data.
 */
package com.template.view.oa;

import com.template.delegate.JfcDelegate;
import com.template.delegate.ModelDelegate;
import com.template.delegate.TestDelegate;
import com.template.model.AppUserErrorModel;
import com.template.model.oa.AppUser;
import com.template.model.oa.AppUserError;
import com.template.model.oa.AppUserLogin;
import com.template.model.oa.propertypath.AppUserErrorPP;
import com.template.model.search.AppUserErrorSearchModel;
import com.template.resource.Resource;
import com.template.view.DownloadDialog;
import com.viaoa.context.OAContext;
import com.viaoa.hub.Hub;
import com.viaoa.jfc.OAAutoCompleteTextField;
import com.viaoa.jfc.OAButton;
import com.viaoa.jfc.OACheckBox;
import com.viaoa.jfc.OAComboBox;
import com.viaoa.jfc.OADateComboBox;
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
import com.viaoa.jfc.OATextArea;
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

public class AppUserErrorJfcBase implements OAModelJfcInterface {
    protected static Logger LOG = Logger.getLogger(AppUserErrorJfc.class.getName());

    /**
     * PP_Display is the property path shown for one record in the table combo, the tree combo and
     * the auto-complete field. The other PP_ constants are null, so the icon, image, colour and
     * font setters that take them all receive null.
     */
    public static final String PP_Display = OAString.cpp("DateTime");
    public static final String PP_Icon = null;
    public static final String PP_Image = null;
    public static final String PP_ForeColor = null;
    public static final String PP_BackColor = null;
    public static final String PP_IconColor = null;
    public static final String PP_Font = null;

    /**
     * Supplies the Hub every widget binds to, the allow and view-only flags, the display names and
     * the multi-select Hub. Each constructor sets it to a non-null model.
     */
    protected AppUserErrorModel model;

    /**
     * Node used to find the tree this view lives in; setLastTreeNode decides when it is replaced.
     */
    protected OATreeNode lastTreeNode;
    /**
     * Lazily built and cached by getTreeTitleNode, getTreeNode, getComboBox, getTableComboBox and
     * getList; each create method still returns a fresh instance.
     */
    protected OATreeTitleNode titleNode;
    protected OATreeNode node;
    protected OAComboBox cbo;
    protected OATableComboBox cboTable;
    protected OAList lst;
    /**
     * Caches the detail dialog without holding it strongly; when the reference has been cleared,
     * getEditDialog builds a new dialog.
     */
    private WeakReference<JDialog> wrEditDialog;


    /**
     * Names of the two cards in cardPanel; the custom CardLayout in getCardPanel builds a card the
     * first time its name is shown.
     */
    public static final String CARD_List = "list";
    public static final String CARD_Edit = "edit";
    /**
     * Stays null until getCardPanel runs, and showCardPanel does nothing while it is null.
     */
    protected JPanel cardPanel;
    protected CardLayout cardLayout;

    /**
     * jfcSearch backs onSearch and supplies the columns of the table combo, jfcSearchHub searches
     * only within the current Hub, and jfcAdd picks records for onAdd; each is built on first use.
     */
    protected AppUserErrorSearchJfc jfcSearch;
    protected AppUserErrorSearchJfc jfcSearchHub;
    protected AppUserErrorSearchJfc jfcAdd;
    /**
     * txtDateTime is set by createEditPanel and tableTxtDateTime by createTableColumns. Menu items
     * and buttons take whichever value the field holds when they are created, so one created
     * before the panel or table exists gets a null focus component.
     */
    protected OATextField txtDateTime;
    protected OATextField tableTxtDateTime;
    protected AppUserLoginJfc jfcAppUserLogin;
    /**
     * Nesting depth of this view; getAppUserLoginJfc gives the child view level + 1, and split
     * panes built here start with the divider pushed down when the level is above 1.
     */
    private int level;


    /**
     * Each constructor marks the model with setForJfc(true) and registers this view with
     * OAModelJfcUtil; this one builds a new empty model.
     */
    public AppUserErrorJfcBase() {
        this.model = new AppUserErrorModel();
        model.setForJfc(true);
        OAModelJfcUtil.register(this);
    }
    
    /**
     * Wraps the given Hub in a new model, so widgets bind to that Hub.
     */
    public AppUserErrorJfcBase(Hub<AppUserError> hubAppUserError) {
        this.model = new AppUserErrorModel(hubAppUserError);
        model.setForJfc(true);
        OAModelJfcUtil.register(this);
    }

    public AppUserErrorJfcBase(AppUserErrorModel modelAppUserError) {
        // A null argument is replaced by a new model, so the model field is never null.
        if (modelAppUserError == null) modelAppUserError = new AppUserErrorModel();
        this.model = modelAppUserError;
        model.setForJfc(true);
        OAModelJfcUtil.register(this);
    }

    public Hub<AppUserError> getHub() {
        return model.getHub();
    }
    
    public int getLevel() {
    	return level;
    }
    /**
     * Set before panels are built, because the split panes read the level in addNotify when they
     * are first shown.
     */
    public void setLevel(int level) {
    	this.level = level;
    }
    
    public AppUserErrorModel getModel() {
        return model;
    }
    
    /**
     * Icon for a single record, used by tree nodes; getTitleIcon gives the plural icon used by
     * title nodes and toolbars.
     */
    public static Icon getIcon() {
        return Resource.getJarIcon("appUserError.gif");
    }

    public static Icon getTitleIcon() {
        return Resource.getJarIcon("appUserErrors.gif");
    }
    
    /**
     * Null until a node has been created, and also while lastTreeNode is not in a tree.
     */
    public OATree getTreeUsed() {
        if (lastTreeNode != null) return lastTreeNode.getTree();
        return null;
    }
    /**
     * Keeps the current node while it sits in a tree and replaces it only when there is none or
     * its tree is null. In main the title node is created and added to the tree first, so when the
     * record node is created the title node's tree is non-null and it stays.
     */
    protected void setLastTreeNode(OATreeNode tn) {
        if (lastTreeNode == null || lastTreeNode.getTree() == null) lastTreeNode = tn;
    }

    public OATreeTitleNode getTreeTitleNode() {
        if (titleNode == null) {
            titleNode = createTreeTitleNode();
        }
        return titleNode;
    }
    /**
     * Selecting the title node switches to the list card, and its popup menu is built here at
     * once, unlike record nodes. Images are limited to 32 by 20 pixels.
     */
    public OATreeTitleNode createTreeTitleNode() {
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
                // The renderer label is captured on the first call and made italic on every call,
                // so the title stays italic whatever font the base renderer sets.
                if (lbl == null && comp instanceof JLabel) {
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
        treeTitleNode.setMaxImageHeight(20);
        treeTitleNode.setMaxImageWidth(32);
        setLastTreeNode(treeTitleNode);
        return treeTitleNode;
    }
    /**
     * Search, new and insert come first, each left out when its factory returns null; a separator
     * follows when search or new exists. Paste gets its own separator, and collapse is always
     * last.
     */
    public JPopupMenu createTreeTitleNodePopupMenu(OATreeNode tn) {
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
        
        JMenuItem miPaste = createPasteMenuItem();
        if (miPaste != null) {
            menu.add(miPaste);
            menu.addSeparator();
        }
        
        menu.add(createCollapseOthersMenuItem(tn));
        
        return menu;
    }
    
    /**
     * Uses the ADD_MANUAL mode, so the click runs onAdd, which lets the user pick an existing
     * record, instead of creating one; returns null when adding is off.
     */
    public OAMenuItem createAddMenuItem() {
        if (!getModel().getAllowAdd()) return null;
        OAMenuItem mi = new OAMenuItem(getHub(), OAButton.ADD_MANUAL) {
            public boolean onActionPerformed() {
                AppUserErrorJfcBase.this.onAdd();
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
     * Works on the given Hub rather than always the model's. After the menu action,
     * onNewAppUserErrorCreated switches to the edit card before the base class finishes. The focus
     * target is txtDateTime as it is right now.
     */
    public OAMenuItem createNewMenuItem(Hub<AppUserError> hub) {
        if (!getModel().getAllowNew()) return null;
        OAMenuItem mi = new OAMenuItem(hub, OAMenuItem.NEW) {
            @Override
            public void afterActionPerformed() {
                onNewAppUserErrorCreated();
                super.afterActionPerformed();
            }
        };
        mi.setMnemonic(KeyEvent.VK_N);
        mi.setText("Create a new " + getModel().getDisplayName());
        mi.setToolTipText("Create a new " + getModel().getDisplayName());
        mi.setFocusComponent(txtDateTime);
        return mi;
    }

    public OAMenuItem createInsertMenuItem() {
        return createInsertMenuItem(getHub());
    }
    /**
     * Same as the new item but in INSERT mode with mnemonic I; it is also gated only by
     * getAllowNew.
     */
    public OAMenuItem createInsertMenuItem(Hub<AppUserError> hub) {
        if (!getModel().getAllowNew()) return null;
        OAMenuItem mi = new OAMenuItem(hub, OAMenuItem.INSERT) {
            @Override
            public void afterActionPerformed() {
                onNewAppUserErrorCreated();
                super.afterActionPerformed();
            }
        };
        mi.setMnemonic(KeyEvent.VK_I);
        mi.setText("Insert a new " + getModel().getDisplayName());
        mi.setToolTipText("Insert a new " + getModel().getDisplayName());
        mi.setFocusComponent(txtDateTime);
        return mi;
    }
    
    /**
     * The tree is looked up on each click rather than when the item is built, so a node added to a
     * tree later still works; when the node has no tree the click does nothing.
     */
    public JMenuItem createCollapseOthersMenuItem(OATreeNode tn) {
        JMenuItem mi = new JMenuItem();
        mi.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                OATree t = tn.getTree();
                if (t != null) {
                    t.expandOnlySelectedTreeNode();
                }
            }
        });
        mi.setMnemonic(KeyEvent.VK_C);
        mi.setText("Collapse others");
        mi.setToolTipText("Collapse other tree nodes");
        return mi;
    }

    /**
     * The cached node is the only one given the multi-select Hub; nodes from createTreeNode alone
     * do not get it.
     */
    public OATreeNode getTreeNode() {
        if (node != null) return node;
        node = createTreeNode(null, null, true);
        if (getModel().getAllowMultiSelect()) {
            node.setSelectedHub(getModel().getMultiSelectHub());
        }
        return node;
    }

    public OATreeNode createTreeNode(String leadingPropertyPath, Hub<AppUserError> hubRoot, boolean bIncludeChildren, OATreeNode... parentNodes) {
        // The model's Hub becomes the root only when both the root Hub and the leading path are
        // empty; with a leading path, a null root is passed on as it is.
        if (hubRoot == null && OAString.isEmpty(leadingPropertyPath)) {
            hubRoot = getModel().getHub();
        }
        // Each record shows its DateTime. Selecting a record switches to the edit card, and a
        // double-click opens the detail dialog when goto-edit is allowed.
        OATreeNode node = new OATreeNode(OAString.cpp(leadingPropertyPath, "DateTime"), hubRoot, getHub()) {
            @Override
            public void objectSelected(Object obj) {
                super.objectSelected(obj);
                AppUserErrorJfcBase.this.onShowEditPanel();
            }
            public void onDoubleClick(Object obj, MouseEvent e) {
                onDoubleClickTreeNode();
            }
            @Override
            public JPopupMenu getPopupMenu() {
                JPopupMenu pm = super.getPopupMenu();
                // The popup is built on the first request and stored with setPopupMenu, so later
                // requests reuse the same menu and its items.
                if (pm == null) {
                    pm = createTreeNodePopupMenu(this);
                    setPopupMenu(pm);
                }
                return pm;
            }
        };
        node.setIcon(getIcon());
        node.setForegroundColorProperty(PP_ForeColor);
        node.setBackgroundColorProperty(PP_BackColor);
        node.setIconColorProperty(PP_IconColor);
        node.setImageProperty(PP_Icon);
        // Drag and drop are enabled in both directions on record nodes.
        node.setAllowDnD(true);
        node.setAllowDrop(true);
        node.setAllowDrag(true);
        node.setFontProperty(PP_Font);
        node.setSuffix(null);

        
        node.setMaxImageHeight(20);
        node.setMaxImageWidth(32);
        setLastTreeNode(node);

        if (!bIncludeChildren) return node;
        

        return node;
    }
    
    /**
     * Returns the first parent node without its own Hub whose property path starts with the given
     * path plus a dot, ignoring case. For "appUserLogin", a node with path "AppUserLogin.AppUser"
     * matches, while "AppUserLogins.x" does not because the dot must come right after. Null path
     * gives null.
     */
    protected OATreeNode findNode(String propertyPath, OATreeNode... parentNodes) {
        if (propertyPath == null) return null;
        for (OATreeNode tn : parentNodes) {
            if (tn.getHub() != null) continue;
            String pp = tn.getPropertyPath();
            if (pp != null && pp.toLowerCase().startsWith(propertyPath.toLowerCase()+".") ) {
                return tn;
            }
        }
        return null;
    }
    /**
     * Groups are search/new/insert, remove/delete, then cut/copy/paste, each group followed by a
     * separator when one of its checked items exists, with collapse last.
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

    /**
     * The search action gets its object from onSearch. Afterwards the Hub's getAO record is
     * selected in the tree found by getTreeUsed, when there is one, and the edit card is shown.
     */
    public OAMenuItem createSearchMenuItem() {
        if (!getModel().getAllowSearch()) return null;
        OAMenuItem mi = new OAMenuItem(getHub(), getModel().getDisplayName() + " search ...", Resource.getJarIcon("search.gif"), OAButton.SEARCH) {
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
        mi.setMnemonic(KeyEvent.VK_S);
        return mi;
    }
    
    /**
     * A plain JMenuItem whose click opens the in-Hub search dialog through onHubSearch.
     */
    public JMenuItem createHubSearchMenuItem() {
        if (!getModel().getAllowHubSearch()) return null;
    
        JMenuItem mi = new JMenuItem(getModel().getDisplayName() + " table search ...", Resource.getJarIcon("hubsearch16.png"));
        mi.setMnemonic(KeyEvent.VK_I);
    
        mi.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                onHubSearch();
            }
        
        });
        return mi;
    }
    
    /**
     * With multi-select on, cut and copy act on the multi-select Hub as well as the current
     * record.
     */
    public OAMenuItem createCutMenuItem() {
        if (!getModel().getAllowCut()) return null;
        OAMenuItem mi = new OAMenuItem(getHub(), OAMenuItem.CUT);
        mi.setText("Cut " + getModel().getDisplayName());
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
    /**
     * Paste asks for confirmation before it runs.
     */
    public OAMenuItem createPasteMenuItem() {
        if (!getModel().getAllowPaste()) return null;
        OAMenuItem mi = new OAMenuItem(getHub(), OAMenuItem.PASTE);
        mi.setText("Paste " + getModel().getDisplayName());
        mi.setToolTipText("Paste " + getModel().getDisplayName());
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
    
    /**
     * Asks for confirmation, then runs in a Swing worker and shows the processing text while the
     * delete is in progress.
     */
    public OAMenuItem createDeleteMenuItem() {
        if (!getModel().getAllowDelete()) return null;

        OAMenuItem mi = new OAMenuItem(getHub(), OAMenuItem.DELETE);
        mi.setText("Delete "+getModel().getDisplayName()+" ...");
        mi.setConfirmMessage("OK to Delete this "+getModel().getDisplayName()+" from system?");
        mi.setMnemonic(KeyEvent.VK_D);
        
        mi.setUseSwingWorker(true);
        String s = "Please wait while deleting " + getModel().getDisplayName();
        mi.setProcessingText("Processing ...", s);

        return mi;
    }
    
    public OAMenuItem createRemoveMenuItem() {
        if (!getModel().getAllowRemove()) return null;

        OAMenuItem mi = new OAMenuItem(getHub(), OAMenuItem.REMOVE);
        mi.setText("Remove " + getModel().getDisplayName()+" ...");
        mi.setToolTipText("remove " + getModel().getDisplayName() + " from the list");
        mi.setMnemonic(KeyEvent.VK_R);
        return mi;
    }
    
    /**
     * Shows DateTime of the Hub's current record, 15 columns wide and limited to 7 to 16 columns.
     */
    public OALabel createLabel() {
        // Renderer callbacks pass on the object shown.
        OALabel lbl = new OALabel(getHub(), OAString.cpp("DateTime"), 15) {
            public void customizeRenderer(JLabel lbl, Object object, Object value, boolean isSelected, boolean hasFocus, int row, boolean wasChanged, boolean wasMouseOver) {
                AppUserErrorJfcBase.this.customizeRenderer(lbl, (AppUserError) object, isSelected, hasFocus, row, wasChanged, wasMouseOver);
            }
            public String getToolTipText(Object object, int row, String defaultValue) {
                return AppUserErrorJfcBase.this.getToolTipText((AppUserError) object, row, defaultValue);
            }
        };
        lbl.setMaximumColumns(16);
        lbl.setMinimumColumns(7);
        lbl.setIconColorProperty(PP_IconColor);
        lbl.setImageProperty(PP_Icon);
        lbl.setFormat(null);
        lbl.setMaxImageHeight(20);
        lbl.setMaxImageWidth(32);
        return lbl;
    }
    /**
     * No-op hook and pass-through tooltip hook that every label, combo and list built here calls
     * for each rendered record.
     */
    protected void customizeRenderer(JLabel lbl, AppUserError appUserError, boolean isSelected, boolean hasFocus, int row, boolean wasChanged, boolean wasMouseOver) {
    }
    protected String getToolTipText(AppUserError appUserError, int row, String defaultValue) {
        return defaultValue;
    }
    
    public OAComboBox getComboBox() {
        if (cbo == null) {
            cbo = createComboBox();
        }
        return cbo;
    }
    /**
     * The renderer and tooltip look the record up by row in this Hub with getAt(row) rather than
     * using the object passed in. Up to 15 rows show in the popup, and an empty choice shows a
     * gray "select".
     */
    public OAComboBox createComboBox() {
        OAComboBox cbo = new OAComboBox(getHub(), OAString.cpp("DateTime"), 15) {
            public void customizeRenderer(JLabel lbl, Object object, Object value, boolean isSelected, boolean hasFocus, int row, boolean wasChanged, boolean wasMouseOver) {
                AppUserErrorJfcBase.this.customizeRenderer(lbl, AppUserErrorJfcBase.this.getHub().getAt(row), isSelected, hasFocus, row, wasChanged, wasMouseOver);
            }
            public String getToolTipText(Object object, int row, String defaultValue) {
                return AppUserErrorJfcBase.this.getToolTipText(AppUserErrorJfcBase.this.getHub().getAt(row), row, defaultValue);
            }
        };
        cbo.setPopupColumns(15);
        cbo.setMaximumRowCount(15);
        cbo.setMaximumColumns(16);
        cbo.setMinimumColumns(7);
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
     * The drop-down table shows a counter column plus the search view's columns, with sorting and
     * drag and drop off. Clearing sets the Hub's getAO to null.
     */
    public OATableComboBox createTableComboBox() {
        OATable table = new OATable(getHub());
        table.setAllowDnD(false);
        table.setAllowSorting(false);
        table.addCounterColumn();
        getSearchJfc().createTableColumns(table);
        table.setPreferredSize(15, 5, true);
        table.resizeColumnsToFitHeading();
        OATableComboBox cboTable = new OATableComboBox(table, getHub(), PP_Display) {
            public void onClear() {
                getHub().setAO(null);
            }
        };
        cboTable.allowClearButton(true);
        cboTable.setIconColorProperty(PP_IconColor);
        cboTable.setColumns(15);
        cboTable.setMaximumColumns(16);
        return cboTable;
    }
    
    public OAList getList() {
        if (lst == null) {
            lst = createList();
        }
        return lst;
    }
    /**
     * Removing an item asks for confirmation; delete and insert are off. The list renderer calls
     * customizeRenderer with wasChanged and wasMouseOver both false.
     */
    public OAList createList() {
        OAList lst = new OAList(getHub(), OAString.cpp("DateTime"), 12, 15) {
            @Override
            public void customizeRenderer(JLabel label, JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                super.customizeRenderer(label, list, value, index, isSelected, cellHasFocus);
                AppUserErrorJfcBase.this.customizeRenderer(label, AppUserErrorJfcBase.this.getHub().getAt(index), isSelected, cellHasFocus, index, false, false);
            }
        };
        lst.setMinimumColumns(5);
        lst.setMaximumColumns(16);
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
     * The drop-down is a tree from createSearchTree bound to this Hub and showing PP_Display.
     */
    public OATreeComboBox createSearchTreeComboBox() {
        OATreeComboBox cbo = new OATreeComboBox(createSearchTree(), getHub(), PP_Display);
        cbo.setColumns(15);
        return cbo;
    }
    /**
     * Builds a tree with one title node and one record node over this Hub; with multi-select on,
     * the record node uses the multi-select Hub.
     */
    public OATree createSearchTree() {
        OATree tree = new OATree();
        tree.setPreferredSize(10, 19);

        OATreeTitleNode tnode = new OATreeTitleNode(getModel().getPluralDisplayName()); 
        tnode.setIcon(AppUserErrorJfc.getTitleIcon());
        tree.add(tnode);
        OATreeNode node = new OATreeNode(AppUserErrorJfc.PP_Display, getHub()) {
            public void onDoubleClick(Object obj, MouseEvent e) {
                onDoubleClickTreeNode();
            }
        };
        if (getModel().getAllowMultiSelect()) {
            node.setSelectedHub(getModel().getMultiSelectHub());
        }
        node.setIcon(AppUserErrorJfc.getIcon());
        node.setForegroundColorProperty(AppUserErrorJfc.PP_ForeColor);
        node.setBackgroundColorProperty(AppUserErrorJfc.PP_BackColor);
        node.setIconColorProperty(AppUserErrorJfc.PP_IconColor);
        node.setImageProperty(AppUserErrorJfc.PP_Icon);
        node.setFontProperty(AppUserErrorJfc.PP_Font);

        node.setMaxImageHeight(20);
        node.setMaxImageWidth(32);
        if (getModel().getAllowMultiSelect()) {
            node.setSelectedHub(getModel().getMultiSelectHub());
        }
        tnode.add(node); 
        return tree;
    }    
    
    public JPanel createTablePanel() {
        return createTablePanel(true, true);
    } 
    /**
     * The table sits in the centre; the find toolbar goes north and the table toolbar south, each
     * wrapped in an OAScroller and each optional.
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
    /**
     * Same layout over the read-only table, with only the south toolbar.
     */
    public JPanel createReadOnlyTablePanel() {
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
    
    public JPanel createCombinedPanel() {
        return createCombinedPanel(false);
    }
    /**
     * Set to true once any combined panel has been built.
     */
    protected boolean bHasCombinedPanel;
    /**
     * With bUseList the list sits left of the edit panel, otherwise the table sits above it. The
     * edit panel gets a 5 by 5 minimum so the divider can move almost to the edge.
     */
    public JPanel createCombinedPanel(boolean bUseList) {
        bHasCombinedPanel = true;
    
        JComponent comp = new JScrollPane(createEditPanel(false));
        Dimension d = new Dimension(5, 5);
        comp.setMinimumSize(d);
        
        final OASplitPane splitPane = new OASplitPane(
            bUseList ? JSplitPane.HORIZONTAL_SPLIT :JSplitPane.VERTICAL_SPLIT, 
            bUseList ? new JScrollPane(createList()) : createTableScrollPane(createTable()), 
            comp
        ) {
            @Override
            public void addNotify() {
                // Runs when the pane joins a container. In the table layout, if the edit panel's
                // preferred height exceeds the pane's height (say 520 against 400), the resize
                // weight drops to .25. At levels above 1 the divider is asked for position 9999 so
                // the edit side starts pushed down.
                super.addNotify();
                Dimension d = getSize();
                Dimension d2 = comp.getPreferredSize();
                if (!bUseList && d2.height > d.height) {
                    setResizeWeight(.25d);
                }
                if (!bUseList && getLevel() > 1) {
                	setDividerLocation(9999);
                }
            }
        };
        splitPane.setOneTouchExpandable(true);
        splitPane.setDividerSize(12);
        // Set before addNotify runs, so the .25 weight chosen there wins. With the table, .95 of
        // any extra height goes to the table; with the list, all extra width goes to the edit
        // panel.
        splitPane.setResizeWeight(bUseList ? 0.00 : 0.95d);

        JPanel pan = new JPanel(new BorderLayout());
        pan.add(splitPane, BorderLayout.CENTER);

        pan.add(new OAScroller(createToolBar(ToolBarOptions.createTableToolBar())), BorderLayout.NORTH);
        
        return pan;
    }
    
    /**
     * Generic form of the combined panel with caller-supplied parts; the same addNotify rules
     * apply only to vertical splits, and the toolbar is added only when options are given.
     */
    public JPanel createSplitPanel(final int splitType, ToolBarOptions tbOptions, final JComponent compTop, final JComponent compBottom) {
        compBottom.setMinimumSize(new Dimension(5, 5));
        
        final OASplitPane splitPane = new OASplitPane(splitType, compTop, compBottom) {
            @Override
            public void addNotify() {
                super.addNotify();
                Dimension d = getSize();
                Dimension d2 = compBottom.getPreferredSize();
                if (splitType == JSplitPane.VERTICAL_SPLIT && d2.height > d.height) {
                    setResizeWeight(.25d);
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

    /**
     * Items appear in this order, each left out when its factory returns null. Remove and delete
     * are each followed by a separator.
     */
    public JPopupMenu createTablePopupMenu() {
        JPopupMenu pmenu = new JPopupMenu();
        OAMenuItem mi;
        
        mi = createGotoEditMenuItem();
        if (mi != null) pmenu.add(mi);        

        mi = createTableNewMenuItem();
        if (mi != null) {
            // The new and insert items here put focus on the table's date-time editor; for insert
            // this replaces the txtDateTime target set inside createInsertMenuItem.
            mi.setFocusComponent(tableTxtDateTime);
            pmenu.add(mi);
        }

        mi = createInsertMenuItem();
        if (mi != null) {
            mi.setFocusComponent(tableTxtDateTime);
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
     * The menu item passes itself to getEditDialog, which uses it to find the owner window for a
     * newly built dialog.
     */
    public OAMenuItem createGotoEditMenuItem() {
        if (!getModel().getAllowGotoEdit()) return null;
        OAMenuItem mi = new OAMenuItem(getHub(), "Details ...", Resource.getJarIcon("Image.Goto")) {
            public boolean onActionPerformed() {
                getEditDialog(this).setVisible(true);
                return true;
            }
        };
        mi.setMnemonic(KeyEvent.VK_G);
        return mi;
    }

    /**
     * Unlike createNewMenuItem, this item has no after-action hook, so creating from the table
     * does not switch to the edit card.
     */
    public OAMenuItem createTableNewMenuItem() {
        if (!getModel().getAllowNew()) return null;
        OAMenuItem mi = new OAMenuItem(getHub(), OAMenuItem.NEW);
        mi.setMnemonic(KeyEvent.VK_N);
        mi.setText("Create a new " + getModel().getDisplayName());
        mi.setFocusComponent(tableTxtDateTime);
        return mi;
    }
    
    public OATableScrollPane createTableScrollPane(OATable table) {
        OATableScrollPane spTable = new OATableScrollPane(table, 1);
        return spTable;
    }

    /**
     * Hook for cell tooltips; the tables below pass it the tooltip from the base table first.
     */
    protected String getToolTipText(OATable table, int row, int col, String defaultValue) {
        return defaultValue;
    }
    public OATable createTable() {
        final Hub<AppUserError> hubTable;
        
        // With table filtering on, the table gets its own new Hub and the model's Hub is handed to
        // setMasterFilterHub; otherwise it binds straight to the model's Hub.
        if (getModel().getAllowTableFilter()) {
            hubTable = new Hub<AppUserError>(AppUserError.class);
        }
        else {
            hubTable = getModel().getHub();
        }
    
        OATable table = new OATable(hubTable) {
            public void customizeRenderer(JLabel lbl, Object value, boolean isSelected, boolean hasFocus, int row, int column, boolean wasChanged, boolean wasMouseOver) {
            }
            @Override
            public String getToolTipText(int row, int col, String defaultValue) {
                defaultValue = super.getToolTipText(row, col, defaultValue);
                return AppUserErrorJfcBase.this.getToolTipText(this, row, col, defaultValue);
            }
            public void onDoubleClick() {
                if (AppUserErrorJfcBase.this.getModel().getAllowGotoEdit()) getEditDialog(this).setVisible(true);
            }
        };
        if (hubTable != getModel().getHub()) table.setMasterFilterHub(getModel().getHub());
        table.setAllowDnD(false);
        table.setAllowSorting(getModel().getAllowTableSorting());
        // Columns run counter, then the select column (width 5) when multi-select is on, then the
        // data columns.
        table.addCounterColumn();
        
        if (getModel().getAllowMultiSelect()) {
            table.addSelectionColumn(getModel().getMultiSelectHub(), "Select", 5);
        }
        createTableColumns(table);
        table.setPreferredSize(3, 2, true);
        table.setShowChanges(true);
        table.resizeColumnsToFitHeading(); 
        table.setComponentPopupMenu(createTablePopupMenu());
        return table;
    }

    /**
     * Creates editable cells and, as a side effect, replaces tableTxtDateTime with the date-time
     * editor. The User column is a read-only label following appUserLogin, appUser, displayName.
     * Filter fields are added only when table filtering is on; Reviewed never gets one.
     */
    public void createTableColumns(OATable table) {
        OATableColumn tc;

        tableTxtDateTime = createDateTimeTextField();
        tc = table.addColumn("Date TIme", 15, tableTxtDateTime); 
        if (getModel().getAllowTableFilter()) {
            tc.setFilterComponent(new OATextFieldFilter("DateTime"));
        }
        
        OALabel lbl = new OALabel(getHub(), AppUserErrorPP.appUserLogin().appUser().displayName(), 28);
        lbl.setToolTipText("App User Display Name");
        tc = table.addColumn("User", 22, lbl); 
        if (getModel().getAllowTableFilter()) {
            tc.setFilterComponent(new OATextFieldFilter(AppUserErrorPP.appUserLogin().appUser().displayName()));
        }
        
        tc = table.addColumn("Message", 25, createMessageTextField()); 
        if (getModel().getAllowTableFilter()) {
            tc.setFilterComponent(new OATextFieldFilter("Message"));
        }
        tc = table.addColumn("Reviewed", 8, createReviewedDateComboBox()); 
    }
    
    /**
     * Read-only variant: every column is an OALabel, the select column is 6 wide and changes are
     * not highlighted. It keeps the same popup menu as the editable table.
     */
    public OATable createReadOnlyTable() {
        final Hub<AppUserError> hubTable;
        if (getModel().getAllowTableFilter()) {
            hubTable = new Hub<AppUserError>(AppUserError.class);
        }
        else {
            hubTable = getModel().getHub();
        }
    
        OATable table = new OATable(hubTable) {
            public void customizeRenderer(JLabel lbl, JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column, boolean wasChanged, boolean wasMouseOver) {
            }
            @Override
            public String getToolTipText(int row, int col, String defaultValue) {
                defaultValue = super.getToolTipText(row, col, defaultValue);
                return AppUserErrorJfcBase.this.getToolTipText(this, row, col, defaultValue);
            }
            public void onDoubleClick() {
                if (AppUserErrorJfcBase.this.getModel().getAllowGotoEdit()) getEditDialog(this).setVisible(true);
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
        OATableColumn tc;

        OALabel lbl = new OALabel(getHub(), "DateTime", 15);
        tc = table.addColumn("Date TIme", 15, lbl); 
        if (getModel().getAllowTableFilter()) {
            tc.setFilterComponent(new OATextFieldFilter("DateTime"));
        }
        
        lbl = new OALabel(getHub(), AppUserErrorPP.appUserLogin().appUser().displayName(), 28);
        lbl.setToolTipText("App User Display Name");
        tc = table.addColumn("User", 22, lbl); 
        if (getModel().getAllowTableFilter()) {
            tc.setFilterComponent(new OATextFieldFilter(AppUserErrorPP.appUserLogin().appUser().displayName()));
        }
        
        lbl = new OALabel(getHub(), "Message", 35);
        tc = table.addColumn("Message", 25, lbl); 
        if (getModel().getAllowTableFilter()) {
            tc.setFilterComponent(new OATextFieldFilter("Message"));
        }
        lbl = new OALabel(getHub(), "Reviewed", 8);
        tc = table.addColumn("Reviewed", 8, lbl); 
    }
    
    /**
     * Opens the detail dialog, passing the button to find the owner window, before the base
     * after-action step.
     */
    public OAButton createGotoEditButton() {
        if (!getModel().getAllowGotoEdit()) return null;
        OAButton cmd = new OAButton(getHub(), "Details ...", Resource.getJarIcon("Image.Goto"), OAButton.GOTO) {
            @Override
            public void afterActionPerformed() {
                getEditDialog(this).setVisible(true);
                super.afterActionPerformed();
            }
        };
        cmd.setToolTipText("go to the selected " + getModel().getDisplayName());
        OAButton.setup(cmd);
        return cmd;
    }

    /**
     * Add uses ADD_MANUAL mode, so a click runs onAdd; the button follows the model's view-only
     * flag.
     */
    public OAButton createAddButton() {
        if (!getModel().getAllowAdd()) return null;
        OAButton cmd = new OAButton(getHub(), OAButton.ADD_MANUAL) {
            public boolean onActionPerformed() {
                AppUserErrorJfcBase.this.onAdd();
                return true;
            }
        };
        cmd.getController().setViewOnly(getModel().getViewOnly());
        cmd.setText("Add ...");
        OAButton.setup(cmd);
        return cmd;
    }
    
    /**
     * After creating, onNewAppUserErrorCreated switches to the edit card before the base
     * after-action step runs.
     */
    public OAButton createNewButton() {
        if (!getModel().getAllowNew()) return null;
        OAButton cmd = new OAButton(getHub(), OAButton.NEW) {
            @Override
            public void afterActionPerformed() {
                onNewAppUserErrorCreated();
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
        // Needs both getAllowNew and getAllowMove, unlike the insert menu item, which needs only
        // getAllowNew.
        if (!getModel().getAllowNew() || !getModel().getAllowMove()) return null;
        OAButton cmd = new OAButton(getHub(), OAButton.INSERT) {
            @Override
            public void afterActionPerformed() {
                onNewAppUserErrorCreated();
                super.afterActionPerformed();
            }
        };

        cmd.getController().setViewOnly(getModel().getViewOnly());
        cmd.setText("Insert");
        cmd.setup();

        cmd.setToolTipText("Insert a new " + getModel().getDisplayName());
        return cmd;
    }

    /**
     * With multi-select on, save also covers records in the multi-select Hub.
     */
    public OAButton createSaveButton() {
        if (!getModel().getAllowSave()) return null;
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
        if (!getModel().getAllowRemove()) return null;
        OAButton cmd = new OAButton(getHub(), OAButton.REMOVE);
        cmd.getController().setViewOnly(getModel().getViewOnly());
        if (getModel().getAllowMultiSelect()) {
            cmd.setMultiSelectHub(getModel().getMultiSelectHub());
        }
        cmd.setText("Remove");
        cmd.setup();
        cmd.setToolTipText("Remove "+getModel().getDisplayName()+" from this list");
        return cmd;
    }
    public OAButton createDeleteButton() {
        if (!getModel().getAllowDelete()) return null;
        OAButton cmd = new OAButton(getHub(), OAButton.DELETE);
        cmd.getController().setViewOnly(getModel().getViewOnly());
        if (getModel().getAllowMultiSelect()) {
            cmd.setMultiSelectHub(getModel().getMultiSelectHub());
        }
        cmd.setConfirmMessage("OK to Delete this "+getModel().getDisplayName()+" from system?");
        cmd.setText("Delete ...");
        cmd.setup();
        
        cmd.setUseSwingWorker(true);
        cmd.setProcessingText("Processing ...", "Please wait while deleting " + getModel().getDisplayName());
        cmd.setToolTipText("Delete "+getModel().getDisplayName());
        return cmd;
    }
    
    /**
     * Move up and move down are available only when getAllowMove is true.
     */
    public OAButton createMoveUpButton() {
        if (!getModel().getAllowMove()) return null;
        OAButton cmd = new OAButton(getHub(), OAButton.UP);
        cmd.getController().setViewOnly(getModel().getViewOnly());
        cmd.setup();
        cmd.setToolTipText("Move current "+getModel().getDisplayName()+" up in the list");
        return cmd;
    }
    public OAButton createMoveDownButton() {
        if (!getModel().getAllowMove()) return null;
        OAButton cmd = new OAButton(getHub(), OAButton.DOWN);
        cmd.getController().setViewOnly(getModel().getViewOnly());
        cmd.setup();
        cmd.setToolTipText("Move current "+getModel().getDisplayName()+" down in the list");
        return cmd;
    }    
    
    /**
     * The toolbar starts with a 10 pixel strut and ends with horizontal glue, which keeps all
     * controls at the left edge.
     */
    public JToolBar createToolBar(ToolBarOptions tbo) {
        JToolBar toolBar = new JToolBar();
        toolBar.setFloatable(false);
        toolBar.setRollover(true);
        toolBar.add(Box.createHorizontalStrut(10));

        updateToolBar(toolBar, tbo);
        toolBar.add(Box.createHorizontalGlue());
        
        return toolBar;
    }
    /**
     * Adds controls in a fixed order: back, title icon, DateTime label, details, command buttons,
     * search, find field, hub search, custom commands, download. Each group runs only when its
     * flag in tbo is set and its factory returns non-null.
     */
    public void updateToolBar(JToolBar toolBar, ToolBarOptions tbo) {
        JButton jcmd;
        if (tbo.bGoBack) {
            jcmd = createGotoListButton();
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
            OALabel lbl = new OALabel(getHub(), OAString.cpp("DateTime"));
            lbl.setToolTipTextPropertyPath(OAString.cpp("DateTime"));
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
                // The strut after the details button is skipped when command buttons follow, since
                // that group ends with its own strut.
                if (!tbo.bCommands) {
                    toolBar.add(Box.createHorizontalStrut(10));
                }
            }
        }
        if (tbo.bCommands) {
            OAButton cmd = createMoveUpButton();
            if (cmd != null) toolBar.add(cmd);
            cmd = createMoveDownButton();
            if (cmd != null) toolBar.add(cmd);
            cmd = createSaveButton();
            if (cmd != null) toolBar.add(cmd);
            cmd = createAddButton();
            if (cmd != null) toolBar.add(cmd);
            cmd = createNewButton();
            if (cmd != null) {
                cmd.setFocusComponent(tableTxtDateTime);
                toolBar.add(cmd);
            }
            cmd = createInsertButton();
            if (cmd != null) {
                cmd.setFocusComponent(tableTxtDateTime);
                toolBar.add(cmd);
            }
            cmd = createRemoveButton();
            if (cmd != null) toolBar.add(cmd);
            cmd = createDeleteButton();
            if (cmd != null) toolBar.add(cmd);
            toolBar.add(Box.createHorizontalStrut(10));
        }
        if (tbo.bSearch) {
            jcmd = createSearchButton();
            // Clears bSearch in the caller's options when search is off, so the hub search button
            // below can take its place. With bSearch and bHubSearch set but search disallowed, the
            // toolbar ends up with the hub search button.
            if (jcmd == null) tbo.bSearch = false;
            else {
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
                lbl.setToolTipText("Search using Date TIme");

                OAJfcControllerFactory.createOnlyHubNotEmpty(getHub(), lbl);
                toolBar.add(lbl);
                toolBar.add(Box.createHorizontalStrut(5));
                
                // The auto-complete field is wrapped in an OAResizePanel and searches by
                // PP_Display.
                toolBar.add(new OAResizePanel(txt));
                toolBar.add(Box.createHorizontalStrut(10));
            }
        }
        if (!tbo.bSearch && tbo.bHubSearch) {
            jcmd = createHubSearchButton();
            if (jcmd != null) {
                toolBar.add(jcmd);
                toolBar.add(Box.createHorizontalStrut(10));
            }
        }
        if (tbo.bCustom) {
            addCustomCommands(toolBar);
        }
        if (tbo.bDownload) {
            jcmd = createDownloadButton();
            if (jcmd != null) {
                toolBar.add(jcmd);
                toolBar.add(Box.createHorizontalStrut(10));
            }
        }
    }
    
    
    /**
     * Hook for extra toolbar buttons; adds nothing here.
     */
    public void addCustomCommands(JToolBar toolBar) {
        if (toolBar == null) return;
    }
    
    /**
     * Always null; the back slot in updateToolBar uses createGotoListButton instead.
     */
    public JButton createGoBackButton() {
        return null;
    }
    
    /**
     * Switches to the list card; the click does nothing if the card panel has not been built.
     */
    public JButton createGotoListButton() {
        if (!getModel().getAllowGotoList()) return null;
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
     * Like the search menu item: after a search the Hub's getAO record is selected in the tree,
     * when there is one, and the edit card is shown.
     */
    public OAButton createSearchButton() {
        if (!getModel().getAllowSearch()) return null;
        OAButton cmd = new OAButton(getHub(), getModel().getDisplayName() + " search ...", Resource.getJarIcon("search.gif"), OAButton.SEARCH) {
            public Object getSearchObject() {
                return onSearch();
            }
            
            @Override
            public void afterActionPerformed() {
                super.afterActionPerformed();
                OATree tree = AppUserErrorJfcBase.this.getTreeUsed();
                if (tree != null) {
                    tree.setSelectedNode(new Object[] { getHub().getAO() });
                }
                onShowEditPanel();
            }
        };
        return cmd;
    }
    
    /**
     * onHubSearch runs before the base after-action step, so any record it makes current is
     * already set by then.
     */
    public JButton createHubSearchButton() {
        if (!getModel().getAllowHubSearch()) return null;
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
    /**
     * The button's state is tied to the Hub through createOnlyHubNotEmpty.
     */
    public JButton createDownloadButton() {
        if (!getModel().getAllowDownload()) return null;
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
     * Builds a DownloadDialog over the current Hub, registers the properties, then starts the
     * download.
     */
    protected void onDownload() {
        DownloadDialog dd = new DownloadDialog(getHub());
        addDownloadProperties(dd);
        dd.download();
    }
    /**
     * Registers five properties in this order: id, date time, user display name, message and
     * reviewed.
     */
    protected void addDownloadProperties(DownloadDialog dd) {
        dd.addProperty("Id", "Id");
        dd.addProperty("dateTime", "DateTime");
        dd.addProperty("appUserLogin.appUser.displayName", AppUserErrorPP.appUserLogin().appUser().displayName());
        dd.addProperty("message", "Message");
        dd.addProperty("reviewed", "Reviewed");
    }
    
    /**
     * Returns the cached panel on later calls. The first call installs a CardLayout whose show
     * builds the list or edit card on first request and adds it under that card name.
     */
    public JPanel getCardPanel() {
        if (cardPanel != null) return cardPanel;
        
        // card panels are created lazily, the first time they are shown
        cardLayout = new CardLayout(5, 5) {
            JPanel panList, panEdit;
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
                super.show(parent, name);
            }
        };
        // getCardLayout returns the overriding layout because the field was assigned just above;
        // cardPanel must be set before the first show, since show adds cards to it.
        cardPanel = new JPanel(getCardLayout());
        
        // The edit slot first holds a loading label; when the real edit card is added under the
        // same name, CardLayout maps that name to the new card.
        cardPanel.add(new JLabel("loading ...", Resource.getJarIcon("wait.png"), JLabel.CENTER), CARD_Edit);
        // The first show builds the list card and displays it.
        getCardLayout().show(cardPanel, CARD_List);

        return cardPanel;
    }
    public JPanel createListCardPanel() {
        JPanel pan = createTablePanel();
        return pan;
    }
    public JPanel createEditCardPanel() {
        JPanel pan = new JPanel(new BorderLayout());
        pan.add(new JScrollPane(createEditPanel(true)), BorderLayout.CENTER);

        pan.add(new OAScroller(createToolBar(ToolBarOptions.createEditPanelToolBar())), BorderLayout.NORTH);
        return pan;
    }
    
    /**
     * Called before getCardPanel, this creates a plain CardLayout with 5 pixel gaps, which
     * getCardPanel later replaces.
     */
    public CardLayout getCardLayout() {
        if (cardLayout == null) {
            cardLayout = new CardLayout(5, 5);
        }
        return cardLayout;
    }
 
    public JPanel createEditPanel() {
        return createEditPanel(true);
    }
    
    /**
     * Rows are laid out in a GridBagLayout: a label anchored west, then the field spanning the
     * rest of the row, after which the constraints are reset for the next row.
     */
    public JPanel createEditPanel(boolean bUseCombinedDetail) {
        GridBagConstraints gc= new GridBagConstraints();
        gc.insets = new Insets(2, 2, 2, 2);
        gc.anchor = gc.WEST; 
        
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setBorder(new EmptyBorder(5,5,3,3) );
        JLabel lbl;
        OATextField txt;
        OALabel olbl;
        JButton cmd;
        OATextArea txta;

        // The login row appears only when the login model asks for UI, and pairs the login label
        // with its details button from the child view.
        if (getModel().getAppUserLoginModel().getCreateUI()) { 
            lbl = new JLabel("App User Login:");
            gc.anchor = gc.WEST;
            panel.add(lbl, gc);
            gc.anchor = gc.NORTHWEST;
            gc.gridwidth = GridBagConstraints.REMAINDER;
            gc.fill = gc.HORIZONTAL;
            
            olbl = createAppUserLoginLabel();
            if (getModel().getViewOnly()) olbl.getController().setViewOnly(true);
            OAJfcControllerFactory.createOnlyAoNotNull(getHub(), lbl);
            cmd = createAppUserLoginCommand();
            JComponent comp = olbl;
            panel.add(new OAResizePanel(comp, cmd), gc);
            gc.gridwidth = 1;
            gc.fill = GridBagConstraints.NONE; 
        }
        lbl = new JLabel("Date TIme:");
        gc.anchor = gc.WEST;
        panel.add(lbl, gc);
        gc.anchor = gc.NORTHWEST;
        
        txt = createDateTimeTextField();
        if (getModel().getViewOnly()) txt.getController().setViewOnly(true);                
        txt.setLabel(lbl);
        // Remembered so new and insert actions created after this panel can focus the date-time
        // field.
        txtDateTime = txt;
  
        gc.gridwidth = GridBagConstraints.REMAINDER;
        gc.fill = gc.HORIZONTAL;
        panel.add(new OAResizePanel(txt, 95), gc);
        gc.fill = GridBagConstraints.NONE; 
        gc.gridwidth = 1;
    
        lbl = new JLabel("Message:");
        gc.anchor = gc.WEST;
        panel.add(lbl, gc);
        gc.anchor = gc.NORTHWEST;
        
        txt = createMessageTextField();
        if (getModel().getViewOnly()) txt.getController().setViewOnly(true);                
        txt.setLabel(lbl);
  
        gc.gridwidth = GridBagConstraints.REMAINDER;
        gc.fill = gc.HORIZONTAL;
        panel.add(new OAResizePanel(txt, 95), gc);
        gc.fill = GridBagConstraints.NONE; 
        gc.gridwidth = 1;

        lbl = new JLabel("Stack Trace:");
        gc.anchor = gc.NORTHWEST;
        // The stack trace label spans the whole row, so the text area starts on a row of its own.
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(lbl, gc);

        txta = createStackTraceTextArea();
        if (getModel().getViewOnly()) txta.getController().setViewOnly(true);                
        txta.setLabel(lbl);

        // The text area takes .75 of extra width and height, indented 10 pixels and filling both
        // ways.
        gc.insets = new Insets(0, 10, 0, 0);
        gc.weightx = .75;
        gc.weighty = .75;
        gc.fill = GridBagConstraints.BOTH;

        panel.add(new OAResizePanel(new JScrollPane(txta), 90, true), gc);
        
        gc.fill = GridBagConstraints.NONE; 
        gc.weightx = 0.0;
        gc.weighty = 0.0;
        gc.insets = new Insets(0, 0, 0, 0);
        gc.gridwidth = 1;


        lbl = new JLabel("Reviewed:");
        gc.anchor = gc.WEST;
        panel.add(lbl, gc);
        gc.anchor = gc.NORTHWEST;
        
        OADateComboBox dcbo = createReviewedDateComboBox();
        if (getModel().getViewOnly()) dcbo.getController().setViewOnly(true);                
        dcbo.setLabel(lbl);
  
        gc.gridwidth = GridBagConstraints.REMAINDER;
        gc.fill = gc.HORIZONTAL;
        panel.add(new OAResizePanel(dcbo, 95), gc);
        gc.fill = GridBagConstraints.NONE; 
        gc.gridwidth = 1;
    
        lbl = new JLabel("Review Note:");
        gc.anchor = gc.WEST;
        panel.add(lbl, gc);
        gc.anchor = gc.NORTHWEST;
        
        txt = createReviewNoteTextField();
        if (getModel().getViewOnly()) txt.getController().setViewOnly(true);                
        txt.setLabel(lbl);
  
        gc.gridwidth = GridBagConstraints.REMAINDER;
        gc.fill = gc.HORIZONTAL;
        panel.add(new OAResizePanel(txt, 95), gc);
        gc.fill = GridBagConstraints.NONE; 
        gc.gridwidth = 1;
    

        // Two empty labels and a filler spanning the rest of the row, weighted .25, take the
        // remaining extra space; with the text area at .75, extra height splits 3 to 1 between
        // them.
        lbl = new JLabel("");
        panel.add(lbl, gc);
        lbl = new JLabel("");
        panel.add(lbl, gc);
        lbl = new JLabel("");
        gc.gridwidth = GridBagConstraints.REMAINDER;
        gc.weightx = .25;
        gc.weighty = .25;
        gc.fill = GridBagConstraints.BOTH;
        panel.add(lbl, gc);

        gc.gridwidth = 1;
        gc.weightx = gc.weighty = 0d;
        gc.fill = GridBagConstraints.NONE; 

        return panel;
    }
    
    /**
     * Returns the cached dialog while its weak reference still holds it. Otherwise builds a
     * modeless dialog owned by the window of comp; closing only hides it.
     */
    public JDialog getEditDialog(Component comp) {
        if (wrEditDialog != null) {
            JDialog dlgEdit = wrEditDialog.get();
            if (dlgEdit != null) return dlgEdit;
        }
        
        Window win = JfcDelegate.getWindow(comp);
        
        // A separate Hub shared with the model's Hub. It stays shared while the dialog is visible
        // and is unshared with setSharedHub(null) when the dialog is hidden.
        final Hub<AppUserError> hub = new Hub<AppUserError>(AppUserError.class);
        hub.setSharedHub(getModel().getHub(), true);
        JDialog dlgEdit = new JDialog(win, getModel().getDisplayName(), Dialog.ModalityType.MODELESS) {
            @Override
            public void setVisible(boolean b) {
                super.setVisible(b);
                if (b) {
                    hub.setSharedHub(getModel().getHub(), true);
                }
                else {
                    hub.setSharedHub(null);
                }
            }
        };
        // Cached before the panel is built, so the Escape action's getEditDialog(null) finds this
        // same dialog.
        wrEditDialog = new WeakReference<>(dlgEdit);
        dlgEdit.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
        
        dlgEdit.setLayout(new BorderLayout());
        
        JToolBar tb = createToolBar(ToolBarOptions.createDialogToolBar());
        if (tb != null) dlgEdit.add(new OAScroller(tb), BorderLayout.NORTH);
        
        // The edit panel comes from a second view on the same model, so this view's txtDateTime is
        // left unchanged.
        AppUserErrorJfc jfc = new AppUserErrorJfc(getModel());
        
        JPanel panEdit = jfc.createEditPanel();
        dlgEdit.add(new JScrollPane(panEdit), BorderLayout.CENTER);

        // Escape anywhere in the dialog hides it through the cached dialog.
        panEdit.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put( KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false), "esc");
        panEdit.getActionMap().put("esc", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                getEditDialog(null).setVisible(false);
            }
        });            
        // The packed size is grown by 25% and then kept between a third of and 80% of the screen.
        // On a 1920 by 1080 screen the limits are 1536 by 864 and 512 by 288; a 600 by 400 pack
        // becomes 750 by 500, and 1400 by 900 becomes 1536 by 864.
        OAJfcUtil.pack(dlgEdit);
        Dimension dimMax = Toolkit.getDefaultToolkit().getScreenSize();
        dimMax.width *= .80;
        dimMax.height *= .80;
        
        Dimension dim = dlgEdit.getSize();
        dim.width *= 1.25;
        dim.height *= 1.25;
        
        dim.width = Math.min(dim.width, dimMax.width);
        dim.height = Math.min(dim.height, dimMax.height);
        
        dim.width = Math.max(dim.width, dimMax.width/3);
        dim.height = Math.max(dim.height, dimMax.height/3);
        
        dlgEdit.setSize(dim);
        if (win != null) {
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
     * Date-time editor, 15 columns wide and allowed to grow to 22.
     */
    public OATextField createDateTimeTextField() {
        OATextField txt = new OATextField(getHub(), "DateTime", 15);
        txt.setMinimumColumns(0);
        txt.setMaximumColumns(22);
        return txt;
    }
    public OATextField createMessageTextField() {
        OATextField txt = new OATextField(getHub(), "Message", 35);
        txt.setMinimumColumns(0);
        txt.setMaximumColumns(50);
        return txt;
    }
    

    /**
     * Wraps long lines at word boundaries and goes through setup for the text controller and
     * tooltip.
     */
    public OATextArea createStackTraceTextArea() {
    	OATextArea txta = new OATextArea(getHub(), "StackTrace", 2, 40);
    	txta.setWrapStyleWord(true);
    	txta.setLineWrap(true);
        setup(txta);
        return txta;
    }
    public OALabel createStackTraceLabel() {
        OALabel lbl = new OALabel(getHub(), "StackTrace", 25);
        return lbl;
    }
    /**
     * Uses a text field on the same Reviewed property as the combo's editor.
     */
    public OADateComboBox createReviewedDateComboBox() {
        OADateComboBox dcbo = new OADateComboBox(getHub(), "Reviewed", 8);
        dcbo.setMaximumColumns(14);
        OATextField txt = new OATextField(getHub(), "Reviewed", 10);
        dcbo.setEditor(txt);
        return dcbo;
    }
    
    public OATextField createReviewNoteTextField() {
        OATextField txt = new OATextField(getHub(), "ReviewNote", 40);
        txt.setMinimumColumns(0);
        txt.setMaximumColumns(50);
        return txt;
    }
    
    /**
     * Both the login label and the details button come from the child login view, so they share
     * its Hub and level.
     */
    public OALabel createAppUserLoginLabel() {
        OALabel lbl = getAppUserLoginJfc().createLabel();
        return lbl;
    }
    public JButton createAppUserLoginCommand() {
        JButton cmd = getAppUserLoginJfc().createGotoEditButton();
        return cmd;
    }
    

    /**
     * Attaches an OATextController with the resource spell checker, then adds a right-click hint
     * to the tooltip. A tooltip "Trace" becomes "<html>Trace<br><small><i>Right click for more
     * options"; with none it becomes "<html><small><i>Right click for more options".
     */
    protected void setup(final JTextComponent txt) {
        new OATextController(txt, Resource.getSpellChecker(), true);
        String s = txt.getToolTipText();
        if (!OAString.isEmpty(s)) s = "<html>"+s+"<br>";
        else s = "<html>";
        s += "<small><i>Right click for more options";
        txt.setToolTipText(s);
    }
    
    /**
     * The default find field searches by PP_Display.
     */
    public OAAutoCompleteTextField createAutoCompleteTextField() {
        return createAutoCompleteTextField(PP_Display);
    }

    public OAAutoCompleteTextField createAutoCompleteTextField(String propertyPath) {
        OAAutoCompleteTextField txt = new OAAutoCompleteTextField(getHub(), propertyPath, 15);
        txt.setMaximumColumns(16);
        txt.setToolTipText("Search using Date TIme");
        return txt;
    }

    
    /**
     * Built once on the login model, one level deeper than this view, and linked back to this view
     * as its parent.
     */
    public AppUserLoginJfc getAppUserLoginJfc() {
        if (jfcAppUserLogin != null) return jfcAppUserLogin;
        jfcAppUserLogin = new AppUserLoginJfc(getModel().getAppUserLoginModel()) {};
        jfcAppUserLogin.setLevel(getLevel() + 1);
        OAModelJfcUtil.setParent(jfcAppUserLogin, this);
        return jfcAppUserLogin;
    }
    
    /**
     * Ignores a null name and calls made before the card panel exists; otherwise shows the card,
     * building it on first use.
     */
    public void showCardPanel(String name) {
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
    /**
     * Hook run after new or insert; by default it switches to the edit card.
     */
    protected void onNewAppUserErrorCreated() {
        onShowEditPanel();
    }
    /**
     * Opens the detail dialog only when goto-edit is allowed; with a null component, a newly built
     * dialog has no owner window.
     */
    protected void onDoubleClickTreeNode() {
        if (getModel().getAllowGotoEdit()) {
            getEditDialog(null).setVisible(true);                
        }
    }

    /**
     * The search view looks only within the current Hub and hides its search-from and tree panels.
     * It carries the multi-select setting over from this model.
     */
    public AppUserErrorSearchJfc getSearchHubJfc() {
        if (jfcSearchHub != null) return jfcSearchHub;
        AppUserErrorSearchModel modelSearch = new AppUserErrorSearchModel();
        modelSearch.setSearchFromHub(getHub());
        jfcSearchHub = new AppUserErrorSearchJfc(modelSearch, true, getModel().getAllowMultiSelect()) {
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
     * The result is read right after the dialog's setVisible(true) call. With multi-select, the
     * multi-select Hub is cleared and refilled with picked records that are still in this Hub, and
     * the first becomes getAO. Otherwise a single pick becomes getAO only if it is in this Hub.
     */
    protected void onHubSearch() {
        getSearchHubJfc().getDialog().setVisible(true);
        if (!getSearchHubJfc().wasSelected()) return;
        
        if (getModel().getAllowMultiSelect()) {
            getModel().getMultiSelectHub().clear();
            for (AppUserError appUserError : getSearchHubJfc().getModel().getMultiSelectHub()) {
                if (getHub().contains(appUserError)) {
                    getModel().getMultiSelectHub().add(appUserError);
                }
            }
            getHub().setAO(getModel().getMultiSelectHub().getAt(0));
        }
        else {
            AppUserError appUserError = getSearchHubJfc().getSelected();
            if (appUserError != null && getHub().contains(appUserError)) {
                getHub().setAO(appUserError);
            }    
        }
    }
    
    /**
     * Built on first use with the default constructor; the demo in main overrides this to add a
     * hook.
     */
    protected AppUserErrorSearchJfc getSearchJfc() {
        if (jfcSearch == null) {
            jfcSearch = new AppUserErrorSearchJfc();
        }
        return jfcSearch;
    }

    /**
     * Calls beforeInput on the search model, shows the dialog, and then returns the selection, or
     * null when none was made.
     */
    protected AppUserError onSearch() {
        getSearchJfc().getModel().beforeInput();
        getSearchJfc().getDialog().setVisible(true);
        AppUserError appUserError = null;
        if (getSearchJfc().wasSelected()) {
            appUserError = getSearchJfc().getSelected();
        }
        return appUserError;
    }

    protected AppUserErrorSearchJfc getAddJfc() {
        if (jfcAdd == null) {
            jfcAdd = new AppUserErrorSearchJfc();
        }
        return jfcAdd;
    }
    /**
     * Nothing happens when no record was picked; otherwise the record is added to the Hub and made
     * its getAO.
     */
    protected void onAdd() {
        getAddJfc().getDialog().setVisible(true);
        if (!getAddJfc().wasSelected()) return;
        AppUserError appUserError = getAddJfc().getSelected();
        if (appUserError == null) return;
        getHub().add(appUserError);
        getHub().setAO(appUserError);
    }

    
    /**
     * Demo: sets an admin user as the local login, creates sample data, and sets the context Hub
     * before any widgets are built.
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
        
        // Overrides the search view so that after each search the model's original Hub is shared
        // with the search results Hub.
        final AppUserErrorJfc ui = new AppUserErrorJfc() {
            @Override
            protected AppUserErrorSearchJfc getSearchJfc() {
                if (jfcSearch == null) {
                    jfcSearch = new AppUserErrorSearchJfc(false) {
                        @Override
                        protected void onSearch(JComponent comp) {
                            super.onSearch(comp);
                            afterSearchCustom();
                        }
                    };
                }
                return jfcSearch;
            }
            private void afterSearchCustom() {
                getModel().getOriginalHub().setSharedHub(getSearchJfc().getModel().getHub());
            }
        };
        // The demo turns on new and delete so those menu items are created instead of null.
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
        
        final OATree tree = new OATree(15, 17);
        tree.setAllowDnD(true);

        // The title node is added to the tree before the record node is created, so the title node
        // stays as lastTreeNode.
        OATreeNode tn = ui.getTreeTitleNode();
        tree.add(tn);
        tn.add(ui.getTreeNode());

        
        // Escape in the demo window exits the program.
        final String cmd = "esc"; 
        tree.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put( KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false), cmd);
        tree.getActionMap().put(cmd, new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                System.exit(0);
            }
        });            
        
        frm.setLayout(new BorderLayout());
        
        JPanel pan = new JPanel(new BorderLayout());
        
        // Building the card panel here also builds and shows the list card.
        pan.add(ui.getCardPanel());
        
        JToolBar toolBar = ui.createToolBar(ToolBarOptions.createNorthTableSearchToolBar());
        if (toolBar != null) {
            frm.add(new OAScroller(toolBar), BorderLayout.NORTH);
        }
        
        // Check boxes bound to the local user's edit-processed and admin flags, so the demo can
        // toggle them while running.
        toolBar = new JToolBar();
        toolBar.add(Box.createHorizontalStrut(25));
        AppUserJfc jfcAU = new AppUserJfc(ModelDelegate.getLocalAppUserHub());
        OACheckBox chk = jfcAU.createEditProcessedCheckBox();
        chk.setText("Edit Processed");
        toolBar.add(chk);

        chk = jfcAU.createAdminCheckBox();
        chk.setText("Is Admin");
        toolBar.add(chk);

        JPanel panx = new JPanel(new BorderLayout());
        panx.add(toolBar, BorderLayout.NORTH);
        
        // The Main tab holds the card panel; the Sample tab shows a label, combo and list built by
        // the view.
        JTabbedPane tabbedPane = new JTabbedPane();
        
        tabbedPane.add("Main", pan);
        pan = new JPanel(new GridBagLayout());
        pan.setBorder(new EmptyBorder(20, 20, 10, 10));
        
        GridBagConstraints gc = new GridBagConstraints();
        
        gc.insets = new Insets(2, 2, 2, 2);
        gc.anchor = gc.WEST;
        
        pan.add(new JLabel("Label: "), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        gc.fill = gc.HORIZONTAL;
        pan.add(new OAResizePanel(ui.createLabel(), 75), gc);
        gc.gridwidth = 1;
        gc.fill = gc.NONE;
    
        pan.add(new JLabel("Combo: "), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        gc.fill = gc.HORIZONTAL;
        pan.add(new OAResizePanel(ui.createComboBox(), 75), gc);
        gc.fill = gc.NONE;
    

        pan.add(new JLabel("List: "), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        gc.fill = gc.BOTH;
        gc.weighty = 1.0d;
        gc.weightx = 1.0d;
        pan.add(new OAResizePanel(new JScrollPane(ui.createList()), 75, true), gc);

        pan.add(new JLabel(), gc);
        
        
        panx.add(new JScrollPane(pan), BorderLayout.CENTER);
        tabbedPane.add("Sample", panx);
        
        JSplitPane sp = new OASplitPane(JSplitPane.HORIZONTAL_SPLIT, 
            new JScrollPane(tree),
            tabbedPane
        );
        sp.setOneTouchExpandable(true);
        sp.setDividerSize(6);
        frm.add(sp, BorderLayout.CENTER);
        
        OAJfcUtil.pack(frm);
        // The packed frame is limited to the screen less 80 pixels each way; on a 1920 by 1080
        // screen a 2000 by 700 pack becomes 1840 by 700, placed at 40,40.
        Dimension d = frm.getSize();
        Dimension dimScreen = Toolkit.getDefaultToolkit().getScreenSize();
        
        d.width = Math.min(d.width, dimScreen.width - 80);
        d.height = Math.min(d.height, dimScreen.height - 80);
        
        frm.setSize(d);
        
        frm.setLocation(new Point(40,40));
        frm.setVisible(true);
    }
}
