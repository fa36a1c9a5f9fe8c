/*
 * Lets the user rate a finished order. It loads the courier's and merchant's details and tag
 * groups for that order, then shows star ratings whose tag chips change with the chosen score, and
 * finally posts the scores, picked tags, liked menu items and free text. Results arrive as
 * EventBus events keyed by an integer tag. Shared fields hold the current scores, the tag group
 * matching each score and the comma-joined selections, so the rating listeners, tag listeners and
 * commitEvaluae all read each other's state. onCreate's order matters: views are bound, intent
 * extras are read, and only then is the load request sent.
 */
package com.db.db_person.mvp.views.acitivitys.order;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.db.db_person.AbstractActivity;
import com.db.db_person.App;
import com.db.db_person.R;
import com.db.db_person.mvp.adapter.EvaluateAdapter;
import com.db.db_person.mvp.models.beans.EventBeans;
import com.db.db_person.mvp.models.beans.orderlist.OrderBean;
import com.db.db_person.mvp.models.beans.orderlist.commenttag.CommentTagsListBean;
import com.db.db_person.mvp.models.beans.orderlist.commenttag.CommentTagsListCourierMapBean;
import com.db.db_person.mvp.models.beans.orderlist.commenttag.CommentTagsListCourierTagsListBean;
import com.db.db_person.mvp.models.beans.orderlist.commenttag.CommentTagsListCourierTagsListChildBean;
import com.db.db_person.mvp.models.beans.orderlist.commenttag.CommentTagsListMemuListBean;
import com.db.db_person.mvp.models.beans.orderlist.commenttag.CommentTagsListMerchantMapBean;
import com.db.db_person.mvp.models.beans.orderlist.commenttag.CommentTagsListMerchantTagsListBean;
import com.db.db_person.mvp.models.beans.orderlist.commenttag.CommentTagsListMerchantTagsListChildBean;
import com.db.db_person.mvp.presenters.impresenters.EvaluaeActivityPresenter;
import com.db.db_person.mvp.utils.ImageLoaders;
import com.db.db_person.mvp.utils.LogUtil;
import com.db.db_person.mvp.views.IEvaluaeActivityView;
import com.db.db_person.mvp.widgets.MyListView;
import com.db.db_person.mvp.widgets.flowlayout.FlowLayout;
import com.db.db_person.mvp.widgets.flowlayout.TagAdapter;
import com.db.db_person.mvp.widgets.flowlayout.TagFlowLayout;
import com.db.db_person.util.DialogUtil;
import com.db.db_person.util.StringUtil;
import com.db.db_person.widget.RoundedImageView;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EvaluateActivity extends AbstractActivity implements IEvaluaeActivityView {

    @Bind(R.id.evaluate_take_out_flowlayout)
    TagFlowLayout evaluate_take_out_flowlayout;
    @Bind(R.id.evaluate_merchant_flowlayout)
    TagFlowLayout evaluate_merchant_flowlayout;
    @Bind(R.id.evaluate_round_pic)
    RoundedImageView evaluate_round_pic;
    @Bind(R.id.evaluate_name)
    TextView evaluate_name;
    @Bind(R.id.evaluate_time)
    TextView evaluate_time;
    @Bind(R.id.evaluate_take_out_rating_bar)
    RatingBar evaluate_take_out_rating_bar;
    @Bind(R.id.evaluate_merchant_rating_bar)
    RatingBar evaluate_merchant_rating_bar;
    @Bind(R.id.evaluate_merchant_round_pic)
    RoundedImageView evaluate_merchant_round_pic;
    @Bind(R.id.evaluate_merchant_name)
    TextView evaluate_merchant_name;
    @Bind(R.id.evaluate_menu_list)
    MyListView evaluate_menu_list;
    @Bind(R.id.evaluate_btn_commit)
    Button evaluate_btn_commit;
    @Bind(R.id.evaluate_edit)
    TextView evaluate_edit;
    @Bind(R.id.evaluate_re)
    RelativeLayout evaluate_re;
    @Bind(R.id.activity_evaluate_lly)
    LinearLayout activity_evaluate_lly;

    private EvaluaeActivityPresenter presenter;
    private Context context;
    /**
     * Loading dialog created in initView; showProgress and hideProgress only work once initView
     * has run.
     */
    private Dialog dialogs;
    /**
     * Order read from the launching intent's extras; getEvaluate and commitEvaluae both
     * dereference it, so the activity must be started with an "orderBean" parcelable.
     */
    private OrderBean orderBean;
    private LayoutInflater inflater;
    /**
     * Read from the intent only to decide whether the courier block is shown; the load request
     * takes the courier id from orderBean instead.
     */
    private String courierId;

    /**
     * Courier tag groups indexed by star count minus one, from index 0 for one star to index 4 for
     * five stars. The child list is the group currently shown, and the flow layout's selected
     * positions index into it.
     */
    private List<CommentTagsListCourierTagsListBean> courierTagsListBeans;
    private List<CommentTagsListCourierTagsListChildBean> courierTagsListChildBeens;
    /**
     * Merchant tag groups and the currently shown group, indexed the same way as the courier ones.
     */
    private List<CommentTagsListMerchantTagsListBean> merchantTagsListBeen;
    private List<CommentTagsListMerchantTagsListChildBean> merchantTagsListChildBeens;
    private EvaluateAdapter adapter;
    /**
     * Reused buffer for joining the chosen courier tag names; courierTags holds the result, or
     * null after a rating change clears it.
     */
    private StringBuilder courierTagsBuilder;
    private String courierTags;
    private StringBuilder merchantTagsBuilder;
    private String merchantTags;
    /**
     * Liked menu names and ids as delivered by a tag-2 event with their last character removed;
     * they stay null until such an event arrives.
     */
    private String agreeMenuIds;
    private String agreeMenu;
    /**
     * Both scores start at 5 to match the five-star groups (index 4) shown on first load; the
     * rating listeners overwrite them.
     */
    private int merchantEvaScore = 5;
    private int courierEvaScore = 5;
    /**
     * List position passed in by the caller and echoed back unchanged in the tag-3 event posted on
     * leaving.
     */
    private int postion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the load request goes out, so the tag-0 reply has a subscriber;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_evaluate);
        getWindow().setBackgroundDrawable(null);
        presenter = new EvaluaeActivityPresenter(this);
        // Must run before initView, which touches evaluate_re and activity_evaluate_lly.
        ButterKnife.bind(this);
        initView();
        // Needs orderBean, which initView has just read from the extras.
        getEvaluate();
        initListener();
    }

    private void getEvaluate() {
        Map<String, String> params = new HashMap<>();
        params.put("courierId", orderBean.getCourierId());
        params.put("merchantId", orderBean.getMerchantId());
        params.put("orderId", orderBean.getOrderId());
        presenter.getCommentTagsList(context, params);

    }

    public void initView() {
        courierId = getIntent().getStringExtra("courierId");
        postion = getIntent().getIntExtra("postion", 0);
        // An empty courier id or "0" hides the courier block; commitEvaluae still sends the
        // courier score, which stays at its default of 5 unless the bar was changed.
        if (StringUtil.isEmpty(courierId) || courierId.equals("0")) {
            evaluate_re.setVisibility(View.GONE);
        } else {
            evaluate_re.setVisibility(View.VISIBLE);
        }
        showBackView(this);
        // Content stays hidden until the tag-0 event has filled it.
        activity_evaluate_lly.setVisibility(View.GONE);
        context = this;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderBean = bundle.getParcelable("orderBean");
        }
        dialogs = DialogUtil.createLoadingDialog(context, "数据正在加载中...");
        setActionBarTitle("添加评价");
        inflater = LayoutInflater.from(this);
    }

    /**
     * Rating and tag listeners are hooked through the presenter, and the submit button likewise
     * goes through presenter.commitEvaluae.
     */
    private void initListener() {
        presenter.seleteRatingBar();
        presenter.seleteTags();
        evaluate_btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.commitEvaluae();
            }
        });
    }

    /**
     * Runs on the main thread for every GetEvaluateBean, whoever posted it. Tag 3, which this
     * class posts itself, falls to default and is ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void manageEvaluate(EventBeans.GetEvaluateBean event) {
        int tag = event.getTag();
        switch (tag) {
            case 0:
                //获取评价列表和菜单列表 、评价标签列表
                CommentTagsListBean bean = event.getCommentTagsListBean();
                CommentTagsListCourierMapBean courierMapBean = bean.getResponse().getCourierMap();
                CommentTagsListMerchantMapBean merchantMapBean = bean.getResponse().getMerchantMap();
                List<CommentTagsListMemuListBean> memuList = bean.getResponse().getMemuList();
                //系统标签
                courierTagsListBeans = bean.getResponse().getCourierTagsList();
                // Starts with the five-star group (index 4) to match the default scores, so each
                // tag list must hold at least five groups.
                courierTagsListChildBeens = courierTagsListBeans.get(4).getList();

                merchantTagsListBeen = bean.getResponse().getMerchantTagsList();
                merchantTagsListChildBeens = merchantTagsListBeen.get(4).getList();

                evaluate_name.setText(courierMapBean.getName());
                evaluate_time.setText(courierMapBean.getDeliverDoneTime());
                ImageLoaders.display(evaluate_round_pic, courierMapBean.getPhotoUrl(),
                        R.drawable.pilot_img_default);
                ImageLoaders.display(evaluate_merchant_round_pic, merchantMapBean.getPhotoUrl(),
                        R.drawable.pilot_img_default);
                evaluate_merchant_name.setText(merchantMapBean.getName());

                // The menu adapter is given this activity; its item clicks come back as tag-2
                // events.
                adapter = new EvaluateAdapter(memuList, this);
                evaluate_menu_list.setAdapter(adapter);

                setTakeOutFlowlayout(courierTagsListChildBeens);
                setMerchantFlowlayout(merchantTagsListChildBeens);

                // The content is revealed and the loading dialog hidden only after every view has
                // been filled.
                activity_evaluate_lly.setVisibility(View.VISIBLE);
                presenter.hideProgress();
                break;

            case 1:
                //提交评价回调
                EventBus.getDefault().post(new EventBeans.GetEvaluateBean(3,postion));
                event.getPostevaluationBean();
                finish();
                break;
            case 2:

                //item被点击时的回调
                agreeMenu = event.getAgreeMenu();
                agreeMenuIds = event.getAgreeMenuIds();
                if (agreeMenu.length()>0){
                    agreeMenu = agreeMenu.substring(0,agreeMenu.length()-1);
                }
                if (agreeMenuIds.length()>0){
                    agreeMenuIds = agreeMenuIds.substring(0,agreeMenuIds.length()-1);
                }
                LogUtil.loge("agreeMenu==",agreeMenu +"   "+"agreeMenuIds=="+ agreeMenuIds);
                break;
            // Closes the screen after posting the same tag-3 notice as a successful submit.
            case 4:
                EventBus.getDefault().post(new EventBeans.GetEvaluateBean(3,postion));
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Each star bar swaps in the tag group for its new score, records that score and rebuilds its
     * flow layout. This relies on the tag lists from the tag-0 event already being set.
     */
    @Override
    public void seleteRatingBar() {
        //跑腿拿货和运送
        evaluate_take_out_rating_bar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // A score of zero is pushed back to one star with the one-star group. The switch
                // then matches no case for 0, so these values stand.
                if (rating == 0) {
                    evaluate_take_out_rating_bar.setRating(1);
                    courierTagsListChildBeens = courierTagsListBeans.get(0).getList();
                    courierEvaScore = 1;
                }
                // The float rating is truncated, so a half star counts down: 3.5 takes case 3,
                // group index 2 and a score of 3.
                switch ((int) rating) {
                    case 1:
                        courierTagsListChildBeens = courierTagsListBeans.get(0).getList();
                        courierEvaScore = 1;
                        break;
                    case 2:
                        courierTagsListChildBeens = courierTagsListBeans.get(1).getList();
                        courierEvaScore = 2;
                        break;
                    case 3:
                        courierTagsListChildBeens = courierTagsListBeans.get(2).getList();
                        courierEvaScore = 3;
                        break;
                    case 4:
                        courierTagsListChildBeens = courierTagsListBeans.get(3).getList();
                        courierEvaScore = 4;
                        break;
                    case 5:
                        courierTagsListChildBeens = courierTagsListBeans.get(4).getList();
                        courierEvaScore = 5;
                        break;

                    default:
                        break;
                }
                // The old selection text is cleared because the new adapter drops the chosen
                // chips, and their positions would otherwise name tags from the previous group.
                courierTags = null;
                setTakeOutFlowlayout(courierTagsListChildBeens);
            }
        });
        //商家
        evaluate_merchant_rating_bar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if (rating == 0) {
                    evaluate_merchant_rating_bar.setRating(1);
                    merchantTagsListChildBeens = merchantTagsListBeen.get(0).getList();
                    merchantEvaScore = 1;
                }
                switch ((int) rating) {
                    case 1:
                        merchantTagsListChildBeens = merchantTagsListBeen.get(0).getList();
                        merchantEvaScore = 1;
                        break;
                    case 2:
                        merchantTagsListChildBeens = merchantTagsListBeen.get(1).getList();
                        merchantEvaScore = 2;
                        break;
                    case 3:
                        merchantTagsListChildBeens = merchantTagsListBeen.get(2).getList();
                        merchantEvaScore = 3;
                        break;
                    case 4:
                        merchantTagsListChildBeens = merchantTagsListBeen.get(3).getList();
                        merchantEvaScore = 4;
                        break;
                    case 5:
                        merchantTagsListChildBeens = merchantTagsListBeen.get(4).getList();
                        merchantEvaScore = 5;
                        break;

                    default:
                        break;
                }
                LogUtil.loge("merchantEvaScore===",merchantEvaScore+"");
                // Same reset as for the courier tags, for the same reason.
                merchantTags = null;
                setMerchantFlowlayout(merchantTagsListChildBeens);
            }
        });
    }

    /**
     * Each flow layout reports its full set of chosen positions on every change, and the listener
     * rebuilds the joined tag names from scratch.
     */
    @Override
    public void seleteTags() {
        //跑腿拿货和运送
        evaluate_take_out_flowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                if (courierTagsBuilder == null) {
                    courierTagsBuilder = new StringBuilder();
                }
                // Emptying the buffer makes the new set replace, rather than add to, the previous
                // selection.
                courierTagsBuilder.replace(0, courierTagsBuilder.length(), "");
                Iterator<Integer> iterator = selectPosSet.iterator();
                while (iterator.hasNext()) {
                    int position = iterator.next();
                    // Positions index the group shown now, which the rating listener swaps
                    // together with the adapter.
                    courierTagsBuilder.append(courierTagsListChildBeens.get(position).getTagName() + ",");
                    LogUtil.loge("快递员评价标签选中位置", position + "");
                }
                courierTags = courierTagsBuilder.toString();
                // Drops the trailing comma. Positions {0, 2} over tags A, B, C give "A,C," (in the
                // set's iteration order), stored as "A,C"; an empty set gives "" and is left as it
                // is.
                if (courierTags.length()>0){
                    courierTags = courierTags.substring(0,courierTags.length()-1);
                }
                LogUtil.loge("快递员评价标签", courierTags);
            }
        });
        //商家
        evaluate_merchant_flowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                if (merchantTagsBuilder == null) {
                    merchantTagsBuilder = new StringBuilder();
                }

                merchantTagsBuilder.replace(0, merchantTagsBuilder.length(), "");
                Iterator<Integer> iterator = selectPosSet.iterator();
                while (iterator.hasNext()) {
                    int position = iterator.next();
                    // Positions index the merchant group currently shown.
                    merchantTagsBuilder.append(merchantTagsListChildBeens.get(position).getTagName() + ",");
                    LogUtil.loge("商家评价标签选中位置", position + "");
                }
                merchantTags = merchantTagsBuilder.toString();
                if (merchantTags.length()>0){
                    merchantTags = merchantTags.substring(0,merchantTags.length()-1);
                }
                LogUtil.loge("商家评价标签", merchantTags);
            }
        });
    }

    /**
     * Optional values are added only when non-empty, so untouched tags, menu picks or text are
     * left out of the request. Both scores, the display flag, the order id and the user id are
     * always sent.
     */
    @Override
    public void commitEvaluae() {
        String merchantContent = evaluate_edit.getText().toString();
        Map<String, String> params = new HashMap<>();
        if (!StringUtil.isEmpty(agreeMenu)){
            params.put("agreeMenu", agreeMenu);
        }
        if (!StringUtil.isEmpty(agreeMenuIds)){
            params.put("agreeMenuIds", agreeMenuIds);
        }
        params.put("commentDisplay", "Y");
        params.put("courierEvaScore", courierEvaScore+"");
        if (!StringUtil.isEmpty(courierTags)){
            params.put("courierTags", courierTags);
        }
        if (!StringUtil.isEmpty(merchantContent)){
            params.put("merchantContent", merchantContent);
        }
        params.put("merchantEvaScore", merchantEvaScore+"");
        if (!StringUtil.isEmpty(merchantTags)){
            params.put("merchantTags", merchantTags);
        }
        // Requires the orderBean from the intent and a set App.user.
        params.put("orderId", orderBean.getOrderId());
        params.put("userId", App.user.getId());
        LogUtil.loge("  params", params.toString() + "");
        presenter.postEvaluae(context, params);
    }

    @Override
    public void showProgress() {
        dialogs.show();
    }

    @Override
    public void hideProgress() {
        dialogs.dismiss();
    }

    //第一栏数据
    private void setTakeOutFlowlayout(List<CommentTagsListCourierTagsListChildBean> courierTagsListChildBeens) {
        // A fresh adapter on each call replaces the chips and clears their selection. Each chip is
        // inflated from one layout and sized in pixels (unit 0), using sizes 24 and 50 scaled by
        // AutoUtils.
        evaluate_take_out_flowlayout.setAdapter(new TagAdapter<CommentTagsListCourierTagsListChildBean>(courierTagsListChildBeens) {
            @Override
            public View getView(FlowLayout parent, int position, CommentTagsListCourierTagsListChildBean s) {
                TextView tv = (TextView) inflater.inflate(R.layout.acitvity_evaluate_tv,
                        evaluate_take_out_flowlayout, false);
                tv.setTextSize(0, AutoUtils.getPercentWidthSize(24));
                tv.setHeight(AutoUtils.getPercentWidthSize(50));
                tv.setText(s.getTagName());
                return tv;
            }
        });
    }
    //第二栏数据
    private void setMerchantFlowlayout(List<CommentTagsListMerchantTagsListChildBean> merchantTagsListChildBeens) {
        // Builds chips the same way as the courier layout, over the merchant's current tag group.
        evaluate_merchant_flowlayout.setAdapter(new TagAdapter<CommentTagsListMerchantTagsListChildBean>(merchantTagsListChildBeens) {
            @Override
            public View getView(FlowLayout parent, int position, CommentTagsListMerchantTagsListChildBean s) {
                TextView tv = (TextView) inflater.inflate(R.layout.acitvity_evaluate_tv,
                        evaluate_take_out_flowlayout, false);
                tv.setTextSize(0, AutoUtils.getPercentWidthSize(24));
                tv.setHeight(AutoUtils.getPercentWidthSize(50));
                tv.setText(s.getTagName());
                return tv;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery first, so no handler touches views after they are unbound.
        EventBus.getDefault().unregister(this);
        // Nulls every bound view field through the generated binder.
        ButterKnife.unbind(this);
        // Cancels OkHttpUtils requests tagged with this context, so their replies are not handled
        // after the screen is gone.
        OkHttpUtils.getInstance().cancelTag(context);
    }
}
