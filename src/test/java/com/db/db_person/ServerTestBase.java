package com.db.db_person;

import android.app.Activity;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.db.db_person.bean.PListBean;
import com.db.db_person.bean.UserBean;
import com.db.db_person.mvp.api.AppConstant;
import com.db.db_person.mvp.models.beans.EventBeans;
import com.db.db_person.mvp.models.beans.home.HomeFragmentShopBean;
import com.db.db_person.mvp.views.acitivitys.MainActivity;
import com.db.db_person.mvp.views.acitivitys.home.GoPayActivity;
import com.db.db_person.mvp.views.acitivitys.home.HomeProductActivity;
import com.db.db_person.mvp.views.acitivitys.order.DownOrderTypeActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: starts the stand-in server in-process with its seed data, points the app's API base at it,
 * starts screens the way the app does (following the intents it fires) and idles the main looper until the app's
 * HTTP callbacks have run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FrameScroller.class)
public abstract class ServerTestBase {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        AppConstant.API_BASE = "http://127.0.0.1:" + server.port() + "/";
        // loopj 1.4.3 runs every request with one shared HttpContext, and HttpClient 4.0.1 reads the connection from
        // it; two requests at once could take each other's released connection, throw, and never tell their handler.
        // The app's pool sends one request at a time here, so no test waits for an answer that library lost.
        Field pool = com.db.db_person.net.BaseHttpClient.class.getDeclaredField("cacheThreadPool");
        pool.setAccessible(true);
        ((java.util.concurrent.ThreadPoolExecutor) pool.get(null)).setCorePoolSize(1);
        ((java.util.concurrent.ThreadPoolExecutor) pool.get(null)).setMaximumPoolSize(1);
    }

    private final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void stopServer() throws Exception {
        // Static state outlives a test here: close the screens it opened and drop EventBus's default instance, so
        // no subscriber of this test hears the next one's events.
        closeScreens();
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        if (server != null) {
            server.stop();
        }
    }

    /** Closes the screens the test opened, newest first, as a person backing out of each. */
    protected void closeScreens() {
        for (int i = started.size() - 1; i >= 0; i--) {
            try {
                started.remove(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // a screen that finished itself is already gone
            }
        }
    }

    /**
     * Logs in as a user of the seed data over the app's password-login URL and keeps the user the way
     * NormalLoginFragment does (local database, App.user, the login event); the account tests drive the screen itself.
     */
    protected UserBean loginAs(String mobile, String password) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppConstant.API_BASE
                + "userdomain/login/mobileAndPasswordToLogin").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("mobile=" + mobile + "&password=" + password).getBytes("UTF-8"));
        Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A");
        JsonObject answer = new JsonParser().parse(in.next()).getAsJsonObject();
        UserBean user = new Gson().fromJson(answer.getAsJsonObject("response").get("body"), UserBean.class);
        user.setIsWXLogin(false);
        App.getDb().saveBindingId(user);
        App.user = user;
        EventBus.getDefault().post(new EventBeans.IsLoginBean(true, true));
        idle();
        return user;
    }

    /** Builds the activity as the system would and runs it to its resumed, visible state. */
    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = intent == null
                ? Robolectric.buildActivity(cls) : Robolectric.buildActivity(cls, intent);
        started.add(controller);
        T activity = controller.setup().get();
        idle();
        return activity;
    }

    /** Turns the phone: the newest screen saves its state, goes, and a new one is made from that state. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T turnNewest() {
        T turned = ((ActivityController<T>) started.get(started.size() - 1)).recreate().get();
        idle();
        return turned;
    }

    /**
     * Waits for the next screen that the app asks for and starts it, as the system would. An intent without a
     * component (the system's permission request, which the home tab makes when it likes) is no screen of the app.
     */
    protected <T extends Activity> T follow(Class<T> expected) {
        final Intent[] next = new Intent[1];
        waitFor(() -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null) {
                    next[0] = i;
                    return true;
                }
            }
            return false;
        });
        if (!expected.getName().equals(next[0].getComponent().getClassName())) {
            fail("started " + next[0].getComponent().getClassName() + ", not " + expected.getName());
        }
        return start(expected, next[0]);
    }

    /**
     * Runs what is due on the main looper, one task at a time, letting 10 ms pass after each as on a phone: scroll
     * animations (ultra-ptr's ScrollChecker) re-post themselves until their time has run out.
     */
    protected void idle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 3000 && !looper.isIdle(); i++) {
            looper.runOneTask();
            ShadowSystemClock.advanceBy(Duration.ofMillis(10));
        }
    }

    /** Lets the given time pass on the main looper, running what falls due on the way. */
    protected void pass(long millis) {
        for (long t = 0; t < millis; t += 10) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(10));
            idle();
        }
    }

    /**
     * Idles the main looper, letting background HTTP threads post back and the clock move on, until the condition holds
     * (30 s at most).
     */
    protected void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 30000;
        try {
            while (true) {
                idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting");
                }
                Thread.sleep(20);
                // time goes on for the phone while it waits, so what the app put off (a delayed refresh) comes due
                ShadowSystemClock.advanceBy(Duration.ofMillis(10));
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Presses these keys on a keyboard view, as its listener hears a person's taps. */
    protected void typeKeys(KeyboardView keyboard, int... codes) throws Exception {
        Method listener = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
        listener.setAccessible(true);
        KeyboardView.OnKeyboardActionListener keys = (KeyboardView.OnKeyboardActionListener) listener.invoke(keyboard);
        for (int c : codes) {
            keys.onKey(c, new int[]{c});
        }
        idle();
    }

    /** Types digits on the keyboard view (R.id.keyboard_view) of the screen or dialog whose views are under root. */
    protected void typeDigits(View root, String digits) throws Exception {
        typeKeys((KeyboardView) root.findViewById(R.id.keyboard_view), digits.chars().toArray());
    }

    /** The visible text of a view tree, for assertions on what a person sees. */
    protected static String visibleText(View root) {
        List<String> out = new ArrayList<>();
        collectText(root, out);
        return String.join("\n", out);
    }

    private static void collectText(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collectText(g.getChildAt(i), out);
            }
        }
    }

    /** Opens the shop page as a person does: the home tab's list, the row of that merchant. */
    protected HomeProductActivity openShop(String merchantId) {
        MainActivity main = start(MainActivity.class, null);
        ListView list = (ListView) main.findViewById(R.id.lv_homeview);
        // the list refreshes 100 ms after the location fix
        waitFor(() -> {
            pass(100);
            return shopRow(list, merchantId) >= 0;
        });
        int position = shopRow(list, merchantId);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        HomeProductActivity shop = follow(HomeProductActivity.class);
        waitFor(() -> shop.findViewById(R.id.product_tv_title).isShown());
        return shop;
    }

    protected static int shopRow(ListView list, String merchantId) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof HomeFragmentShopBean && merchantId.equals(((HomeFragmentShopBean) item).getMerchantId())) {
                return i;
            }
        }
        return -1;
    }

    /** The shown row of a dish in a menu list, scrolled to. */
    protected View dishRow(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            PListBean item = (PListBean) list.getAdapter().getItem(i);
            if (item.type == 0 && item.menuList.getName().equals(name)) {
                list.setSelection(i);
                pass(50);
                return list.getChildAt(i - list.getFirstVisiblePosition());
            }
        }
        throw new AssertionError("no dish " + name);
    }

    /** After the cart's checkout button: the order-type page's row of that type, then the checkout once the server has priced it. */
    protected GoPayActivity orderTypeThenCheckout(int type) {
        DownOrderTypeActivity types = follow(DownOrderTypeActivity.class);
        waitFor(() -> types.findViewById(type).getVisibility() == View.VISIBLE);
        types.findViewById(type).performClick();
        GoPayActivity pay = follow(GoPayActivity.class);
        // the pay ways, the address and the total come with the server's pricing; a tap before it is lost
        waitFor(() -> !"￥0.00".equals(((TextView) pay.findViewById(R.id.tv_pay_money)).getText().toString()));
        return pay;
    }

    protected static App app() {
        return (App) RuntimeEnvironment.getApplication();
    }
}
