// Stand-in for the com.viaoa library, written from this project's calls: not the original.
package com.viaoa.datasource.autonumber;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The persistent next numbers: table NextNumber holds one row per name (nextNumberId) with the
 * next number to give out (nextNumber).
 */
public class NextNumber {

    /**
     * Draws the next number for table tableName, whose key column is idColumn, in a transaction of
     * its own. A table without a row starts above its highest id.
     */
    public static int next(Connection con, String tableName, String idColumn) throws SQLException {
        con.setAutoCommit(false);
        try {
            int n = 0;
            try (PreparedStatement ps = con.prepareStatement("select nextNumber from NextNumber where nextNumberId = ? for update")) {
                ps.setString(1, tableName);
                ResultSet rs = ps.executeQuery();
                if (rs.next()) n = rs.getInt(1);
            }
            String sql = "update NextNumber set nextNumber = ? where nextNumberId = ?";
            if (n == 0) {
                try (PreparedStatement ps = con.prepareStatement("select max(" + idColumn + ") from " + tableName)) {
                    ResultSet rs = ps.executeQuery();
                    n = (rs.next() ? rs.getInt(1) : 0) + 1;
                }
                sql = "insert into NextNumber (nextNumber, nextNumberId) values (?, ?)";
            }
            try (PreparedStatement ps = con.prepareStatement(sql)) {
                ps.setInt(1, n + 1);
                ps.setString(2, tableName);
                ps.executeUpdate();
            }
            con.commit();
            return n;
        }
        catch (SQLException e) {
            con.rollback();
            throw e;
        }
        finally {
            con.setAutoCommit(true);
        }
    }
}
