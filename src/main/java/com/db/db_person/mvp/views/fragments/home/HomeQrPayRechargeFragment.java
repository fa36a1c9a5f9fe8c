/*
 * Shows the current user's merchant list in a lazily loaded pager page, and opens a payment QR
 * screen for a tapped row. onCreateView inflates and binds the layout once, builds the adapter
 * over clist, marks the page prepared and then calls onVisible. onVisible sends the request only
 * while the page is prepared, visible, not yet loaded and not already loading. The success handler
 * sets mHasLoadedOnce, appends the parsed merchants to the adapter and switches between the list
 * and the empty-state text. onFinish clears isLoading, and onItemClick passes the tapped row's
 * title, merchant id and money to BuilderPayQrActivity.
 */
package com.db.db_person.mvp.views.fragments.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.db.db_person.App;
import com.db.db_person.R;
import com.db.db_person.bean.RechargeMemberBean;
import com.db.db_person.mvp.api.CommonPost;
import com.db.db_person.mvp.base.BaseViewPagerFragment;
import com.db.db_person.mvp.base.adapter.BaseAdapterHelper;
import com.db.db_person.mvp.base.adapter.QuickAdapter;
import com.db.db_person.mvp.utils.LogUtil;
import com.db.db_person.mvp.views.acitivitys.my.BuilderPayQrActivity;
import com.db.db_person.util.GsonUtil;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 *
 */
public class HomeQrPayRechargeFragment extends BaseViewPagerFragment implements AdapterView.OnItemClickListener {


    /**
     * Assigned by the view binder in onCreateView; the fields are package-visible so the binder
     * can set them.
     */
    @Bind(R.id.fragment_home_qr_listview)
    ListView fragment_home_qr_listview;

    @Bind(R.id.pay_icon_nothing)
    TextView pay_icon_nothing;

    /**
     * Cached root view, so later onCreateView calls return the same view instead of inflating and
     * binding again.
     */
    private View view;


    private List<RechargeMemberBean> clist;

    /**
     * Wraps clist; the success handler adds rows through this adapter, not through clist directly.
     */
    private QuickAdapter<RechargeMemberBean> rechargeMemberBeanQuickAdapter;

    /**
     * Set only after initView has built the adapter, so no request can start before the views it
     * updates exist.
     */
    private boolean isPrepared;
    /**
     * Set on any success reply, even when the code is non-zero or parsing fails, so such a reply
     * also stops further loads.
     */
    private boolean mHasLoadedOnce;
    /**
     * True from the moment a request is handed off until its onFinish runs, which keeps two
     * requests from overlapping.
     */
    private boolean isLoading;

    /**
     * Use this factory method to create a new instance of this fragment.
     * The parameters are not used.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment HomeQrPayRechargeFragment.
     */
    public static HomeQrPayRechargeFragment newInstance(String param1, String param2) {
        HomeQrPayRechargeFragment fragment = new HomeQrPayRechargeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onVisible() {
        // Reached both from visibility changes and from onCreateView. Until a success reply sets
        // mHasLoadedOnce, each visible pass with no request in flight sends another request.
        if (isPrepared && isVisible && !mHasLoadedOnce && !isLoading) {
            GetMemberCar();
            // The base class's onVisible runs only on passes that actually start a load.
            super.onVisible();
        }
    }

    public HomeQrPayRechargeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // On a later call the cached view is reused, so the binding and initView are skipped and
        // clist keeps the rows it already has.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_home_qr_pay_recharge, container, false);
            ButterKnife.bind(this, view);

            initView();
            isPrepared = true;
        }
        // Runs on every call; the guards in onVisible decide whether a request is sent.
        onVisible();

        return view;
    }


    private void initView() {

        clist = new ArrayList<RechargeMemberBean>();

        rechargeMemberBeanQuickAdapter = new QuickAdapter<RechargeMemberBean>(getActivity(), R.layout.fragment_home_qr_pay_recharge_item, clist) {
            @Override
            protected void convert(BaseAdapterHelper helper, RechargeMemberBean item) {

                helper.setText(R.id.tv_shop_name, item.getMerchantTitle());
                // The money string is shown as is after the ￥ sign.
                helper.setText(R.id.tv_balance, "￥" + item.getMoney());
                // A parsed discount of exactly 10.0 hides the discount label and view_balance, and
                // any other value shows them. A non-numeric string makes parseDouble throw
                // NumberFormatException, and null makes it throw NullPointerException.
                if (Double.parseDouble(item.getMerchantDiscount()) == 10.0) {
                    helper.setVisible(R.id.tv_balance_discount, false);
                    helper.setVisible(R.id.view_balance, false);
                } else {
                    helper.setVisible(R.id.tv_balance_discount, true);
                    helper.setVisible(R.id.view_balance, true);
                }

                // The value is divided by 10 before the 折 suffix, so 85 is shown as 8.5折.
                helper.setText(R.id.tv_balance_discount, Double.parseDouble(item.getMerchantDiscount()) / 10 + "折");
            }
        };

        fragment_home_qr_listview.setAdapter(rechargeMemberBeanQuickAdapter);
        fragment_home_qr_listview.setOnItemClickListener(this);


    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        // The item comes from the AdapterView's own adapter at the tapped position, and the null
        // check below guards it.
        RechargeMemberBean rmb = (RechargeMemberBean) adapterView.getAdapter().getItem(i);

        // The alpha_action animation plays on the tapped row while the next screen is started.
        Animation ani = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_action);
        view.startAnimation(ani);

        if (rmb != null) {
            Intent intent = new Intent(getActivity(), BuilderPayQrActivity.class);
            intent.putExtra("title", rmb.getMerchantTitle());
            intent.putExtra("merchantId", rmb.getMerchantId());
            intent.putExtra("money", rmb.getMoney());
            startActivity(intent);
        }

    }


    /**
     * Sends the logged-in user's id through CommonPost. The answer arrives asynchronously in the
     * handler, which updates the list and both flags.
     */
    private void GetMemberCar() {

        try {
            RequestParams params = new RequestParams();
            // If this line or the call below throws, the outer catch prints the error and
            // isLoading stays false, so a later visible pass can try again.
            params.put("userId", App.user.getId());
            CommonPost.getAsynincHttp(57368, params, new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(String content) {
                    super.onSuccess(content);

                    // Set before parsing, so even a reply that fails to parse blocks later loads.
                    mHasLoadedOnce=true;

                    try {
                        JSONObject jsonObject = new JSONObject(content.toString());
                        // Only code 0 changes visibility; any other code leaves the views as they
                        // were.
                        if (jsonObject.optInt("code") == 0) {
                            fragment_home_qr_listview.setVisibility(View.VISIBLE);
                            pay_icon_nothing.setVisibility(View.GONE);
                            if (jsonObject.optJSONObject("response") != null) {
                                LogUtil.loge("用户所有商家",jsonObject.toString());
                                // The merchantList field arrives as a JSON string and is parsed by
                                // Gson into beans through the TypeToken.
                                List<RechargeMemberBean> list = GsonUtil.fromJson(jsonObject.optJSONObject("response").optString("merchantList"), new TypeToken<List<RechargeMemberBean>>() {
                                }.getType());
                                // Appends rather than replaces, so the rows are added to whatever
                                // clist already holds.
                                rechargeMemberBeanQuickAdapter.addAll(list);
                                // For an empty list the view switches back to the empty-state text
                                // after the list was made visible above.
                                if (list.size() == 0) {
                                    fragment_home_qr_listview.setVisibility(View.GONE);
                                    pay_icon_nothing.setVisibility(View.VISIBLE);
                                }
                            }

                        }

                    } catch (Exception ex) {
                        // Parse errors are only printed; the list and empty-state views keep the
                        // visibility they had reached.
                        ex.printStackTrace();
                    }


                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Runs after success or failure, so a failed request lets the next visible
                    // pass retry while mHasLoadedOnce is still false.
                    isLoading = false;
                }
            });
            isLoading = true;


        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
