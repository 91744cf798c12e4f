/*
 * Maps one row of the AppServer table to an object that reports each change through
 * firePropertyChange. It keeps its link to one AppUserLogin in step with that login's appServers
 * list. Rows come in through load(), which stores only the login's id. getAppUserLogin() turns
 * that id into the object on first use, and setAppUserLogin() updates both ends before firing its
 * event.
 */
package com.template.model.oa;

import com.viaoa.annotation.OAColumn;
import com.viaoa.annotation.OAOne;
import com.viaoa.annotation.OATable;
import com.viaoa.hub.Hub;
import com.viaoa.object.OAObject;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.time.LocalDateTime;

/**
 * A running server of the application, with the login (session) it runs under.
 */
@OATable(name = "AppServer")
public class AppServer extends OAObject {
    private static final long serialVersionUID = 1L;

    /**
     * Property names fired by the setters. P_AppUserLogin is also the link property that
     * AppUserLogin.getAppServers() and AppServerModel build their hubs on.
     */
    public static final String P_Id = "Id";
    public static final String P_Created = "Created";
    public static final String P_Started = "Started";
    public static final String P_DemoMode = "DemoMode";
    public static final String P_Release = "Release";
    public static final String P_AppUserLogin = "AppUserLogin";

    @OAColumn(name = "Id", sqlType = Types.INTEGER, maxLength = 5, primaryKey = true, assignNextNumber = true)
    protected int id;
    @OAColumn(name = "Created", sqlType = Types.TIMESTAMP)
    protected LocalDateTime created;
    @OAColumn(name = "Started", sqlType = Types.TIMESTAMP)
    protected LocalDateTime started;
    @OAColumn(name = "DemoMode", sqlType = Types.BOOLEAN)
    protected boolean demoMode;
    @OAColumn(name = "Release", sqlType = Types.VARCHAR, maxLength = 18)
    protected String release;
    /**
     * reverseName names the appServers list on AppUserLogin, which setAppUserLogin keeps in step.
     */
    @OAOne(reverseName = "appServers", fkColumn = "AppUserLoginId", index = "AppServerAppUserLogin")
    protected AppUserLogin appUserLogin;

    // foreign key read by load(), resolved on the first getAppUserLogin()
    private int appUserLoginId;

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

    public LocalDateTime getStarted() {
        return started;
    }
    public void setStarted(LocalDateTime newValue) {
        LocalDateTime old = started;
        this.started = newValue;
        firePropertyChange(P_Started, old, newValue);
    }

    public boolean getDemoMode() {
        return demoMode;
    }
    public void setDemoMode(boolean newValue) {
        boolean old = demoMode;
        this.demoMode = newValue;
        firePropertyChange(P_DemoMode, old, newValue);
    }

    public String getRelease() {
        return release;
    }
    public void setRelease(String newValue) {
        String old = release;
        this.release = newValue;
        firePropertyChange(P_Release, old, newValue);
    }

    /**
     * A zero id means no login, so this returns null without a lookup; once found, the object is
     * kept and the id is not read again.
     */
    public AppUserLogin getAppUserLogin() {
        if (appUserLogin == null && appUserLoginId != 0) appUserLogin = getObject(AppUserLogin.class, appUserLoginId);
        return appUserLogin;
    }
    /**
     * Keeps both ends: this leaves the old login's appServers and joins the new one's.
     */
    public void setAppUserLogin(AppUserLogin newValue) {
        // Going through the getter resolves a stored id first, so a loaded server that was never
        // read still leaves its real old login's list.
        AppUserLogin old = getAppUserLogin();
        if (old == newValue) return;
        // the old login's list is loaded before the change, so that loading it cannot undo the change
        Hub<AppServer> hubOld = (old == null) ? null : old.getAppServers();
        this.appUserLogin = newValue;
        // Reset to 0 on null so the getter cannot bring the old login back from a stale id.
        this.appUserLoginId = (newValue == null) ? 0 : newValue.getId();
        if (hubOld != null) hubOld.remove(this);
        if (newValue != null) newValue.getAppServers().add(this);
        firePropertyChange(P_AppUserLogin, old, newValue);
    }

    /**
     * Fills this from a row of DataSource's AppServer select; column 1 is the id.
     */
    public void load(ResultSet rs, int id) throws SQLException {
        // Fields are set directly, not through their setters, so no events fire and no login list
        // is touched. A NULL foreign key comes back from getInt as 0, which the getter reads as no
        // login.
        setLoading(true);
        this.created = rs.getObject(2, LocalDateTime.class);
        this.started = rs.getObject(3, LocalDateTime.class);
        this.demoMode = rs.getBoolean(4);
        this.release = rs.getString(5);
        this.appUserLoginId = rs.getInt(6);
        setId(id);
        setLoading(false);
    }
}
