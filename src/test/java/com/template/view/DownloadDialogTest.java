/*
 * DownloadDialog writes a hub's objects as CSV, with a heading row first and one row per object in
 * hub order.
 */
package com.template.view;

import static org.junit.jupiter.api.Assertions.*;

import com.template.model.oa.AppUser;
import com.viaoa.hub.Hub;

import java.io.StringWriter;

import org.junit.jupiter.api.Test;

public class DownloadDialogTest {

    @Test
    public void writesHeadingAndRowsInOrderQuotingWhereNeeded() throws Exception {
        Hub<AppUser> hub = new Hub<>(AppUser.class);
        AppUser user = new AppUser();
        user.setLoginId("jsmith");
        user.setLastName("Smith, Jr.");
        hub.add(user);
        user = new AppUser();
        user.setLoginId("say \"hi\"");
        hub.add(user);

        DownloadDialog dd = new DownloadDialog(hub);
        dd.addProperty("Login", "LoginId");
        dd.addProperty("Last Name", "LastName");
        StringWriter sw = new StringWriter();
        dd.write(sw);
        // Rows end in CRLF. A value containing a comma is wrapped in quotes. Embedded quotes are
        // doubled and the value is wrapped too. A missing last name becomes an empty field, which
        // leaves a trailing comma.
        assertEquals("Login,Last Name\r\njsmith,\"Smith, Jr.\"\r\n\"say \"\"hi\"\"\",\r\n", sw.toString());
    }
}
