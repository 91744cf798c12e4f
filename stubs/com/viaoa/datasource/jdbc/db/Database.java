// Stand-in for the com.viaoa library, written from this project's calls: not the original.
package com.viaoa.datasource.jdbc.db;

import java.util.ArrayList;
import java.util.List;

/**
 * The table model: the tables of a database, in the order they were added.
 */
public class Database {
    private final List<Table> tables = new ArrayList<>();

    public void addTable(Table table) {
        tables.add(table);
    }

    public void setTables(Table[] tables) {
        this.tables.clear();
        for (Table t : tables) {
            addTable(t);
        }
    }

    public Table[] getTables() {
        return tables.toArray(new Table[0]);
    }

    /** the table of that name (ignoring case), or null */
    public Table getTable(String name) {
        for (Table t : tables) {
            if (t.getName().equalsIgnoreCase(name)) return t;
        }
        return null;
    }

    /** the table that stores objects of class c, or null */
    public Table getTable(Class c) {
        for (Table t : tables) {
            if (t.getSupportClass() == c) return t;
        }
        return null;
    }
}
