// Stand-in for the com.viaoa library, written from this project's calls: not the original.
package com.viaoa.jfc;

import com.viaoa.image.ScaledImageIcon;
import com.viaoa.object.OAObject;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.text.DecimalFormat;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAccessor;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * Window helpers, and the sizing, formatting and event-thread dispatch shared by the bound
 * components.
 */
public class OAJfcUtil {
    public static void pack(Window win) {
        win.pack();
    }

    /** the width of one column of comp's text (its widest char) */
    static int charWidth(JComponent comp) {
        return comp.getFontMetrics(comp.getFont()).charWidth('m');
    }

    /** d with the width of cols columns, when cols is 0 or more */
    static Dimension cols(JComponent comp, Dimension d, int cols) {
        if (cols < 0) return d;
        Insets in = comp.getInsets();
        return new Dimension(cols * charWidth(comp) + in.left + in.right, d.height);
    }

    /** runs r now on the event thread, else later on it */
    static void edt(Runnable r) {
        if (SwingUtilities.isEventDispatchThread()) r.run();
        else SwingUtilities.invokeLater(r);
    }

    /** value as text, through format (a number or date pattern) when one is given */
    static String format(Object value, String format) {
        if (format != null && value instanceof Number) return new DecimalFormat(format).format(value);
        if (format != null && value instanceof TemporalAccessor) return DateTimeFormatter.ofPattern(format).format((TemporalAccessor) value);
        return OAObject.format(value);
    }

    /** obj's image (an Icon or image bytes) fitted to maxW x maxH, else a square of its icon colour */
    static Icon icon(Object obj, String imageProperty, String colorProperty, int maxW, int maxH) {
        Object v = (obj == null || imageProperty == null) ? null : OAObject.getProperty(obj, imageProperty);
        Icon icon = v instanceof Icon ? (Icon) v : v instanceof byte[] ? new ImageIcon((byte[]) v) : null;
        if (icon != null && maxW > 0 && maxH > 0 && (icon.getIconWidth() > maxW || icon.getIconHeight() > maxH)) {
            icon = new ScaledImageIcon(icon, maxW, maxH);
        }
        Object c = (obj == null || colorProperty == null) ? null : OAObject.getProperty(obj, colorProperty);
        if (icon == null && c instanceof Color) {
            BufferedImage img = new BufferedImage(12, 12, BufferedImage.TYPE_INT_ARGB);
            Graphics g = img.getGraphics();
            g.setColor((Color) c);
            g.fillRect(0, 0, 12, 12);
            g.dispose();
            icon = new ImageIcon(img);
        }
        return icon;
    }
}
