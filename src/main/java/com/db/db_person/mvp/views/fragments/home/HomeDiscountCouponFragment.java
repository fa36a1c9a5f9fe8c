/*
 * Shows a coupon gift package as a dialog and lets the user claim it. newInstance puts the bean in
 * the arguments, and onCreate reads it back. onCreateView registers with EventBus, styles the
 * window, creates the loading dialog and presenter, binds the views, and fills the list from the
 * bean. Tapping the button sends the claim through the presenter, or opens the login screen when
 * no user is set; a later login event can trigger the claim again.
 * HomeDiscountCouponFragmentEventBean results close the loading dialog and this dialog. The
 * EventBus register in onCreateView is paired with unregister in onDestroyView.
 */
package com.db.db_person.mvp.views.fragments.home;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.db.db_person.App;
import com.db.db_person.R;
import com.db.db_person.mvp.base.adapter.BaseAdapterHelper;
import com.db.db_person.mvp.base.adapter.QuickAdapter;
import com.db.db_person.mvp.models.beans.EventBeans;
import com.db.db_person.mvp.models.beans.home.HomeDiscountCouonBean;
import com.db.db_person.mvp.models.beans.home.HomeDiscountCouonLoginPackgeListBean;
import com.db.db_person.mvp.models.events.HomeDiscountCouponFragmentEventBean;
import com.db.db_person.mvp.presenters.impresenters.HomeDiscountCouponFragmentPresenter;
import com.db.db_person.mvp.utils.ToastUtil;
import com.db.db_person.mvp.views.IHomeDiscountCouponFragmentView;
import com.db.db_person.mvp.views.acitivitys.my.QuickLoginActivity;
import com.db.db_person.util.DialogUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeDiscountCouponFragment extends DialogFragment implements IHomeDiscountCouponFragmentView, View.OnClickListener {
    @Bind(R.id.home_discount_coupon_listview)
    ListView home_discount_coupon_listview;
    @Bind(R.id.home_discount_coupon_tv_total_money)
    TextView home_discount_coupon_tv_total_money;
    @Bind(R.id.home_discount_btn)
    Button home_discount_btn;
    @Bind(R.id.home_discount_iv_dis)
    ImageView home_discount_iv_dis;
    /**
     * Read by init, so the fragment must be built through newInstance, or getArguments() is null
     * in onCreate.
     */
    private HomeDiscountCouonBean couonBean;
    private View view;
    private HomeDiscountCouponFragmentPresenter mPresenter;
    /**
     * Loading dialog for the claim request, dismissed by the result events or when no user is
     * logged in.
     */
    private Dialog dialog;

    /**
     * The key 'couonBean' must match the one onCreate reads.
     */
    public static HomeDiscountCouponFragment newInstance(HomeDiscountCouonBean couonBean) {
        HomeDiscountCouponFragment fragment = new HomeDiscountCouponFragment();
        Bundle args = new Bundle();
        args.putParcelable("couonBean", couonBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        couonBean = getArguments().getParcelable("couonBean");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // The window background is fully transparent, so only the layout itself shows, and a tap
        // outside does not close the dialog.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getDialog().setCanceledOnTouchOutside(false);
        dialog = DialogUtil.createLoadingDialog(getActivity(), "正在加载中...");
        getDialog().getWindow().setWindowAnimations(R.style.MyFragmentAnimationTopBottom_Window);
        view = inflater.inflate(R.layout.fragment_home_discount_coupon, container, false);
        mPresenter = new HomeDiscountCouponFragmentPresenter(this);
        // Binding must come before init and initListener, which use the bound fields.
        ButterKnife.bind(this, view);
        init();
        initListener();
        return view;
    }

    private void init() {
        home_discount_coupon_tv_total_money.setText(couonBean.getCouponCostMoney() + "元大礼包");
        List<HomeDiscountCouonLoginPackgeListBean> couponloginPackgeList = couonBean.getCouponloginPackgeList();
        // With two or more items, the list height becomes AutoUtils.getPercentWidthSize(412), a
        // size scaled to the screen width. With one item, the height from the layout stays.
        if (couponloginPackgeList.size() > 1) {
            ViewGroup.LayoutParams params = home_discount_coupon_listview.getLayoutParams();
            params.height = AutoUtils.getPercentWidthSize(412);
            home_discount_coupon_listview.setLayoutParams(params);
        }
        QuickAdapter<HomeDiscountCouonLoginPackgeListBean> quickAdapter = new QuickAdapter<HomeDiscountCouonLoginPackgeListBean>(getActivity(), R.layout.fragment_home_discount_coupon_item, couponloginPackgeList) {
            @Override
            protected void convert(BaseAdapterHelper helper, HomeDiscountCouonLoginPackgeListBean item) {
                helper.setText(R.id.home_discount_item_tv_money, "￥" + item.getCouponMoney());
                helper.setText(R.id.home_discount_item_tv_time, item.getCanUsedTime());
                helper.setText(R.id.home_discount_item_tv_name, item.getCouponName());
                helper.setText(R.id.home_discount_item_tv_group_name, item.getGroupName());
            }
        };
        home_discount_coupon_listview.setAdapter(quickAdapter);
    }

    private void initListener() {
        home_discount_btn.setOnClickListener(this);
        home_discount_iv_dis.setOnClickListener(this);
    }

    //首页获取优惠券礼包
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCouponLoginPackage(HomeDiscountCouponFragmentEventBean event) {
        // Tag 1 shows the success toast only when state equals 'success'. Tag 2 shows state itself
        // as the message. Both close the loading dialog, re-enable the button and close this
        // dialog; any other tag is ignored.
        int tag = event.getTag();
        switch (tag) {
            case 1:
                dialog.dismiss();
                String state = event.getState();
                home_discount_btn.setEnabled(true);
                if (state.equals("success")) {
                    ToastUtil.showToast("领取成功！");
                }
                dismiss();
                break;
            case 2:
                dialog.dismiss();
                ToastUtil.showToast(event.getState());
                home_discount_btn.setEnabled(true);
                dismiss();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isLogin(EventBeans.IsLoginBean event) {
        // Resends the claim after login when the event carries the coupon flag. Unlike onClick,
        // this path neither disables the button nor shows the loading dialog.
        boolean isGetCouponLoginPackage = event.isGetCouponLoginPackage();
        if (isGetCouponLoginPackage) {
            postCouponPackage();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_discount_btn:
                // Stays disabled until a result event re-enables it, so repeated taps do not send
                // repeated requests.
                home_discount_btn.setEnabled(false);
                dialog.show();
                postCouponPackage();
                break;
            case R.id.home_discount_iv_dis:
                dismiss();
                break;
        }
    }

    /**
     * App.select_LocationAddress must be non-null to supply fromCity. With a user, the presenter
     * receives fromCity and userId, and its answer arrives as a
     * HomeDiscountCouponFragmentEventBean. Without one, loading is closed, the login screen opens,
     * and isLogin resends the claim once login reports back.
     */
    private void postCouponPackage() {
        Map<String, String> params = new HashMap<>();
        params.put("fromCity", App.select_LocationAddress.getCity());
        if (App.user != null) {
            params.put("userId", App.user.getId());
            mPresenter.receiveCouponLoginPackge(params);
        } else {
            dialog.dismiss();
            Intent intent = new Intent(getActivity(), QuickLoginActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
