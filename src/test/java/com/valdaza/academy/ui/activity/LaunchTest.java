/*
 * Launches LoginActivity in two states and checks where the splash routes. With fresh state,
 * tapping "取消" leads to a guide pager, and the button on its last page shows the login chooser.
 * With the first-open preference set to false and a stored user, the same tap lands on
 * HomeActivity with a three-page pager and a bottom tab bar.
 */
package com.valdaza.academy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import com.valdaza.academy.AppDriver;
import com.valdaza.academy.db.DatabaseManager;
import com.valdaza.academy.db.UserProfile;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J1: the launcher's splash routes a first open through the guide, and a known user to home. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void firstOpenShowsTheGuideThenTheLoginChooser() {
        AppDriver app = new AppDriver();
        app.launch(LoginActivity.class);
        app.tap("取消");
        ViewPager pager = (ViewPager) app.find("view_pager");
        // Jumping to the last page without animation, then settling, makes btn_try shown and
        // tappable.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        app.settle();
        app.tap("btn_try");
        assertTrue(app.find("btn_phone_login").isShown());
    }

    @Test
    public void laterOpenWithAStoredUserGoesHome() {
        AppDriver app = new AppDriver();
        // Setting the preference to false and storing a user row mark this as a later open by a
        // known user; only id and phone are set, and no token.
        com.valdaza.academy.utils.PreferenceUtils.putBoolean("IS_FIRST_OPEN_APP", false);
        UserProfile user = new UserProfile();
        user.setId("1");
        user.setPhone("13800000001");
        DatabaseManager.getInstance().getUserDao().insert(user);
        app.launch(LoginActivity.class);
        app.tap("取消");
        assertTrue(app.current() instanceof HomeActivity);
        // The home pager holds three pages, switched by the PageNavigationView bottom tabs.
        assertEquals(3, ((ViewPager) app.find("view_pager")).getAdapter().getCount());
        assertTrue(app.find("pager_bottom_tab") instanceof PageNavigationView);
    }
}
