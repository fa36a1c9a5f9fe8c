/*
 * Shows a merchant's comments in a paged SmoothListView. A header above the list holds taste and
 * service ratings, an average score and selectable tags. Loading is lazy: onVisible asks for tags
 * only after the view is prepared, while the page is visible, and before tags have loaded. Results
 * arrive as HomeCommentEventBean on the main thread through EventBus, which the fragment registers
 * with in onCreate and unregisters from in onDestroy. A tag event (3) fills the tag layout and
 * starts the first comment page. A list event (1) replaces or appends clist by curpage and fills
 * the grades. Choosing tags rebuilds the filters and reloads from page 1.
 */
package com.db.db_person.mvp.views.fragments.home;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.db.db_person.R;
import com.db.db_person.adapter.CommentAdapter;
import com.db.db_person.mvp.base.BaseViewPagerFragment;
import com.db.db_person.mvp.models.beans.home.HomeCommentReponsetagsList;
import com.db.db_person.mvp.models.beans.home.HomeCommentmerchantCommentTagsBean;
import com.db.db_person.mvp.models.beans.home.ProductMerchantCommentBean;
import com.db.db_person.mvp.models.beans.home.ProductMerchantCommentOverallGradeBean;
import com.db.db_person.mvp.models.beans.home.ProductMerchantEvaluationListBean;
import com.db.db_person.mvp.models.events.HomeCommentEventBean;
import com.db.db_person.mvp.presenters.impresenters.HomeCommentPresenter;
import com.db.db_person.mvp.utils.LogUtil;
import com.db.db_person.mvp.views.IHomeCommentView;
import com.db.db_person.mvp.widgets.SmoothListView.SmoothListView;
import com.db.db_person.mvp.widgets.flowlayout.FlowLayout;
import com.db.db_person.mvp.widgets.flowlayout.TagAdapter;
import com.db.db_person.mvp.widgets.flowlayout.TagFlowLayout;
import com.db.db_person.util.DialogUtil;
import com.loopj.android.http.RequestParams;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentFragment extends BaseViewPagerFragment implements AdapterView.OnItemClickListener, SmoothListView.ISmoothListViewListener, View.OnClickListener, IHomeCommentView {
    /**
     * Filled by CommentFragment$$ViewBinder when ButterKnife.bind runs; the header views below are
     * looked up by hand.
     */
    @Bind(R.id.lv_comment)
    SmoothListView lv_comment;
    /**
     * Header views, found in headView by initviews rather than bound by ButterKnife.
     */
    RatingBar comment_taste_ratingBar;
    RatingBar comment_ratingBar_courier;
    TextView tv_comment_courier_values;
    TextView tv_comment_values;
    TextView tv_total_comment_num;
    TagFlowLayout fragment_comment_flowlayout;
    CheckBox fragment_comment_cb_box;
    private View vw;
    private View headView;
    private LayoutInflater inflater;
    private CommentAdapter adapter;
    /**
     * Shared with CommentAdapter and changed in place, so each change is followed by
     * notifyDataSetChanged.
     */
    private List<ProductMerchantCommentBean> clist;
    private int curpage = 1;
    /**
     * Tags from the latest tag event; the selection listener maps selected positions back into
     * this list.
     */
    private List<HomeCommentReponsetagsList> tagsList;
    /**
     * Set through newInstance, as a plain field rather than a fragment argument, and kept in the
     * saved state for a re-created page.
     */
    public String merchantId;
    private Dialog dialog;
    /**
     * Comma-joined filters built from the selected tags and their scores; both stay null until a
     * tag is first selected.
     */
    private String tags;
    private String scores;
    /**
     * Created on first selection and cleared before each rebuild, so they hold only the current
     * selection.
     */
    private StringBuffer tagsBuffer;
    private StringBuffer scoresBuffer;
    private HomeCommentPresenter presenter;
    /**
     * Set in onCreateView once the view, dialog and presenter exist, so onVisible does nothing
     * before then.
     */
    private boolean isPrepared;
    /**
     * Set after the tag event is handled, so later visibility changes do not request tags again.
     */
    private boolean mHasLoadedOnce;

    @Override
    protected void onVisible() {
        // isVisible comes from BaseViewPagerFragment; all three conditions must hold before the
        // request is sent.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        // Shown here and dismissed only when a comment list event (1) is handled.
        dialog.show();
        RequestParams params = new RequestParams();
        params.put("merchantId", merchantId);
        // Only tags are requested here; the first comment page follows from the tag event, so the
        // tag layout is filled before comments load.
        presenter.merchantCommentTags(params);

        super.onVisible();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the merchant id for a fragment re-created by the system, which gets no
        // newInstance call.
        if (savedInstanceState != null) {
            merchantId = savedInstanceState.getString("merchantId");
        }
        // Registered here and unregistered in onDestroy, so events are received for the whole
        // fragment lifetime, even while the view is hidden.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("merchantId", merchantId);
    }

    public static CommentFragment newInstance(String merchantId) {
        CommentFragment commentFragment = new CommentFragment();
        commentFragment.merchantId = merchantId;
        return commentFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The view is built once and returned again on later calls, so the bindings, header and
        // loaded comments persist when the pager re-creates the view.
        if (vw == null) {
            vw = inflater.inflate(R.layout.fragment_comment, container, false);
            ButterKnife.bind(this, vw);
            dialog = DialogUtil.createLoadingDialog(getActivity(), "正在加载中...");
            // Set before onVisible runs below, so its guard can pass when the page is already
            // visible.
            isPrepared = true;
            initviews(vw);
            // Must come before any tag event, because the tag adapter's getView uses the inflater
            // stored here.
            initListener();
            onVisible();
        }
        return vw;
    }

    private void initviews(View view) {
        // Inflated with lv_comment as the parent for layout params, but not attached;
        // addHeaderView adds it instead.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_comment_head, lv_comment, false);
        comment_taste_ratingBar = ((RatingBar) headView.findViewById(R.id.comment_taste_ratingBar));
        comment_ratingBar_courier = ((RatingBar) headView.findViewById(R.id.comment_ratingBar_courier));
        tv_comment_courier_values = ((TextView) headView.findViewById(R.id.tv_comment_courier_values));
        tv_comment_values = ((TextView) headView.findViewById(R.id.tv_comment_values));
        tv_total_comment_num = ((TextView) headView.findViewById(R.id.tv_total_comment_num));
        fragment_comment_flowlayout = ((TagFlowLayout) headView.findViewById(R.id.fragment_comment_flowlayout));
        fragment_comment_cb_box = ((CheckBox) headView.findViewById(R.id.fragment_comment_cb_box));
        lv_comment.addHeaderView(headView);
        // Created before the onVisible call in onCreateView, which uses it.
        presenter = new HomeCommentPresenter(this);

        clist = new ArrayList<>();
        // Clears the taste rating and text until the first grade data arrives.
        comment_taste_ratingBar.setRating(Float.parseFloat("0"));
        tv_comment_values.setText("");
        adapter = new CommentAdapter(getActivity(), clist);
        lv_comment.setAdapter(adapter);
        lv_comment.setRefreshEnable(true);
        lv_comment.setLoadMoreEnable(true, "加载更多");
        lv_comment.setOnItemClickListener(this);
        lv_comment.setSmoothListViewListener(this);

    }

    /**
     * Runs on the main thread, so list and header views are updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commentEvent(HomeCommentEventBean event) {
        int tag = event.getTag();
        switch (tag) {
            //获取评价列表返回
            case 1:
                lv_comment.stopRefresh();
                lv_comment.setRefreshTime("刚刚");
                ProductMerchantEvaluationListBean bean = event.getEvaluationListBean();
                // The response code is compared as the string "0"; any other code disables
                // load-more and keeps the current items.
                if (bean.getCode().equals("0")) {
                    List<ProductMerchantCommentBean> list = bean.getResponse().getOrderCommentList();
                    if (list != null && list.size() != 0) {
                        // Page 1 clears the list and keeps load-more on even for a short page. On
                        // later pages fewer than 20 items, e.g. 12, turn it off with the end text.
                        if (curpage == 1) {
                            clist.clear();
                            lv_comment.setLoadMoreEnable(true, "加载更多");
                        } else {
                            lv_comment.setLoadMoreEnable(list.size() < 20 ? false : true, "没有更多评价了，快去评价吧...");
                        }
                        clist.addAll(list);
                        adapter.notifyDataSetChanged();
                    } else {
                        // An empty page turns load-more off but leaves the items already loaded.
                        lv_comment.setLoadMoreEnable(false, "没有更多评价了，快去评价吧...");
                        adapter.notifyDataSetChanged();
                    }
                    ProductMerchantCommentOverallGradeBean overallGrade = bean.getResponse().getOverallGrade();
                    if (overallGrade != null) {
                        String strd = overallGrade.getTasteGrade();
                        // Grades arrive as strings and are parsed with Float.parseFloat; e.g.
                        // "4.5" sets the bar to 4.5 and the text to "4.5分".
                        comment_taste_ratingBar.setRating(Float.parseFloat(strd));
                        comment_ratingBar_courier.setRating(Float.parseFloat(overallGrade.getServeGrade()));
                        tv_comment_values.setText(strd + "分");
                        tv_comment_courier_values.setText(overallGrade.getServeGrade() + "分");
                        // Passing the average through Float adds a decimal, so "4" is shown as
                        // "4.0分".
                        final Float aFloat = Float.parseFloat(overallGrade.getAvgGrade());
                        tv_total_comment_num.setText(aFloat + "分");
                    }
                } else {
                    lv_comment.setLoadMoreEnable(false, "没有更多评价了，快去评价吧...");
                    adapter.notifyDataSetChanged();
                }
                dialog.dismiss();
                break;
            //获取评价标签返回
            case 3:
                final HomeCommentmerchantCommentTagsBean commentTagsBean = event.getCommentTagsBean();
                // Replaced on every tag event; the adapter and the selection listener both read
                // this new list.
                tagsList = commentTagsBean.getTagsList();
                fragment_comment_flowlayout.setAdapter(new TagAdapter<HomeCommentReponsetagsList>(tagsList) {
                    @Override
                    public View getView(FlowLayout parent, int position, HomeCommentReponsetagsList s) {
                        TextView tv = (TextView) inflater.inflate(R.layout.fragment_comment_flowtxt,
                                fragment_comment_flowlayout, false);
                        // Text size and height are scaled to the screen width through AutoUtils
                        // from 24 and 50.
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentWidthSize(24));
                        tv.setHeight(AutoUtils.getPercentWidthSize(50));
                        // E.g. a tag "Fast" with count 5 is shown as "Fast（5）".
                        tv.setText(s.getTag() + "（" + s.getCount() + "）");
                        return tv;
                    }
                });
                fragment_comment_flowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                    @Override
                    public void onSelected(Set<Integer> selectPosSet) {
                        if (tagsBuffer == null) {
                            tagsBuffer = new StringBuffer();
                        }
                        if (scoresBuffer == null) {
                            scoresBuffer = new StringBuffer();
                        }
                        tagsBuffer.replace(0, tagsBuffer.length(), "");
                        scoresBuffer.replace(0, scoresBuffer.length(), "");
                        Iterator<Integer> iterator = selectPosSet.iterator();
                        while (iterator.hasNext()) {
                            int position = iterator.next();
                            // Each selected tag and score gets a trailing comma; e.g. tags "A" and
                            // "C" give "A," followed by "C,", producing "A,C,".
                            tagsBuffer.append(tagsList.get(position).getTag() + ",");
                            scoresBuffer.append(tagsList.get(position).getScore() + ",");
                            //获取选中位置
                            LogUtil.loge("评价标签选中位置", position + "");
                        }
                        tags = tagsBuffer.toString();
                        scores = scoresBuffer.toString();
                        // Each change of selection restarts paging from page 1 with the new
                        // filters.
                        onRefresh();
                    }
                });
                mHasLoadedOnce = true;
                // Loads the first comment page, with no tag filters unless a selection was already
                // made.
                onRefresh();
                break;

        }
    }

    private void initListener() {
        // Stored for the tag adapter's getView.
        inflater = LayoutInflater.from(getActivity());
    }

    /**
     * 获取评价列表
     */
    public void getAttention() {
        // Builds the comment list request from the merchant, the current filters and curpage; the
        // result comes back as event tag 1.
        RequestParams params = new RequestParams();
        params.put("merchantId", merchantId);
        params.put("tags", tags);
        params.put("scores", scores);
        params.put("pageNo", curpage + "");
        params.put("pageSize", "20");
        presenter.merchantEvaluationList(params);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onLoadMore() {
        // Advances before the request; e.g. after page 1, a load-more asks for pageNo 2.
        curpage++;
        getAttention();
    }

    @Override
    public void onRefresh() {
        // Page 1 makes the list event clear clist before adding results.
        curpage = 1;
        getAttention();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
