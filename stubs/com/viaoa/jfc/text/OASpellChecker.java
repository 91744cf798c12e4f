// Stand-in for the com.viaoa library, written from this project's calls: not the original.
package com.viaoa.jfc.text;

import java.util.Collections;
import java.util.List;

/**
 * A plain stand-in for a spell checker (spell checking is outside code): it has no dictionary,
 * so it reports no misspelt words.
 */
public class OASpellChecker {
    /** the words of text that are misspelt: always none */
    public List<String> getMisspelledWords(String text) {
        return Collections.emptyList();
    }
}
