// Stand-in for the com.viaoa library, written from this project's calls: not the original.
package com.viaoa.datasource.jdbc.db;

import com.viaoa.object.OAObject;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The row mapper of a table: the columns to select, and the object built from the current row.
 */
public abstract class DataAccessObject {

    /** a result set positioned on the row to map; the mapper flags an object it took from the cache */
    public static class ResultSetInfo {
        private final ResultSet resultSet;
        private boolean foundInCache;

        public ResultSetInfo(ResultSet rs) {
            this.resultSet = rs;
        }

        public ResultSet getResultSet() {
            return resultSet;
        }

        public void setFoundInCache(boolean b) {
            foundInCache = b;
        }

        public boolean getFoundInCache() {
            return foundInCache;
        }
    }

    /** the primary-key column(s), as "Table.Column" */
    public abstract String getPkeySelectColumns();

    /** the columns to select, the key first */
    public abstract String getSelectColumns();

    /** the object of the current row */
    public abstract OAObject getObject(ResultSetInfo rsi) throws SQLException;
}
