package com.template.view;

import com.template.delegate.JfcDelegate;
import com.viaoa.hub.Hub;
import com.viaoa.object.OAObject;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * Downloads the objects of a hub to a CSV file: a heading row, then one row per object with the
 * values of the property paths, in the order they were added.
 */
public class DownloadDialog {
    protected final Hub<?> hub;
    protected final List<String[]> properties = new ArrayList<>();

    public DownloadDialog(Hub<?> hub) {
        this.hub = hub;
    }

    public void addProperty(String heading, String propertyPath) {
        properties.add(new String[] {heading, propertyPath});
    }

    /**
     * Asks for the file, then writes it. A failure is shown to the user.
     */
    public void download() {
        JFileChooser fc = new JFileChooser();
        fc.setSelectedFile(new File(hub.getObjectClass().getSimpleName() + ".csv"));
        if (fc.showSaveDialog(JfcDelegate.getWindow(null)) != JFileChooser.APPROVE_OPTION) return;
        try (Writer writer = Files.newBufferedWriter(fc.getSelectedFile().toPath())) {
            write(writer);
        }
        catch (IOException e) {
            JOptionPane.showMessageDialog(JfcDelegate.getWindow(null), "Download failed: " + e.getMessage());
        }
    }

    /**
     * Writes the CSV text (RFC 4180: CRLF line ends, values with a comma, quote or line break quoted).
     */
    public void write(Writer writer) throws IOException {
        List<String> row = new ArrayList<>();
        for (String[] ss : properties) row.add(ss[0]);
        writeRow(writer, row);
        for (Object obj : hub) {
            row.clear();
            for (String[] ss : properties) row.add(OAObject.format(OAObject.getProperty(obj, ss[1])));
            writeRow(writer, row);
        }
    }

    protected void writeRow(Writer writer, List<String> values) throws IOException {
        for (int i = 0; i < values.size(); i++) {
            String s = values.get(i);
            if (s.indexOf(',') >= 0 || s.indexOf('"') >= 0 || s.indexOf('\n') >= 0 || s.indexOf('\r') >= 0) {
                s = "\"" + s.replace("\"", "\"\"") + "\"";
            }
            if (i > 0) writer.write(',');
            writer.write(s);
        }
        writer.write("\r\n");
    }
}
