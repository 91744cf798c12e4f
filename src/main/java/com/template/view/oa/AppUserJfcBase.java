/*
 * Builds the Swing views for AppUser objects on top of one AppUserModel and its Hub: tree nodes,
 * combo boxes, a list, editable and read-only tables, toolbars, popup menus, a card panel that
 * switches between a list card and an edit card, and a modeless edit dialog. Most components are
 * created on getHub(), so they show and change that hub's active object (getAO/setAO). The factory
 * methods return null when the model's matching allow flag is off, and every caller skips null
 * items, so the model decides which commands appear. Getters such as getComboBox, getTreeNode,
 * getTabbedPane and getCardPanel build once and cache, while the create methods build a fresh
 * component on every call. A nested AppUserLoginJfc is built on demand one level deeper, and its
 * card switching is redirected into this view's edit card and logins tab.
 */
package com.template.view.oa;

import com.template.delegate.JfcDelegate;
import com.template.delegate.ModelDelegate;
import com.template.delegate.TestDelegate;
import com.template.model.AppUserModel;
import com.template.model.oa.AppUser;
import com.template.model.oa.AppUserLogin;
import com.template.model.search.AppUserSearchModel;
import com.template.resource.Resource;
import com.template.view.DownloadDialog;
import com.viaoa.context.OAContext;
import com.viaoa.hub.Hub;
import com.viaoa.image.ScaledImageIcon;
import com.viaoa.jfc.OAAutoCompleteTextField;
import com.viaoa.jfc.OAButton;
import com.viaoa.jfc.OACheckBox;
import com.viaoa.jfc.OAComboBox;
import com.viaoa.jfc.OADateComboBox;
import com.viaoa.jfc.OAJfcUtil;
import com.viaoa.jfc.OALabel;
import com.viaoa.jfc.OAList;
import com.viaoa.jfc.OAMenuItem;
import com.viaoa.jfc.OAPasswordField;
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
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.text.JTextComponent;

public class AppUserJfcBase implements OAModelJfcInterface {
	/**
	 * The logger is named after AppUserJfc rather than this base class, so code in the base and in
	 * that subclass writes to the same logger.
	 */
	protected static Logger LOG = Logger.getLogger(AppUserJfc.class.getName());
	
	/**
	 * PP_Display is the property path for display text in the table combo, the tree combo and the
	 * autocomplete field; the null paths below are passed to setters on nodes, labels, combos and
	 * lists, leaving those icon, image, color and font properties unset.
	 */
	public static final String PP_Display = OAString.cpp("DisplayName"); 
	public static final String PP_Icon = null;
	public static final String PP_Image = null;
	public static final String PP_ForeColor = null;
	public static final String PP_BackColor = null;
	public static final String PP_IconColor = null;
	public static final String PP_Font = null;
	
	/**
	 * One model backs every component built here; each constructor marks it for Swing use and
	 * registers this view before any component exists.
	 */
	protected AppUserModel model;

	// directly selectable components
	protected OATreeNode lastTreeNode;
	/**
	 * titleNode and node are caches filled by getTreeTitleNode and getTreeNode, while
	 * createTreeTitleNode and createTreeNode always return new nodes and only record them through
	 * setLastTreeNode.
	 */
	protected OATreeTitleNode titleNode;
	protected OATreeNode node;
	/**
	 * Cached by getComboBox, getTableComboBox and getList; the matching create methods do not
	 * touch these fields.
	 */
	protected OAComboBox cbo;
	protected OATableComboBox cboTable;
	protected OAList lst;
	/**
	 * Held weakly so the edit dialog can be collected when nothing else refers to it;
	 * getEditDialog rebuilds and re-caches it once get() returns null.
	 */
	private WeakReference<JDialog> wrEditDialog;


	/**
	 * cardPanel stays null until getCardPanel runs, and showCardPanel does nothing while it is
	 * null; tabbedPane is the shared pane that the first edit panel uses.
	 */
	protected JPanel cardPanel;
	protected CardLayout cardLayout;
	protected JTabbedPane tabbedPane;

	/**
	 * These names are the CardLayout keys for the list card, the edit card and the card that holds
	 * the nested logins view.
	 */
	public static final String CARD_List = "list";
	public static final String CARD_Edit = "edit";
	protected static final String CARD_AppUserLogins = "AppUserLogins";
	/**
	 * Stays -1 until createEditPanel adds the logins tab; the nested logins view checks for a
	 * value of at least 0 before selecting that tab.
	 */
	protected int TAB_AppUserLogins = -1; // index within tabbedPane

	/**
	 * Three separate search views: jfcSearch backs the search command, jfcSearchHub searches only
	 * within the current hub, and jfcAdd backs the add command, so their dialogs keep separate
	 * state.
	 */
	protected AppUserSearchJfc jfcSearch;
	protected AppUserSearchJfc jfcSearchHub;
	protected AppUserSearchJfc jfcAdd;

	// component used for add, new, insert
	protected OATextField txtFirstName;
	/**
	 * txtFirstName is set by createEditPanel and tableTxtFirstName by createTableColumns; both are
	 * focus targets handed to new and insert commands, and both stay null until those builders
	 * have run.
	 */
	protected OATextField tableTxtFirstName;

	protected AppUserLoginJfc jfcAppUserLogins;
	/**
	 * Nesting depth of this view; the logins view gets level + 1, and split panes built at a depth
	 * above 1 start with the bottom panel pushed out of sight.
	 */
	private int level;
	/**
	 * Set by createCombinedPanel; once true, creating a new login no longer opens this view's edit
	 * dialog because the combined panel already shows the details.
	 */
	protected boolean bHasCombinedPanel;

	/**
	 * Starts with a new, empty model.
	 */
	public AppUserJfcBase() {
		this.model = new AppUserModel();
		model.setForJfc(true);
		OAModelJfcUtil.register(this);
	}
	/**
	 * Wraps the given hub in a new model, so every component here works on that hub.
	 */
	public AppUserJfcBase(Hub<AppUser> hubAppUser) {
		this.model = new AppUserModel(hubAppUser);
		model.setForJfc(true);
		OAModelJfcUtil.register(this);
	}
	/**
	 * A null model falls back to a new, empty one, so getModel() never returns null.
	 */
	public AppUserJfcBase(AppUserModel modelAppUser) {
		if (modelAppUser == null) {
			this.model = new AppUserModel();
		} else {
			this.model = modelAppUser;
		}
		model.setForJfc(true);
		OAModelJfcUtil.register(this);
	}
	public Hub<AppUser> getHub() {
		return model.getHub();
	}
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public AppUserModel getModel() {
		return model;
	}
	public static Icon getIcon() {
		return Resource.getJarIcon("appUser.gif");
	}
	public static Icon getTitleIcon() {
		return Resource.getJarIcon("appUsers.gif");
	}
	/**
	 * Returns the tree of the node kept by setLastTreeNode, or null when no node has been created
	 * or that node is not in a tree.
	 */
	public OATree getTreeUsed() {
		if (lastTreeNode != null) {
			return lastTreeNode.getTree();
		}
		return null;
	}
	/**
	 * Keeps the first node recorded and replaces it only while it has no tree, so getTreeUsed
	 * sticks to the node that was first placed into a tree.
	 */
	protected void setLastTreeNode(OATreeNode tn) {
		if (lastTreeNode == null || lastTreeNode.getTree() == null) {
			lastTreeNode = tn;
		}
	}
	public OATreeTitleNode getTreeTitleNode() {
		if (titleNode == null) {
			titleNode = createTreeTitleNode();
		}
		return titleNode;
	}
	/**
	 * Selecting the title node shows the list card, and the node is drawn in italics with the
	 * plural display name as its text.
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
			public Component getTreeCellRendererComponent(Component comp, JTree tree, Object value,
					boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
				comp = super.getTreeCellRendererComponent(comp, tree, value, selected, expanded, leaf,	row, hasFocus);
				// The renderer component is captured once, on the first call that returns a
				// JLabel, and that same label is set to italics on every paint.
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
		// The popup is built now, against whatever menu items the model allows at this moment.
		treeTitleNode.setPopupMenu(createTreeTitleNodePopupMenu(treeTitleNode));
		treeTitleNode.setMaxImageHeight(20);
		treeTitleNode.setMaxImageWidth(32);
		setLastTreeNode(treeTitleNode);

		return treeTitleNode;
	}	
	/**
	 * Menu order is search, new, insert, a separator, then paste with its own separator, then
	 * "Collapse others", which is always present.
	 */
	public JPopupMenu createTreeTitleNodePopupMenu(OATreeNode tn) {
		JPopupMenu menu = new JPopupMenu();

		JMenuItem mi;
		JMenuItem miSearch = createSearchMenuItem();
		if (miSearch != null) menu.add(miSearch);

		JMenuItem miNew = createNewMenuItem();
		if (miNew != null) menu.add(miNew);
		
		mi = createInsertMenuItem();
		if (mi != null) menu.add(mi);
		// The separator depends only on search and new being present; an insert item on its own
		// gets no separator after it.
		if (miSearch != null || miNew != null) menu.addSeparator();
		
		mi = createPasteMenuItem();
		if (mi != null) {
			menu.add(mi);
			menu.addSeparator();
		}
		menu.add(createCollapseOthersMenuItem(tn));

		return menu;
	}
	/**
	 * The item opens the add dialog through onAdd, which puts an existing AppUser into the hub;
	 * returning true reports the action as handled.
	 */
	public OAMenuItem createAddMenuItem() {
		if (!getModel().getAllowAdd()) return null;
		OAMenuItem mi = new OAMenuItem(getHub(), OAButton.ADD_MANUAL) {
			public boolean onActionPerformed() {
				onAdd();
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
	 * After the menu item creates the object, onNewAppUserCreated shows the edit card on its first
	 * tab before the base post-action step runs.
	 */
	public OAMenuItem createNewMenuItem(Hub<AppUser> hub) {
		if (!getModel().getAllowNew()) return null;
		OAMenuItem mi = new OAMenuItem(hub, OAMenuItem.NEW) {
			@Override
			public void afterActionPerformed() {
				onNewAppUserCreated();
				super.afterActionPerformed();
			}
		};
		mi.setMnemonic(KeyEvent.VK_N);
		mi.setText("Create a new " + getModel().getDisplayName());
		mi.setToolTipText("Create a new " + getModel().getDisplayName());
		// The focus target is read now, so it stays null if this item is built before
		// createEditPanel has set txtFirstName.
		mi.setFocusComponent(txtFirstName);
		return mi;
	}
	public OAMenuItem createInsertMenuItem() {
		return createInsertMenuItem(getHub());
	}
	/**
	 * Same as the new item but built with the INSERT command; it also returns null when the model
	 * disallows new objects.
	 */
	public OAMenuItem createInsertMenuItem(Hub<AppUser> hub) {
		if (!getModel().getAllowNew()) return null;
		OAMenuItem mi = new OAMenuItem(hub, OAMenuItem.INSERT) {
			@Override
			public void afterActionPerformed() {
				onNewAppUserCreated();
				super.afterActionPerformed();
			}
		};
		mi.setMnemonic(KeyEvent.VK_I);
		mi.setText("Insert a new " + getModel().getDisplayName());
		mi.setToolTipText("Insert a new " + getModel().getDisplayName());
		mi.setFocusComponent(txtFirstName);
		return mi;
	}
	/**
	 * The tree is looked up when the item is clicked rather than when it is built, so the item
	 * works after the node is placed into a tree, and does nothing while the node has none.
	 */
	public JMenuItem createCollapseOthersMenuItem(OATreeNode tn) {
		JMenuItem mi = new JMenuItem();
		mi.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				OATree t = tn.getTree();
				if (t != null) t.expandOnlySelectedTreeNode();
			}
		});
		mi.setMnemonic(KeyEvent.VK_C);
		mi.setText("Collapse others");
		mi.setToolTipText("Collapse other tree nodes");
		return mi;
	}
	/**
	 * Built once with this model's hub as root; in multi-select mode the node's selection is tied
	 * to the model's multi-select hub.
	 */
	public OATreeNode getTreeNode() {
		if (node != null) return node;
		node = createTreeNode(null, null, true);
		if (getModel().getAllowMultiSelect()) {
			node.setSelectedHub(getModel().getMultiSelectHub());
		}
		return node;
	}
	/**
	 * With no root hub and an empty leading path the node lists the model's own hub; the node's
	 * property path comes from OAString.cpp applied to leadingPropertyPath and DisplayName, and
	 * its selection drives getHub().
	 */
	public OATreeNode createTreeNode(String leadingPropertyPath, Hub<AppUser> hubRoot, boolean bIncludeChildren, OATreeNode ... parentNodes) {
		if (hubRoot == null && OAString.isEmpty(leadingPropertyPath)) {
			hubRoot = getModel().getHub();
		}
		OATreeNode node = new OATreeNode(OAString.cpp(leadingPropertyPath, "DisplayName"), hubRoot, getHub()) {
			@Override
			public void objectSelected(Object obj) {
				super.objectSelected(obj);
				// Selecting an object node switches to the edit card, while the title node
				// switches to the list card.
				onShowEditPanel();
			}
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

		if (!bIncludeChildren) return node;

		
		return node;
	}

	/**
	 * Returns the first parent node that has no hub of its own and whose property path starts with
	 * the given path plus a dot, ignoring case; for example "appUser" matches
	 * "AppUser.AppUserLogins" but not "AppUserX.Name". A null path or no parent nodes gives null.
	 */
	protected OATreeNode findNode(String propertyPath, OATreeNode ... parentNodes) {
		if (propertyPath == null) return null;
		for (OATreeNode tn : parentNodes) {
			if (tn.getHub() == null) {
				String pp = tn.getPropertyPath();
				if (pp != null && pp.toLowerCase().startsWith(propertyPath.toLowerCase() + ".")) {
					return tn;
				}
			}
		}
		return null;
	}
	
	/**
	 * Menu order is search/new/insert, then the nested logins view's new and add items, then
	 * remove/delete, cut/copy/paste and "Collapse others", with separators added only after
	 * sections that produced items, except the one after the logins items.
	 */
	public JPopupMenu createTreeNodePopupMenu(OATreeNode tn) {
		JPopupMenu menu = new JPopupMenu();
		JMenuItem mi;

		JMenuItem miSearch = createSearchMenuItem();
		if (miSearch != null) menu.add(miSearch);

		JMenuItem miNew = createNewMenuItem();
		if (miNew != null) menu.add(miNew);
		
		mi = createInsertMenuItem();
		if (mi != null) menu.add(mi);
		if (miSearch != null || miNew != null) menu.addSeparator();

		// OAPropertyPath: appUserLogins
		mi = getAppUserLoginsJfc().createNewMenuItem();
		if (mi != null) menu.add(mi);
		
		mi = getAppUserLoginsJfc().createAddMenuItem();
		if (mi != null) menu.add(mi);
		menu.addSeparator();
		
		JMenuItem miRemove = createRemoveMenuItem();
		if (miRemove != null) menu.add(miRemove);
		JMenuItem miDelete = createDeleteMenuItem();
		if (miDelete != null) menu.add(miDelete);
		if (miRemove != null || miDelete != null) menu.addSeparator();

		JMenuItem miCut = createCutMenuItem();
		if (miCut != null) menu.add(miCut);
		JMenuItem miCopy = createCopyMenuItem();
		if (miCopy != null) menu.add(miCopy);
		JMenuItem miPaste = createPasteMenuItem();
		if (miPaste != null) menu.add(miPaste);
		if (miCut != null || miCopy != null || miPaste != null) menu.addSeparator();
		
		mi = createCollapseOthersMenuItem(tn);
		if (mi != null) menu.add(mi);
		
		return menu;
	}
	
	/**
	 * The SEARCH command acts on the object returned by onSearch; afterwards the tree in use, if
	 * any, selects the hub's active object and the edit card is shown.
	 */
	public OAMenuItem createSearchMenuItem() {
		if (!getModel().getAllowSearch()) return null;
		OAMenuItem mi = new OAMenuItem(getHub(), (getModel().getDisplayName() + " search ..."), Resource.getJarIcon("search.gif"), OAButton.SEARCH) {
			public Object getSearchObject() {
				return onSearch();
			}
			@Override
			public void afterActionPerformed() {
				super.afterActionPerformed();
				OATree tree = getTreeUsed();
				if (tree != null) {
					tree.setSelectedNode(getHub().getAO());
				}
				onShowEditPanel();
			}
		};
		mi.setMnemonic(KeyEvent.VK_S);
		return mi;
	}
	/**
	 * Plain menu item whose click runs onHubSearch, which searches only within the current hub.
	 */
	public JMenuItem createHubSearchMenuItem() {
		if (!getModel().getAllowHubSearch()) return null;
		JMenuItem mi = new JMenuItem((getModel().getDisplayName() + " table search ..."), Resource.getJarIcon("hubsearch16.png"));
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
	 * In multi-select mode the command acts on the model's multi-select hub rather than only on
	 * the active object.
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
	public OAMenuItem createPasteMenuItem() {
		if (!getModel().getAllowPaste()) return null;
		OAMenuItem mi = new OAMenuItem(getHub(), OAMenuItem.PASTE);
		mi.setText("Paste " + getModel().getDisplayName());
		mi.setToolTipText("Paste " + getModel().getDisplayName());
		// Paste asks for confirmation with this message before it runs.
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
		// The delete runs on a SwingWorker and shows the processing text while it works.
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
	 * Renderer and tooltip calls are passed on to the overridable customizeRenderer and
	 * getToolTipText hooks, with the rendered object cast to AppUser.
	 */
	public OALabel createLabel() {
		OALabel lbl = new OALabel(getHub(), OAString.cpp("DisplayName"), 28) {
			public void customizeRenderer(JLabel lbl, Object object, Object value, boolean isSelected, boolean hasFocus, int row, boolean wasChanged, boolean wasMouseOver) {
				AppUserJfcBase.this.customizeRenderer(lbl, (AppUser) object, isSelected, hasFocus, row, wasChanged, wasMouseOver);
			}
			public String getToolTipText(Object object, int row, String defaultValue) {
				return AppUserJfcBase.this.getToolTipText((AppUser) object, row, defaultValue);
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
	 * Hook that does nothing here; subclasses override it to restyle the label for one AppUser in
	 * the label, combo box and list renderers.
	 */
	protected void customizeRenderer(JLabel lbl, AppUser appUser, boolean isSelected, boolean hasFocus, int row, boolean wasChanged, boolean wasMouseOver) {
	}
	/**
	 * Hook that returns the default tooltip unchanged; subclasses override it per AppUser.
	 */
	protected String getToolTipText(AppUser appUser, int row, String defaultValue) {
		return defaultValue;
	}

	public OAComboBox getComboBox() {
		if (cbo == null) {
			cbo = createComboBox();
		}
		return cbo;
	}
	public OAComboBox createComboBox() {
		OAComboBox cbo = new OAComboBox(getHub(), OAString.cpp("DisplayName"), 28) {
			public void customizeRenderer(JLabel lbl, Object object, Object value, boolean isSelected, boolean hasFocus, int row, boolean wasChanged, boolean wasMouseOver) {
				// The combo passes the hub object at the rendered row to the hooks, not the object
				// argument it receives.
				AppUserJfcBase.this.customizeRenderer(lbl, AppUserJfcBase.this.getHub().getAt(row), isSelected, hasFocus, row, wasChanged, wasMouseOver);
			}
			public String getToolTipText(Object object, int row, String defaultValue) {
				return AppUserJfcBase.this.getToolTipText(AppUserJfcBase.this.getHub().getAt(row), row, defaultValue);
			}
		};
		cbo.setPopupColumns(39);
		cbo.setMaximumRowCount(15);
		cbo.setMaximumColumns(50);
		cbo.setMinimumColumns(14);

		cbo.setIconColorProperty(PP_IconColor);
		cbo.setImageProperty(PP_Icon);

		cbo.setFormat(null);
		// Text shown when no AppUser is selected in the combo.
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
	 * The dropdown is a table over the same hub whose columns come from the search view, so
	 * calling this builds that search view if needed.
	 */
	public OATableComboBox createTableComboBox() {
		OATable table = new OATable(getHub());
		table.setAllowDnD(false);
		table.setAllowSorting(false);
		table.addCounterColumn();
		getSearchJfc().createTableColumns(table);
		table.setPreferredSize(15, 6, true); 
		table.resizeColumnsToFitHeading();
		OATableComboBox cboTable = new OATableComboBox(table, getHub(), PP_Display) {
			public void onClear() {
				// Clearing the table combo clears the hub's active object instead of changing any
				// AppUser property.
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
	/**
	 * The list is 12 rows by 28 columns, allows drag and drop and remove (with a confirm message)
	 * but not delete or insert, and passes the hub object at each index to customizeRenderer.
	 */
	public OAList createList() {
		OAList lst = new OAList(getHub(), OAString.cpp("DisplayName"), 12, 28) {
			@Override
			public void customizeRenderer(JLabel label, JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
				super.customizeRenderer(label, list, value, index, isSelected, cellHasFocus);
				AppUserJfcBase.this.customizeRenderer(label, AppUserJfcBase.this.getHub().getAt(index), isSelected, cellHasFocus, index, false, false);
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
		
		lst.setBorder(new EmptyBorder(3,3,1,1));
		return lst;
	}
	/**
	 * Wraps the tree from createSearchTree in a combo that shows PP_Display of this hub's active
	 * object.
	 */
	public OATreeComboBox createSearchTreeComboBox() {
		OATreeComboBox cbo = new OATreeComboBox(createSearchTree(), getHub(), PP_Display);
		cbo.setColumns(28);
		return cbo;
	}	
	public OATree createSearchTree() {
		OATree tree = new OATree();
		tree.setPreferredSize(10, 32);
		OATreeTitleNode tnode = new OATreeTitleNode(getModel().getPluralDisplayName());
		tnode.setIcon(AppUserJfc.getTitleIcon());
		tree.add(tnode);
		// The node lists a shared hub of every AppUser from ModelDelegate and is given this view's
		// hub as its second hub, while its double-click goes to onDoubleClickTreeNode.
		OATreeNode node = new OATreeNode(AppUserJfc.PP_Display, ModelDelegate.getAppUsers().createSharedHub(), this.getHub()) {
			public void onDoubleClick(Object obj, MouseEvent e) {
				onDoubleClickTreeNode();
			}
		};
	
		if (getModel().getAllowMultiSelect()) {
			node.setSelectedHub(getModel().getMultiSelectHub());
		}
		
		node.setIcon(AppUserJfc.getIcon());
		node.setForegroundColorProperty(AppUserJfc.PP_ForeColor);
		node.setBackgroundColorProperty(AppUserJfc.PP_BackColor);
		node.setIconColorProperty(AppUserJfc.PP_IconColor);
		node.setImageProperty(AppUserJfc.PP_Icon);
		node.setFontProperty(AppUserJfc.PP_Font);
		node.setMaxImageHeight(20);
		node.setMaxImageWidth(32);		
		
		if (getModel().getAllowMultiSelect()) {
			node.setSelectedHub(getModel().getMultiSelectHub());
		}
		tnode.add(node);
		return tree;
	}	
	
	/**
	 * Both toolbars are included by default; each is wrapped in an OAScroller and placed north or
	 * south of the table.
	 */
	public JPanel createTablePanel() {
		return createTablePanel(true, true);
	}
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
	 * Same layout as the editable table panel, but over label columns and with only the south
	 * toolbar.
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
	 * Puts a list (bUseList) or a table beside or above the edit panel in a split pane, with a
	 * table toolbar on top, and records that a combined panel exists.
	 */
	public JPanel createCombinedPanel(boolean bUseList) {
		bHasCombinedPanel = true;
		
		final Dimension d = new Dimension(5,5);

		JTabbedPane tp;
		// The first panel built uses the shared tabbedPane, and later ones get their own pane so
		// one tab set is never shared between two panels.
		if (tabbedPane == null) tp = getTabbedPane();
		else tp = createTabbedPane();
		tp.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
		if (tabbedPane == null) tp = getTabbedPane();
		JComponent comp = createEditPanel(tp, false);
 		comp.setMinimumSize(d);

		// Horizontal split for the list variant and vertical split for the table variant; the edit
		// panel is always the second component.
		final JSplitPane splitPane = new OASplitPane(
				(bUseList ? JSplitPane.HORIZONTAL_SPLIT : JSplitPane.VERTICAL_SPLIT),
				(bUseList ? new JScrollPane(createList())
						: createTableScrollPane(createTable()) ),
				comp) {
			@Override
			public void addNotify() {
				super.addNotify();
				
				Dimension d = getSize();
				Dimension d2 = comp.getPreferredSize();
				// When the edit panel wants more height than the split pane has, the weight drops
				// to 0.25; for example a 400-pixel-high pane with a 600-pixel edit panel gives the
				// table only a quarter of later extra height.
				if (!bUseList && d2.height > d.height) {
					setResizeWeight(.25d);
				}

				// In nested views with a table, a very large divider location pushes the edit
				// panel to the bottom so the table fills the pane at first.
				if (!bUseList && getLevel() > 1) setDividerLocation(9999);
			}		
		};
		splitPane.setOneTouchExpandable(true);
		splitPane.setDividerSize(12);
		// A weight of 0.0 gives all extra width to the edit panel beside a list, and 0.95 gives
		// nearly all extra height to the table.
		splitPane.setResizeWeight(bUseList ? 0.0d : 0.95d);
		
		JPanel pan = new JPanel(new BorderLayout());
		pan.add(splitPane, BorderLayout.CENTER);
		pan.add(new OAScroller(createToolBar(ToolBarOptions.createTableToolBar())), BorderLayout.NORTH);
		
		return pan;
	}
	/**
	 * General form of the combined split: the checks in addNotify apply only to vertical splits,
	 * and the toolbar is added only when options are given.
	 */
	public JPanel createSplitPanel(final int splitType, final ToolBarOptions tbOptions, JComponent compTop, final JComponent compBottom) {

		// The small minimum size lets the divider move close to the bottom component's edge.
		compBottom.setMinimumSize(new Dimension(5,5));

		final JSplitPane splitPane = new OASplitPane(splitType, compTop, compBottom) {
			@Override
			public void addNotify() {
				super.addNotify();
				
				Dimension d = getSize();
				Dimension d2 = compBottom.getPreferredSize();
				if (splitType == JSplitPane.VERTICAL_SPLIT && d2.height > d.height) {
					setResizeWeight(.25d);
				}

				if (splitType == JSplitPane.VERTICAL_SPLIT && getLevel() > 1) setDividerLocation(9999);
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
	 * Built for each table; new and insert items focus tableTxtFirstName, and remove and delete
	 * are each followed by a separator.
	 */
	public JPopupMenu createTablePopupMenu() {
		JPopupMenu pmenu = new JPopupMenu();
		OAMenuItem mi;
		mi = createGotoEditMenuItem();
		if (mi != null) pmenu.add(mi);
		mi = createTableNewMenuItem();
		if (mi != null) {
			// This overrides the txtFirstName focus target that createInsertMenuItem set, so table
			// commands focus the table's own editor.
			mi.setFocusComponent(tableTxtFirstName);
			pmenu.add(mi);
		}
		mi = createInsertMenuItem();
		if (mi != null) {
			mi.setFocusComponent(tableTxtFirstName);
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
	 * Opens the edit dialog for the hub's active object; getEditDialog reuses the cached dialog
	 * while it is still reachable.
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
	 * Unlike createNewMenuItem, this item does not switch cards after the object is created and
	 * focuses the table editor.
	 */
	public OAMenuItem createTableNewMenuItem() {
		if (!getModel().getAllowNew()) return null;
		OAMenuItem mi = new OAMenuItem(getHub(), OAMenuItem.NEW);
		mi.setMnemonic(KeyEvent.VK_N);
		mi.setText("Create a new " + getModel().getDisplayName());
		mi.setFocusComponent(tableTxtFirstName);
		return mi;
	}	
	public OATableScrollPane createTableScrollPane(OATable table) {
		OATableScrollPane spTable = new OATableScrollPane(table, 1);
		return spTable;
	}
	protected String getToolTipText(OATable table, int row, int col, String defaultValue) {
		return defaultValue;
	}	
	/**
	 * With table filtering on, the table gets its own hub that is filtered from the model hub
	 * through setMasterFilterHub; without it the table works directly on the model hub.
	 */
	public OATable createTable() {
		Hub<AppUser> hubTable;
		if (getModel().getAllowTableFilter()) {
			hubTable = new Hub(AppUser.class);
		} else {
			hubTable = getModel().getHub();
		}
		OATable table = new OATable(hubTable) {

			// Empty override, so rows are drawn without per-row customization.
			public void customizeRenderer(JLabel lbl, Object value, boolean isSelected, boolean hasFocus, int row,
					int column, boolean wasChanged, boolean wasMouseOver) {
			}
			@Override
			public String getToolTipText(int row, int col, String defaultValue) {
				// The table's own tooltip is computed first and then passed to the overridable
				// hook as its default.
				defaultValue = super.getToolTipText(row, col, defaultValue);
				return AppUserJfcBase.this.getToolTipText(this, row, col, defaultValue);
			}
			public void onDoubleClick() {
				if (AppUserJfcBase.this.getModel().getAllowGotoEdit()) getEditDialog(this).setVisible(true);
			}
		};

		// True only for the filtered case, because only there was a separate hub created.
		if (hubTable != getModel().getHub()) {
			table.setMasterFilterHub(getModel().getHub());
		}
		table.setAllowDnD(false);
		table.setAllowSorting(getModel().getAllowTableSorting());
		table.addCounterColumn();
		// Adds a "Select" column tied to the multi-select hub before the data columns.
		if (getModel().getAllowMultiSelect()) table.addSelectionColumn(getModel().getMultiSelectHub(), "Select", 5);

		// Must run before the popup is built, because it sets tableTxtFirstName, which
		// createTablePopupMenu reads.
		createTableColumns(table);

		table.setPreferredSize(3, 2, true);  // default size
		table.setShowChanges(true);
		table.resizeColumnsToFitHeading();
		table.setComponentPopupMenu(createTablePopupMenu());

		return table;
	}
	
	/** used to create table and filter columns */
	public void createTableColumns(OATable table) {
		OATableColumn tc;
		// Each call replaces tableTxtFirstName, so the editor of the most recently built table is
		// the focus target for later new and insert commands.
		tableTxtFirstName = createFirstNameTextField();
		tc = table.addColumn("First Name", 12, tableTxtFirstName);
		if (getModel().getAllowTableFilter()) tc.setFilterComponent(new OATextFieldFilter("FirstName"));
		
		tc = table.addColumn("Last Name", 12, createLastNameTextField());
		if (getModel().getAllowTableFilter()) tc.setFilterComponent(new OATextFieldFilter("LastName"));
		
		tc = table.addColumn("Login Id", 12, createLoginIdTextField());
		if (getModel().getAllowTableFilter()) tc.setFilterComponent(new OATextFieldFilter("LoginId"));
		
		tc = table.addColumn("Admin", 5, createAdminCheckBox());
		
		tc = table.addColumn("Inactive Date", 8, createInactiveDateDateComboBox());
	}

	/**
	 * Same hub and filter logic as createTable, but the columns are labels, so cells are shown
	 * without editors.
	 */
	public OATable createReadOnlyTable() {
		Hub<AppUser> hubTable;
		if (getModel().getAllowTableFilter()) {
			hubTable = new Hub(AppUser.class);
		} else {
			// select using hub in model
			hubTable = getModel().getHub();
		}
		
		OATable table = new OATable(hubTable) {
			public void customizeRenderer(JLabel lbl, JTable table,
					Object value, boolean isSelected, boolean hasFocus,
					int row, int column, boolean wasChanged,
					boolean wasMouseOver) {
			}
			@Override
			public String getToolTipText(int row, int col, String defaultValue) {
				defaultValue = super.getToolTipText(row, col, defaultValue);
				return AppUserJfcBase.this.getToolTipText(this, row, col, defaultValue);
			}
			public void onDoubleClick() {
				if (AppUserJfcBase.this.getModel().getAllowGotoEdit()) getEditDialog(this).setVisible(true);
			}
		};
		table.setAllowDnD(false);
		table.setAllowSorting(getModel().getAllowTableSorting());
		if (getModel().getAllowTableFilter()) {
			table.setMasterFilterHub(getModel().getHub());
		}
		table.addCounterColumn();
		if (getModel().getAllowMultiSelect()) table.addSelectionColumn(getModel().getMultiSelectHub(), "Select", 6);

		createReadOnlyTableColumns(table);
		table.resizeColumnsToFitHeading();
		table.setPreferredSize(3, 2, true); // default size
		table.setComponentPopupMenu(createTablePopupMenu());
		
		return table;
	}
	
	/** used to create table and filter columns */
	protected void createReadOnlyTableColumns(OATable table) {
		OALabel lbl;
		OATableColumn tc;
		lbl = new OALabel(getHub(), "FirstName", 12);
		tc = table.addColumn("First Name", 12, lbl);
		if (getModel().getAllowTableFilter()) tc.setFilterComponent(new OATextFieldFilter("FirstName"));
		
		lbl = new OALabel(getHub(), "LastName", 12);
		tc = table.addColumn("Last Name", 12, lbl);
		if (getModel().getAllowTableFilter()) tc.setFilterComponent(new OATextFieldFilter("LastName"));
		
		lbl = new OALabel(getHub(), "LoginId", 12);
		tc = table.addColumn("Login Id", 12, lbl);
		if (getModel().getAllowTableFilter()) tc.setFilterComponent(new OATextFieldFilter("LoginId"));
		
		lbl = new OALabel(getHub(), "Admin", 5);
		tc = table.addColumn("Admin", 5, lbl);
		
		lbl = new OALabel(getHub(), "InactiveDate", 8);
		tc = table.addColumn("Inactive Date", 8, lbl);
	}

	/**
	 * The GOTO command runs first, then the edit dialog opens on the hub's active object.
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
	
	/** Command to add to rows in the combo/list/table */
	public OAButton createAddButton() {
		// The add command picks an existing AppUser through onAdd instead of creating one, and is
		// view-only when the model is.
		if (!getModel().getAllowAdd()) return null;
		OAButton cmd = new OAButton(getHub(), OAButton.ADD_MANUAL) {
			public boolean onActionPerformed() {
				onAdd();
				return true;
			}
		};
		cmd.getController().setViewOnly(getModel().getViewOnly());
		cmd.setText("Add ...");
		OAButton.setup(cmd);
		return cmd;
	}
	/**
	 * After the object is created, onNewAppUserCreated shows the edit card on its first tab.
	 */
	public OAButton createNewButton() {
		if (!getModel().getAllowNew()) return null;
		OAButton cmd = new OAButton(getHub(), OAButton.NEW) {
			@Override
			public void afterActionPerformed() {
				onNewAppUserCreated();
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
		// Insert places a new object at a position in the hub, so it needs both new and move to be
		// allowed.
		if (!getModel().getAllowNew() || !getModel().getAllowMove()) return null;
		OAButton cmd = new OAButton(getHub(), OAButton.INSERT) {
			@Override
			public void afterActionPerformed() {
				onNewAppUserCreated();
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
	 * In multi-select mode the save command also covers the model's multi-select hub.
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
		cmd.setToolTipText("Remove " + getModel().getDisplayName() + " from this list");
		return cmd;
	}
	public OAButton createDeleteButton() {
		if (!getModel().getAllowDelete()) return null;
		OAButton cmd = new OAButton(getHub(), OAButton.DELETE);
		cmd.getController().setViewOnly(getModel().getViewOnly());
		if (getModel().getAllowMultiSelect()) cmd.setMultiSelectHub(getModel().getMultiSelectHub());
		cmd.setConfirmMessage("OK to Delete this " + getModel().getDisplayName() + " from system?");
		cmd.setText("Delete ...");
		cmd.setup();
		cmd.setUseSwingWorker(true);
		cmd.setProcessingText("Processing ...", "Please wait while deleting " + getModel().getDisplayName());
		cmd.setToolTipText("Delete " + getModel().getDisplayName());
		return cmd;
	}
	/**
	 * Move up and down both need getAllowMove and act on the hub's current object.
	 */
	public OAButton createMoveUpButton() {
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

	/**
	 * The leading strut indents the buttons and the trailing glue takes leftover width, keeping
	 * all items on the left.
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
	 * Adds items in the fixed order back, icon title, active-object label, goto, commands, search,
	 * find, hub search, custom and download, each only when its option flag is set and its factory
	 * returns a component.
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
			Icon icon =  getTitleIcon();
			JLabel lbl = new JLabel(getModel().getPluralDisplayName(), icon, SwingConstants.LEFT);
			lbl.setFont(lbl.getFont().deriveFont(Font.ITALIC));
			toolBar.add(lbl);
			toolBar.add(Box.createHorizontalStrut(10));
		}
		if (tbo.bLabel) {
			OALabel lbl = new OALabel(getHub(), OAString.cpp("DisplayName"));
			lbl.setToolTipTextPropertyPath(OAString.cpp("DisplayName"));
			// The label shows at most 20 columns of the display name, and the full name is
			// available from its tooltip.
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
				// A spacer is added here only when the command buttons will not follow, since that
				// block ends with its own spacer.
				if (!tbo.bCommands) toolBar.add(Box.createHorizontalStrut(10));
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
				// New and insert from the toolbar focus the table's first-name editor, which is
				// null if no table has been built yet.
				cmd.setFocusComponent(tableTxtFirstName);
				toolBar.add(cmd);
			}
			cmd = createInsertButton();
			if (cmd != null) {
				cmd.setFocusComponent(tableTxtFirstName);
				toolBar.add(cmd);
			}
			cmd = createRemoveButton();
			if (cmd != null) toolBar.add(cmd);
			cmd = createDeleteButton();
			if (cmd != null) toolBar.add(cmd);
			
			toolBar.add(Box.createHorizontalStrut(10));
		}
		
		if (tbo.bSearch ) {
			jcmd = createSearchButton();
			if (jcmd == null) {
				// Clearing bSearch changes the caller's options object, so the hub-search button
				// below takes the place of a search button the model disallows.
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
				lbl.setToolTipText("Search using Display Name");
				// The "Find:" label gets a controller built on the hub through
				// createOnlyHubNotEmpty, the same controller the download button uses.
				OAJfcControllerFactory.createOnlyHubNotEmpty(getHub(), lbl);
				toolBar.add(lbl);

				toolBar.add(Box.createHorizontalStrut(5));
				toolBar.add(new OAResizePanel(txt));
				toolBar.add(Box.createHorizontalStrut(10));
			}
		}
		// Hub search appears only when there is no search button, so the toolbar never shows both.
		if (!tbo.bSearch  && tbo.bHubSearch) {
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

	/** custom buttons to add to toolbar */
	public void addCustomCommands(JToolBar toolBar) {
		// Adds nothing here; subclasses override it to add their own buttons when the options ask
		// for custom commands.
		if (toolBar == null) return;
	}
	
	public JButton createGoBackButton() {
		// Returns null here; the nested logins view overrides it with a button back to this view.
		return null;
	}
	
	/**
	 * Switches this view's card panel to the list card, and does nothing if the card panel has not
	 * been built.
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
				AppUserJfcBase.this.showCardPanel(AppUserJfcBase.CARD_List);
			}
		});
		OAButton.setup(cmd);
		return cmd;
	}
	
	public OAButton createSearchButton() {
		if (!getModel().getAllowSearch()) return null;
		// Same SEARCH behavior as createSearchMenuItem, as a toolbar button.
		OAButton cmd = new OAButton(getHub(), (getModel().getDisplayName() + " search ..."), Resource.getJarIcon("search.gif"), OAButton.SEARCH) {
			public Object getSearchObject() {
				return onSearch();
			}
			@Override
			public void afterActionPerformed() {
				super.afterActionPerformed();
				OATree tree = getTreeUsed();
				if (tree != null) {
					tree.setSelectedNode(getHub().getAO());
				}
				onShowEditPanel();
			}
		};
		return cmd;
	}
	public JButton createHubSearchButton() {
		if (!getModel().getAllowHubSearch()) return null;
		// The HUBSEARCH command runs first, then onHubSearch opens the in-hub search dialog.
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
		// The button gets a controller tied to the hub through createOnlyHubNotEmpty, as the
		// "Find:" label does.
		OAJfcControllerFactory.createOnlyHubNotEmpty(getHub(), cmd);
		OAButton.setup(cmd);
		return cmd;	
	}
	/**
	 * The download dialog is built on the current hub, given the columns below, then run.
	 */
	protected void onDownload() {
		DownloadDialog dd = new DownloadDialog(getHub());
		addDownloadProperties(dd);
		dd.download();
	}
	/**
	 * Each call pairs a column heading with the AppUser property it reads, in output order.
	 */
	protected void addDownloadProperties(DownloadDialog dd) {
		dd.addProperty("Id", "Id");
		dd.addProperty("firstName", "FirstName");
		dd.addProperty("lastName", "LastName");
		dd.addProperty("loginId", "LoginId");
		dd.addProperty("admin", "Admin");
		dd.addProperty("inactiveDate", "InactiveDate");
	}
	
	/**
	 * The list and edit panels are built on the first show of their card, so building the card
	 * panel itself stays cheap.
	 */
	public JPanel getCardPanel() {
		if (cardPanel != null) return cardPanel;
		
		// The field is assigned before getCardLayout is called below, so the panel uses this lazy
		// layout rather than a plain CardLayout.
		cardLayout = new CardLayout(5,5) {
			JPanel panList, panEdit;
			@Override
			public void show(Container parent, String name) {
				if (AppUserJfcBase.CARD_List.equals(name)) {
					if (panList == null) {
						panList = createListCardPanel();
						// cardPanel is read when show() runs, and it is already set by then
						// because the first show happens after the panel is created.
						cardPanel.add(panList, AppUserJfcBase.CARD_List);
					}
				}
				else if (AppUserJfcBase.CARD_Edit.equals(name)) {
					if (panEdit == null) {
						panEdit = createEditCardPanel();
						// Adding the real panel under the existing CARD_Edit name makes the layout
						// show it in place of the "loading ..." label.
						cardPanel.add(panEdit, AppUserJfcBase.CARD_Edit);
					}
				}
				super.show(parent, name);
			}
		};
		
		cardPanel = new JPanel(getCardLayout());
		cardPanel.add(new JLabel("loading ...", Resource.getJarIcon("wait.png"), SwingConstants.CENTER), CARD_Edit);
		// The first show builds the list card, so the panel opens on the table.
		getCardLayout().show(cardPanel, CARD_List);
		
		return cardPanel;
	}

	public JPanel createListCardPanel() {
		// table panel with search toolbar
		JPanel pan = createTablePanel();
		return pan;
	}
	
	/**
	 * The first edit card uses the shared tabbedPane, which the logins view and
	 * onNewAppUserCreated select tabs on; later edit cards get their own pane.
	 */
	public JPanel createEditCardPanel() {
		JPanel pan = new JPanel(new BorderLayout());
		JTabbedPane tp;
		if (tabbedPane == null) tp = getTabbedPane();
		else tp = createTabbedPane();
		
		pan.add(createEditPanel(tp, true), BorderLayout.CENTER);
		
		pan.add(new OAScroller(createToolBar(ToolBarOptions.createEditPanelToolBar())), BorderLayout.NORTH);

		return pan;
	}
	
	/**
	 * Returns the lazy layout once getCardPanel has run; before that it creates a plain CardLayout
	 * with 5-pixel gaps.
	 */
	public CardLayout getCardLayout() {
		if (cardLayout == null) {
			cardLayout = new CardLayout(5, 5);
		}
		return cardLayout;
	}
	public JPanel createEditPanel() {
		return createEditPanel(null, true);
	}
	/**
	 * Builds a grid of label and field rows for the active AppUser, inside the first tab of the
	 * given (or shared) tabbed pane, then adds the logins tab; every field is set view-only when
	 * the model is.
	 */
	public JPanel createEditPanel(JTabbedPane tabbedPane, boolean bUseCombinedDetail) {
		if (tabbedPane == null) {
			if (this.tabbedPane == null) tabbedPane = getTabbedPane();
			else tabbedPane = createTabbedPane();
		}
		
		GridBagConstraints gc = new GridBagConstraints();
		gc.insets = new Insets(2, 2, 2, 2);
		gc.anchor = GridBagConstraints.WEST;

		JPanel panMain = new JPanel(new BorderLayout());
		JPanel panel = new JPanel(new GridBagLayout());
		panel.setBorder(new EmptyBorder(5, 5, 3, 3)); // top, left, bottom, right

		JLabel lbl;
		OATextField txt;
		OAPasswordField ptxt;
		OACheckBox chk;
		OATextArea txta;
		OADateComboBox dcbo;
		OALabel olbl;

		// Each row follows the same pattern: the label is placed west, the field spans the rest of
		// the row with horizontal fill, and the constraints are reset so the next label starts a
		// new row.
		lbl = new JLabel("First Name:");
		gc.anchor = GridBagConstraints.WEST;
		panel.add(lbl, gc);
		gc.anchor = GridBagConstraints.NORTHWEST;
		txt = createFirstNameTextField();	
		if (getModel().getViewOnly()) {
			txt.getController().setViewOnly(true);
		}
		txt.setLabel(lbl);
		// Recorded as the focus target for new and insert commands built after this point.
		txtFirstName = txt;
		gc.gridwidth = GridBagConstraints.REMAINDER;
		gc.fill = GridBagConstraints.HORIZONTAL;
		panel.add(new OAResizePanel(txt, 95), gc);
		gc.fill = GridBagConstraints.NONE;
		gc.gridwidth = 1;

		lbl = new JLabel("Last Name:");
		gc.anchor = GridBagConstraints.WEST;
		panel.add(lbl, gc);
		gc.anchor = GridBagConstraints.NORTHWEST;
		txt = createLastNameTextField();	
		if (getModel().getViewOnly()) {
			txt.getController().setViewOnly(true);
		}
		txt.setLabel(lbl);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		gc.fill = GridBagConstraints.HORIZONTAL;
		panel.add(new OAResizePanel(txt, 95), gc);
		gc.fill = GridBagConstraints.NONE;
		gc.gridwidth = 1;

		lbl = new JLabel("Login Id:");
		gc.anchor = GridBagConstraints.WEST;
		panel.add(lbl, gc);
		gc.anchor = GridBagConstraints.NORTHWEST;
		txt = createLoginIdTextField();	
		if (getModel().getViewOnly()) {
			txt.getController().setViewOnly(true);
		}
		txt.setLabel(lbl);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		gc.fill = GridBagConstraints.HORIZONTAL;
		panel.add(new OAResizePanel(txt, 95), gc);
		gc.fill = GridBagConstraints.NONE;
		gc.gridwidth = 1;

		lbl = new JLabel("Password:");
		gc.anchor = GridBagConstraints.WEST;
		panel.add(lbl, gc);
		gc.anchor = GridBagConstraints.NORTHWEST;
		// A password field on the Password property, built with conversion 'S' by its factory.
		ptxt = createPasswordPasswordField();	
		if (getModel().getViewOnly()) {
			ptxt.getController().setViewOnly(true);
		}
		ptxt.setLabel(lbl);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		gc.fill = GridBagConstraints.HORIZONTAL;
		panel.add(new OAResizePanel(ptxt, 95), gc);
		gc.fill = GridBagConstraints.NONE;
		gc.gridwidth = 1;

		lbl = new JLabel("Super Admin:");
		gc.anchor = GridBagConstraints.WEST;
		panel.add(lbl, gc);
		gc.anchor = GridBagConstraints.NORTHWEST;
		chk = createAdminCheckBox();	
		if (getModel().getViewOnly()) {
			chk.getController().setViewOnly(true);
		}
		chk.setLabel(lbl);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		gc.fill = GridBagConstraints.HORIZONTAL;
		panel.add(new OAResizePanel(chk, 95), gc);
		gc.fill = GridBagConstraints.NONE;
		gc.gridwidth = 1;

		lbl = new JLabel("Edit Processed:");
		gc.anchor = GridBagConstraints.WEST;
		panel.add(lbl, gc);
		gc.anchor = GridBagConstraints.NORTHWEST;
		chk = createEditProcessedCheckBox();	
		if (getModel().getViewOnly()) {
			chk.getController().setViewOnly(true);
		}
		chk.setLabel(lbl);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		gc.fill = GridBagConstraints.HORIZONTAL;
		panel.add(new OAResizePanel(chk, 95), gc);
		gc.fill = GridBagConstraints.NONE;
		gc.gridwidth = 1;

		lbl = new JLabel("Inactive Date:");
		gc.anchor = GridBagConstraints.WEST;
		panel.add(lbl, gc);
		gc.anchor = GridBagConstraints.NORTHWEST;
		dcbo = createInactiveDateDateComboBox();	
		if (getModel().getViewOnly()) {
			dcbo.getController().setViewOnly(true);
		}
		dcbo.setLabel(lbl);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		gc.fill = GridBagConstraints.HORIZONTAL;
		panel.add(new OAResizePanel(dcbo, 95), gc);
		gc.fill = GridBagConstraints.NONE;
		gc.gridwidth = 1;

		lbl = new JLabel("Display Name:");
		gc.anchor = GridBagConstraints.WEST;
		panel.add(lbl, gc);
		gc.anchor = GridBagConstraints.NORTHWEST;
		olbl = createDisplayNameLabel();	
		if (getModel().getViewOnly()) {
			olbl.getController().setViewOnly(true);
		}
		olbl.setLabel(lbl);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		gc.fill = GridBagConstraints.HORIZONTAL;
		panel.add(new OAResizePanel(olbl, 95), gc);
		gc.fill = GridBagConstraints.NONE;
		gc.gridwidth = 1;

		// The Note label takes a full row, and the text area goes on the next row, indented 10
		// pixels.
		lbl = new JLabel("Note:");
		gc.anchor = GridBagConstraints.NORTHWEST;
		gc.gridwidth = GridBagConstraints.REMAINDER;
		panel.add(lbl, gc);
		txta = createNoteTextArea();	
		if (getModel().getViewOnly()) {
			txta.getController().setViewOnly(true);
		}
		txta.setLabel(lbl);
		gc.insets = new Insets(0, 10, 0, 0);
		// The note area gets weight 0.75 and the filler below 0.25, so extra space is shared 3:1;
		// 100 extra pixels give the note 75 and the filler 25.
		gc.weightx = 0.75;
		gc.weighty = 0.75;
		gc.fill = GridBagConstraints.BOTH;
		panel.add(new OAResizePanel(new JScrollPane(txta), 90, true), gc);
		gc.fill = GridBagConstraints.NONE;
		gc.weightx = 0;
		gc.weighty = 0;
		gc.insets = new Insets(0, 0, 0, 0);
		gc.gridwidth = 1;

		// Two empty cells and a filler that spans the rest of the row keep the fields at the top
		// when the panel is taller than needed.
		lbl = new JLabel("");
		panel.add(lbl, gc);
		lbl = new JLabel("");
		panel.add(lbl, gc);
		
		lbl = new JLabel("");
		gc.gridwidth = GridBagConstraints.REMAINDER;
		gc.weightx = 0.25;
		gc.weighty = 0.25;
		gc.fill = GridBagConstraints.BOTH;
		panel.add(lbl, gc);
		gc.gridwidth = 1;
		gc.weighty = 0;
		gc.weightx = 0;
		gc.fill = GridBagConstraints.NONE;


		// The details tab is added first, so it sits at index 0, which onNewAppUserCreated
		// selects.
		tabbedPane.addTab(getModel().getDisplayName(), getIcon(), new JScrollPane(panel), null);
		panMain.add(tabbedPane, BorderLayout.CENTER);

		Icon icon;
		// AppUserLogins
		icon = Resource.getJarIcon("appUserLogin.gif");
		// The logins icon is scaled to 32 by 20 pixels to match the size limits used for images
		// elsewhere here.
		icon = new ScaledImageIcon(icon, 32, 20);
		// The logins tab starts as a "loading ..." label and is replaced by the real panel the
		// first time it is selected.
		tabbedPane.addChangeListener(new AppUserLoginsTabListener(this, bUseCombinedDetail));
		
		// The logins tab is added only when the logins model asks for a UI; its index is the tab
		// count before it is added.
		if (getModel().getAppUserLoginsModel().getCreateUI() ) {
			TAB_AppUserLogins = tabbedPane.getTabCount();
			if (TAB_AppUserLogins == 0) {
				JPanel panThis;
				if (bUseCombinedDetail) {
					panThis = getAppUserLoginsJfc().createCombinedPanel();
				}
				else {
					panThis = getAppUserLoginsJfc().createTablePanel();
				}
				tabbedPane.setComponentAt(TAB_AppUserLogins, panThis);
			}
			else {
				// The tab starts as a placeholder; with only the details tab present its index is
				// 1.
				tabbedPane.addTab("Logins", icon, new JLabel("loading ...", Resource.getJarIcon("wait.png"), SwingConstants.CENTER), "App User Logins");
			}
		}
			
		panel = panMain;		
		return panel;
	}
	public JTabbedPane getTabbedPane() {
		if (tabbedPane == null) {
			tabbedPane = createTabbedPane();
		}
		return tabbedPane;
	}
	/**
	 * Each pane gets a TabbedPaneController on this hub and scrolls its tabs rather than wrapping
	 * them.
	 */
	public JTabbedPane createTabbedPane() {
		JTabbedPane tabbedPane = new JTabbedPane();
		new TabbedPaneController(getHub(), tabbedPane);
		tabbedPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
		tabbedPane.setFocusable(true);
		return tabbedPane;
	}
	/**
	 * Returns the cached dialog while the weak reference still holds it; otherwise builds a new
	 * modeless dialog for the window of comp and caches it.
	 */
	public JDialog getEditDialog(Component comp) {
		if (wrEditDialog != null) {
			JDialog dlgEdit = wrEditDialog.get();
			if (dlgEdit != null) {
				return dlgEdit;
			}
		}
		if (jfcAppUserLogins != null) {
			// Once the logins view exists, the dialog is taken from a separate AppUserJfc on the
			// same model and cached here as well.
			AppUserJfc jfc = new AppUserJfc(getModel());
			JDialog dlgEdit = jfc.getEditDialog(comp);	
			wrEditDialog = new WeakReference<JDialog>(dlgEdit);
			return dlgEdit;
		}
		Window win = JfcDelegate.getWindow(comp);
		// This hub shares the model hub while the dialog is visible and stops sharing when it is
		// hidden.
		final Hub<AppUser> hub = new Hub<AppUser>(AppUser.class);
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
		wrEditDialog = new WeakReference<JDialog>(dlgEdit);
		
		// Closing only hides the dialog, so the cached instance can be shown again.
		dlgEdit.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
		dlgEdit.setLayout(new BorderLayout());
		JToolBar tb = createToolBar(ToolBarOptions.createDialogToolBar());
		if (tb != null) {
			dlgEdit.add(new OAScroller(tb), BorderLayout.NORTH);
		}
	
		// The edit panel comes from a separate AppUserJfc, so its fields and tabbed pane are
		// separate from this view's edit card.
		AppUserJfc jfc = new AppUserJfc(getModel());
		JPanel panEdit = jfc.createEditPanel();
		dlgEdit.add(panEdit, BorderLayout.CENTER);

		
		// Escape anywhere in the dialog hides it; getEditDialog(null) returns the cached dialog
		// here.
		InputMap inputMap = panEdit.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false), "esc");
		panEdit.getActionMap().put("esc", new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				getEditDialog(null).setVisible(false);
			}
		});
		
		OAJfcUtil.pack(dlgEdit);
		
		// The packed size grows by 25% and is then held between a third and 80% of the screen; on
		// 1920x1080 a 300x200 packed size becomes 375x250 and then 512x288.
		Dimension dimMax = Toolkit.getDefaultToolkit().getScreenSize();
		dimMax.width = (int) (dimMax.width * .8);
		dimMax.height = (int) (dimMax.height * .8);
		
		Dimension dim = dlgEdit.getSize();
		dim.width = (int) (dim.width * 1.25);
		dim.height = (int) (dim.height * 1.25);
		dim.width = Math.min(dim.width,  dimMax.width);
		dim.height = Math.min(dim.height, dimMax.height);		
		dim.width = Math.max(dim.width,  dimMax.width/3);
		dim.height = Math.max(dim.height, dimMax.height/3);
		dlgEdit.setSize(dim);
		
		// With no owning window the dialog keeps its default location.
		if (win != null) dlgEdit.setLocationRelativeTo(win);
		return dlgEdit;
	}

	// Properties
	
	/**
	 * Used to create a new oalabel linked to the "Id" property.
	 * @see AppUser#getId
	 */
	public OALabel createIdLabel() {
		OALabel lbl = new OALabel(getHub(), "Id", 5);
		lbl.setMaximumColumns(8);
		return lbl;
	}

	/**
	 * Used to create a new OATextField linked to the "LoginId" property.
	 * login id
	 * @see AppUser#getLoginId
	 */
	public OATextField createLoginIdTextField() {
		OATextField txt = new OATextField(getHub(), "LoginId", 12);
		// A minimum of 0 columns lets the field shrink fully, and it grows to at most 50 columns.
		txt.setMinimumColumns(0); 
		txt.setMaximumColumns(50); 
		return txt;
	}

	/**
	 * Used to create a new OAPasswordField linked to the "Password" property.
	 * @see AppUser#getPassword
	 */
	public OAPasswordField createPasswordPasswordField() {
		OAPasswordField ptxt = new OAPasswordField(getHub(), "Password", 12);
		ptxt.setMaximumColumns(50);
		ptxt.setConversion('S');
		
		return ptxt;
	}

	/**
	 * Used to create a new OACheckBox linked to the "Admin" property.
	 * @see AppUser#getAdmin
	 */
	public OACheckBox createAdminCheckBox() {
		OACheckBox chk = new OACheckBox(getHub(), "Admin");
		return chk;
	}

	/**
	 * Used to create a new OATextField linked to the "FirstName" property.
	 * @see AppUser#getFirstName
	 */
	public OATextField createFirstNameTextField() {
		OATextField txt = new OATextField(getHub(), "FirstName", 12);
		txt.setMinimumColumns(0); 
		txt.setMaximumColumns(50); 
		return txt;
	}

	/**
	 * Used to create a new OATextField linked to the "LastName" property.
	 * @see AppUser#getLastName
	 */
	public OATextField createLastNameTextField() {
		OATextField txt = new OATextField(getHub(), "LastName", 12);
		txt.setMinimumColumns(0); 
		txt.setMaximumColumns(50); 
		
		
		return txt;
	}

	/**
	 * Used to create a new OADateComboBox linked to the "InactiveDate" property.
	 * @see AppUser#getInactiveDate
	 */	
	public OADateComboBox createInactiveDateDateComboBox() {
		OADateComboBox dcbo = new OADateComboBox(getHub(), "InactiveDate", 8);
		dcbo.setMaximumColumns(14);
		// A text field on the same InactiveDate property serves as the combo's editor, so the date
		// can also be typed.
		OATextField txt = new OATextField(getHub(), "InactiveDate", 10);
		dcbo.setEditor(txt);
		return dcbo;
	}

	/**
	 * Used to create a new OACheckBox linked to the "EditProcessed" property.
	 * @see AppUser#getEditProcessed
	 */
	public OACheckBox createEditProcessedCheckBox() {
		OACheckBox chk = new OACheckBox(getHub(), "EditProcessed");
		return chk;
	}

	/**
	 * Used to create a new OATextArea linked to the "Note" property.
	 * note
	 * @see AppUser#getNote
	 */
	public OATextArea createNoteTextArea() {
		OATextArea txta = new OATextArea(getHub(), "Note", 2, 20);
		txta.setWrapStyleWord(true);
		txta.setLineWrap(true);
		// Adds the spell-check controller and the right-click hint to the tooltip.
		setup(txta);
		return txta;
	}

	/**
	 * Used to create a new oalabel linked to the "Note" property.
	 * note
	 * @see AppUser#getNote
	 */
	public OALabel createNoteLabel() {
		OALabel lbl = new OALabel(getHub(), "Note", 15);
		return lbl;
	}

	/**
	 * Used to create a new oalabel linked to the "FullName" property.
	 * full name
	 * @see AppUser#getFullName
	 */
	public OALabel createFullNameLabel() {
		OALabel lbl = new OALabel(getHub(), "FullName", 23);
		lbl.setMaximumColumns(50);
		
		return lbl;
	}

	/**
	 * Used to create a new oalabel linked to the "DisplayName" property.
	 * display name
	 * @see AppUser#getDisplayName
	 */
	public OALabel createDisplayNameLabel() {
		OALabel lbl = new OALabel(getHub(), "DisplayName", 28);
		lbl.setMaximumColumns(50);
		
		return lbl;
	}


	/**
	 * Attaches an OATextController using the resource spell checker and adds a right-click hint to
	 * the tooltip; "Note text" becomes "<html>Note text<br><small><i>Right click for more
	 * options", and an empty tooltip becomes just the hint.
	 */
	protected void setup(JTextComponent txt) {
		new OATextController(txt, Resource.getSpellChecker(), true);

		String s = txt.getToolTipText();
		if (!OAString.isEmpty(s)) s = "<html>" + s + "<br>";
		else s = "<html>"; 
		s += "<small><i>Right click for more options";
		txt.setToolTipText(s);
	}
	
	public OAAutoCompleteTextField createAutoCompleteTextField() {
		return createAutoCompleteTextField(PP_Display);
	}
	/**
	 * Completes on the given property path over this hub, with 28 columns that can grow to 50.
	 */
	public OAAutoCompleteTextField createAutoCompleteTextField(String propertyPath) {
		OAAutoCompleteTextField txt = new OAAutoCompleteTextField(getHub(), propertyPath, 28);
		txt.setMaximumColumns(50);
		txt.setToolTipText("Search using Display Name");
		return txt;
	}
	
	/**
	 * Built once; createAppUserLoginsJfc also sets the field itself.
	 */
	public AppUserLoginJfc getAppUserLoginsJfc() {
		if (jfcAppUserLogins == null) {
			jfcAppUserLogins = createAppUserLoginsJfc();
		}
		return jfcAppUserLogins;
	}
	/**
	 * The nested logins view works on the model's logins model, keeps only an edit card, and sends
	 * its card changes back to this view.
	 */
	public AppUserLoginJfc createAppUserLoginsJfc() {
		jfcAppUserLogins = new AppUserLoginJfc(getModel().getAppUserLoginsModel()) {
			@Override
			public JPanel getCardPanel() {
				if (cardPanel != null) return cardPanel;

				cardPanel = new JPanel(getCardLayout());

				JPanel pan = new JPanel(new BorderLayout());
				pan.add(createToolBar(ToolBarOptions.createEditPanelToolBar()), BorderLayout.NORTH);
				pan.add(createEditPanel(), BorderLayout.CENTER );
				cardPanel.add(pan, CARD_Edit);

				return cardPanel;
			}
			@Override
			public void showCardPanel(String name) {
				// The nested list and edit cards both map to this view's edit card with the logins
				// tab selected, since the logins list lives in that tab.
				if (name.equals(CARD_List)) {
					AppUserJfcBase.this.showCardPanel(AppUserJfcBase.CARD_Edit);
					if (AppUserJfcBase.this.TAB_AppUserLogins >= 0) {
						AppUserJfcBase.this.getTabbedPane().setSelectedIndex(AppUserJfcBase.this.TAB_AppUserLogins);
					}
				}
				else if (name.equals(CARD_Edit)) {
					AppUserJfcBase.this.showCardPanel(AppUserJfcBase.CARD_Edit);
					if (AppUserJfcBase.this.TAB_AppUserLogins >= 0) {
						AppUserJfcBase.this.getTabbedPane().setSelectedIndex(AppUserJfcBase.this.TAB_AppUserLogins);
					}
				}
				else {
					// Any other card name first shows this view's logins card and then lets the
					// nested view switch its own cards.
					AppUserJfcBase.this.showCardPanel(AppUserJfcBase.CARD_AppUserLogins);
					super.showCardPanel(name);
				}
			}
			@Override
			public JButton createGoBackButton() {
				JButton cmd = new JButton();
				cmd.setIcon(Resource.getJarIcon(Resource.getValue("Image.GoBack")));
				cmd.setToolTipText("Go to " + AppUserJfcBase.this.getModel().getDisplayName());
				cmd.addActionListener(new ActionListener() {
					
					@Override
					public void actionPerformed(ActionEvent e) {
						// Going back shows this view's edit card and then calls resetAO on this
						// hub.
						AppUserJfcBase.this.showCardPanel(AppUserJfcBase.CARD_Edit);
						AppUserJfcBase.this.getHub().resetAO();
					}
				});
				OAButton.setup(cmd);
				return cmd;
			}
			@Override
			protected void onNewAppUserLoginCreated() {
				if (!bHasCombinedPanel) {
					// Without a combined panel, the AppUser edit dialog opens for the new login;
					// the card panel is passed only to find the owning window and is built if
					// absent.
					getEditDialog(AppUserJfcBase.this.getCardPanel()).setVisible(true);
				}
			}
		};
		// Runs after the field is set, so the nested view gets one level more than this one and is
		// registered with this view as its parent.
		jfcAppUserLogins.setLevel(getLevel()+1);
		OAModelJfcUtil.setParent(jfcAppUserLogins, this);
		return jfcAppUserLogins;
	}
	
	/**
	 * Does nothing for a null name or before getCardPanel has run; the logins card is added the
	 * first time it is asked for, and not again if the panel already contains it.
	 */
	public void showCardPanel(String name) {
		if (name == null) return;
		if (cardPanel == null) return;
		if (name.equalsIgnoreCase(CARD_AppUserLogins)) {
			if (! OAArray.contains(cardPanel.getComponents(), getAppUserLoginsJfc().getCardPanel())) {
				cardPanel.add(getAppUserLoginsJfc().getCardPanel(), CARD_AppUserLogins);				
			}
		}
		getCardLayout().show(getCardPanel(), name);
	}
	
	/**
	 * Hook called when the title node is selected.
	 */
	protected void onShowListPanel() {
		showCardPanel(CARD_List);
	}
	protected void onShowEditPanel() {
		showCardPanel(CARD_Edit);
	}
	/**
	 * Shows the edit card and, if the shared tabbed pane has tabs, selects the details tab at
	 * index 0.
	 */
	protected void onNewAppUserCreated() {
		onShowEditPanel();
		
		if (getTabbedPane().getTabCount() > 0) {
			getTabbedPane().setSelectedIndex(0);
		}
	}
	/**
	 * Opens the edit dialog on a tree double-click only when the model allows going to the edit
	 * view.
	 */
	protected void onDoubleClickTreeNode() {
		if (getModel().getAllowGotoEdit()) getEditDialog(null).setVisible(true);
	}
	
	
	/**
	 * The search runs over the current hub only, and the search-from and tree panels are
	 * suppressed by returning null.
	 */
	public AppUserSearchJfc getSearchHubJfc() {
		if (jfcSearchHub != null) return jfcSearchHub;
		AppUserSearchModel modelSearch = new AppUserSearchModel();
		modelSearch.setSearchFromHub(getHub());
		jfcSearchHub = new AppUserSearchJfc(modelSearch, true, getModel().getAllowMultiSelect()) {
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
	protected void onHubSearch() {
		getSearchHubJfc().getDialog().setVisible(true);
		if (!getSearchHubJfc().wasSelected()) return;
		
		// In multi-select mode the multi-select hub is cleared and refilled with only the chosen
		// users that are in this hub, and the first of them becomes the active object.
		if (getModel().getAllowMultiSelect()) {
			getModel().getMultiSelectHub().clear();
			for (AppUser appUser : getSearchHubJfc().getModel().getMultiSelectHub()) {
				if (getHub().contains(appUser)) getModel().getMultiSelectHub().add(appUser);
			}
			getHub().setAO(getModel().getMultiSelectHub().getAt(0));
		}
		else {
			AppUser appUser = getSearchHubJfc().getSelected();
			if (appUser == null) return;
			// A chosen user who is not in this hub is ignored and the active object stays as it
			// was.
			if (!getHub().contains(appUser)) return;
			getHub().setAO(appUser);
		}
	}	
	
	protected AppUserSearchJfc getSearchJfc() {
		if (jfcSearch == null) {
			jfcSearch = new AppUserSearchJfc();
		}
		return jfcSearch;
	}
	/**
	 * The search model is prepared with beforeInput before the dialog is shown; if nothing was
	 * selected the result is null.
	 */
	protected AppUser onSearch() {
		getSearchJfc().getModel().beforeInput();
		
		getSearchJfc().getDialog().setVisible(true);
		AppUser appUser = null;
		if (getSearchJfc().wasSelected()) {
			appUser = getSearchJfc().getSelected();
		}
		return appUser;
	}
	protected AppUserSearchJfc getAddJfc() {
		if (jfcAdd == null) {
			jfcAdd = new AppUserSearchJfc();
		}
		return jfcAdd;
	}
	
	/**
	 * Does nothing if the dialog closes without a selection or the selection is null; otherwise
	 * the user is added to the hub and made the active object.
	 */
	protected void onAdd() {
		getAddJfc().getDialog().setVisible(true);
		if (!getAddJfc().wasSelected()) return;
		AppUser appUser = getAddJfc().getSelected();
		if (appUser == null) return;
		getHub().add(appUser);
		getHub().setAO(appUser);
	}

	/**
	 * Standalone demo: builds a local admin login, loads sample data, then shows a frame with a
	 * menu, a tree and a tabbed card panel.
	 */
	public static void main(String[] args) {
		AppUser user = new AppUser();
		user.setAdmin(true);
		user.setEditProcessed(true);
		
		AppUserLogin userLogin = new AppUserLogin();
		userLogin.setAppUser(user);
		ModelDelegate.setLocalAppUserLogin(userLogin);

		
		TestDelegate td = new TestDelegate();
		// Sample data is created after the local login is set, and the context hub is then pointed
		// at the local user hub.
		td.createSampleData(null);
		OAContext.setContextHub(null, ModelDelegate.getLocalAppUserHub());
		

		// This demo search view copies the search result hub into the model's original hub after
		// each search.
		AppUserJfc ui = new AppUserJfc(ModelDelegate.getAppUsers().createSharedHub()) {
			@Override
			protected AppUserSearchJfc getSearchJfc() {
				if (jfcSearch == null) {
					jfcSearch = new AppUserSearchJfc(false) {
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
				getModel().getOriginalHub().setSharedHub(getSearchJfc().getModel().getHub() );
			}
		};
		// New and delete are turned on so the demo menu shows those items.
		ui.getModel().setAllowNew(true);
		ui.getModel().setAllowDelete(true);
		
		JFrame frm = new JFrame();
		JfcDelegate.setMainWindow(frm);
		frm.setTitle(ui.getModel().getDisplayName());
		frm.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		JMenuBar menuBar = new JMenuBar();
		JMenu menu;
		menu = new JMenu(ui.getModel().getPluralDisplayName());
			
		menu.add(ui.createNewMenuItem());
		menu.add(ui.createSaveMenuItem());
		menu.addSeparator();
		
		menu.add(ui.createDeleteMenuItem());
		menuBar.add(menu);
		frm.setJMenuBar(menuBar);
		
		OATree tree = new OATree(15, 17);
		tree.setAllowDnD(true);
		OATreeNode tn = ui.getTreeTitleNode();
		tree.add(tn);
		tn.add(ui.getTreeNode());
		
		String cmd = "esc";
		// Escape anywhere in the frame ends the demo.
		tree.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false), cmd);
		tree.getActionMap().put(cmd, new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				System.exit(0);
			}
		});

		frm.setLayout(new BorderLayout());
		JPanel pan = new JPanel(new BorderLayout());

		pan.add(ui.getCardPanel());

		
		JToolBar toolBar = ui.createToolBar(ToolBarOptions.createNorthTableSearchToolBar());
		if (toolBar != null) {
			frm.add(new OAScroller(toolBar), BorderLayout.NORTH);
		}
		
		toolBar = new JToolBar();
		toolBar.add(Box.createHorizontalStrut(25));
		// These checkboxes edit the local user's Admin and Edit Processed flags directly.
		AppUserJfc jfcAU = new AppUserJfc(ModelDelegate.getLocalAppUserHub());
		OACheckBox chk;
		chk = jfcAU.createEditProcessedCheckBox();
		chk.setText("Edit Processed");
		toolBar.add(chk);
		chk = jfcAU.createAdminCheckBox();
		chk.setText("Is Admin");
		toolBar.add(chk);
		JPanel panx = new JPanel(new BorderLayout());
		panx.add(toolBar, BorderLayout.NORTH);
		
		JTabbedPane tabbedPane = new JTabbedPane();
		tabbedPane.add("Main", pan);
		
		pan = new JPanel(new GridBagLayout());
		pan.setBorder(new EmptyBorder(20, 20, 10, 10)); 
		GridBagConstraints gc = new GridBagConstraints();
		gc.insets = new Insets(2, 2, 2, 2);
		gc.anchor = GridBagConstraints.WEST;
		pan.add(new JLabel("Label: "), gc);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		gc.fill = GridBagConstraints.HORIZONTAL;
		pan.add(new OAResizePanel(ui.createLabel(), 75), gc);
		gc.fill = GridBagConstraints.NONE;
		gc.gridwidth = 1;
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
		// The packed frame is kept 80 pixels smaller than the screen and placed 40 pixels in; on
		// 1920x1080 a 2000x900 frame becomes 1840x900 at (40,40).
		Dimension d = frm.getSize();
		Dimension dimScreen = Toolkit.getDefaultToolkit().getScreenSize();
		final int bx = 80, by = 80;
		d.width = Math.min(d.width, dimScreen.width - bx);
		d.height = Math.min(d.height, dimScreen.height - by);
		frm.setSize(d);
		frm.setLocation(new Point(bx/2, by/2));
		frm.setVisible(true);
	}

}
