/*
 * Drives the address screens as user 10001 against the server of ServerTestBase. It covers
 * choosing the default on the my tab, adding an address through the map search, editing, deleting,
 * the offline case, and the checkout's choice list, which splits addresses by each shop's delivery
 * range. Rows are found by their visible text and tapped with performItemClick. Robolectric does
 * not pass a finished screen's result back by itself, so returnResult hands it to the screen
 * underneath. Each change is then checked in the server's store as well as on screen.
 */
package com.db.db_person;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.db.db_person.activity.my.AddMapActivity;
import com.db.db_person.mvp.views.acitivitys.MainActivity;
import com.db.db_person.mvp.views.acitivitys.home.HomeProductActivity;
import com.db.db_person.mvp.views.acitivitys.my.EditAddressActivity;
import com.db.db_person.mvp.views.acitivitys.my.ManagerAddressActivity;
import com.db.db_person.net.Cache;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The address jobs: the user's addresses from the my tab and from the checkout, add, edit, delete, the map. */
public class AddressJobsTest extends ServerTestBase {

    /**
     * Runs before every test, so each test starts logged in and reads addresses from the server
     * rather than from an earlier test's cache.
     */
    @Before
    public void loggedIn() throws Exception {
        Cache.clearAddressCache(); // a static cache outlives a test
        loginAs("13800138000", "123456");
    }

    private ManagerAddressActivity myAddresses() {
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.tab_me_lly).performClick();
        idle();
        main.findViewById(R.id.linearlayout_address).performClick();
        ManagerAddressActivity list = follow(ManagerAddressActivity.class);
        // 3幢501室 is the default address in the starting data, so seeing it means the list has
        // loaded.
        waitFor(() -> text(list).contains("3幢501室"));
        return list;
    }

    private static String text(Activity a) {
        return visibleText(a.getWindow().getDecorView());
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static ListView list(Activity a) {
        return (ListView) a.findViewById(R.id.listview_address);
    }

    /** Taps the list row whose text holds the given words, as a person would. */
    private void tapRow(ListView list, String words) {
        idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (visibleText(row).contains(words)) {
                // Child i is only the i-th row on screen. Its adapter position, which counts any
                // header rows, adds the first visible position, as performItemClick expects.
                int position = list.getFirstVisiblePosition() + i;
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                idle();
                return;
            }
        }
        throw new AssertionError("no row shows " + words);
    }

    private View rowView(ListView list, String words, int id) {
        idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (visibleText(list.getChildAt(i)).contains(words)) {
                return list.getChildAt(i).findViewById(id);
            }
        }
        throw new AssertionError("no row shows " + words);
    }

    /** Hands a finished screen's result back to the screen that started it. */
    private static void returnResult(Activity from, Activity to) {
        // Uses from's starting intent to find the request, then delivers from's result code and
        // result intent to to's onActivityResult.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    private JsonArray serverAddresses() {
        return server.store().user("10001").getAsJsonArray("addresses");
    }

    private String serverDefault() {
        // Returns the id of the first address flagged Y, or null when none is flagged.
        for (int i = 0; i < serverAddresses().size(); i++) {
            JsonObject a = serverAddresses().get(i).getAsJsonObject();
            if ("Y".equals(a.get("isDefaultAddress").getAsString())) {
                return a.get("id").getAsString();
            }
        }
        return null;
    }

    @Test
    public void myAddressesShowTheDefaultAndATapMakesAnotherTheDefault() {
        ManagerAddressActivity addresses = myAddresses();
        assertTrue(rowView(list(addresses), "3幢501室", R.id.tv_default_address).getVisibility() == View.VISIBLE);
        assertFalse(rowView(list(addresses), "A座1201", R.id.tv_default_address).getVisibility() == View.VISIBLE);
        tapRow(list(addresses), "A座1201");
        // The new default is saved on the server asynchronously, so it is polled for. Id 2 is
        // A座1201.
        waitFor(() -> "2".equals(serverDefault()));
        assertTrue(rowView(list(addresses), "A座1201", R.id.tv_default_address).getVisibility() == View.VISIBLE);
    }

    /** Home list -> the shop -> the dish taken so many times -> take-out -> checkout -> its address row. */
    private ManagerAddressActivity addressChoiceAtCheckout(String merchantId, String dish, int times) {
        HomeProductActivity shop = openShop(merchantId);
        ListView menu = (ListView) shop.findViewById(R.id.lv_product);
        // The menu loads asynchronously. Its rows exist only once the adapter has items.
        waitFor(() -> menu.getAdapter() != null && menu.getAdapter().getCount() > 0);
        for (int k = 0; k < times; k++) {
            dishRow(menu, dish).findViewById(R.id.ll_add).performClick();
            idle();
        }
        shop.findViewById(R.id.shopcart_okBtn).performClick();
        idle();
        // ll_shoppingOut picks take-out on the order-type step, which leads to checkout. The
        // checkout's address row opens the choice list.
        orderTypeThenCheckout(R.id.ll_shoppingOut).findViewById(R.id.ph_address_layout).performClick();
        ManagerAddressActivity choose = follow(ManagerAddressActivity.class);
        // The 以下地址暂不可用 bar shows only once addresses are split by range, so waiting for it also
        // waits for the range check.
        waitFor(() -> text(choose).contains("以下地址暂不可用"));
        return choose;
    }

    /** The usable address stands above the bar, the other below it, marked out of range. */
    private static void usableThenOutOfRange(ManagerAddressActivity choose, String usable, String out) {
        String shown = text(choose);
        int bar = shown.indexOf("以下地址暂不可用");
        // shown is passed as the failure message, so a failed check prints the whole screen text.
        assertTrue(shown, shown.indexOf(usable) < bar && bar < shown.indexOf(out));
        // The 超出范围 mark must appear only below the bar, never above it.
        assertTrue(shown, shown.substring(bar).contains("超出范围") && !shown.substring(0, bar).contains("超出范围"));
    }

    @Test
    public void checkoutChoiceShowsEachShopsRangeRefusesAnAddressOutOfItAndReturnsADeliverableOne() {
        // the server delivers within a shop's radius: 湖畔小馆 (5 km) reaches 3幢501室, not 下沙's A座1201
        ManagerAddressActivity choose = addressChoiceAtCheckout("101", "西湖醋鱼", 1);
        usableThenOutOfRange(choose, "3幢501室", "A座1201");

        tapRow(list(choose), "A座1201");
        // An out-of-range tap must show a refusal dialog and keep the choice screen open.
        Dialog refused = ShadowDialog.getLatestDialog();
        assertTrue(refused.isShowing());
        assertTrue(visibleText(refused.getWindow().getDecorView()).contains("已经超出配送范围"));
        assertFalse(choose.isFinishing());
        refused.dismiss();

        tapRow(list(choose), "3幢501室");
        assertTrue(choose.isFinishing());
        // The in-range tap returns RESULT_OK with address id 1, deliverable 0 and the label 家 for
        // the checkout to use.
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        Intent chosen = shadowOf(choose).getResultIntent();
        assertEquals("1", chosen.getStringExtra("addressId"));
        assertEquals("0", chosen.getStringExtra("deliverable"));
        assertEquals("家", chosen.getStringExtra("addressTypeName"));

        // backs out to the home tab, then checks out at 远方面馆, whose 5 km reach 下沙 (about 3 km off) and not 文三路
        closeScreens();
        idle();
        // Changes merchant 104's radius on the server before its menu opens. The split flips:
        // A座1201 becomes usable and 3幢501室 falls out of range.
        server.store().merchant("104").addProperty("radius", 5000);
        usableThenOutOfRange(addressChoiceAtCheckout("104", "牛肉拉面", 2), "A座1201", "3幢501室");
    }

    @Test
    public void myAddressesOfflineCloseTheirLoadingDialog() {
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.tab_me_lly).performClick();
        idle();
        // Removing the active network before the tap makes the address screen start offline.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        main.findViewById(R.id.linearlayout_address).performClick();
        follow(ManagerAddressActivity.class);
        // The loading dialog must have been built with its text, yet already be closed.
        assertEquals("数据正在加载中...", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.loading_tv)).getText().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void addAnAddressWithAPlaceFromTheMapRefusingEmptyFields() {
        ManagerAddressActivity addresses = myAddresses();
        addresses.findViewById(R.id.ll_address_add).performClick();
        EditAddressActivity edit = follow(EditAddressActivity.class);
        // An empty form is refused on the name first.
        edit.findViewById(R.id.btn_commit).performClick();
        assertEquals("用户名不能为空!", ShadowToast.getTextOfLatestToast());

        edit.findViewById(R.id.user_address_bge).performClick();
        Dialog labels = ShadowDialog.getLatestDialog();
        ListView labelList = (ListView) labels.findViewById(R.id.label_listview);
        // The label dialog offers four labels. Tapping 公司 closes it, and the saved address later
        // carries addressTypeCode 2.
        assertEquals(4, labelList.getAdapter().getCount());
        tapRow(labelList, "公司");
        assertFalse(labels.isShowing());
        type(edit, R.id.user_name, "小红");
        type(edit, R.id.user_phone, "13500135000");
        edit.findViewById(R.id.linearlayout_editAddress).performClick();
        AddMapActivity map = follow(AddMapActivity.class);
        // the reverse geocode of the pin: the point itself first
        ListView nearby = (ListView) map.findViewById(R.id.default_listview);
        // Waits for the places around the pin before typing a search.
        waitFor(() -> nearby.getAdapter().getCount() > 0);
        type(map, R.id.edit_key, "西溪");
        ListView suggestions = (ListView) map.findViewById(R.id.search_listview);
        // The suggestion list must become visible with exactly three entries for 西溪.
        waitFor(() -> suggestions.getVisibility() == View.VISIBLE && suggestions.getAdapter().getCount() == 3);
        tapRow(suggestions, "西溪广场");
        // Picking a suggestion finishes the map screen. returnResult then carries the place to the
        // edit screen.
        assertTrue(map.isFinishing());
        returnResult(map, edit);
        assertEquals("西溪广场", ((android.widget.TextView) edit.findViewById(R.id.user_address)).getText().toString());

        edit.findViewById(R.id.btn_commit).performClick();
        // With name, phone and place set, the detail field is the next one refused.
        assertEquals("详细信息不能为空!", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.user_remark, "5号楼302");
        edit.findViewById(R.id.btn_commit).performClick();
        waitFor(edit::isFinishing);
        // The new address is the third one on the server, after the two starting ones.
        JsonObject added = serverAddresses().get(2).getAsJsonObject();
        assertEquals("西溪广场", added.get("buildingName").getAsString());
        assertEquals("13500135000", added.get("mobile").getAsString());
        assertEquals("2", added.get("addressTypeCode").getAsString());
        returnResult(edit, addresses);
        waitFor(() -> text(addresses).contains("5号楼302"));
    }

    @Test
    public void editThenDeleteAnAddress() {
        ManagerAddressActivity addresses = myAddresses();
        rowView(list(addresses), "A座1201", R.id.ll_edit).performClick();
        EditAddressActivity edit = follow(EditAddressActivity.class);
        type(edit, R.id.user_remark, "B座808");
        edit.findViewById(R.id.btn_commit).performClick();
        waitFor(edit::isFinishing);
        // Index 1 is A座1201's entry, now holding the new detail.
        assertEquals("B座808", serverAddresses().get(1).getAsJsonObject().get("addressDetail").getAsString());
        returnResult(edit, addresses);
        waitFor(() -> text(addresses).contains("B座808"));

        rowView(list(addresses), "B座808", R.id.ll_edit).performClick();
        EditAddressActivity delete = follow(EditAddressActivity.class);
        delete.findViewById(R.id.btn_del).performClick();
        waitFor(delete::isFinishing);
        // Only the default address is left after the delete.
        assertEquals(1, serverAddresses().size());
        returnResult(delete, addresses);
        waitFor(() -> !text(addresses).contains("B座808"));
    }

    @Test
    public void theDefaultAddressCannotBeDeleted() {
        ManagerAddressActivity addresses = myAddresses();
        rowView(list(addresses), "3幢501室", R.id.ll_edit).performClick();
        EditAddressActivity edit = follow(EditAddressActivity.class);
        // For the default address the delete button is disabled, so the delete can never be
        // tapped.
        assertFalse(edit.findViewById(R.id.btn_del).isEnabled());
    }
}
