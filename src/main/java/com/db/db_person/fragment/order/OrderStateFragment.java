/*
 * Holds an order-state list whose pull-to-refresh and load-more gestures end at once without
 * loading anything. onCreateView inflates the layout, stores the list in a public static field and
 * resets its loading state. onClick plays a fade on the clicked view, and its switch has only a
 * default case.
 */
package com.db.db_person.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import com.db.db_person.R;
import com.db.db_person.widget.ScrollerListView;

/**
 * 订单状态列表
 */

public class OrderStateFragment extends Fragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, ScrollerListView.IXListViewListener {

    private Animation ani;

    public static String stateName;

    /**
     * Static, so each onCreateView call replaces it with the newest list.
     */
    public static ScrollerListView lv_orderstate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        View vw = inflater.inflate(R.layout.fragment_order_state, container,
                false);

        lv_orderstate = (ScrollerListView) vw.findViewById(R.id.lv_orderstate);


        lv_orderstate.setPullLoadEnable(true);
        lv_orderstate.setXListViewListener(this);
        // Starts the list stopped with its footer hidden.
        lv_orderstate.stopLoadMore();
        lv_orderstate.stopRefresh();
        lv_orderstate.hideFoort();


        return vw;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
    }

    @Override
    public void onLoadMore() {

        // Hides the footer and ends the gesture at once, and onRefresh does the same.
        lv_orderstate.hideFoort();
        lv_orderstate.stopLoadMore();
        lv_orderstate.stopRefresh();
    }

    @Override
    public void onRefresh() {

        lv_orderstate.hideFoort();
        lv_orderstate.stopLoadMore();
        lv_orderstate.stopRefresh();
    }

    @Override
    public void onClick(View v) {
        // The fade plays on any clicked view before the empty switch.
        ani = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_action);
        v.startAnimation(ani);
        Intent intent = new Intent();
        switch (v.getId()) {

            default:
                break;
        }
    }

}
