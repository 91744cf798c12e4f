/*
 * Maps one row of the AppUser table to an object whose setters fire a property change for each
 * field. It derives a full name and a display name from the name fields without storing them. Its
 * appUserLogins list is built lazily on the AppUser link of AppUserLogin, and
 * AppUserLogin.setAppUser() adds and removes logins in it so both ends of the link agree. load()
 * fills the stored columns from a result set row without firing events for them.
 */
package com.template.model.oa;

import com.viaoa.annotation.OAColumn;
import com.viaoa.annotation.OAMany;
import com.viaoa.annotation.OATable;
import com.viaoa.hub.Hub;
import com.viaoa.object.OAObject;
import com.viaoa.util.OAString;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.time.LocalDate;

/**
 * A user of the application, with the logins (sessions) made under it.
 */
@OATable(name = "AppUser")
public class AppUser extends OAObject {
    private static final long serialVersionUID = 1L;

    public static final String P_Id = "Id";
    public static final String P_LoginId = "LoginId";
    public static final String P_Password = "Password";
    public static final String P_Admin = "Admin";
    public static final String P_FirstName = "FirstName";
    public static final String P_LastName = "LastName";
    public static final String P_InactiveDate = "InactiveDate";
    public static final String P_EditProcessed = "EditProcessed";
    public static final String P_Note = "Note";
    /**
     * Derived names with no field, column or setter; nothing in this class fires a change for
     * them.
     */
    public static final String P_FullName = "FullName";
    public static final String P_DisplayName = "DisplayName";
    public static final String P_AppUserLogins = "AppUserLogins";

    /**
     * This id is what AppUserLogin stores as its foreign key, so 0 there means no user.
     */
    @OAColumn(name = "Id", sqlType = Types.INTEGER, maxLength = 5, primaryKey = true, assignNextNumber = true)
    protected int id;
    @OAColumn(name = "LoginId", sqlType = Types.VARCHAR, maxLength = 24)
    protected String loginId;
    @OAColumn(name = "Password", sqlType = Types.VARCHAR, maxLength = 50)
    protected String password;
    @OAColumn(name = "Admin", sqlType = Types.BOOLEAN)
    protected boolean admin;
    @OAColumn(name = "FirstName", sqlType = Types.VARCHAR, maxLength = 30)
    protected String firstName;
    @OAColumn(name = "LastName", sqlType = Types.VARCHAR, maxLength = 55)
    protected String lastName;
    @OAColumn(name = "InactiveDate", sqlType = Types.DATE)
    protected LocalDate inactiveDate;
    @OAColumn(name = "EditProcessed", sqlType = Types.BOOLEAN)
    protected boolean editProcessed;
    @OAColumn(name = "Note", sqlType = Types.CLOB, maxLength = -1)
    protected String note;
    /**
     * No column of its own: the list is built on the AppUser link of the logins that point here.
     */
    @OAMany(reverseName = "appUser")
    protected Hub<AppUserLogin> appUserLogins;

    public int getId() {
        return id;
    }
    public void setId(int newValue) {
        int old = id;
        this.id = newValue;
        firePropertyChange(P_Id, old, newValue);
    }

    public String getLoginId() {
        return loginId;
    }
    public void setLoginId(String newValue) {
        String old = loginId;
        this.loginId = newValue;
        firePropertyChange(P_LoginId, old, newValue);
    }

    public String getPassword() {
        return password;
    }
    public void setPassword(String newValue) {
        String old = password;
        this.password = newValue;
        firePropertyChange(P_Password, old, newValue);
    }

    public boolean getAdmin() {
        return admin;
    }
    public void setAdmin(boolean newValue) {
        boolean old = admin;
        this.admin = newValue;
        firePropertyChange(P_Admin, old, newValue);
    }

    public String getFirstName() {
        return firstName;
    }
    public void setFirstName(String newValue) {
        String old = firstName;
        this.firstName = newValue;
        firePropertyChange(P_FirstName, old, newValue);
    }

    public String getLastName() {
        return lastName;
    }
    public void setLastName(String newValue) {
        String old = lastName;
        this.lastName = newValue;
        firePropertyChange(P_LastName, old, newValue);
    }

    public LocalDate getInactiveDate() {
        return inactiveDate;
    }
    public void setInactiveDate(LocalDate newValue) {
        LocalDate old = inactiveDate;
        this.inactiveDate = newValue;
        firePropertyChange(P_InactiveDate, old, newValue);
    }

    public boolean getEditProcessed() {
        return editProcessed;
    }
    public void setEditProcessed(boolean newValue) {
        boolean old = editProcessed;
        this.editProcessed = newValue;
        firePropertyChange(P_EditProcessed, old, newValue);
    }

    public String getNote() {
        return note;
    }
    public void setNote(String newValue) {
        String old = note;
        this.note = newValue;
        firePropertyChange(P_Note, old, newValue);
    }

    /**
     * First and last name joined by a space; a missing part is left out, so "" when both are.
     */
    public String getFullName() {
        // A null first name counts as empty, and the last name is checked with OAString.isEmpty.
        // The space is added only when both parts are present, so " Ann " and "Lee" give "Ann
        // Lee", and a null first name with "Lee" gives "Lee".
        String s = (firstName == null) ? "" : firstName.trim();
        if (!OAString.isEmpty(lastName)) {
            if (s.length() > 0) s += " ";
            s += lastName.trim();
        }
        return s;
    }

    /**
     * The full name, else the loginId.
     */
    public String getDisplayName() {
        String s = getFullName();
        // Falls back to loginId, which may itself be null; a user with neither name shows as its
        // loginId.
        if (s.length() == 0) s = loginId;
        return s;
    }

    public Hub<AppUserLogin> getAppUserLogins() {
        // Built on the first call and kept. AppUserLogin.setAppUser() calls this on both the old
        // and the new user, so the list exists whenever a login is moved.
        if (appUserLogins == null) appUserLogins = createLinkHub(AppUserLogin.class, AppUserLogin.P_AppUser);
        return appUserLogins;
    }

    /**
     * Fills this from a row of DataSource's AppUser select; column 1 is the id.
     */
    public void load(ResultSet rs, int id) throws SQLException {
        // Nine columns are read in select order, with the id from column 1 passed in separately.
        // getBoolean turns a NULL flag into false, and no logins are read here.
        setLoading(true);
        this.loginId = rs.getString(2);
        this.password = rs.getString(3);
        this.admin = rs.getBoolean(4);
        this.firstName = rs.getString(5);
        this.lastName = rs.getString(6);
        this.inactiveDate = rs.getObject(7, LocalDate.class);
        this.editProcessed = rs.getBoolean(8);
        this.note = rs.getString(9);
        // setId is the only setter called, after the other fields are in place.
        setId(id);
        setLoading(false);
    }
}
