// Stand-in for the com.viaoa library, written from this project's calls: not the original.
package com.viaoa.datasource.jdbc.db;

import java.sql.Types;

/**
 * A column of a table: its name, the property it stores, its java.sql.Types type and maximum
 * length (0 for none, -1 for unlimited). A foreign-key column holds the id of a linked object.
 */
public class Column {
    public String columnName;
    public String propertyName;
    public int type;
    public int maxLength;
    public boolean primaryKey;
    public boolean assignNextNumber;
    public boolean foreignKey;

    public Column(String columnName, String propertyName, int sqlType, int maxLength) {
        this.columnName = columnName;
        this.propertyName = propertyName;
        this.type = sqlType;
        this.maxLength = maxLength;
    }

    public Column(String columnName, String propertyName, int sqlType) {
        this(columnName, propertyName, sqlType, 0);
    }

    /** a column with no property of its own; foreignKey: it holds a linked object's id */
    public Column(String columnName, boolean foreignKey) {
        this(columnName, null, Types.INTEGER, 0);
        this.foreignKey = foreignKey;
    }
}
