package com.template.delegate;

import java.awt.Component;
import java.awt.Window;

import javax.swing.SwingUtilities;

/**
 * Finds the window that dialogs are opened over.
 */
public class JfcDelegate {
    private static Window mainWindow;

    public static void setMainWindow(Window window) {
        mainWindow = window;
    }

    /**
     * The window of comp (comp itself when it is one); the main window for null or a component
     * not yet in a window.
     */
    public static Window getWindow(Component comp) {
        Window win = null;
        if (comp instanceof Window) win = (Window) comp;
        else if (comp != null) win = SwingUtilities.getWindowAncestor(comp);
        if (win == null) win = mainWindow;
        return win;
    }
}
