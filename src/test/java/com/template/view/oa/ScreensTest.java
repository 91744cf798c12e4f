/*
 * Builds the AppServer, AppUserLogin and AppUser screens over shared copies of the delegate's
 * hubs, and drives them on the Swing event thread. edt runs a task there and hands back its
 * result. await polls a condition there until it is true or 10 seconds pass. find, column and
 * tree() reach into the built components the way a user sees them. The sample objects are shared
 * with the other test classes, so each test that edits one restores it, and any object a test
 * creates is deleted again. Every test gets 30 seconds.
 */
package com.template.view.oa;

import static org.junit.jupiter.api.Assertions.*;

import com.template.delegate.ModelDelegate;
import com.template.delegate.TestDelegate;
import com.template.model.oa.AppServer;
import com.template.model.oa.AppUser;
import com.template.model.oa.AppUserLogin;
import com.template.model.search.AppServerSearchModel;
import com.viaoa.hub.Hub;
import com.viaoa.jfc.OATable;
import com.viaoa.jfc.OATextField;
import com.viaoa.jfc.OATree;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.WindowEvent;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/** The screens as main() builds them, on the event thread (run under xvfb). */
@Timeout(30)
public class ScreensTest {
    /**
     * Every test instance gets its own shared copy with its own AO, but the objects are the same
     * ones the other tests use.
     */
    private final Hub<AppServer> hub = ModelDelegate.getCreateOneAppServerHub().createSharedHub();
    private final AppServerJfc ui = new AppServerJfc(hub);

    @BeforeAll
    public static void sampleData() {
        // Sample data is created only while the delegate's server hub is empty, so several classes
        // can call this safely.
        if (ModelDelegate.getCreateOneAppServerHub().getSize() == 0) new TestDelegate().createSampleData(null);
    }

    static <T> T edt(Callable<T> c) throws Exception {
        // Wrapping the task in a FutureTask brings the return value, or any exception wrapped in
        // an ExecutionException, back to the test thread after invokeAndWait.
        FutureTask<T> f = new FutureTask<>(c);
        SwingUtilities.invokeAndWait(f);
        return f.get();
    }

    static void await(BooleanSupplier cond) throws Exception {
        // The condition is checked on the event thread, because it reads Swing state, and again
        // every 10 ms. Once 10000 ms have passed, the assertion fails with "timed out".
        for (long end = System.currentTimeMillis() + 10000; !edt(cond::getAsBoolean); Thread.sleep(10)) {
            assertTrue(System.currentTimeMillis() < end, "timed out");
        }
    }

    static <T> T find(Component c, Class<T> cls) {
        // Search is depth first and starts with c itself, so the first matching component in that
        // order wins; a non-container simply has no children.
        if (cls.isInstance(c)) return cls.cast(c);
        for (Component x : c instanceof Container ? ((Container) c).getComponents() : new Component[0]) {
            T t = find(x, cls);
            if (t != null) return t;
        }
        return null;
    }

    /** the rendered text of each row in the column with that heading */
    static List<String> column(JTable t, String heading) {
        // The column is looked up by its heading, so the check still works if columns are moved.
        int c = t.getColumnModel().getColumnIndex(heading);
        List<String> l = new ArrayList<>();
        // prepareRenderer gives the component as it is painted, so the text is what the user would
        // read; each renderer is expected to be a JLabel.
        for (int r = 0; r < t.getRowCount(); r++) l.add(((JLabel) t.prepareRenderer(t.getCellRenderer(r, c), r, c)).getText());
        return l;
    }

    /** the tree main() builds: the title node with the servers under it */
    OATree tree() {
        OATree tree = new OATree(15, 17);
        // The title node becomes the tree's top node and the server nodes go under it, as main()
        // arranges them.
        tree.add(ui.getTreeTitleNode());
        ui.getTreeTitleNode().add(ui.getTreeNode());
        return tree;
    }

    static List<String> hostNames(Iterable<AppUserLogin> logins) {
        List<String> l = new ArrayList<>();
        logins.forEach(x -> l.add(x.getHostName()));
        return l;
    }

    @Test
    public void tableShowsTheServersAndNewAddsTheActiveSelectedRow() throws Exception {
        // The panel is built on the event thread, and only its table is kept.
        OATable table = edt(() -> find(ui.createTablePanel(), OATable.class));
        int n = hub.getSize();
        // The rows may fill in after the panel is built, so the test waits for the count to reach
        // the hub size.
        await(() -> table.getRowCount() == n);
        assertEquals(hub.getAt(0).getAppUserLogin().getHostName(), edt(() -> column(table, "App User Login Host Name").get(0)));

        // New must be allowed before its menu item will add anything.
        ui.getModel().setAllowNew(true);
        edt(() -> { ui.createNewMenuItem().doClick(); return null; });
        AppServer created = hub.getAO();
        try {
            // New adds one server with no login and makes it the hub's AO.
            assertTrue(created != null && created.getAppUserLogin() == null && hub.getSize() == n + 1);
            // The table's selected row, converted from view to model index, must be the new
            // server's position in the hub.
            await(() -> table.getRowCount() == n + 1 && table.getSelectedRow() >= 0
                && table.convertRowIndexToModel(table.getSelectedRow()) == hub.indexOf(created));
        }
        finally {
            // Everything past the original count is deleted from the end backwards, so indexes do
            // not shift and the shared list is back to what the other tests expect.
            for (int i = hub.getSize() - 1; i >= n; i--) hub.getAt(i).delete();
        }
    }

    @Test
    public void typedValueReachesTheObjectAndBadValueIsRefused() throws Exception {
        AppServer server = hub.getAt(0);
        String old = server.getRelease();
        try {
            // The whole sequence runs on the event thread; posting the action event commits the
            // typed text to the AO's Release.
            assertEquals("9.9.9", edt(() -> {
                hub.setAO(server);
                OATextField txt = ui.createReleaseTextField();
                txt.setText("9.9.9");
                txt.postActionEvent();
                return server.getRelease();
            }));
        }
        finally {
            // The release is restored, because the server is shared sample data.
            server.setRelease(old);
        }

        AppUserLogin login = server.getAppUserLogin();
        int id = login.getConnectionId();
        AppUserLoginJfc jfc = new AppUserLoginJfc();
        // "abc" is not a number, so the field goes back to the current id.
        assertEquals(String.valueOf(id), edt(() -> {
            jfc.getHub().setAO(login);
            OATextField txt = jfc.createConnectionIdTextField();
            txt.setText("abc");
            txt.postActionEvent();
            return txt.getText();
        }));
        // The object's connection id is also left unchanged.
        assertEquals(id, login.getConnectionId());

        // a day that does not exist is refused, not moved to the month's last day
        LocalDateTime created = server.getCreated();
        edt(() -> {
            OATextField txt = ui.createCreatedTextField();
            // The text names a day past the end of its month; the created value must stay as it
            // was.
            txt.setText("2023-02-30 10:00:00");
            txt.postActionEvent();
            return null;
        });
        assertEquals(created, server.getCreated());
    }

    @Test
    public void selectingATreeNodeMakesItsObjectActive() throws Exception {
        Object node = edt(() -> {
            OATree tree = tree();
            TreeModel m = tree.getModel();
            // The path runs from the root to its first child, the title node, which must be
            // expanded before its children can be selected.
            TreePath title = new TreePath(new Object[] {m.getRoot(), m.getChild(m.getRoot(), 0)});
            tree.expandPath(title);
            // Child 1 of the title node is the second server.
            TreePath p = title.pathByAddingChild(m.getChild(title.getLastPathComponent(), 1));
            tree.setSelectionPath(p);
            return p.getLastPathComponent();
        });
        // Selecting the node makes its server the hub's AO, and the node's text is that server's
        // login host name.
        assertSame(hub.getAt(1), hub.getAO());
        assertEquals(hub.getAt(1).getAppUserLogin().getHostName(), node.toString());
    }

    @Test
    public void treeStaysOpenWhenASearchRefillsTheList() throws Exception {
        AppServerSearchModel search = new AppServerSearchModel();
        OATree tree = edt(() -> {
            OATree t = tree();
            // The screen's original hub is made to share the search hub, so every search result
            // shows in the tree.
            ui.getModel().getOriginalHub().setSharedHub(search.getHub());
            search.search();
            // The second search empties the list and fills it again.
            search.search();  // empties the list, then fills it again
            return t;
        });
        // One row for the title node plus one for each server found means the title node stayed
        // expanded through the refill.
        assertEquals(1 + search.getHub().getSize(), (int) edt(tree::getRowCount));
    }

    /** A change to the linked login's host name reaches the server's tree node and label */
    @Test
    public void treeNodeAndLabelFollowTheLinkedLoginsHostName() throws Exception {
        AppServer server = hub.getAt(0);
        AppUserLogin login = server.getAppUserLogin();
        String old = login.getHostName();
        OATree tree = edt(this::tree);
        JLabel lbl = edt(() -> {
            hub.setAO(server);
            return ui.createLabel();
        });
        // Row 1 is the first server's node, and its width is measured before the host name
        // changes.
        int width = edt(() -> tree.getRowBounds(1).width);
        try {
            // The longer host name must both widen the node's row and change the label's text,
            // which the await checks.
            login.setHostName(old + ".a-much-longer-host-name.example.com");
            await(() -> lbl.getText().equals(login.getHostName()) && tree.getRowBounds(1).width > width);
        }
        finally {
            // The host name is restored, because the login is shared sample data.
            login.setHostName(old);
        }
    }

    /** The Logins tab is built when first selected and then follows the user */
    @Test
    public void loginsTabIsBuiltLazilyAndFollowsTheUser() throws Exception {
        // A shared copy of the users hub keeps the screen's AO changes away from the delegate's
        // hub.
        AppUserJfc jfc = new AppUserJfc(ModelDelegate.getAppUsers().createSharedHub());
        AppUser a = ModelDelegate.getAppUsers().getAt(0), b = ModelDelegate.getAppUsers().getAt(1);
        JTabbedPane tp = edt(() -> {
            jfc.getHub().setAO(a);
            jfc.createEditPanel(null, false);
            return jfc.getTabbedPane();
        });
        int tab = tp.indexOfTab("Logins");
        // Until the tab is first selected, a JLabel placeholder stands in for its content.
        assertTrue(edt(() -> tp.getComponentAt(tab) instanceof JLabel));
        edt(() -> { tp.setSelectedIndex(tab); return null; });
        // Selecting the tab replaces the placeholder with the built panel.
        await(() -> !(tp.getComponentAt(tab) instanceof JLabel));
        OATable table = edt(() -> find(tp.getComponentAt(tab), OATable.class));
        // The table's host names, in order, match user a's logins.
        await(() -> column(table, "Host Name").equals(hostNames(a.getAppUserLogins())));
        edt(() -> { jfc.getHub().setAO(b); return null; });
        // Making b the AO refills the same table with b's logins.
        await(() -> column(table, "Host Name").equals(hostNames(b.getAppUserLogins())));
    }

    /** The Delete menu item's wait dialog names the App Server */
    @Test
    public void deleteMenuItemWaitTextNamesTheAppServer() throws Exception {
        // The test works on its own hub and a fresh server, so deleting never touches the sample
        // data.
        Hub<AppServer> own = new Hub<>(AppServer.class);
        AppServer server = new AppServer();
        own.add(server);
        AppServerJfc jfc = new AppServerJfc(own);
        jfc.getModel().setAllowDelete(true);
        List<String> texts = new ArrayList<>();
        // Runs on each window that opens: a JOptionPane, the confirmation, is answered with OK,
        // and any other window is taken as the wait dialog and its label text is recorded.
        AWTEventListener l = e -> {
            if (e.getID() != WindowEvent.WINDOW_OPENED) return;
            Component w = (Component) e.getSource();
            JOptionPane op = find(w, JOptionPane.class);
            if (op != null) op.setValue(JOptionPane.OK_OPTION);
            else texts.add(find(w, JLabel.class).getText());
        };
        Toolkit.getDefaultToolkit().addAWTEventListener(l, AWTEvent.WINDOW_EVENT_MASK);
        try {
            edt(() -> { own.setAO(server); jfc.createDeleteMenuItem().doClick(); return null; });
            // Waits until the wait text has been seen and the server has left the hub.
            await(() -> !texts.isEmpty() && !own.contains(server));
        }
        finally {
            // The listener is removed in finally, so it cannot answer dialogs opened by later
            // tests.
            Toolkit.getDefaultToolkit().removeAWTEventListener(l);
        }
        // Exactly one wait dialog opened, and its text names the object type.
        assertEquals(List.of("Please wait while deleting App Server"), texts);
    }
}
