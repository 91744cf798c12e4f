// Stand-in for the com.viaoa library, written from this project's calls: not the original.
package com.viaoa.image;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * An icon scaled to fit w x h, keeping its proportions (an empty w x h image for no icon).
 */
public class ScaledImageIcon extends ImageIcon {
    public ScaledImageIcon(Icon icon, int w, int h) {
        int iw = icon == null ? 0 : icon.getIconWidth(), ih = icon == null ? 0 : icon.getIconHeight();
        if (iw <= 0 || ih <= 0) {
            setImage(new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB));
            return;
        }
        BufferedImage img = new BufferedImage(iw, ih, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        icon.paintIcon(null, g, 0, 0);
        g.dispose();
        double f = Math.min((double) w / iw, (double) h / ih);
        setImage(img.getScaledInstance(Math.max(1, (int) (iw * f)), Math.max(1, (int) (ih * f)), Image.SCALE_SMOOTH));
    }
}
