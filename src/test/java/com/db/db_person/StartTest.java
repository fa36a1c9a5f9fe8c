/*
 * Checks the launch path from the welcome screen through the three-page guide to the main screen,
 * and then the main screen itself: tab switching, the double back press that exits, and the push
 * message receiver's registration. The first-run test relies on the "first" value in the "welcome"
 * preferences. The first pass sets it to 1, so the second launch skips the guide and goes straight
 * to main.
 */
package com.db.db_person;

import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.db.db_person.mvp.views.acitivitys.LeadActivity;
import com.db.db_person.mvp.views.acitivitys.MainActivity;
import com.db.db_person.mvp.views.acitivitys.WelcomeActivity;
import com.db.db_person.mvp.views.fragments.find.FindFragment;
import com.db.db_person.mvp.views.fragments.home.HomeFragment;
import com.db.db_person.mvp.views.fragments.my.MyFragment;
import com.db.db_person.mvp.views.fragments.order.OrderFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start from the launcher, and the main screen's tabs. */
public class StartTest extends ServerTestBase {

    @Test
    public void firstRunGoesThroughTheGuideThenLaterRunsStraightToMain() {
        start(WelcomeActivity.class, null);
        // The welcome screen moves on only after a delay, so 1200 ms are passed before the next
        // screen is looked for.
        pass(1200);
        LeadActivity lead = follow(LeadActivity.class);
        ViewPager pager = (ViewPager) lead.findViewById(R.id.mycommviewpager);
        assertEquals(3, pager.getAdapter().getCount());
        // The start button is on the last of the three guide pages, index 2.
        pager.setCurrentItem(2);
        idle();
        lead.findViewById(R.id.welcome_btn_start).performClick();
        assertTrue(lead.isFinishing());
        MainActivity main = follow(MainActivity.class);
        assertTrue(main.findViewById(R.id.tab_weitui_image).isSelected());
        // Main opens on the home tab, with the home fragment held under the tag "index".
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("index") instanceof HomeFragment);

        WelcomeActivity again = start(WelcomeActivity.class, null);
        pass(1200);
        assertTrue(again.isFinishing());
        follow(MainActivity.class);
        assertEquals(1, app().getSharedPreferences("welcome", Context.MODE_PRIVATE).getInt("first", 0));
    }

    @Test
    public void tabsShowTheirFragmentAndMarkTheTabSelected() {
        MainActivity main = start(MainActivity.class, null);
        // Each row pairs a tab's clickable layout with its image, and tags and types run parallel
        // to it, so index i of each array describes the same tab. Home is clicked last, after the
        // app already started on it, so each tab is reached from a different one.
        int[][] tabs = {
                {R.id.tab_task_lly, R.id.tab_task_image},
                {R.id.tab_weishuo_re, R.id.tab_weishuo_image},
                {R.id.tab_me_lly, R.id.tab_me_image},
                {R.id.tab_weitui_lly, R.id.tab_weitui_image}};
        String[] tags = {"order", "find", "me", "index"};
        Class<?>[] types = {OrderFragment.class, FindFragment.class, MyFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i][0]).performClick();
            idle();
            Fragment shown = main.getSupportFragmentManager().findFragmentByTag(tags[i]);
            assertTrue(types[i].isInstance(shown));
            assertTrue(shown.isVisible());
            for (int[] other : tabs) {
                // other == tabs[i] compares the row arrays by identity, so exactly the clicked
                // tab's image must be selected and the other three must not be.
                assertEquals(other == tabs[i], main.findViewById(other[1]).isSelected());
            }
        }
    }

    @Test
    public void backOnceTellsHowToLeaveTwiceLeaves() {
        MainActivity main = start(MainActivity.class, null);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Sends the same back event to onKeyDown twice. The first press only warns with a toast
        // and leaves main running.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("再按一次退出"));
        assertFalse(main.isFinishing());

        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        idle();
        assertTrue(main.isFinishing());
        // The second press both finishes main and kills the process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void pushMessageReceiverIsRegistered() {
        start(MainActivity.class, null);
        // After main starts, the application must hold a receiver matching
        // MESSAGE_RECEIVED_ACTION.
        assertTrue(shadowOf(app()).hasReceiverForIntent(new Intent(MainActivity.MESSAGE_RECEIVED_ACTION)));
    }
}
