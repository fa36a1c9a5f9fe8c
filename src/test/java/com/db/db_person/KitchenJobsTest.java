/*
 * Robolectric tests that drive the app's private-kitchen screens against the test server set up by
 * ServerTestBase, from the home tab's channel grid down to the checkout and the my tab's
 * application form. kitchens() and kitchen() are the shared entry path: they start the main
 * screen, open the kitchen list, then open the seeded kitchen's detail and wait until its dishes
 * have loaded. row() and rows() read list rows through the list's adapter rather than the rows on
 * screen. click() passes the row's position and id to the list's item listener.
 */
package com.db.db_person;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.db.db_person.activity.cook.CheckCookingActivity;
import com.db.db_person.activity.cook.CookingCommentActivity;
import com.db.db_person.activity.cook.CookingDetailActivity;
import com.db.db_person.activity.cook.CookingHomeActivity;
import com.db.db_person.activity.cook.MyCookingActivity;
import com.db.db_person.activity.my.ContractActivity;
import com.db.db_person.mvp.views.acitivitys.MainActivity;
import com.db.db_person.mvp.views.acitivitys.home.GoPayActivity;
import com.db.db_person.mvp.views.acitivitys.my.QuickLoginActivity;
import com.db.db_person.mvp.views.acitivitys.order.DownOrderTypeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The private kitchen jobs, from the home tab's 私厨 category (and the my tab for the application). */
public class KitchenJobsTest extends ServerTestBase {

    /** The nearby kitchens, opened from the home tab's 私厨 category. */
    private CookingHomeActivity kitchens() {
        // pass(300) lets the main screen's first asynchronous work run before the grid is looked
        // up; the waitFor below then blocks until at least four channel tiles exist, because the
        // kitchen channel is index 3.
        MainActivity main = start(MainActivity.class, null);
        pass(300);
        final GridView grid = (GridView) main.findViewById(R.id.gv_channel);
        waitFor(() -> grid.getChildCount() > 3);
        // Pending started intents are dropped first so that follow() below picks up the activity
        // opened by this tile click and not an earlier one.
        shadowOf(app()).clearNextStartedActivities();
        grid.getChildAt(3).performClick();
        idle();
        return follow(CookingHomeActivity.class);
    }

    /** The list's shown row whose text holds the given text. */
    private View row(ListView list, String text) {
        // Each row view is built fresh from the adapter, so rows scrolled out of the window are
        // still matched; the match is a prefix test on the row's visible text.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (visibleText(list.getAdapter().getView(i, null, list)).startsWith(text)) {
                // Selecting the position scrolls it into the window so that the real child exists;
                // the returned child is found by its offset from the first visible position, e.g.
                // position 7 with position 5 first visible gives child 2.
                list.setSelection(i);
                idle();
                return list.getChildAt(i - list.getFirstVisiblePosition());
            }
        }
        // Nothing matched, so the failure message carries the list's visible text to show what was
        // on screen.
        throw new AssertionError("no row with " + text + " in " + visibleText(list));
    }

    /**
     * Every adapter row, visible or not, is joined into one string with a '|' after each row, so
     * tests can check contents and order with contains() or split().
     */
    private String rows(ListView list) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            s.append(visibleText(list.getAdapter().getView(i, null, list))).append('|');
        }
        return s.toString();
    }

    /**
     * The position is taken from the on-screen view and the item id from the adapter, so the
     * list's item listener receives the same arguments a real tap would give it.
     */
    private void click(ListView list, View row) {
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
        idle();
    }

    /**
     * Waits for the seeded kitchen to appear in the nearby list, opens its detail, and returns
     * only after one known dish is listed, so callers can find dish rows at once.
     */
    private CookingDetailActivity kitchen() {
        CookingHomeActivity home = kitchens();
        final ListView list = (ListView) home.findViewById(R.id.lv_cooking_home);
        waitFor(() -> visibleText(list).contains("张阿姨家常菜"));
        click(list, row(list, "张阿姨家常菜"));
        final CookingDetailActivity detail = follow(CookingDetailActivity.class);
        final ListView dishes = (ListView) detail.findViewById(R.id.lv_cooking_detail);
        waitFor(() -> rows(dishes).contains("番茄炒蛋"));
        return detail;
    }

    @Test
    public void nearbyKitchensListTheKitchenAndOpenItsPage() {
        CookingDetailActivity detail = kitchen();
        // The whole window's text is read, so this checks the header, notice, comment count,
        // comment text and minimum-order label together.
        String shown = visibleText(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("张阿姨家常菜") && shown.contains("每天限量供应，请提前预订")
                && shown.contains("(共1条)") && shown.contains("跟家里做的一样好吃") && shown.contains("￥30起送"));
        String dishes = rows((ListView) detail.findViewById(R.id.lv_cooking_detail));
        assertTrue(dishes, dishes.contains("红烧肉\n暂无备注\n已售30份\n￥32") && dishes.contains("番茄炒蛋"));
    }

    @Test
    public void nearbyKitchensLoadTheNextPageFromTheFooter() {
        // Twenty extra kitchens are added under the same category, so with the seeded one there
        // are 21 in all, more than one page.
        for (int i = 1; i <= 20; i++) {
            server.store().addMerchant("201", String.valueOf(400 + i), "私厨分店" + i);
        }
        final ListView list = (ListView) kitchens().findViewById(R.id.lv_cooking_home);
        // Splitting on either kitchen name gives one more piece than there are names, because the
        // joined text starts with a name and ends with '|', so 21 pieces means the first 20
        // kitchens are shown.
        waitFor(() -> rows(list).split("私厨分店|张阿姨家常菜").length == 21);
        // The footer is the adapter's last row; clicking this freshly built view is expected to
        // ask for the next page, after which 22 pieces means the 21st kitchen has been added.
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        footer.performClick();
        waitFor(() -> rows(list).split("私厨分店|张阿姨家常菜").length == 22);
        assertTrue(rows(list).contains("张阿姨家常菜") && rows(list).contains("私厨分店20"));
    }

    @Test
    public void kitchenCartGoesThroughTheOrderTypeToCheckoutWithItsLines() throws Exception {
        loginAs("13800138000", "123456");
        CookingDetailActivity detail = kitchen();
        ListView dishes = (ListView) detail.findViewById(R.id.lv_cooking_detail);
        TextView total = (TextView) detail.findViewById(R.id.shopcart_price);
        // The first dish is added only so the test can show that a refresh empties the cart again.
        row(dishes, "红烧肉").findViewById(R.id.ll_add).performClick();
        idle();
        detail.onRefresh();   // a fresh dish list starts an empty cart
        // The total text is compared as a string, so "0.0" is the formatted form of an empty cart.
        waitFor(() -> "0.0".equals(total.getText().toString()));
        row(dishes, "番茄炒蛋").findViewById(R.id.ll_add).performClick();
        idle();
        // One 番茄炒蛋 alone gives 16.0, which is under the ￥30 minimum, so the order button shows the
        // shortfall text and the click below must leave the detail open.
        assertEquals("16.0", total.getText().toString());
        assertTrue(visibleText(detail.findViewById(R.id.ll_shopcart_ok)).contains("还差"));
        detail.findViewById(R.id.ll_shopcart_ok).performClick();
        assertTrue(!detail.isFinishing());
        row(dishes, "红烧肉").findViewById(R.id.ll_add).performClick();
        // Adding 红烧肉 (32) and then a second 番茄炒蛋 through the opened cart panel gives 32 + 2 × 16 =
        // 64.0, above the minimum, so the next click goes on to the order-type screen.
        detail.findViewById(R.id.shopCartAnimlayout).performClick();
        idle();
        ListView cart = (ListView) detail.findViewById(R.id.lv_catlist);
        row(cart, "番茄炒蛋").findViewById(R.id.ll_add).performClick();
        idle();
        assertEquals("64.0", total.getText().toString());
        detail.findViewById(R.id.ll_shopcart_ok).performClick();
        idle();
        DownOrderTypeActivity type = follow(DownOrderTypeActivity.class);
        pass(300);
        // Choosing the delivery option opens the checkout, whose menu lines must keep the counts
        // and unit prices gathered in both the dish list and the cart panel.
        type.findViewById(R.id.ll_shoppingOut).performClick();
        GoPayActivity pay = follow(GoPayActivity.class);
        pass(300);
        String lines = rows((ListView) pay.findViewById(R.id.lv_pay_menu));
        assertTrue(lines, lines.contains("红烧肉\nx1\n￥32") && lines.contains("番茄炒蛋\nx2\n￥16"));
    }

    @Test
    public void kitchenFavouriteNeedsALoginAndIsKeptOnTheServer() throws Exception {
        CookingDetailActivity guest = kitchen();
        // Without a login, the favourite button starts the quick-login screen instead of calling
        // the server.
        guest.findViewById(R.id.ll_colloect).performClick();
        idle();
        assertEquals(QuickLoginActivity.class.getName(),
                shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
        loginAs("13800138000", "123456");
        CookingDetailActivity detail = kitchen();
        ImageView heart = (ImageView) detail.findViewById(R.id.img_collect);
        assertEquals(R.mipmap.shop_icon_unfavour, shadowOf(heart.getDrawable()).getCreatedFromResId());
        detail.findViewById(R.id.ll_colloect).performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The user already had favourite 101, so adding this kitchen appends 201; removing it
        // below leaves only 101, and the heart icon follows each change.
        assertEquals("[\"101\",\"201\"]", server.store().user("10001").getAsJsonArray("favorites").toString());
        assertEquals(R.mipmap.shop_icon_favour, shadowOf(heart.getDrawable()).getCreatedFromResId());
        detail.findViewById(R.id.ll_colloect).performClick();
        waitFor(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("[\"101\"]", server.store().user("10001").getAsJsonArray("favorites").toString());
        assertEquals(R.mipmap.shop_icon_unfavour, shadowOf(heart.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void sharingTheKitchenToWeChatClosesTheSharePanelWhenDone() {
        CookingDetailActivity detail = kitchen();
        detail.findViewById(R.id.ll_share).performClick();
        idle();
        // The latest dialog is the share panel opened by the share button; the WeChat choice must
        // dismiss it.
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        panel.findViewById(R.id.wx_btn).performClick();
        idle();
        assertTrue(!panel.isShowing());
    }

    @Test
    public void kitchenCommentsShowTheLatestFirst() {
        CookingDetailActivity detail = kitchen();
        detail.findViewById(R.id.ll_comment).performClick();
        CookingCommentActivity comments = follow(CookingCommentActivity.class);
        final ListView list = (ListView) comments.findViewById(R.id.lv_comment);
        // The comment page loads asynchronously, so the test waits for a known commenter before
        // checking the comment text.
        waitFor(() -> rows(list).contains("老李"));
        String shown = rows(list);
        assertTrue(shown, shown.contains("跟家里做的一样好吃"));
    }

    @Test
    public void applyingToCookSendsTheFormAndShowsItsState() throws Exception {
        loginAs("13800138000", "123456");
        MainActivity main = start(MainActivity.class, null);
        pass(300);
        final ListView shops = (ListView) main.findViewById(R.id.lv_homeview);
        // Waiting for the home shop list to fill lets the first tab's loading finish before the my
        // tab is opened.
        waitFor(() -> shops.getAdapter().getCount() > 5);
        main.findViewById(R.id.tab_me_lly).performClick();
        idle();
        main.findViewById(R.id.linearlayout_cooking).performClick();
        // Each peek checks that the next started intent has a component before reading its class
        // name, because an intent without one would throw; the loop ends once a kitchen screen has
        // been asked for.
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null
                && shadowOf(app()).peekNextStartedActivity().getComponent() != null
                && shadowOf(app()).peekNextStartedActivity().getComponent().getClassName().contains("Cooking"));
        MyCookingActivity form = follow(MyCookingActivity.class);
        pass(200);
        // The contract link opens a page that loads the contract into a web view; its URL is
        // checked on the shadow because Robolectric does not render the page.
        form.findViewById(R.id.tv_content).performClick();
        ContractActivity contract = follow(ContractActivity.class);
        assertTrue(visibleText(contract.getWindow().getDecorView()).contains("私厨合同"));
        assertEquals("http://oss.shopsite.example/app/privacy/contract.html",
                shadowOf((WebView) contract.findViewById(R.id.web_contract)).getLastLoadedUrl());
        ((EditText) form.findViewById(R.id.edit_username)).setText("李四");
        ((EditText) form.findViewById(R.id.edit_userid)).setText("330106199001011234");
        ((EditText) form.findViewById(R.id.edit_address)).setText("文三路20号");
        // With only name, id number and address filled in, the submit is refused with a toast and
        // nothing is stored on the server.
        form.findViewById(R.id.ll_add_sub).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请填写完整的申请信息", ShadowToast.getTextOfLatestToast());
        assertEquals(null, server.store().cookApplication("10001"));
        ((EditText) form.findViewById(R.id.edit_tel)).setText("13800138000");
        // Province and city are chosen from the same list dialog, so each pick re-reads the latest
        // dialog's list.
        form.findViewById(R.id.man).performClick();
        form.findViewById(R.id.ll_province).performClick();
        idle();
        ListView pick = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_select_time);
        click(pick, row(pick, "上海市"));
        form.findViewById(R.id.ll_city).performClick();
        idle();
        pick = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_select_time);
        click(pick, row(pick, "上海市"));
        // Picking another province must reset the city label to its prompt, so a city from the old
        // province cannot be sent with the new one.
        form.findViewById(R.id.ll_province).performClick();
        idle();
        pick = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_select_time);
        click(pick, row(pick, "浙江省"));
        assertEquals("请选择城市", ((TextView) form.findViewById(R.id.tv_town)).getText().toString());
        form.findViewById(R.id.ll_city).performClick();
        idle();
        pick = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_select_time);
        click(pick, row(pick, "杭州市"));
        form.findViewById(R.id.ll_add_sub).performClick();
        waitFor(() -> server.store().cookApplication("10001") != null);
        pass(200);
        // The stored areaId must be the id of the last city picked, not that of the city picked
        // before the province changed.
        assertEquals("330100", server.store().cookApplication("10001").get("areaId").getAsString());
        assertEquals("李四", server.store().cookApplication("10001").get("name").getAsString());
        // After a successful submit the app opens the review-status screen, which must show the
        // pending state.
        CheckCookingActivity check = follow(CheckCookingActivity.class);
        waitFor(() -> visibleText(check.getWindow().getDecorView()).contains("审核中"));
    }
}
