// Stand-in for the com.viaoa library, written from this project's calls: not the original.
package com.viaoa.jfc;

import com.viaoa.hub.Hub;
import com.viaoa.jfc.control.OAJfcController;

import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JButton;

/**
 * A button that runs a command on its hub (see the constants): enabled only while the command
 * can act, and not while its controller is view-only. On a click onActionPerformed() may take
 * over (return true); else the command runs, then afterActionPerformed().
 */
public class OAButton extends JButton implements OAJfcComponent, OACommand.Hooks {
    public static final int NONE = 0, NEW = 1, INSERT = 2, SAVE = 3, DELETE = 4, REMOVE = 5, UP = 6, DOWN = 7, CUT = 8,
        COPY = 9, PASTE = 10, GOTO = 11, ADD_MANUAL = 12, SEARCH = 13, HUBSEARCH = 14, CLEARAO = 15;

    private final OACommand command;

    public OAButton(Hub<?> hub, int command) {
        this(hub, null, null, command);
    }

    public OAButton(Hub<?> hub, String text, Icon icon, int command) {
        super(text, icon);
        this.command = new OACommand(this, this, hub, command);
    }

    @Override
    public OAJfcController getController() {
        return command.controller;
    }

    @Override
    public OACommand getOACommand() {
        return command;
    }

    public void setup() {
        setup(this);
    }

    /** the standard look of a command button */
    public static void setup(JButton cmd) {
        cmd.setFocusPainted(false);
        cmd.setMargin(new Insets(2, 4, 2, 4));
    }

    public static void setup(OASplitButton cmd) {
        setup((JButton) cmd);
    }
}
