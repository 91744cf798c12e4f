// Stand-in for the com.viaoa library, written from this project's calls: not the original.
package com.viaoa.object;

import com.viaoa.annotation.OAColumn;
import com.viaoa.annotation.OAMany;
import com.viaoa.annotation.OAOne;
import com.viaoa.annotation.OATable;
import com.viaoa.datasource.jdbc.db.Column;
import com.viaoa.datasource.jdbc.db.Database;
import com.viaoa.datasource.jdbc.db.Index;
import com.viaoa.datasource.jdbc.db.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds the table model from the annotations of the model classes.
 */
public class OAAnnotationDelegate {

    /**
     * Adds a table for each class with OATable: a column for each OAColumn field and a foreign-key
     * column (with its index) for each OAOne field, in declaration order; then a link for each
     * OAOne field (at its foreign-key column) and each OAMany field (at the id, position 0).
     * Property names are the field names. classes may be null.
     */
    public static void update(Database db, Class[] classes) {
        if (classes == null) return;
        List<Class<?>> tableClasses = new ArrayList<>();
        for (Class<?> c : classes) {
            OATable ot = c.getAnnotation(OATable.class);
            if (ot == null) continue;
            Table table = new Table(ot.name(), c);
            List<Column> columns = new ArrayList<>();
            for (Field f : c.getDeclaredFields()) {
                OAColumn oc = f.getAnnotation(OAColumn.class);
                OAOne one = f.getAnnotation(OAOne.class);
                if (oc != null) {
                    Column col = (oc.maxLength() != 0) ? new Column(oc.name(), f.getName(), oc.sqlType(), oc.maxLength()) : new Column(oc.name(), f.getName(), oc.sqlType());
                    col.primaryKey = oc.primaryKey();
                    col.assignNextNumber = oc.assignNextNumber();
                    columns.add(col);
                }
                else if (one != null) {
                    columns.add(new Column(one.fkColumn(), true));
                    table.addIndex(new Index(one.index(), one.fkColumn(), true));
                }
            }
            table.setColumns(columns.toArray(new Column[0]));
            db.addTable(table);
            tableClasses.add(c);
        }

        for (Class<?> c : tableClasses) {
            Table table = db.getTable(c);
            for (Field f : c.getDeclaredFields()) {
                OAOne one = f.getAnnotation(OAOne.class);
                OAMany many = f.getAnnotation(OAMany.class);
                if (one != null) {
                    Class<?> to = reverseClass(tableClasses, one.reverseName(), f.getName());
                    table.addLink(f.getName(), db.getTable(to == null ? f.getType() : to), one.reverseName(), new int[] { position(table, one.fkColumn()) });
                }
                else if (many != null) {
                    table.addLink(f.getName(), db.getTable(reverseClass(tableClasses, many.reverseName(), f.getName())), many.reverseName(), new int[] { 0 });
                }
            }
        }
    }

    /** the class with a link field named fieldName whose reverse name is reverseName */
    private static Class<?> reverseClass(List<Class<?>> classes, String fieldName, String reverseName) {
        for (Class<?> c : classes) {
            for (Field f : c.getDeclaredFields()) {
                OAOne one = f.getAnnotation(OAOne.class);
                OAMany many = f.getAnnotation(OAMany.class);
                String rev = (one != null) ? one.reverseName() : (many != null) ? many.reverseName() : null;
                if (f.getName().equals(fieldName) && reverseName.equals(rev)) return c;
            }
        }
        return null;
    }

    private static int position(Table table, String columnName) {
        Column[] columns = table.getColumns();
        for (int i = 0; i < columns.length; i++) {
            if (columns[i].columnName.equals(columnName)) return i;
        }
        return -1;
    }
}
