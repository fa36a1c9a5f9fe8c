/*
 * Exercises the home tab and the screens it opens: it starts MainActivity, waits for the merchant
 * list, then taps filters, grid cells, banners, search, the coupon dialog, the category shop list
 * and saved addresses. Lists are read through rows(), which keeps only data rows, and titles(),
 * which cuts each row to its first line so a whole list compares as one string. Some tests change
 * the server's store partway through, then start a reload and wait for the change to appear.
 */
package com.db.db_person;

import android.content.Intent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.db.db_person.activity.cook.CookingHomeActivity;
import com.db.db_person.activity.shop.ShopActivity;
import com.db.db_person.mvp.views.acitivitys.MainActivity;
import com.db.db_person.mvp.views.acitivitys.home.HomeProductActivity;
import com.db.db_person.mvp.views.acitivitys.home.LocationActivity;
import com.db.db_person.mvp.views.acitivitys.home.SearchActivity;
import com.db.db_person.mvp.views.acitivitys.my.QuickLoginActivity;
import com.db.db_person.mvp.views.fragments.home.HomeDiscountCouponFragment;
import com.db.db_person.mvp.views.fragments.home.HomeFragment;
import com.db.db_person.mvp.widgets.FilterView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab's jobs, driven from the main screen against the stand-in server. */
public class HomeJobsTest extends ServerTestBase {

    /** The main screen once the location fix has loaded the nearby merchants. */
    private MainActivity home() {
        // Starts with no intent. pass(300) lets 300 ms go by so the location fix and the first
        // merchant request can run before polling starts.
        MainActivity main = start(MainActivity.class, null);
        pass(300);
        final ListView list = (ListView) main.findViewById(R.id.lv_homeview);
        // More than five entries are awaited because, besides the five merchants, the adapter also
        // counts entries that rows() leaves out.
        waitFor(() -> list.getAdapter().getCount() > 5);
        // Clears what starting the screen recorded, so getNextStartedActivity in a test sees only
        // what that test's own taps start.
        shadowOf(app()).clearNextStartedActivities();
        return main;
    }

    /** The text each row shows, headers left out, in list order. */
    private static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        ListAdapter a = list.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            // HeaderViewListAdapter gives headers and footers a negative view type, and some
            // entries have null items. Both kinds are skipped, so the list returned holds only
            // data rows.
            if (a.getItem(i) != null && a.getItemViewType(i) >= 0) {
                out.add(visibleText(a.getView(i, null, list)));
            }
        }
        return out;
    }

    /** Taps a row of a list as a person would. */
    private void click(ListView list, int position) {
        idle();
        // Uses the on-screen child, so the position must be among the rows now visible; the id
        // passed along is the adapter's id for that position.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position,
                list.getAdapter().getItemId(position));
        idle();
    }

    private static String titles(ListView list) {
        StringBuilder s = new StringBuilder();
        for (String row : rows(list)) {
            // Keeps only the first line of each row's text: a row reading "湖畔小馆\n…" adds "湖畔小馆 ",
            // and trim drops the last space.
            s.append(row.split("\n")[0]).append(' ');
        }
        return s.toString().trim();
    }

    @Test
    public void homeTabListsTheMerchantsNearTheFixSortedAndFilteredAsAsked() {
        MainActivity main = home();
        assertEquals("文三路", ((TextView) main.findViewById(R.id.str_address)).getText().toString());
        final ListView list = (ListView) main.findViewById(R.id.lv_homeview);
        assertEquals("湖畔小馆 张阿姨家常菜 鲜果时光 远方面馆 邻家便利店", titles(list));
        // The fifth merchant row must carry the closed label.
        assertTrue(rows(list).get(4).contains("已打烊"));

        FilterView bar = (FilterView) main.findViewById(R.id.fv_top_filter);
        final ListView entries = (ListView) bar.findViewById(R.id.filter_lv_content);
        // Panel 1 holds the sort entries and panel 0 the categories. Both fill the same entries
        // list, so positions 3 and 2 refer to whichever panel is open at the time.
        bar.showFilterLayout(1);
        click(entries, 3); // 评分最高
        waitFor(() -> titles(list).equals("张阿姨家常菜 鲜果时光 湖畔小馆 邻家便利店 远方面馆"));
        bar.showFilterLayout(0);
        click(entries, 2); // 甜品饮品
        waitFor(() -> titles(list).equals("鲜果时光"));

        ((in.srain.cube.views.ptr.PtrFrameLayout) main.findViewById(R.id.load_more_list_view_ptr_frame)).autoRefresh();
        server.store().merchant("102").addProperty("title", "鲜果时光二店");
        pass(100);
        waitFor(() -> titles(list).equals("鲜果时光二店"));
    }

    @Test
    public void loadMoreAtTheListsEndAsksTheNextPage() {
        // Adds twenty merchants to the five already there, 25 in all, while the first page shows
        // 20 rows.
        for (int i = 1; i <= 20; i++) {
            server.store().addMerchant("104", String.valueOf(300 + i), "远方分店" + i);
        }
        MainActivity main = home();
        final ListView list = (ListView) main.findViewById(R.id.lv_homeview);
        assertEquals(20, rows(list).size());
        // The adapter's last entry is the load-more footer, which is tapped directly.
        android.view.View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        assertEquals("加载更多", visibleText(footer));
        footer.performClick();
        waitFor(() -> rows(list).size() == 25);
        // Putting the 25 first lines into a set shows the second page adds five new merchants
        // instead of repeating first-page ones. The check after it makes sure the original
        // merchants are among them.
        assertEquals(25, new java.util.HashSet<>(java.util.Arrays.asList(titles(list).split(" "))).size());
        assertTrue(titles(list), titles(list).contains("湖畔小馆") && titles(list).contains("邻家便利店"));
    }

    @Test
    public void categoryAndActivityTapsGoWhereTheirLinksSay() {
        MainActivity main = home();
        android.widget.GridView grid = (android.widget.GridView) main.findViewById(R.id.gv_channel);
        // Grid cell 0 must open the shop list for group 1, and cell 3 the kitchen screen with fid
        // 9. Each intent is read from the recorded started activities.
        grid.getChildAt(0).performClick();
        idle();
        Intent shop = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("1", shop.getStringExtra("groupId"));
        assertEquals("美食", shop.getStringExtra("shopName"));
        grid.getChildAt(3).performClick();
        idle();
        Intent kitchens = shadowOf(main).getNextStartedActivity();
        assertEquals(CookingHomeActivity.class.getName(), kitchens.getComponent().getClassName());
        assertEquals("9", kitchens.getStringExtra("fid"));

        // This brand tile only shows a toast and starts nothing, while the activity banner after
        // it starts a screen for group 1.
        main.findViewById(R.id.fragment_home_brand_lly1).performClick();
        idle();
        assertEquals("即将上线，敬请期待", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        main.findViewById(R.id.fl_activity02).performClick();
        idle();
        assertEquals("1", shadowOf(main).getNextStartedActivity().getStringExtra("groupId"));
    }

    @Test
    public void theCityCouponPackageIsClaimedOnceAfterLogin() throws Exception {
        MainActivity main = home();
        HomeFragment fragment = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("index");
        // The coupon dialog is a child fragment of the fragment tagged "index". It is polled for
        // because it appears only after the server answers.
        waitFor(() -> fragment.getChildFragmentManager().findFragmentByTag("doscpimt") != null);
        HomeDiscountCouponFragment dialog = (HomeDiscountCouponFragment)
                fragment.getChildFragmentManager().findFragmentByTag("doscpimt");
        String shown = visibleText(dialog.getView());
        assertTrue(shown, shown.contains("20元大礼包") && shown.contains("新人满减券") && shown.contains("￥10"));

        // Not logged in, the claim button leads to quick login. After login the claim goes
        // through, the user has 5 coupons and the dialog is gone.
        dialog.getView().findViewById(R.id.home_discount_btn).performClick();
        idle();
        follow(QuickLoginActivity.class);
        loginAs("13800138000", "123456");
        waitFor(() -> "领取成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5, server.store().user("10001").getAsJsonArray("coupons").size());
        // Either state passes, since a dismissed fragment may still be in the middle of its
        // removal when this check runs.
        assertTrue(dialog.isRemoving() || !dialog.isAdded());
    }

    @Test
    public void searchFindsMerchantsAndDishesByNameAndOpensTheShop() {
        MainActivity main = home();
        main.findViewById(R.id.search_iv).performClick();
        SearchActivity search = follow(SearchActivity.class);
        // With the key field empty, searching only raises a toast.
        search.findViewById(R.id.btn_search).performClick();
        idle();
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());

        ((EditText) search.findViewById(R.id.edit_key)).setText("鲜果");
        search.findViewById(R.id.btn_search).performClick();
        final ListView list = (ListView) search.findViewById(R.id.lv_search);
        waitFor(() -> list.getAdapter().getCount() > 2);
        String shown = String.join("|", rows(list));
        assertTrue(shown, shown.contains("鲜果时光") && !shown.contains("湖畔小馆"));
        // Finds the first entry whose rendered text names the merchant; click() then needs that
        // row on screen, and the shop started must be merchant 102.
        int row = 0;
        while (!visibleText(list.getAdapter().getView(row, null, list)).contains("鲜果时光")) {
            row++;
        }
        click(list, row);
        idle();
        assertEquals("102", shadowOf(search).getNextStartedActivity().getStringExtra("merchantId"));
    }

    @Test
    public void shopsOfACategoryFollowTheCategoryAndSortPanels() {
        MainActivity main = home();
        ((android.widget.GridView) main.findViewById(R.id.gv_channel)).getChildAt(0).performClick();
        idle();
        ShopActivity shops = follow(ShopActivity.class);
        final ListView list = (ListView) shops.findViewById(R.id.lv_shop);
        waitFor(() -> titles(list).equals("湖畔小馆 远方面馆"));
        final ListView panel = (ListView) shops.findViewById(R.id.lv_sort);
        waitFor(() -> panel.getAdapter().getCount() > 0);   // the categories, which a tap on either panel reads
        server.store().merchant("104").addProperty("sales", 500);   // 远方面馆 now sells more, 湖畔小馆 scores higher
        // The sort and type buttons both open the same lv_sort panel with different entries, so
        // each tap is preceded by opening the panel it refers to.
        shops.findViewById(R.id.ll_home_shop_sort).performClick();
        idle();
        click(panel, 2); // 销量最高
        waitFor(() -> titles(list).equals("远方面馆 湖畔小馆"));
        shops.findViewById(R.id.ll_home_shop_sort).performClick();
        idle();
        click(panel, 3); // 评价最高
        waitFor(() -> titles(list).equals("湖畔小馆 远方面馆"));
        shops.findViewById(R.id.ll_home_shop_type).performClick();
        idle();
        click(panel, 0); // 全部
        // Row 0 of the type panel lifts the category, bringing back all five merchants.
        waitFor(() -> titles(list).split(" ").length == 5);
    }

    @Test
    public void choosingASavedAddressReloadsTheListForThatPlace() throws Exception {
        // Logging in first is what gives the location screen the three saved addresses awaited
        // below.
        loginAs("13800138000", "123456");
        MainActivity main = home();
        main.findViewById(R.id.ll_address_re).performClick();
        LocationActivity location = follow(LocationActivity.class);
        final ListView saved = (ListView) location.findViewById(R.id.lv_myaddress);
        waitFor(() -> saved.getAdapter().getCount() == 3);
        assertTrue(String.join("|", rows(saved)).contains("公司\nA座1201"));

        ((EditText) location.findViewById(R.id.edit_key)).setText("西湖");
        idle();
        ListView places = (ListView) location.findViewById(R.id.lv_search);
        assertTrue(places.getAdapter().getCount() > 0);
        assertTrue(visibleText(places.getAdapter().getView(0, null, places)).contains("西湖"));

        // Choosing saved row 2 closes the location screen and sets App.select_LocationAddress.
        // fragmentResumed then plays the return to the main screen, after which its list shows the
        // merchants for the new place.
        click(saved, 2);
        assertTrue(location.isFinishing());
        assertEquals("下沙科技园", App.select_LocationAddress.getStreet());
        fragmentResumed(main);
        final ListView list = (ListView) main.findViewById(R.id.lv_homeview);
        waitFor(() -> titles(list).equals("远方面馆"));
        assertEquals("下沙科技园", ((TextView) main.findViewById(R.id.str_address)).getText().toString());
    }

    /** The main screen comes back to the front when the screen over it has finished. */
    private void fragmentResumed(MainActivity main) {
        // Robolectric does not resume the activity underneath when the one over it finishes. So
        // pause and resume are called through Instrumentation, and then 300 ms go by for the
        // reload.
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnResume(main);
        pass(300);
    }

    @Test
    public void findTabShowsItsThreePictures() {
        MainActivity main = home();
        main.findViewById(R.id.tab_weishuo_re).performClick();
        idle();
        // The find tab's fragment is tagged "find"; its header text and all three pictures must be
        // shown.
        android.view.View find = main.getSupportFragmentManager().findFragmentByTag("find").getView();
        assertEquals("发现", ((TextView) find.findViewById(R.id.central_tv_head)).getText().toString());
        for (int id : new int[]{R.id.img_pro01, R.id.img_pro02, R.id.img_pro03}) {
            assertTrue(find.findViewById(id).isShown());
        }
    }
}
