/*
 * Robolectric tests of the orders tab that place orders directly through the server's checkout
 * URLs, then log in and drive the list, the order detail and the screens their buttons open.
 * place() posts one order for the fixed user and shop and returns the server's order id.
 * ordersTab() sets the shared main field that list() and row() read, so it must run before either.
 * started() drains the app's queue of started intents, so each call sees only what was asked for
 * since the previous one. The pay tests change the wallet answers and put them back in a finally
 * block.
 */
package com.db.db_person;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alipay.sdk.app.AlipayAnswer;
import com.db.db_person.activity.order.Pay_FailureActivity;
import com.db.db_person.mvp.api.AppConstant;
import com.db.db_person.mvp.views.acitivitys.MainActivity;
import com.db.db_person.mvp.views.acitivitys.home.GoPayActivity;
import com.db.db_person.mvp.views.acitivitys.my.QuickLoginActivity;
import com.db.db_person.mvp.views.acitivitys.order.CeremonyActivity;
import com.db.db_person.mvp.views.acitivitys.order.DownOrderTypeActivity;
import com.db.db_person.mvp.views.acitivitys.order.EvaluateActivity;
import com.db.db_person.mvp.views.acitivitys.order.OrderDetailActivity;
import com.db.db_person.mvp.views.fragments.order.OrderFragment;
import com.db.db_person.wxapi.WXPayEntryActivity;
import com.google.gson.JsonArray;
import com.tencent.mm.sdk.openapi.WxPayAnswer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The orders tab: the list, the detail and what its buttons do, against orders placed on the server. */
public class OrderJobsTest extends ServerTestBase {

    /** Places an order of user 10001 at shop 101 through the server's order URL the checkout uses (57424 balance, 57425 WeChat, 57426 Alipay). */
    private String place(String url, String lines) throws Exception {
        // The order is posted as a form body; writing to the output stream sends it, and reading
        // the input stream afterwards waits for the server's answer.
        HttpURLConnection c = (HttpURLConnection) new URL(AppConstant.API_BASE + url).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("userId=10001&merchantId=101&saleType=1&userAddressId=1&json="
                + URLEncoder.encode(lines, "UTF-8")).getBytes("UTF-8"));
        // The \A delimiter makes next() return the whole body as one token, which is then parsed
        // as a JSON object.
        Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A");
        JsonObject answer = new JsonParser().parse(in.next()).getAsJsonObject();
        // A non-zero code fails the test with the full answer as the message, so a refused order
        // shows why it was refused.
        assertEquals(answer.toString(), 0, answer.get("code").getAsInt());
        return answer.getAsJsonObject("response").get("orderId").getAsString();
    }

    /**
     * Two lines: one of menu 101001 and two of menu 101004, three items in all, which is why list
     * rows show "等3件" and the detail shows x3.
     */
    private static final String FISH_AND_RICE = "[{\"menuId\":\"101001\",\"count\":1},{\"menuId\":\"101004\",\"count\":2}]";

    /**
     * Set by ordersTab() and read by list() and row(); it holds the main screen of the current
     * test.
     */
    private MainActivity main;

    /** Opens the orders tab of the main screen. */
    private OrderFragment ordersTab() {
        main = start(MainActivity.class, null);
        main.findViewById(R.id.tab_task_lly).performClick();
        idle();
        // The fragment is found by the tag the main screen gives the orders tab; a null here means
        // the tab was not shown.
        return (OrderFragment) main.getSupportFragmentManager().findFragmentByTag("order");
    }

    private ListView list() {
        return (ListView) main.findViewById(R.id.lv_order);
    }

    /** The row of the list at this position, drawn by the list's adapter. */
    private View row(int position) {
        // The row is built fresh from the adapter each time, so it reflects the adapter's current
        // data rather than a view drawn before a change.
        return list().getAdapter().getView(position, null, list());
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void guestSeesLoginThenUserSeesTheirOrdersNewestFirstWithTotals() throws Exception {
        OrderFragment tab = ordersTab();
        // Without a login the tab's action button offers a login, and clicking it starts the
        // quick-login screen.
        assertEquals("去登录", text(tab.getView(), R.id.btn_operate));
        main.findViewById(R.id.btn_operate).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(QuickLoginActivity.class.getName(), next.getComponent().getClassName());

        place("57424", FISH_AND_RICE);
        place("57425", "[{\"menuId\":\"101002\",\"count\":1}]");
        loginAs("13800138000", "123456");
        waitFor(() -> list().getAdapter().getCount() == 4);   // three orders and the load-more footer
        assertEquals(View.VISIBLE, list().getVisibility());
        // The list is newest first: row 0 is the unpaid WeChat order of menu 101002, row 1 the
        // balance-paid order, and the seeded order comes last.
        View first = row(0);
        assertEquals("未支付", text(first, R.id.txt_order_state));
        assertEquals("去付款", text(first, R.id.btn_go_pay));
        assertEquals("东坡肉", text(first, R.id.tv_product_title));
        View second = row(1);
        assertEquals("支付成功", text(second, R.id.txt_order_state));
        assertEquals("西湖醋鱼等3件", text(second, R.id.tv_product_title));
        // The count of 2 covers the balance-paid order and the seed order, leaving out the unpaid
        // one, which matches the total in the existing comment.
        assertEquals("累计下单:2笔", text(tab.getView(), R.id.tv_total_order));
        assertEquals("下单总额:¥103.35元", text(tab.getView(), R.id.tv_total_sale));   // 55.35 and the seed order's 48
    }

    /** Taps the list's row at this position and opens the detail it asks for. */
    private OrderDetailActivity openDetail(int position) {
        // The static list is cleared first so that the waitFor below can only end once this detail
        // has loaded its own order data.
        OrderDetailActivity.list = null;
        list().performItemClick(row(position), position, 0);
        OrderDetailActivity detail = follow(OrderDetailActivity.class);
        waitFor(() -> OrderDetailActivity.list != null);
        idle();
        return detail;
    }

    private String shown(android.app.Activity a) {
        return visibleText(a.getWindow().getDecorView());
    }

    /** The screen of this class that the app asked for since the last look, or null (other asks are passed over). */
    private Intent started(Class<?> cls) {
        Intent found = null;
        // Every pending intent is taken off the queue, not just up to the match, so later calls
        // cannot see intents from before this one; only the first intent of the class is returned.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (found == null && next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) {
                found = next;
            }
        }
        return found;
    }

    private void loginAndWaitForRows(int orders) throws Exception {
        loginAs("13800138000", "123456");
        ordersTab();
        // The expected count adds one for the load-more footer row.
        waitFor(() -> list().getAdapter().getCount() == orders + 1);
    }

    @Test
    public void detailShowsLinesFeesAddressStateAndTheButtonsItsStateAllows() throws Exception {
        place("57424", FISH_AND_RICE);
        loginAndWaitForRows(2);
        String text = shown(openDetail(0));
        // The seeded user's order has the expected lines, delivery fee, member discount and total,
        // in the order the detail draws them.
        assertTrue(text, text.contains("西湖醋鱼\nx1\n¥48\n米饭\nx2\n¥2\n配送费\n￥5"));
        assertTrue(text, text.contains("平台会员打折\n－￥2.65\n合计\nx3\n¥55.35"));
        assertTrue(text, text.contains("送货地址:文三路学院小区3幢501室\n订单类型:外卖订单"));
        assertTrue(text, text.contains("支付成功"));
        // A paid order ends with exactly two buttons, order again and refund, in that order.
        assertTrue(text, text.endsWith("再来一单\n退款"));
    }

    @Test
    public void payingAnUnpaidOrderGoesToWeChatFromTheListAndAlipayFromTheDetail() throws Exception {
        String byAlipay = place("57426", FISH_AND_RICE);
        String byWeChat = place("57425", FISH_AND_RICE);
        loginAndWaitForRows(3);
        // Row 0 is the newer WeChat order; with the default wallet answer its pay button ends on
        // the WeChat result screen with a failure toast and then the pay-failure screen.
        row(0).findViewById(R.id.btn_go_pay).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        follow(WXPayEntryActivity.class);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(started(Pay_FailureActivity.class) != null);

        OrderDetailActivity detail = openDetail(1);
        Button pay = (Button) detail.findViewById(R.id.btn_operate);
        assertEquals("去付款", pay.getText().toString());
        // The Alipay order paid from its detail gets the default cancelled answer, shown as a
        // toast; neither failed payment changes either order's server state.
        pay.performClick();
        waitFor(() -> "您的订单已取消！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("unpay", server.store().order(byAlipay).get("state").getAsString());
        assertEquals("unpay", server.store().order(byWeChat).get("state").getAsString());
    }

    @Test
    public void anUnpaidOrderPaidFromTheDetailByEitherWalletOpensThatOrdersDetail() throws Exception {
        String byAlipay = place("57426", FISH_AND_RICE);
        String byWeChat = place("57425", FISH_AND_RICE);
        loginAndWaitForRows(3);
        // Both wallets are set to answer success for this test and reset in the finally block to
        // their failure answers, so later tests still see failed payments.
        WxPayAnswer.set(0);
        AlipayAnswer.set("9000");
        try {
            // Row 0 is the WeChat order; its successful payment is followed by the gift-pack
            // screen for that same order id.
            openDetail(0).findViewById(R.id.btn_operate).performClick();
            waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            follow(WXPayEntryActivity.class);
            // 湖畔小馆 gives a gift pack with a paid order
            assertEquals(byWeChat, started(CeremonyActivity.class).getStringExtra("orderId"));

            // Row 1 is the Alipay order; a successful payment closes this detail and opens a new
            // detail for the paid order.
            OrderDetailActivity detail = openDetail(1);
            detail.findViewById(R.id.btn_operate).performClick();
            waitFor(detail::isFinishing);
            assertEquals(byAlipay, started(OrderDetailActivity.class).getStringExtra("orderId"));
        } finally {
            WxPayAnswer.set(-2);
            AlipayAnswer.set("6001");
        }
    }

    @Test
    public void confirmingReceiptMovesTheOrderToReceivedInTheListAndFromTheDetail() throws Exception {
        String older = place("57424", FISH_AND_RICE);
        String newer = place("57424", FISH_AND_RICE);
        // Both orders are moved to delivery directly on the server, so the list offers the
        // confirm-receipt button on their rows.
        server.store().setOrderState(older, "delivery");
        server.store().setOrderState(newer, "delivery");
        loginAndWaitForRows(3);
        assertEquals("配送中", text(row(0), R.id.txt_order_state));
        // On a delivering row the same button confirms receipt; the server state becomes confirm
        // and the row then shows the to-be-rated state.
        row(0).findViewById(R.id.btn_go_pay).performClick();
        waitFor(() -> server.store().order(newer).get("state").getAsString().equals("confirm"));
        waitFor(() -> text(row(0), R.id.txt_order_state).equals("待评价"));

        // The older order is confirmed from its detail instead; its list row changes too, and the
        // detail hides the confirm button afterwards.
        OrderDetailActivity detail = openDetail(1);
        Button confirm = (Button) detail.findViewById(R.id.btn_operate);
        assertEquals("确认送达", confirm.getText().toString());
        confirm.performClick();
        waitFor(() -> server.store().order(older).get("state").getAsString().equals("confirm"));
        waitFor(() -> text(row(1), R.id.txt_order_state).equals("待评价"));
        assertEquals(View.GONE, confirm.getVisibility());
    }

    @Test
    public void refundNeedsAReasonThenTheServerRecordsItAndTheDetailShowsIt() throws Exception {
        String id = place("57424", FISH_AND_RICE);
        loginAndWaitForRows(2);
        OrderDetailActivity detail = openDetail(0);
        // The refund button of a paid order opens a dialog; sending it with an empty reason only
        // shows a toast.
        detail.findViewById(R.id.btn_operate).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        form.findViewById(R.id.btn_right).performClick();
        assertEquals("请输入退单原因!", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.edit_back_order)).setText("送错了");
        form.findViewById(R.id.btn_right).performClick();
        // the state list and the buttons come from two answers: wait for both
        waitFor(() -> shown(detail).contains("申请退款")
                && detail.findViewById(R.id.btn_operate).getVisibility() == View.GONE);
        assertTrue(shown(detail).contains("送错了"));
        // The refund request is stored on the order's rstate field, apart from its main state.
        assertEquals("askrefund", server.store().order(id).get("rstate").getAsString());
    }

    @Test
    public void orderAgainChecksTheShopThenOpensTheCheckoutAsAReorder() throws Exception {
        String id = place("57424", FISH_AND_RICE);
        loginAndWaitForRows(2);
        OrderDetailActivity detail = openDetail(0);
        // Order again from the detail checks the shop first and then opens the checkout with the
        // old order's id and shop id.
        detail.findViewById(R.id.btn_again).performClick();
        Intent[] reorder = new Intent[1];
        waitFor(() -> (reorder[0] = started(GoPayActivity.class)) != null);
        assertEquals(id, reorder[0].getStringExtra("orderId"));
        assertEquals("101", reorder[0].getStringExtra("merchantId"));

        // Once the shop is marked closed on the server, the list row's order-again button only
        // shows a toast and no checkout is started, which started() shows by returning null.
        server.store().merchant("101").addProperty("closed", true);
        row(0).findViewById(R.id.btn_shopping).performClick();
        waitFor(() -> "商家已打烊".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, started(GoPayActivity.class));
    }

    /** Waits for the rating page's tags, rates the shop 4 stars with its first tag and a text, and sends it. */
    private void rate(EvaluateActivity eva, String words) {
        // The rating form becomes visible only once its tags have loaded, so the star and tag
        // clicks below have views to act on.
        waitFor(() -> eva.findViewById(R.id.activity_evaluate_lly).getVisibility() == View.VISIBLE);
        ((RatingBar) eva.findViewById(R.id.evaluate_merchant_rating_bar)).setRating(4);
        ((ViewGroup) eva.findViewById(R.id.evaluate_merchant_flowlayout)).getChildAt(0).performClick();
        ((TextView) eva.findViewById(R.id.evaluate_edit)).setText(words);
        // Four stars are set before the first tag is clicked, so the tag belongs to the four-star
        // list that is sent.
        eva.findViewById(R.id.evaluate_btn_commit).performClick();
    }

    @Test
    public void ratingFromTheListIsStoredOnTheOrderAndTheShopAndTheRowChanges() throws Exception {
        loginAndWaitForRows(1);
        // The store's first order of this user is the seeded one, the only row and still waiting
        // for a rating.
        String id = server.store().orders("10001").get(0).get("orderId").getAsString();
        assertEquals("待评价", text(row(0), R.id.txt_order_state));
        row(0).findViewById(R.id.btn_go_pay).performClick();
        EvaluateActivity eva = follow(EvaluateActivity.class);
        rate(eva, "鱼很新鲜");
        waitFor(eva::isFinishing);
        // The rating is stored on the order with its score, text and a non-empty tag list, and its
        // text is appended as the shop's newest comment.
        JsonObject rating = server.store().order(id).getAsJsonObject("rating");
        assertEquals("4", rating.get("merchantEvaScore").getAsString());
        assertEquals("鱼很新鲜", rating.get("merchantContent").getAsString());
        assertTrue(rating.get("merchantTags").getAsString().length() > 0);
        JsonArray comments = server.store().merchant("101").getAsJsonArray("comments");
        assertEquals("鱼很新鲜", comments.get(comments.size() - 1).getAsJsonObject().get("commentContent").getAsString());
        assertEquals("支付成功", text(row(0), R.id.txt_order_state));
        // The rated row goes back to the paid state and its action button is hidden.
        assertEquals(View.GONE, row(0).findViewById(R.id.btn_go_pay).getVisibility());
    }

    @Test
    public void ratingFromTheDetailRatesThatOrderAndTheDetailAndItsRowFollow() throws Exception {
        place("57424", FISH_AND_RICE);
        loginAndWaitForRows(2);
        // With one placed order, the seed order is the store's second order and the list's row 1.
        String seeded = server.store().orders("10001").get(1).get("orderId").getAsString();
        OrderDetailActivity detail = openDetail(1);
        Button operate = (Button) detail.findViewById(R.id.btn_operate);
        assertEquals("去评价", operate.getText().toString());
        operate.performClick();
        // The rating screen is started for a result, which Robolectric only records, so the test
        // starts it from the recorded intent.
        Intent forResult = shadowOf(detail).getNextStartedActivityForResult().intent;
        EvaluateActivity eva = start(EvaluateActivity.class, forResult);
        waitFor(() -> eva.findViewById(R.id.activity_evaluate_lly).getVisibility() == View.VISIBLE);
        // a tag chosen at 5 stars goes with its list when the stars change
        ((RatingBar) eva.findViewById(R.id.evaluate_merchant_rating_bar)).setRating(5);
        ((ViewGroup) eva.findViewById(R.id.evaluate_merchant_flowlayout)).getChildAt(0).performClick();
        ((RatingBar) eva.findViewById(R.id.evaluate_merchant_rating_bar)).setRating(4);
        ((TextView) eva.findViewById(R.id.evaluate_edit)).setText("好吃");
        eva.findViewById(R.id.evaluate_btn_commit).performClick();
        waitFor(eva::isFinishing);
        // The tag picked at five stars is dropped when the stars move to four, so no tags are
        // stored for this rating.
        JsonObject rating = server.store().order(seeded).getAsJsonObject("rating");
        assertEquals("好吃", rating.get("merchantContent").getAsString());
        assertEquals("", rating.has("merchantTags") ? rating.get("merchantTags").getAsString() : "");
        assertEquals("支付成功", text(row(1), R.id.txt_order_state));
        // Both rows show the paid state: row 0 was already paid and row 1 has just been rated.
        assertEquals("支付成功", text(row(0), R.id.txt_order_state));
    }

    @Test
    public void loadMoreAsksTheNextPageAndPullToRefreshStartsOver() throws Exception {
        // Twenty new orders plus the seed make 21, one more than the first page of 20 rows.
        for (int k = 0; k < 20; k++) {
            place("57425", FISH_AND_RICE);
        }
        loginAndWaitForRows(20);
        View footer = row(20);
        assertEquals("加载更多", text(footer, R.id.get_more_footer_text));
        // Clicking the footer loads the last order, giving 21 rows and the footer; the footer view
        // read earlier then shows the no-more text.
        footer.performClick();
        waitFor(() -> list().getAdapter().getCount() == 22);
        assertEquals("当前没有更多订单了，去添加...", text(footer, R.id.get_more_footer_text));
        assertEquals("待评价", text(row(20), R.id.txt_order_state));   // the seed order, oldest, last

        // A new order of menu 101003 is placed before the refresh, so after starting over it must
        // be the first row.
        place("57424", "[{\"menuId\":\"101003\",\"count\":1}]");
        OrderFragment tab = (OrderFragment) main.getSupportFragmentManager().findFragmentByTag("order");
        pass(2000);   // the first load's pull-to-refresh header settles back, so a new pull starts
        ((PtrClassicFrameLayout) tab.getView().findViewById(R.id.load_more_list_view_ptr_frame)).autoRefresh();
        // A refresh keeps only the first page: 20 orders and the footer, with the footer offering
        // more again.
        waitFor(() -> list().getAdapter().getCount() == 21);
        assertEquals("龙井虾仁", text(row(0), R.id.tv_product_title));
        assertEquals("加载更多", text(footer, R.id.get_more_footer_text));
    }

    @Test
    public void orderTypesAreTheShopsAndTheChoiceGoesOnToCheckout() {
        DownOrderTypeActivity types = start(DownOrderTypeActivity.class,
                new Intent(app(), DownOrderTypeActivity.class).putExtra("merchantId", "101"));
        // The shop's order types load asynchronously, so the test waits for the pickup option to
        // appear.
        waitFor(() -> types.findViewById(R.id.ll_shoppingIn).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, types.findViewById(R.id.ll_shoppingOut).getVisibility());
        assertEquals("到店自取", text(types.getWindow().getDecorView(), R.id.tv_in_value));
        // Shop 101 offers pickup and delivery but not the kitchen option; pickup goes on to
        // checkout as order type "2".
        assertEquals(View.GONE, types.findViewById(R.id.ll_cook).getVisibility());
        types.findViewById(R.id.ll_shoppingIn).performClick();
        Intent checkout = started(GoPayActivity.class);
        assertEquals("101", checkout.getStringExtra("merchantId"));
        assertEquals("2", checkout.getStringExtra("createOrderType"));

        DownOrderTypeActivity kitchen = start(DownOrderTypeActivity.class,
                new Intent(app(), DownOrderTypeActivity.class).putExtra("merchantId", "201"));
        // Shop 201 is a private kitchen, so the kitchen option shows with the cook's name from the
        // server.
        waitFor(() -> kitchen.findViewById(R.id.ll_cook).getVisibility() == View.VISIBLE);
        assertTrue(shown(kitchen), shown(kitchen).contains(server.store().merchant("201").get("cookName").getAsString()));
        kitchen.findViewById(R.id.ll_shoppingOut).performClick();
        // Delivery passes order type "1" to the checkout.
        assertEquals("1", started(GoPayActivity.class).getStringExtra("createOrderType"));
    }
}
