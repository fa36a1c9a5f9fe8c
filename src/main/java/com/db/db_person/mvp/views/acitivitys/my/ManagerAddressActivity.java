/*
 * Shows the signed-in user's saved delivery addresses in a pull-to-refresh list and lets them pick
 * or manage one. When started with a merchantId extra, the list comes from a server call that tags
 * each address with a result code. refreshAddressList then orders it as usable entries, a label
 * row, then unusable ones, and a tap returns the address to the caller, offers to switch area, or
 * leads to editing it. Without a merchantId, the cached or fetched plain list is shown, and a tap
 * makes that address the default and posts the change. Adding an address opens the edit screen
 * with request code 1, and its OK result reloads the list.
 */
package com.db.db_person.mvp.views.acitivitys.my;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.db.db_person.AbstractActivity;
import com.db.db_person.App;
import com.db.db_person.R;
import com.db.db_person.adapter.Address_MangerAdapter;
import com.db.db_person.bean.AddressBean;
import com.db.db_person.mvp.utils.LogUtil;
import com.db.db_person.net.BaseHttpClient;
import com.db.db_person.net.BaseHttpResponseHandler;
import com.db.db_person.net.Cache;
import com.db.db_person.net.HttpCallback;
import com.db.db_person.util.DialogUtil;
import com.db.db_person.widget.ScrollerListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ManagerAddressActivity extends AbstractActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ScrollerListView.IXListViewListener {

    private LinearLayout ll_address_add;
    private Context context;
    private Animation ani;
    private ScrollerListView listview_address;
    private String addressId;
    /**
     * Backing list handed to the adapter at construction, so every load mutates it in place and
     * then calls notifyDataSetChanged rather than replacing the reference.
     */
    private List<AddressBean> ablist;
    private String addressid;
    private Address_MangerAdapter adapter;
    /**
     * Loading dialog shown before the first fetch; each network callback and the not-logged-in
     * branch dismiss it.
     */
    private Dialog dialog;
    /**
     * Kept in fields so that a tap while one of these dialogs is already showing reuses it instead
     * of building a second one.
     */
    private Dialog result_1_dialog;
    private Dialog result_2_dialog;
    private String merchantId;
    private Boolean isSelect = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_address);
        context = this;
        dialog = DialogUtil.createLoadingDialog(context, "数据正在加载中...");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Each extra is read in its own try, so a failure reading the strings does not skip
            // reading isSelect.
            try {
                merchantId = bundle.getString("merchantId");
                addressid = bundle.getString("addressId");
                Log.e("zhumg", "ManagerAddressActivity " + merchantId + ", " + addressid);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                isSelect = bundle.getBoolean("isSelect");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        showBackView(this);
        setActionBarTitle("我的收货地址");
        ll_address_add = (LinearLayout) findViewById(R.id.ll_address_add);
        ll_address_add.setOnClickListener(this);
        ablist = new ArrayList<>();
        //2:点击地址条目,检查是否有配送商家；1:点击地址条目直接选择地址
        if (merchantId != null) {
            Log.e("zhumg", "--------------------------------------------> UI_TYPE_MY_CHECK_ADDRESS ");
            // Mode 2 when a merchant is given, matching the validated list loaded below; mode 1
            // otherwise.
            adapter = new Address_MangerAdapter(this, ablist, 2);
        } else {
            adapter = new Address_MangerAdapter(this, ablist, 1);
        }
        listview_address = (ScrollerListView) findViewById(R.id.listview_address);
        listview_address.setAdapter(adapter);
        listview_address.setOnItemClickListener(this);
        // Pull-to-load is enabled, but onLoadMore reloads the whole list rather than a next page.
        listview_address.setPullLoadEnable(true);
        listview_address.setXListViewListener(this);

        // The cached plain list is shown without a network call. The validated list depends on the
        // shop, so merchant mode always asks the server for this merchantId; so does an empty cache.
        List<AddressBean> addresses = null;
        if (merchantId == null) {
            addresses = Cache.getUserAddresses();
        }
        if (addresses == null) {
            dialog.show();
            if (merchantId != null) {
                getAddressValidatedList();
            } else {
                getAddressList();
            }
        } else {
            // A cached list is copied into ablist, so later clears of ablist leave the cache's own
            // list untouched.
            ablist.addAll(addresses);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 将地址按可用状态分类刷新。
     *
     * @param addressBeanList
     */
    private void refreshAddressList(List<AddressBean> addressBeanList) {
        // Rebuilds ablist in three passes, one per result value "0", "1" and "2", keeping the
        // server's order inside each group. A label row with addressTypeCode "a" is inserted after
        // the first pass, so it appears even when there are no unusable addresses or the input is
        // empty. For example, results [1, 0, 2] become [0-entry, label, 1-entry, 2-entry], and an
        // empty input gives just [label]. Entries with any other result value are left out.
        ablist.clear();
        int result = 0;
        Log.e("zhumg", "地址数量" + addressBeanList.size());
        String result_str = String.valueOf(result);
        for (int i = 0; i < 3; i++) {
            for (int k = 0; k < addressBeanList.size(); k++) {
                AddressBean bean = addressBeanList.get(k);
                if (bean.getResult().equals(result_str)) {
                    ablist.add(bean);
                    Log.e("zhumg", "添加地址：" + bean.getBuildingName() + ", result=" + bean.getResult() + ", result_str=" + result_str);
                }
            }
            result++;
            // Once ablist holds more rows than the input, the label plus every input entry have
            // already been added, so the remaining pass can be skipped. For example, with results
            // [0, 1], the list has three rows after the second pass.
            if (result == 3 || ablist.size() > addressBeanList.size()) {
                break;
            }
            if (result == 1) {
                //插入标签;
                AddressBean ab = new AddressBean();
                ab.setAddressTypeCode("a");
                ab.setName("以下地址暂不可用");
                ablist.add(ab);
                Log.e("zhumg", "插入标签 下列地址无效");
            }
            result_str = String.valueOf(result);
        }
    }

    /**
     * Fetches the merchant-specific list. Results are sorted by refreshAddressList before the
     * adapter is told to redraw. Without a logged-in user, it opens QuickLoginActivity instead and
     * only dismisses the dialog.
     */
    private void getAddressValidatedList() {
        if (App.user != null) {
            Cache.httpGetUserAddressValidatedList(this, new HttpCallback<List<AddressBean>>() {
                @Override
                public void onSuccess(List<AddressBean> addressBeens) {
                    dialog.dismiss();
                    refreshAddressList(addressBeens);
                    adapter.notifyDataSetChanged();
                    // Both callbacks reset the footer and the refresh state, so a pull or
                    // load-more gesture never stays stuck spinning. On error, the previous rows
                    // stay on screen.
                    listview_address.stopLoadMore();
                    listview_address.hideFoort();
                    listview_address.stopRefresh();
                }

                @Override
                public void onError() {
                    listview_address.stopLoadMore();
                    listview_address.hideFoort();
                    listview_address.stopRefresh();
                    dialog.dismiss();
                }
            }, merchantId);
        } else {
            Intent myintent = new Intent();
            myintent.setClass(context, QuickLoginActivity.class);
            startActivity(myintent);
            dialog.dismiss();
        }
    }

    /**
     * Plain-mode fetch. On success it replaces the rows unchanged, with no grouping or label row,
     * which is why plain-mode taps can index ablist directly.
     */
    private void getAddressList() {
        if (App.user != null) {
            Cache.httpGetUserAddresses(this, new HttpCallback<List<AddressBean>>() {
                @Override
                public void onSuccess(List<AddressBean> addressBeen) {
                    dialog.dismiss();
                    ablist.clear();
                    ablist.addAll(addressBeen);
                    adapter.notifyDataSetChanged();
                    listview_address.stopLoadMore();
                    listview_address.hideFoort();
                    listview_address.stopRefresh();
                }

                @Override
                public void onError() {
                    dialog.dismiss();
                    listview_address.stopLoadMore();
                    listview_address.hideFoort();
                    listview_address.stopRefresh();
                }
            });
        } else {
            Intent myintent = new Intent();
            myintent.setClass(context, QuickLoginActivity.class);
            startActivity(myintent);
            dialog.dismiss();
        }
    }

    /**
     * Posts the given id to updateAddressStatus. onItemClick has already changed the local default
     * flags before calling this, so the screen shows the new default without waiting for the
     * reply, which is only logged.
     */
    public void ChangeAddress(String addressId) {
        RequestParams params = new RequestParams();
        params.put("addressId", addressId);
        LogUtil.loge("更新地址状态url", "http://api.example/coustomer/address/updateAddressStatus?addressId=" + addressId);
        BaseHttpClient.post(this, "coustomer/address/updateAddressStatus", params, new BaseHttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                LogUtil.loge("更新地址状态json", jsonObject.toString());
                try {
                    jsonObject.optInt("code");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            if (merchantId != null) {
                AddressBean ab = (AddressBean) parent.getAdapter().getItem(position);
                Log.e("zhumg", "当前选中的地址 " + ab.getBuildingName());
                if (!ab.getAddressTypeCode().equals("a")) {
                    ani = AnimationUtils.loadAnimation(context, R.anim.alpha_action);
                    view.startAnimation(ani);
                    if (ab.getResult().equals("0")) {
                        Intent myintent = new Intent();
                        myintent.putExtra("addressId", ab.getId());
                        myintent.putExtra("name", ab.getName());
                        myintent.putExtra("mobile", ab.getMobile());
                        myintent.putExtra("address", ab.getAddressDetail());
                        myintent.putExtra("deliverable", ab.getResult());
                        myintent.putExtra("addressTypeCode", ab.getAddressTypeCode());
                        myintent.putExtra("addressTypeName", ab.getAddressTypeNameImpl());
                        setResult(RESULT_OK, myintent);
                        finish();
                    } else if (ab.getResult().equals("1")) {
                        // A fresh dialog is built only when none is showing, and show() is then
                        // called in either case.
                        if (result_1_dialog == null || !result_1_dialog.isShowing()) {
                            String content = "1.是否切换到【" + ab.getBuildingName()
                                    + "】附近的商家列表？\n2.请注意，切换后之前订单信息会消失。\n";
                            result_1_dialog = DialogUtil.createTiDialog(this, "已经超出配送范围",
                                    content, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Confirming the switch writes the building name and
                                            // coordinates into the shared
                                            // App.select_LocationAddress and raises
                                            // App.reset_select_address. It then finishes without
                                            // setting a result, leaving other screens to act on
                                            // those globals.
                                            App.reset_select_address = true;
                                            App.select_LocationAddress.setStreet(ab.getBuildingName());
                                            App.select_LocationAddress.setLatitude(ab.getLatitude());
                                            App.select_LocationAddress.setLongtitude(ab.getLongitude());
                                            ManagerAddressActivity.this.finish();
                                            result_1_dialog.dismiss();
                                        }
                                    },
                                    "确认切换",
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            result_1_dialog.dismiss();
                                        }
                                    },
                                    "换个地址");
                        }
                        result_1_dialog.show();
                    } else if (ab.getResult().equals("2")) {
                        if (result_2_dialog == null || !result_2_dialog.isShowing()) {
                            final String gps_problem = "1.改地址缺少地理纬度信息，已失效。\n" +
                                    "2.若要继续使用该地址，请重新编辑收货地址。\n";
                            result_2_dialog = DialogUtil.createTiDialog(this,
                                    "地址已失效", gps_problem, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    result_2_dialog.dismiss();
                                    // The edit screen is opened through the adapter's static
                                    // helper with the tapped bean.
                                    Address_MangerAdapter.gotoEditAddress(ManagerAddressActivity.this, ab);
                                }
                            }, "确定切换", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    result_2_dialog.dismiss();
                                }
                            }, "换个地址");
                        }
                        result_2_dialog.show();
                    }
                }
            } else {
                if (ablist != null) {
                    ani = AnimationUtils.loadAnimation(context, R.anim.alpha_action);
                    view.startAnimation(ani);
                    AddressBean ab = (AddressBean) parent.getAdapter().getItem(position);
                    // The adapter's item is taken at position, while ablist is indexed at position
                    // - 1, so list positions run one ahead of ablist indexes here.
                    Log.e("zhumg", "当前选中的地址 " + ab.getBuildingName() + ", " + ablist.get(position - 1).getBuildingName());
                    //设置默认地址，发送网络
                    for (int i = 0; i < ablist.size(); i++) {
                        ablist.get(i).setIsDefaultAddress("N");
                    }
                    ablist.get(position - 1).setIsDefaultAddress("Y");
                    adapter.notifyDataSetChanged();
                    ChangeAddress(ablist.get(position - 1).getId());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadMore() {
        // The footer is shown while the reload runs; the fetch callbacks hide it again.
        listview_address.showFoort();
        if (merchantId != null) {
            getAddressValidatedList();
        } else {
            getAddressList();
        }

    }

    @Override
    public void onRefresh() {
        if (merchantId != null) {
            getAddressValidatedList();
        } else {
            getAddressList();
        }
    }

    @Override
    public void onClick(View v) {

        // Every clicked view gets the fade animation, but only ll_address_add leads anywhere.
        ani = AnimationUtils.loadAnimation(context, R.anim.alpha_action);
        v.startAnimation(ani);
        Intent myintent = new Intent();
        switch (v.getId()) {
            case R.id.ll_address_add://新增地址
                myintent.setClass(this, EditAddressActivity.class);
                Log.e("zhumg", this.getClass().getName() + "新增地址");
                // Request code 1 is what onActivityResult matches to reload the list.
                startActivityForResult(myintent, 1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("zhumg", this.getClass().getName() + "   requestCode=" + requestCode + ", resultCode=" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 1 triggers a reload. Other codes and cancelled
        // results leave the list as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    onRefresh();
                    break;
            }
        }

    }

}
