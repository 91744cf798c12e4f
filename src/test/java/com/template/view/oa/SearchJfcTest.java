/*
 * Tests two search screens: a search dialog that reports an empty result in its status label and
 * hands back the row picked with its select action, and a background search-tree worker that shows
 * a failure message in its label when the model throws while the tree is built.
 */
package com.template.view.oa;

import static org.junit.jupiter.api.Assertions.*;

import com.template.model.AppServerModel;
import com.template.model.oa.AppUserError;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

public class SearchJfcTest {

    @Test
    public void searchSaysWhenNothingIsFoundAndSelectReportsTheChoice() {
        ScreensTest.sampleData();
        AppUserErrorSearchJfc jfc = new AppUserErrorSearchJfc();
        jfc.getDialog();
        jfc.txtCriteria[0].setText("no such message");
        jfc.onSearch(jfc.panTop);
        assertEquals("No App User Errors found", jfc.lblStatus.getText());

        // Upper-case criteria are still expected to find "Connection timed out" as the first row,
        // so the search must match without regard to case.
        jfc.txtCriteria[0].setText("TIMED OUT");
        jfc.onSearch(jfc.panTop);
        AppUserError error = jfc.getModel().getHub().getAt(0);
        assertEquals("Connection timed out", error.getMessage());
        // The select action is expected to return the hub's active object, so that object is set
        // before the action runs.
        jfc.getModel().getHub().setAO(error);
        jfc.createSelectAction().actionPerformed(null);
        assertTrue(jfc.wasSelected());
        assertSame(error, jfc.getSelected());
    }

    /** A search tree that could not be built says so in place of "loading ..." */
    @Test
    public void searchTreeThatFailsSaysSoInItsLabel() throws Exception {
        // Throwing from this getter makes the tree build fail.
        AppServerModel model = new AppServerModel() {
            @Override
            public String getPluralDisplayName() {
                throw new IllegalStateException("no name");
            }
        };
        JLabel label = new JLabel("loading ...");
        new AppServerSearchTreeWorker(model, label, new JPanel()).execute();
        // The worker runs off the test thread, so the test polls until the label changes instead
        // of asserting at once.
        ScreensTest.await(() -> "Search tree could not be built".equals(label.getText()));
    }
}
