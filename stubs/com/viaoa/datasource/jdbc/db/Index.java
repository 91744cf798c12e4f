// Stand-in for the com.viaoa library, written from this project's calls: not the original.
package com.viaoa.datasource.jdbc.db;

/**
 * A (non-unique) index of a table on one column. The flag is kept as given; every caller passes
 * true for the index of a link's foreign-key column.
 */
public class Index {
    public String name;
    public String columnName;
    public boolean flag;

    public Index(String name, String columnName, boolean flag) {
        this.name = name;
        this.columnName = columnName;
        this.flag = flag;
    }
}
