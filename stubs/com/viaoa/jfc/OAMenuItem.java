// Stand-in for the com.viaoa library, written from this project's calls: not the original.
package com.viaoa.jfc;

import com.viaoa.hub.Hub;
import com.viaoa.jfc.control.OAJfcController;

import javax.swing.Icon;
import javax.swing.JMenuItem;

/**
 * A menu item that runs an OAButton command on its hub, with the same rules and hooks as OAButton.
 * Made without a command, only its hooks do the work.
 */
public class OAMenuItem extends JMenuItem implements OAJfcComponent, OACommand.Hooks {
    public static final int NEW = OAButton.NEW, INSERT = OAButton.INSERT, SAVE = OAButton.SAVE, DELETE = OAButton.DELETE,
        REMOVE = OAButton.REMOVE, CUT = OAButton.CUT, COPY = OAButton.COPY, PASTE = OAButton.PASTE;

    private final OACommand command;

    public OAMenuItem(Hub<?> hub, int command) {
        this(hub, null, null, command);
    }

    public OAMenuItem(Hub<?> hub, String text, Icon icon) {
        this(hub, text, icon, OAButton.NONE);
    }

    public OAMenuItem(Hub<?> hub, String text, Icon icon, int command) {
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
}
