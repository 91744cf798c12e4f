/*
 * Builds a small linked graph of users, logins, errors and servers in memory, then puts the users
 * and servers into the shared ModelDelegate hubs. Logins and errors are reachable only through
 * their links: setAppUser adds each login to its user's logins, and setAppUserLogin adds each
 * error to its login's errors. Ids count up from 1 per type, and each login's number n drives its
 * times, location, memory and error count.
 */
package com.template.delegate;

import com.template.model.oa.AppServer;
import com.template.model.oa.AppUser;
import com.template.model.oa.AppUserError;
import com.template.model.oa.AppUserLogin;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

/**
 * Sample data for trying the screens without a database.
 */
public class TestDelegate {
    /**
     * Each row needs all four entries. A null first name marks the user as inactive. The row index
     * decides admin (first row only) and edit-processed (first two rows).
     */
    private static final String[][] USERS = {
        // loginId, password, first name, last name
        { "jsmith", "smith22", "John", "Smith" },
        { "mgarcia", "garcia22", "Maria", "Garcia" },
        { "lchen", "chen22", "Li", "Chen" },
        { "guest", "guest", null, null },
    };
    private static final String[] LOCATIONS = { "Office", "Home", "Branch" };
    private static final String[] MESSAGES = {
        "NullPointerException while saving", "Connection timed out", "Invalid date format", "Out of memory"
    };

    public TestDelegate() {
    }

    /**
     * Users with 1-3 logins each, some logins with 1-3 errors, and app servers each linked to a
     * login; every object has an id. Users go into ModelDelegate.getAppUsers(), servers into
     * ModelDelegate.getCreateOneAppServerHub(). The argument is not used.
     */
    public void createSampleData(Object o) {
        LocalDateTime base = LocalDateTime.of(2024, 3, 4, 8, 30);
        List<AppUserLogin> logins = new ArrayList<>();
        int errorId = 0;
        for (int i = 0; i < USERS.length; i++) {
            AppUser user = new AppUser();
            user.setId(i + 1);
            user.setLoginId(USERS[i][0]);
            user.setPassword(USERS[i][1]);
            user.setFirstName(USERS[i][2]);
            user.setLastName(USERS[i][3]);
            user.setAdmin(i == 0);
            user.setEditProcessed(i < 2);
            if (USERS[i][2] == null) user.setInactiveDate(LocalDate.of(2024, 6, 30));
            ModelDelegate.getAppUsers().add(user);

            // User i gets (i + 1) % 3 + 1 logins, which is 2, 3, 1 and 2 for the four rows, so 8
            // logins with ids 1 to 8; the server loop below needs at least 7.
            for (int j = 0; j <= (i + 1) % 3; j++) {
                int n = logins.size() + 1;
                AppUserLogin login = new AppUserLogin();
                login.setId(n);
                // For n = 2 this is the base plus 2 days and 34 minutes, and even logins also get
                // a disconnect 3 hours after that.
                login.setCreated(base.plusDays(n).plusMinutes(17 * n));
                if (n % 2 == 0) login.setDisconnected(login.getCreated().plusHours(3));
                login.setLocation(LOCATIONS[n % LOCATIONS.length]);
                login.setComputerName("PC-" + USERS[i][0].toUpperCase());
                login.setConnectionId(100 + n);
                login.setHostName("host" + n + ".example.com");
                login.setIpAddress("10.0.0." + (10 + n));
                // The long literals keep the 8 GiB total from overflowing int, and the free memory
                // too, for example (1 + 4) * 512 MiB for n = 4.
                login.setTotalMemory(8L * 1024 * 1024 * 1024);
                login.setFreeMemory((1L + n % 5) * 512 * 1024 * 1024);
                login.setAppUser(user);
                logins.add(login);

                // Login n gets n % 4 errors, so logins 4 and 8 get none and the eight logins get
                // 12 in all.
                for (int k = 0; k < n % 4; k++) {
                    AppUserError error = new AppUserError();
                    // The pre-increment makes error ids start at 1, so the first message taken is
                    // MESSAGES[1]; errors with even ids are marked reviewed one day after the
                    // error.
                    error.setId(++errorId);
                    error.setDateTime(login.getCreated().plusMinutes(5 + 20 * k));
                    error.setMessage(MESSAGES[errorId % MESSAGES.length]);
                    error.setStackTrace("java.lang.RuntimeException: " + error.getMessage()
                        + "\n\tat com.template.view.oa.AppUserJfc.save(AppUserJfc.java:" + (40 + k) + ")");
                    if (errorId % 2 == 0) {
                        error.setReviewed(error.getDateTime().toLocalDate().plusDays(1));
                        error.setReviewNote("known issue");
                    }
                    error.setAppUserLogin(login);
                }
            }
        }

        for (int i = 0; i < 4; i++) {
            AppServer server = new AppServer();
            server.setId(i + 1);
            server.setCreated(base.plusDays(i));
            server.setStarted(base.plusDays(i).plusMinutes(2));
            server.setDemoMode(i == 3);
            server.setRelease("1." + i + ".0");
            // Indices 0, 2, 4 and 6 link servers 1 to 4 to logins 1, 3, 5 and 7.
            server.setAppUserLogin(logins.get(i * 2));
            ModelDelegate.getCreateOneAppServerHub().add(server);
        }
    }
}
