/*
 * Maps one row of the AppUserError table: an error's time, message, stack trace and review, tied
 * to the AppUserLogin it was reported in. Setters fire a property change for each field. The login
 * link is held as an object, or after load() only as an id, which getAppUserLogin() resolves on
 * its first call. setAppUserLogin() moves the error from the old login's appUserErrors list to the
 * new one's before firing.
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
import java.time.LocalDate;
import java.time.LocalDateTime;

/**
 * An error reported during a login (session), and its review.
 */
@OATable(name = "AppUserError")
public class AppUserError extends OAObject {
    private static final long serialVersionUID = 1L;

    public static final String P_Id = "Id";
    public static final String P_DateTime = "DateTime";
    public static final String P_Message = "Message";
    public static final String P_StackTrace = "StackTrace";
    public static final String P_Reviewed = "Reviewed";
    public static final String P_ReviewNote = "ReviewNote";
    /**
     * Also the link property for AppUserLogin.getAppUserErrors() and for the detail hub in
     * AppUserErrorModel.
     */
    public static final String P_AppUserLogin = "AppUserLogin";

    @OAColumn(name = "Id", sqlType = Types.INTEGER, maxLength = 5, primaryKey = true, assignNextNumber = true)
    protected int id;
    /**
     * The column is DateTimeValue while the property stays DateTime, so the SQL name and the P_
     * name differ here.
     */
    @OAColumn(name = "DateTimeValue", sqlType = Types.TIMESTAMP)
    protected LocalDateTime dateTime;
    @OAColumn(name = "Message", sqlType = Types.VARCHAR, maxLength = 250)
    protected String message;
    @OAColumn(name = "StackTrace", sqlType = Types.CLOB, maxLength = -1)
    protected String stackTrace;
    /**
     * A date without a time; null while unset, as in the sample errors with odd ids.
     */
    @OAColumn(name = "Reviewed", sqlType = Types.DATE)
    protected LocalDate reviewed;
    @OAColumn(name = "ReviewNote", sqlType = Types.VARCHAR, maxLength = 254)
    protected String reviewNote;
    @OAOne(reverseName = "appUserErrors", fkColumn = "AppUserLoginId", index = "AppUserErrorAppUserLogin")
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

    public LocalDateTime getDateTime() {
        return dateTime;
    }
    public void setDateTime(LocalDateTime newValue) {
        LocalDateTime old = dateTime;
        this.dateTime = newValue;
        firePropertyChange(P_DateTime, old, newValue);
    }

    public String getMessage() {
        return message;
    }
    public void setMessage(String newValue) {
        String old = message;
        this.message = newValue;
        firePropertyChange(P_Message, old, newValue);
    }

    public String getStackTrace() {
        return stackTrace;
    }
    public void setStackTrace(String newValue) {
        String old = stackTrace;
        this.stackTrace = newValue;
        firePropertyChange(P_StackTrace, old, newValue);
    }

    public LocalDate getReviewed() {
        return reviewed;
    }
    public void setReviewed(LocalDate newValue) {
        LocalDate old = reviewed;
        this.reviewed = newValue;
        firePropertyChange(P_Reviewed, old, newValue);
    }

    public String getReviewNote() {
        return reviewNote;
    }
    public void setReviewNote(String newValue) {
        String old = reviewNote;
        this.reviewNote = newValue;
        firePropertyChange(P_ReviewNote, old, newValue);
    }

    public AppUserLogin getAppUserLogin() {
        // An id of 0 gives null without a lookup, and a login that is found is cached in the
        // field.
        if (appUserLogin == null && appUserLoginId != 0) appUserLogin = getObject(AppUserLogin.class, appUserLoginId);
        return appUserLogin;
    }
    /**
     * Keeps both ends: this leaves the old login's appUserErrors and joins the new one's.
     */
    public void setAppUserLogin(AppUserLogin newValue) {
        // Read through the getter so that an id stored by load() is resolved, and the real old
        // login loses this error from its list.
        AppUserLogin old = getAppUserLogin();
        // Setting the same login again, or null twice, changes nothing and fires nothing.
        if (old == newValue) return;
        // the old login's list is loaded before the change, so that loading it cannot undo the change
        Hub<AppUserError> hubOld = (old == null) ? null : old.getAppUserErrors();
        this.appUserLogin = newValue;
        // Kept in step with the field; on null it goes to 0 so the old id cannot be resolved
        // again.
        this.appUserLoginId = (newValue == null) ? 0 : newValue.getId();
        if (hubOld != null) hubOld.remove(this);
        if (newValue != null) newValue.getAppUserErrors().add(this);
        firePropertyChange(P_AppUserLogin, old, newValue);
    }

    /**
     * Fills this from a row of DataSource's AppUserError select; column 1 is the id.
     */
    public void load(ResultSet rs, int id) throws SQLException {
        // Columns 2 to 7 are read into the fields directly, so no events fire and no lists change.
        // Column 7 is the login id, and getInt gives 0 for NULL, which means no login.
        setLoading(true);
        this.dateTime = rs.getObject(2, LocalDateTime.class);
        this.message = rs.getString(3);
        this.stackTrace = rs.getString(4);
        this.reviewed = rs.getObject(5, LocalDate.class);
        this.reviewNote = rs.getString(6);
        this.appUserLoginId = rs.getInt(7);
        setId(id);
        setLoading(false);
    }
}
