// Stand-in for the com.viaoa library, written from this project's calls: not the original.
package com.viaoa.jfc;

import static com.viaoa.jfc.OAButton.*;

import com.viaoa.hub.Hub;
import com.viaoa.jfc.control.OAJfcController;
import com.viaoa.object.OAObject;

import java.awt.Dialog;
import java.lang.reflect.Method;
import java.time.temporal.Temporal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

/**
 * The work of an OAButton or OAMenuItem command on its hub, and when it is enabled.
 * CUT and COPY fill a clipboard shared by all commands; PASTE adds its objects (copies for COPY).
 */
@SuppressWarnings({"unchecked", "rawtypes"})
class OACommand {
    /** the settings and overridable steps that OAButton and OAMenuItem share */
    interface Hooks {
        OACommand getOACommand();

        default void setMultiSelectHub(Hub<?> hub) {
            getOACommand().setMultiSelectHub(hub);
        }

        /** question asked (OK/Cancel) before DELETE, REMOVE and PASTE */
        default void setConfirmMessage(String msg) {
            getOACommand().confirmMessage = msg;
        }

        /** DELETE then runs in a SwingWorker while the processing text is shown */
        default void setUseSwingWorker(boolean b) {
            getOACommand().useSwingWorker = b;
        }

        default void setProcessingText(String title, String msg) {
            getOACommand().processTitle = title;
            getOACommand().processMessage = msg;
        }

        /** focused after the command; null for none */
        default void setFocusComponent(JComponent comp) {
            getOACommand().focusComponent = comp;
        }

        /** return true when the action is handled here, so that the command does not run */
        default boolean onActionPerformed() {
            return false;
        }

        /** after the command: focuses the focus component */
        default void afterActionPerformed() {
            getOACommand().focus();
        }

        /** SEARCH: the object to make the AO; null for none */
        default Object getSearchObject() {
            return null;
        }
    }

    private static final String[] TEXT = {null, "New", "Insert", "Save", "Delete", "Remove", "Up", "Down", "Cut", "Copy",
        "Paste", "Goto", "Add", "Search", "Search", "Clear"};
    private static final String[] ICON = {null, "FileChooser.newFolderIcon", null, "FileView.floppyDriveIcon",
        "InternalFrame.closeIcon", null, "Table.ascendingSortIcon", "Table.descendingSortIcon"};
    private static final List<Object> clipboard = new ArrayList<>();
    private static final Set<OACommand> pasters = Collections.newSetFromMap(new WeakHashMap<>());
    private static boolean clipCut;
    private static Hub clipHub;

    final OAJfcController controller;
    final Hub hub;
    private final int command;
    private final AbstractButton button;
    private final Hooks hooks;
    Hub msHub;
    String confirmMessage, processTitle = "Processing", processMessage = "Please wait ...";
    boolean useSwingWorker;
    JComponent focusComponent;

    OACommand(AbstractButton button, Hooks hooks, Hub hub, int command) {
        this.button = button;
        this.hooks = hooks;
        this.hub = hub;
        this.command = command;
        if (button.getText() == null || button.getText().isEmpty()) button.setText(TEXT[command]);
        if (button.getIcon() == null && command < ICON.length && ICON[command] != null) button.setIcon(UIManager.getIcon(ICON[command]));
        controller = new OAJfcController(hub, null, () -> button.setEnabled(canAct()));
        if (command == PASTE) pasters.add(this);
        button.addActionListener(e -> run());
        controller.update();
    }

    void setMultiSelectHub(Hub h) {
        msHub = h;
        if (h != null) h.addHubListener(e -> controller.update());
        controller.update();
    }

    private boolean canAct() {
        if (hub == null) return command == NONE;
        boolean edit = !controller.getViewOnly(), ao = hub.getAO() != null;
        boolean sel = ao || (msHub != null && msHub.getSize() > 0);
        // a detail hub takes objects only while its master has an AO
        boolean master = hub.getLinkHub() == null || hub.getLinkHub().getAO() != null;
        int pos = hub.getPos();
        switch (command) {
            case NEW: case INSERT: case ADD_MANUAL: return edit && master;
            case SEARCH: return master;
            case PASTE: return edit && master && clipboard.stream().anyMatch(hub.getObjectClass()::isInstance);
            case SAVE: case DELETE: case REMOVE: case CUT: return edit && sel;
            case COPY: return sel;
            case GOTO: return ao;
            case CLEARAO: return edit && ao;
            case UP: return edit && pos > 0;
            case DOWN: return edit && pos >= 0 && pos < hub.getSize() - 1;
            default: return true;
        }
    }

    /** the multi-selection when there is one, else the AO */
    private List<Object> selection() {
        List<Object> l = new ArrayList<>();
        if (msHub != null && msHub.getSize() > 0) msHub.forEach(l::add);
        else if (hub.getAO() != null) l.add(hub.getAO());
        return l;
    }

    private boolean confirm() {
        return confirmMessage == null || confirmMessage.isEmpty()
            || JOptionPane.showConfirmDialog(button, confirmMessage, "Confirm", JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION;
    }

    private void run() {
        if (hooks.onActionPerformed() || !canAct()) return;
        try {
            if (!doCommand()) return;
        }
        catch (RuntimeException e) {
            error(e);
            return;
        }
        hooks.afterActionPerformed();
    }

    /** false when there is nothing more to do (cancelled, or finished later by a worker) */
    private boolean doCommand() {
        int pos = hub == null ? -1 : hub.getPos();
        switch (command) {
            case NEW: case INSERT:
                Object obj = newObject(hub.getObjectClass());
                if (command == INSERT) hub.insert(obj, Math.max(0, pos));
                else hub.add(obj);
                hub.setAO(obj);
                break;
            case SAVE:
                for (Object o : selection()) ((OAObject) o).save();
                break;
            case DELETE:
                if (!confirm()) return false;
                if (useSwingWorker) return deleteInWorker(selection());
                for (Object o : selection()) ((OAObject) o).delete();
                break;
            case REMOVE:
                if (!confirm()) return false;
                for (Object o : selection()) hub.remove(o);
                break;
            case UP: case DOWN:
                hub.move(pos, command == UP ? pos - 1 : pos + 1);
                break;
            case CUT: case COPY:
                clipboard.clear();
                clipboard.addAll(selection());
                clipCut = command == CUT;
                clipHub = hub;
                pasters.forEach(p -> p.controller.update());
                break;
            case PASTE:
                if (!confirm()) return false;
                paste();
                break;
            case SEARCH:
                Object found = hooks.getSearchObject();
                if (found == null) return false;
                hub.setAO(found);
                break;
            case CLEARAO:
                hub.setAO(null);
                break;
            default:
        }
        return true;
    }

    private void paste() {
        Object last = null;
        for (Object o : new ArrayList<>(clipboard)) {
            if (!hub.getObjectClass().isInstance(o)) continue;
            if (clipCut) clipHub.remove(o);
            else o = copy(o);
            hub.add(o);
            last = o;
        }
        if (clipCut) clipboard.clear();
        if (last != null) hub.setAO(last);
        pasters.forEach(p -> p.controller.update());
    }

    /** a new object with the simple properties of obj, but not its Id or links */
    private static Object copy(Object obj) {
        Object copy = newObject(obj.getClass());
        for (Method m : obj.getClass().getMethods()) {
            String n = m.getName(), p = n.startsWith("get") ? n.substring(3) : n.startsWith("is") ? n.substring(2) : "";
            Class<?> t = m.getReturnType();
            if (m.getParameterCount() > 0 || p.isEmpty() || p.equalsIgnoreCase("id") || m.getDeclaringClass().isAssignableFrom(OAObject.class)) continue;
            if (!t.isPrimitive() && t != String.class && t != Boolean.class && !Number.class.isAssignableFrom(t) && !Temporal.class.isAssignableFrom(t)) continue;
            try {
                OAObject.setProperty(copy, p, OAObject.getProperty(obj, p));
            }
            catch (IllegalArgumentException e) {
                // no setter: a calculated property
            }
        }
        return copy;
    }

    private static Object newObject(Class<?> c) {
        try {
            return c.getDeclaredConstructor().newInstance();
        }
        catch (ReflectiveOperationException e) {
            throw new RuntimeException("cannot create " + c.getSimpleName(), e);
        }
    }

    /** deletes in a SwingWorker while a small modal dialog shows the processing text */
    private boolean deleteInWorker(List<Object> objects) {
        JDialog dlg = new JDialog(SwingUtilities.getWindowAncestor(button), processTitle, Dialog.ModalityType.APPLICATION_MODAL);
        JLabel lbl = new JLabel(processMessage);
        lbl.setBorder(new EmptyBorder(15, 20, 15, 20));
        dlg.add(lbl);
        dlg.pack();
        dlg.setLocationRelativeTo(button);
        new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() {
                for (Object o : objects) ((OAObject) o).delete();
                return null;
            }

            @Override
            protected void done() {
                dlg.dispose();
                try {
                    get();
                    hooks.afterActionPerformed();
                }
                catch (Exception e) {
                    error(e);
                }
            }
        }.execute();
        dlg.setVisible(true);
        return false;
    }

    private void error(Exception e) {
        JOptionPane.showMessageDialog(button, String.valueOf(e.getCause() == null ? e : e.getCause()), "Error", JOptionPane.ERROR_MESSAGE);
    }

    void focus() {
        if (focusComponent != null) SwingUtilities.invokeLater(() -> focusComponent.requestFocusInWindow());
    }
}
