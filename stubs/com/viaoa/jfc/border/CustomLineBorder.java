// Stand-in for the com.viaoa library, written from this project's calls: not the original.
package com.viaoa.jfc.border;

import java.awt.Color;

import javax.swing.border.MatteBorder;

/**
 * A line border with its own thickness on each side, e.g. (0,0,0,1,gray) for a right edge.
 */
public class CustomLineBorder extends MatteBorder {
    public CustomLineBorder(int top, int left, int bottom, int right, Color color) {
        super(top, left, bottom, right, color);
    }
}
