// Stand-in for the com.viaoa library, written from this project's calls: not the original.
package com.viaoa.datasource.jdbc.db;

/**
 * How to connect: user, password, JDBC driver class and URL, and the bounds of the connection
 * pool. The database type code is taken but not needed: plain JDBC serves every type.
 */
public class DBMetaData {
    public final String user;
    public final String password;
    public final String driver;
    public final String url;
    private int minConnections = 1;
    private int maxConnections = 1;

    public DBMetaData(int dbmdType, String user, String password, String driver, String url) {
        this.user = user;
        this.password = password;
        this.driver = driver;
        this.url = url;
    }

    public void setMinConnections(int x) {
        minConnections = x;
    }

    public int getMinConnections() {
        return minConnections;
    }

    public void setMaxConnections(int x) {
        maxConnections = x;
    }

    public int getMaxConnections() {
        return maxConnections;
    }
}
