/*
 * Checks that starting the app's Application sets up its database, image loader and location
 * client with no user signed in. It also checks that a user saved through App.db comes back from
 * DbManageUtil.
 */
package com.db.db_person;

import com.db.db_person.bean.UserBean;
import com.db.db_person.mvp.db.DbManageUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The Application from the manifest: its onCreate runs whole through the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void onCreateSetsUpDatabaseImageLoaderAndLocation() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertNotNull(App.db);
        assertNull("a new install has no user", App.user);
        assertTrue(ImageLoader.getInstance().isInited());
        assertNotNull(App.mLocationClient);
    }

    @Test
    public void savedUserComesBackFromTheDatabase() throws Exception {
        UserBean user = new UserBean();
        user.setId("42");
        user.setMobile("13800000000");
        App.db.saveBindingId(user);

        // creadDb is called again before getUser. The user read back keeps its id and mobile, and
        // its pay-password flag reads "N" although the test never set it.
        DbManageUtil.creadDb();
        UserBean back = DbManageUtil.getUser();
        assertEquals("42", back.getId());
        assertEquals("13800000000", back.getMobile());
        assertEquals("N", back.getIsHavePayPassword());
    }
}
