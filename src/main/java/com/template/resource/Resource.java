package com.template.resource;

import com.viaoa.jfc.text.OASpellChecker;
import com.viaoa.util.OAString;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.Properties;

import javax.swing.ImageIcon;

/**
 * Settings from values.properties (beside this class on the class path; a system property of the
 * same name wins), images from the image folder beside it, and the spell checker.
 */
public class Resource {
    private static final String IMAGE_FOLDER = "image/";
    private static Properties values;
    private static OASpellChecker spellChecker;

    private static synchronized Properties getValues() {
        if (values != null) return values;
        Properties props = new Properties();
        try (InputStream in = Resource.class.getResourceAsStream("values.properties")) {
            if (in != null) props.load(in);
        }
        catch (IOException e) {
            throw new UncheckedIOException("error reading values.properties", e);
        }
        values = props;
        return values;
    }

    /**
     * The setting, or null when it is missing.
     */
    public static String getValue(String key) {
        String s = System.getProperty(key);
        if (s == null) s = getValues().getProperty(key);
        return s;
    }

    /**
     * The setting as a number, 0 when it is missing or empty.
     */
    public static int getInt(String key) {
        String s = getValue(key);
        if (OAString.isEmpty(s)) return 0;
        return Integer.parseInt(s.trim());
    }

    /**
     * An image from the image folder, by file name or by an "Image.*" setting that names the
     * file; null when there is none.
     */
    public static ImageIcon getJarIcon(String name) {
        if (name != null && name.startsWith("Image.")) name = getValue(name);
        if (name == null) return null;
        URL url = Resource.class.getResource(IMAGE_FOLDER + name);
        if (url == null) return null;
        return new ImageIcon(url);
    }

    public static synchronized OASpellChecker getSpellChecker() {
        if (spellChecker == null) spellChecker = new OASpellChecker();
        return spellChecker;
    }
}
