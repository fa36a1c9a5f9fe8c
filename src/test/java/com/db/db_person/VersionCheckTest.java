/*
 * Sets the server's version in the store, starts MainActivity and waits on the App.isUpdate flag
 * that the check writes. A newer server version must raise the update dialog; the same version
 * must clear the flag and show no dialog.
 */
package com.db.db_person;

import android.app.Dialog;

import com.db.db_person.mvp.views.acitivitys.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** MainActivity's version check against the server's version (the app is 196). */
public class VersionCheckTest extends ServerTestBase {

    /**
     * Scans every dialog Robolectric recorded as shown, looking for one still showing the
     * unsupported-version text.
     */
    private static boolean updateDialogShowing() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && visibleText(dialog.getWindow().getDecorView()).contains("您的版本已经不支持")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void newerServerVersionShowsTheUpdateDialog() {
        server.store().setVersion(197, 150);
        start(MainActivity.class, null);
        waitFor(() -> App.isUpdate);
        assertTrue(updateDialogShowing());
    }

    @Test
    public void sameVersionShowsNothing() {
        server.store().setVersion(196, 150);
        // The flag starts true, so the wait below ends only once the check has run and cleared it.
        App.isUpdate = true;
        start(MainActivity.class, null);
        waitFor(() -> !App.isUpdate);
        assertFalse(updateDialogShowing());
    }
}
