// Stand-in for the com.viaoa library, written from this project's calls: not the original.
package com.viaoa.util;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Reflection helpers.
 */
public class OAReflect {

    /**
     * The simple names of the top-level classes of a package, found on the class path in a
     * folder or a jar.
     */
    public static String[] getClasses(String packageName) throws Exception {
        String path = packageName.replace('.', '/');
        TreeSet<String> names = new TreeSet<>();
        Enumeration<URL> urls = Thread.currentThread().getContextClassLoader().getResources(path);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if ("jar".equals(url.getProtocol())) {
                JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                for (Enumeration<JarEntry> en = jar.entries(); en.hasMoreElements();) {
                    String name = en.nextElement().getName();
                    if (name.startsWith(path + "/") && name.indexOf('/', path.length() + 1) < 0) add(names, name.substring(path.length() + 1));
                }
            }
            else {
                String[] files = new File(url.toURI()).list();
                if (files != null) {
                    for (String name : files) {
                        add(names, name);
                    }
                }
            }
        }
        return names.toArray(new String[0]);
    }

    private static void add(TreeSet<String> names, String fileName) {
        if (fileName.endsWith(".class") && fileName.indexOf('$') < 0) names.add(fileName.substring(0, fileName.length() - 6));
    }
}
