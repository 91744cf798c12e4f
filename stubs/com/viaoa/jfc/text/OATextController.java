// Stand-in for the com.viaoa library, written from this project's calls: not the original.
package com.viaoa.jfc.text;

import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.text.JTextComponent;

/**
 * Gives a text component a right-click menu: Cut, Copy, Paste, Select All and Spell check
 * (which lists the words the spell checker reports as misspelt).
 */
public class OATextController {
    private final JTextComponent txt;
    private final OASpellChecker spellChecker;

    /** bAddMenu: add the right-click menu */
    public OATextController(JTextComponent txt, OASpellChecker spellChecker, boolean bAddMenu) {
        this.txt = txt;
        this.spellChecker = spellChecker;
        if (!bAddMenu) return;
        JPopupMenu menu = new JPopupMenu();
        add(menu, "Cut", e -> txt.cut());
        add(menu, "Copy", e -> txt.copy());
        add(menu, "Paste", e -> txt.paste());
        add(menu, "Select All", e -> {
            txt.requestFocusInWindow();
            txt.selectAll();
        });
        menu.addSeparator();
        add(menu, "Spell check", e -> spellCheck()).setEnabled(spellChecker != null);
        txt.setComponentPopupMenu(menu);
    }

    private static JMenuItem add(JPopupMenu menu, String text, ActionListener l) {
        JMenuItem mi = new JMenuItem(text);
        mi.addActionListener(l);
        menu.add(mi);
        return mi;
    }

    private void spellCheck() {
        List<String> words = spellChecker.getMisspelledWords(txt.getText());
        String msg = words.isEmpty() ? "No misspelt words found." : "Misspelt: " + String.join(", ", words);
        JOptionPane.showMessageDialog(txt, msg, "Spell check", JOptionPane.INFORMATION_MESSAGE);
    }
}
