/*
 * Drives the shop page through Robolectric against the test server. Each test opens a shop by id
 * through openShop, acts on its views, and checks the screen text and, where it matters, the
 * server's store. Shop 101 is the main seed shop, with a delivery minimum of 20. Shop 102 sells an
 * item limited by stock, and shop 103 is closed. The small helpers read a view's text, take the
 * next started intent, find the menu list and pick the page a ViewPager shows. Tests that change
 * favourites or check out log in first; the others act as a guest.
 */
package com.db.db_person;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.db.db_person.mvp.views.acitivitys.home.GoPayActivity;
import com.db.db_person.mvp.views.acitivitys.home.HomeProductActivity;
import com.db.db_person.mvp.views.acitivitys.home.MemberRechargeActivity;
import com.db.db_person.mvp.views.acitivitys.home.ProductDetailActivity;
import com.db.db_person.mvp.views.acitivitys.home.ProductSearchActivity;
import com.db.db_person.mvp.views.acitivitys.my.QuickLoginActivity;
import com.db.db_person.mvp.views.acitivitys.order.DownOrderTypeActivity;
import com.db.db_person.widget.CommViewPager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop page's jobs, reached from a merchant row of the home list. */
public class ShopJobsTest extends ServerTestBase {

    /**
     * Taps one control of a dish row the given number of times. It looks the row up again on each
     * pass and calls idle() after each tap, so every tap acts on the cart state the previous one
     * left.
     */
    private void tap(ListView list, String dish, int viewId, int times) {
        for (int k = 0; k < times; k++) {
            dishRow(list, dish).findViewById(viewId).performClick();
            idle();
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Removes and returns the next intent started anywhere in the application, or null when none
     * is queued. Because it consumes the intent, two calls in a row return two different starts.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static ListView menu(Activity a) {
        return (ListView) a.findViewById(R.id.lv_product);
    }

    @Test
    public void shopPageShowsTheShopsDetailsAndItsThreeTabs() {
        HomeProductActivity shop = openShop("101");
        assertEquals("湖畔小馆", text(shop, R.id.product_tv_title));
        assertEquals("本店菜品均为现做，请耐心等待", text(shop, R.id.product_tv_message));
        assertTrue(shop.findViewById(R.id.right_iv_recharge).isShown());
        ViewPager pager = (ViewPager) shop.findViewById(R.id.product_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("商品评价店铺", "" + pager.getAdapter().getPageTitle(0) + pager.getAdapter().getPageTitle(1)
                + pager.getAdapter().getPageTitle(2));
        // With an empty cart, the checkout button shows the full distance to the delivery minimum
        // of 20.
        assertEquals("还差￥20.00起送", text(shop, R.id.shopcart_okBtn));
    }

    @Test
    public void closedShopSaysSoAndKeepsCheckoutShut() {
        HomeProductActivity shop = openShop("103");
        // A closed shop puts the closed text on the checkout button and hides the recharge icon
        // that an open shop shows.
        assertEquals("已打烊", text(shop, R.id.shopcart_okBtn));
        assertFalse(shop.findViewById(R.id.right_iv_recharge).isShown());
    }

    @Test
    public void favouriteTogglesOnTheServerAndTheIconFollows() throws Exception {
        loginAs("13800138000", "123456");
        HomeProductActivity shop = openShop("101");
        ImageView heart = (ImageView) shop.findViewById(R.id.product_iv_collect);
        // The heart starts filled because shop 101 is already in user 10001's favourites. The
        // first tap removes it and the second adds it back, and each change is checked both in the
        // store and on the icon.
        assertEquals(R.mipmap.shop_icon_favour, shadowOf(heart.getDrawable()).getCreatedFromResId());
        heart.performClick();
        waitFor(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("[]", server.store().user("10001").getAsJsonArray("favorites").toString());
        assertEquals(R.mipmap.shop_icon_unfavour, shadowOf(heart.getDrawable()).getCreatedFromResId());
        heart.performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("[\"101\"]", server.store().user("10001").getAsJsonArray("favorites").toString());
        assertEquals(R.mipmap.shop_icon_favour, shadowOf(heart.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void guestFavouriteAsksForTheLogin() {
        HomeProductActivity shop = openShop("101");
        shop.findViewById(R.id.product_iv_collect).performClick();
        // A guest tap starts the quick login screen instead of changing a favourite.
        assertEquals(QuickLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void menuFillsTheCartWhichListsClearsAndChecksOut() throws Exception {
        loginAs("13800138000", "123456");
        HomeProductActivity shop = openShop("101");
        ListView menu = menu(shop);
        // The category list's lines are joined with '|' so that all three categories are compared
        // in order.
        assertEquals("招牌热菜|主食|今日特价", visibleText(shop.findViewById(R.id.lv_type)).replace('\n', '|'));
        assertTrue(visibleText(dishRow(menu, "西湖醋鱼")).contains("¥48"));
        tap(menu, "米饭", R.id.ll_add, 1);
        // One rice at 2 leaves 20 − 2 = 18 to reach the minimum.
        assertEquals("还差￥18.00起送", text(shop, R.id.shopcart_okBtn));
        // Drains every intent queued so far, so the assertNull below only sees what the checkout
        // tap starts.
        while (nextStarted() != null) {
            // what the screens asked for before (the permission requests)
        }
        shop.findViewById(R.id.shopcart_okBtn).performClick();
        // Below the minimum, the checkout button starts no screen.
        assertNull(nextStarted());
        // The cart ends with the fish plus one rice, because the second rice is taken off again.
        // That gives a count of 2, a price of 48 + 2 = 50 and a member price of 47, and the button
        // turns to the ready text because 50 meets the minimum.
        tap(menu, "西湖醋鱼", R.id.ll_add, 1);
        tap(menu, "米饭", R.id.ll_add, 1);
        tap(menu, "米饭", R.id.ll_sub, 1);
        assertEquals("2", text(shop, R.id.myShopNum));
        assertEquals("50.0", text(shop, R.id.shopcart_price));
        assertEquals("47.0", text(shop, R.id.shopcart_member_price));
        assertEquals("选好了", text(shop, R.id.shopcart_okBtn));

        // Tapping the cart icon opens the cart list, which must name both dishes.
        shop.findViewById(R.id.shopCart).performClick();
        idle();
        String cart = visibleText(shop.findViewById(R.id.lv_catlist));
        assertTrue(cart, cart.contains("西湖醋鱼") && cart.contains("米饭"));

        shop.findViewById(R.id.shopcart_okBtn).performClick();
        DownOrderTypeActivity type = follow(DownOrderTypeActivity.class);
        waitFor(() -> type.findViewById(R.id.ll_shoppingOut).isShown());
        type.findViewById(R.id.ll_shoppingOut).performClick();
        // The option picked on the order-type screen starts the pay screen and passes shop 101 as
        // merchantId.
        Intent pay = nextStarted();
        assertEquals(GoPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("101", pay.getStringExtra("merchantId"));

        // Clearing the cart hides the count badge and puts the button back to the full 20.
        shop.findViewById(R.id.tv_clearcart).performClick();
        idle();
        assertFalse(shop.findViewById(R.id.myShopNum).isShown());
        assertEquals("还差￥20.00起送", text(shop, R.id.shopcart_okBtn));
    }

    @Test
    public void aTurnedShopPageKeepsItsMenuAndCart() {
        HomeProductActivity shop = openShop("101");
        tap(menu(shop), "米饭", R.id.ll_add, 1);
        // The page returned by turnNewest must show the same categories and menu, and still hold
        // the single rice added before.
        HomeProductActivity turned = turnNewest();
        waitFor(() -> turned.findViewById(R.id.product_tv_title).isShown());
        assertEquals("招牌热菜|主食|今日特价", visibleText(turned.findViewById(R.id.lv_type)).replace('\n', '|'));
        assertTrue(visibleText(dishRow(menu(turned), "米饭")).contains("米饭"));
        assertEquals("1", text(turned, R.id.myShopNum));
    }

    @Test
    public void addsStopAtThePromotionLimit() {
        HomeProductActivity shop = openShop("101");
        // The dish is limited to two per order, so the third tap is refused with a toast. That
        // leaves a count of 2 and a price of 2 × 8 = 16.
        tap(menu(shop), "葱包桧", R.id.ll_add, 3);
        assertEquals("超出限购数量", ShadowToast.getTextOfLatestToast());
        assertEquals("2", text(shop, R.id.myShopNum));
        assertEquals("16.0", text(shop, R.id.shopcart_price));
    }

    @Test
    public void addsStopAtTheStock() {
        HomeProductActivity fruit = openShop("102");
        // Four taps against a stock of three stop at three, priced 3 × 25 = 75.
        tap(menu(fruit), "时令果切", R.id.ll_add, 4);
        assertEquals("3", text(fruit, R.id.myShopNum));
        assertEquals("75.0", text(fruit, R.id.shopcart_price));
        // clearing the cart gives its three back to the stock
        fruit.findViewById(R.id.tv_clearcart).performClick();
        idle();
        // After the clear, the same four taps again reach exactly three.
        tap(menu(fruit), "时令果切", R.id.ll_add, 4);
        assertEquals("3", text(fruit, R.id.myShopNum));
        assertEquals("75.0", text(fruit, R.id.shopcart_price));
    }

    @Test
    public void dishDetailPagesAddToTheSameCart() {
        HomeProductActivity shop = openShop("101");
        ListView menu = menu(shop);
        // Tapping the row's body rather than its add control opens the dish's detail screen.
        dishRow(menu, "东坡肉").findViewById(R.id.ll_child).performClick();
        idle();
        ProductDetailActivity detail = follow(ProductDetailActivity.class);
        waitFor(() -> detail.findViewById(R.id.myShopNum) != null);
        ViewPager pages = (ViewPager) detail.findViewById(R.id.apd_viewpager);
        // The detail pager holds five dish pages, and the one in view must be the dish tapped.
        assertEquals(5, pages.getAdapter().getCount());
        View page = currentPage(pages);
        assertTrue(visibleText(page).contains("东坡肉"));
        // The page's add button puts one into the same cart the shop page uses.
        page.findViewById(R.id.add_btn).performClick();
        idle();
        assertEquals("1", text(detail, R.id.myShopNum));

        // the detail's cart list adds too; the page shows the count when it comes back
        detail.findViewById(R.id.shopCart).performClick();
        idle();
        ListView cart = (ListView) detail.findViewById(R.id.lv_catlist);
        // The add control on the first cart row raises the count from 1 to 2.
        cart.getChildAt(0).findViewById(R.id.ll_add).performClick();
        idle();
        assertEquals("2", text(detail, R.id.myShopNum));
        // Visiting the last page before going to item 1 makes item 1 show afresh, and it must then
        // read the cart's count of 2.
        pages.setCurrentItem(4, false);
        idle();
        pages.setCurrentItem(1, false);
        idle();
        assertEquals("2", ((TextView) currentPage(pages).findViewById(R.id.tv_num)).getText().toString());
    }

    /**
     * Picks the page in view as the child whose left edge equals the pager's scroll offset. For
     * example, with pages 360 pixels wide and no margin, item 1 sits at left 360 when scrollX is
     * 360. If no child lines up, for example mid-scroll, it throws an AssertionError.
     */
    private static View currentPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() - pager.getScrollX() == 0) {
                return child;
            }
        }
        throw new AssertionError("no current page");
    }

    @Test
    public void productSearchFindsDishesThatAddToTheShopsCart() {
        HomeProductActivity shop = openShop("101");
        shop.findViewById(R.id.shop_icon_search).performClick();
        ProductSearchActivity search = follow(ProductSearchActivity.class);
        ((EditText) search.findViewById(R.id.search_tv_content)).setText("肉");
        search.findViewById(R.id.right_tv_head).performClick();
        // Results arrive after a server reply, so the test waits for rows before reading them. The
        // query must match the pork dish and not the fish.
        waitFor(() -> menu(search).getAdapter().getCount() > 0);
        String found = visibleText(menu(search));
        assertTrue(found, found.contains("东坡肉"));
        assertFalse(found, found.contains("西湖醋鱼"));
        // A dish added from search goes into shop 101's cart. After the search screen finishes,
        // the shop shows 38 for the one pork dish.
        tap(menu(search), "东坡肉", R.id.ll_add, 1);
        assertEquals("1", text(search, R.id.myShopNum));
        search.finish();
        idle();
        assertEquals("38.0", text(shop, R.id.shopcart_price));
    }

    @Test
    public void commentsShowTheTagsAndPageAndFilterByTag() {
        // Appends 20 copies of the seed's second comment, taking shop 101 from 3 comments to 23.
        // Each copy keeps that comment's tag, so the first tag's count goes from 2 to 22.
        JsonArray comments = server.store().merchant("101").getAsJsonArray("comments");
        for (int i = 0; i < 20; i++) {
            JsonObject c = comments.get(1).getAsJsonObject().deepCopy();
            c.addProperty("commentContent", "好评" + i);
            comments.add(c);
        }
        HomeProductActivity shop = openShop("101");
        ((ViewPager) shop.findViewById(R.id.product_pager)).setCurrentItem(1);
        ListView list = (ListView) shop.findViewById(R.id.lv_comment);
        // Rows are counted on the wrapped adapter, so the header and the load-more footer are left
        // out of the count.
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // The first page holds 20 of the 23 comments.
        waitFor(() -> rows.getCount() == 20);
        ViewGroup tags = (ViewGroup) shop.findViewById(R.id.fragment_comment_flowlayout);
        assertEquals("味道赞（22）|送餐快（1）|送餐慢（1）", visibleText(tags).replace('\n', '|'));
        // The first row must be the last copy appended.
        assertTrue(firstComment(list).contains("好评19"));

        // the load-more footer, as the list hands it out for its last row
        View footer = list.getAdapter().getView(list.getCount() - 1, null, list);
        // Loading more brings in the remaining 3 (20 + 3 = 23), and the footer then reports that
        // there are no more.
        footer.performClick();
        waitFor(() -> rows.getCount() == 23);
        assertEquals("没有更多评价了，快去评价吧...", text(shop, R.id.scroller_footer_hint));

        // The third tag has one comment, so filtering by it leaves a single row.
        tags.getChildAt(2).performClick();
        waitFor(() -> rows.getCount() == 1);
        assertTrue(firstComment(list).contains("等了很久才到"));
    }

    @Test
    public void aShopPageTurnedOnItsCommentsShowsThemAgain() {
        ((ViewPager) openShop("101").findViewById(R.id.product_pager)).setCurrentItem(1);
        // After the turn, the comments tab must load the 3 seed comments again, with tag counts of
        // 2, 1 and 1.
        HomeProductActivity turned = turnNewest();
        ListView list = (ListView) turned.findViewById(R.id.lv_comment);
        waitFor(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 3);
        assertEquals("味道赞（2）|送餐快（1）|送餐慢（1）",
                visibleText(turned.findViewById(R.id.fragment_comment_flowlayout)).replace('\n', '|'));
    }

    /**
     * Scrolls the first data row, the one just after the headers, to the top and passes 50 ms. It
     * then turns that adapter position into a child index by subtracting the first visible
     * position: with 1 header and the first visible position at 1, child 0 is returned.
     */
    private String firstComment(ListView list) {
        list.setSelection(list.getHeaderViewsCount());
        pass(50);
        return visibleText(list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition()));
    }

    @Test
    public void shopInfoTabShowsAddressHoursAndDeliveryStart() {
        HomeProductActivity shop = openShop("101");
        ViewPager pager = (ViewPager) shop.findViewById(R.id.product_pager);
        // Item 2 is the shop info tab.
        pager.setCurrentItem(2);
        idle();
        assertEquals("杭州市西湖区文三路128号", text(shop, R.id.tv_work_address));
        assertEquals("00:00-23:59", text(shop, R.id.tv_work_time));
        // The delivery start of 20 matches the minimum shown on the checkout button.
        assertEquals("20", text(shop, R.id.fragment_shop_tv_send_out_price_value));
    }

    @Test
    public void memberRechargeOpensOnTheShopsWalletPage() throws Exception {
        loginAs("13800138000", "123456");
        HomeProductActivity shop = openShop("101");
        // The recharge icon, shown only for an open shop, leads to member recharge.
        shop.findViewById(R.id.right_iv_recharge).performClick();
        MemberRechargeActivity recharge = follow(MemberRechargeActivity.class);
        ViewPager pages = ((CommViewPager) recharge.findViewById(R.id.mycommviewpager)).getViewPager();
        // The recharge screen must settle on page 1 and show 500元 along with the shop's name.
        waitFor(() -> pages.getCurrentItem() == 1);
        waitFor(() -> visibleText(pages).contains("500元"));
        assertTrue(visibleText(pages).contains("湖畔小馆"));
    }
}
