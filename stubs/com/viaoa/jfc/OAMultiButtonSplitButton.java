// Stand-in for the com.viaoa library, written from this project's calls: not the original.
package com.viaoa.jfc;

import javax.swing.JButton;
import javax.swing.JMenuItem;

/**
 * A split button whose drop-down lists buttons. The master button (the first added, or the one
 * last chosen when that is allowed) is shown on the split button and clicked by it.
 */
public class OAMultiButtonSplitButton extends OASplitButton {
    private JButton master;
    private boolean showText = true, allowChangeMaster = true;

    public OAMultiButtonSplitButton() {
        addActionListener(e -> {
            if (master != null && master.isEnabled()) master.doClick();
        });
    }

    public void setShowTextInSelectedButton(boolean b) {
        showText = b;
        showMaster();
    }

    public void setAllowChangeMasterButton(boolean b) {
        allowChangeMaster = b;
    }

    public void addButton(JButton cmd) {
        JMenuItem mi = new JMenuItem(cmd.getText(), cmd.getIcon());
        mi.setToolTipText(cmd.getToolTipText());
        mi.setEnabled(cmd.isEnabled());
        mi.addActionListener(e -> {
            if (allowChangeMaster) {
                master = cmd;
                showMaster();
            }
            cmd.doClick();
        });
        cmd.addPropertyChangeListener("enabled", e -> mi.setEnabled(cmd.isEnabled()));
        popup.add(mi);
        if (master == null) {
            master = cmd;
            showMaster();
        }
    }

    private void showMaster() {
        if (master == null) return;
        setText(showText ? master.getText() : null);
        setIcon(master.getIcon());
        setToolTipText(master.getToolTipText());
    }
}
