/*
 * Maps one row of the AppUserLogin table and sits in the middle of the model: it points up to one
 * AppUser and holds the AppServer and AppUserError lists that point back to it. Setters fire a
 * property change for each field. setAppUser() moves this login between users' appUserLogins
 * lists, while servers and errors join or leave the two lists here through their own
 * setAppUserLogin(). load() stores the user only as an id, which getAppUser() resolves when first
 * read, and reads neither list.
 */
package com.template.model.oa;

import com.viaoa.annotation.OAColumn;
import com.viaoa.annotation.OAMany;
import com.viaoa.annotation.OAOne;
import com.viaoa.annotation.OATable;
import com.viaoa.hub.Hub;
import com.viaoa.object.OAObject;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.time.LocalDateTime;

/**
 * One login (session) of a user: where from, on what machine and with how much memory, plus the
 * servers run under it and the errors it reported.
 */
@OATable(name = "AppUserLogin")
public class AppUserLogin extends OAObject {
    private static final long serialVersionUID = 1L;

    /**
     * Property names fired by the setters. P_AppUser is also the link property that
     * AppUser.getAppUserLogins() builds on, and P_AppUserErrors names the errors list for the
     * detail hub in AppUserLoginModel.
     */
    public static final String P_Id = "Id";
    public static final String P_Created = "Created";
    public static final String P_Location = "Location";
    public static final String P_ComputerName = "ComputerName";
    public static final String P_Disconnected = "Disconnected";
    public static final String P_ConnectionId = "ConnectionId";
    public static final String P_HostName = "HostName";
    public static final String P_IpAddress = "IpAddress";
    public static final String P_TotalMemory = "TotalMemory";
    public static final String P_FreeMemory = "FreeMemory";
    public static final String P_AppUser = "AppUser";
    public static final String P_AppServers = "AppServers";
    public static final String P_AppUserErrors = "AppUserErrors";

    @OAColumn(name = "Id", sqlType = Types.INTEGER, maxLength = 5, primaryKey = true, assignNextNumber = true)
    protected int id;
    @OAColumn(name = "Created", sqlType = Types.TIMESTAMP)
    protected LocalDateTime created;
    @OAColumn(name = "Location", sqlType = Types.VARCHAR, maxLength = 50)
    protected String location;
    @OAColumn(name = "ComputerName", sqlType = Types.VARCHAR, maxLength = 32)
    protected String computerName;
    /**
     * Null unless set; the sample data sets it only on logins with even ids.
     */
    @OAColumn(name = "Disconnected", sqlType = Types.TIMESTAMP)
    protected LocalDateTime disconnected;
    @OAColumn(name = "ConnectionId", sqlType = Types.INTEGER)
    protected int connectionId;
    @OAColumn(name = "HostName", sqlType = Types.VARCHAR, maxLength = 35)
    protected String hostName;
    @OAColumn(name = "IpAddress", sqlType = Types.VARCHAR, maxLength = 20)
    protected String ipAddress;
    /**
     * Memory values are longs because the sample data's 8L * 1024 * 1024 * 1024 total would
     * overflow an int.
     */
    @OAColumn(name = "TotalMemory", sqlType = Types.BIGINT)
    protected long totalMemory;
    @OAColumn(name = "FreeMemory", sqlType = Types.BIGINT)
    protected long freeMemory;
    /**
     * fkColumn AppUserId is the column that load() reads into appUserId.
     */
    @OAOne(reverseName = "appUserLogins", fkColumn = "AppUserId", index = "AppUserLoginAppUser")
    protected AppUser appUser;
    /**
     * Both lists are built lazily on the link property of the other side and have no column in
     * this table.
     */
    @OAMany(reverseName = "appUserLogin")
    protected Hub<AppServer> appServers;
    @OAMany(reverseName = "appUserLogin")
    protected Hub<AppUserError> appUserErrors;

    // foreign key read by load(), resolved on the first getAppUser()
    private int appUserId;

    public int getId() {
        return id;
    }
    public void setId(int newValue) {
        int old = id;
        this.id = newValue;
        firePropertyChange(P_Id, old, newValue);
    }

    public LocalDateTime getCreated() {
        return created;
    }
    public void setCreated(LocalDateTime newValue) {
        LocalDateTime old = created;
        this.created = newValue;
        firePropertyChange(P_Created, old, newValue);
    }

    public String getLocation() {
        return location;
    }
    public void setLocation(String newValue) {
        String old = location;
        this.location = newValue;
        firePropertyChange(P_Location, old, newValue);
    }

    public String getComputerName() {
        return computerName;
    }
    public void setComputerName(String newValue) {
        String old = computerName;
        this.computerName = newValue;
        firePropertyChange(P_ComputerName, old, newValue);
    }

    public LocalDateTime getDisconnected() {
        return disconnected;
    }
    public void setDisconnected(LocalDateTime newValue) {
        LocalDateTime old = disconnected;
        this.disconnected = newValue;
        firePropertyChange(P_Disconnected, old, newValue);
    }

    public int getConnectionId() {
        return connectionId;
    }
    public void setConnectionId(int newValue) {
        int old = connectionId;
        this.connectionId = newValue;
        firePropertyChange(P_ConnectionId, old, newValue);
    }

    public String getHostName() {
        return hostName;
    }
    public void setHostName(String newValue) {
        String old = hostName;
        this.hostName = newValue;
        firePropertyChange(P_HostName, old, newValue);
    }

    public String getIpAddress() {
        return ipAddress;
    }
    public void setIpAddress(String newValue) {
        String old = ipAddress;
        this.ipAddress = newValue;
        firePropertyChange(P_IpAddress, old, newValue);
    }

    public long getTotalMemory() {
        return totalMemory;
    }
    public void setTotalMemory(long newValue) {
        long old = totalMemory;
        this.totalMemory = newValue;
        firePropertyChange(P_TotalMemory, old, newValue);
    }

    public long getFreeMemory() {
        return freeMemory;
    }
    public void setFreeMemory(long newValue) {
        long old = freeMemory;
        this.freeMemory = newValue;
        firePropertyChange(P_FreeMemory, old, newValue);
    }

    public AppUser getAppUser() {
        // Zero means no user and gives null without a lookup; after the first lookup the object is
        // kept in the field.
        if (appUser == null && appUserId != 0) appUser = getObject(AppUser.class, appUserId);
        return appUser;
    }
    /**
     * Keeps both ends: this leaves the old user's appUserLogins and joins the new one's.
     */
    public void setAppUser(AppUser newValue) {
        // Uses the getter so that a user known only by id is resolved, and the login leaves that
        // user's list instead of staying in it.
        AppUser old = getAppUser();
        if (old == newValue) return;
        // the old user's list is loaded before the change, so that loading it cannot undo the change
        Hub<AppUserLogin> hubOld = (old == null) ? null : old.getAppUserLogins();
        this.appUser = newValue;
        // Cleared to 0 along with the field, so a later getAppUser() cannot restore the old user
        // from the id.
        this.appUserId = (newValue == null) ? 0 : newValue.getId();
        // Removes before it adds, then fires, so listeners see both lists already updated; for
        // example, moving from user 1 to user 2 drops the login from 1's logins and adds it to
        // 2's.
        if (hubOld != null) hubOld.remove(this);
        if (newValue != null) newValue.getAppUserLogins().add(this);
        firePropertyChange(P_AppUser, old, newValue);
    }

    public Hub<AppServer> getAppServers() {
        // Created on the first call; AppServer.setAppUserLogin() calls this on both logins when a
        // server moves.
        if (appServers == null) appServers = createLinkHub(AppServer.class, AppServer.P_AppUserLogin);
        return appServers;
    }

    public Hub<AppUserError> getAppUserErrors() {
        // Works like getAppServers(), for errors moved by AppUserError.setAppUserLogin().
        if (appUserErrors == null) appUserErrors = createLinkHub(AppUserError.class, AppUserError.P_AppUserLogin);
        return appUserErrors;
    }

    /**
     * Fills this from a row of DataSource's AppUserLogin select; column 1 is the id.
     */
    public void load(ResultSet rs, int id) throws SQLException {
        // Eleven columns are read in select order and set without setters, so no events fire.
        // Column 11 is the user id, 0 for NULL, and the server and error lists are left unbuilt.
        setLoading(true);
        this.created = rs.getObject(2, LocalDateTime.class);
        this.location = rs.getString(3);
        this.computerName = rs.getString(4);
        this.disconnected = rs.getObject(5, LocalDateTime.class);
        this.connectionId = rs.getInt(6);
        this.hostName = rs.getString(7);
        this.ipAddress = rs.getString(8);
        this.totalMemory = rs.getLong(9);
        this.freeMemory = rs.getLong(10);
        this.appUserId = rs.getInt(11);
        // Only the id goes through its setter, after all the other fields.
        setId(id);
        setLoading(false);
    }
}
