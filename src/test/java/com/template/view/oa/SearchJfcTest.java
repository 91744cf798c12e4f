package com.template.view.oa;

import static org.junit.jupiter.api.Assertions.*;

import com.template.delegate.TestDelegate;
import com.template.model.oa.AppUserError;

import org.junit.jupiter.api.Test;

public class SearchJfcTest {

    @Test
    public void searchSaysWhenNothingIsFoundAndSelectReportsTheChoice() {
        new TestDelegate().createSampleData(null);
        AppUserErrorSearchJfc jfc = new AppUserErrorSearchJfc();
        jfc.getDialog();
        jfc.txtCriteria[0].setText("no such message");
        jfc.onSearch(jfc.panTop);
        assertEquals("No App User Errors found", jfc.lblStatus.getText());

        jfc.txtCriteria[0].setText("TIMED OUT");
        jfc.onSearch(jfc.panTop);
        AppUserError error = jfc.getModel().getHub().getAt(0);
        assertEquals("Connection timed out", error.getMessage());
        jfc.getModel().getHub().setAO(error);
        jfc.createSelectAction().actionPerformed(null);
        assertTrue(jfc.wasSelected());
        assertSame(error, jfc.getSelected());
    }
}
