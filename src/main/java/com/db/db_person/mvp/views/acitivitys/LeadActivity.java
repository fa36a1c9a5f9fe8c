/*
 * Welcome pager screen that shows three fragments in a ViewPager, in a fixed order. onCreate
 * inflates the lead layout and builds the pages. CommonPagerViewAdapter receives the fragments
 * together with the support FragmentManager. No other lifecycle methods are overridden.
 */
package com.db.db_person.mvp.views.acitivitys;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.db.db_person.R;
import com.db.db_person.adapter.CommonPagerViewAdapter;
import com.db.db_person.mvp.views.fragments.WelcomeOneFragement;
import com.db.db_person.mvp.views.fragments.WelcomeThreeFragement;
import com.db.db_person.mvp.views.fragments.WelcomeTwoFragement;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：引导页面
 */
public class LeadActivity extends FragmentActivity {

    /**
     * Filled by findViewById after setContentView; the adapter is set on it inside the try block.
     */
    private ViewPager mycommviewpager;
    private WelcomeOneFragement welcome_one_fragment;
    private WelcomeTwoFragement welcome_two_fragment;
    private WelcomeThreeFragement welcome_three_fragment;

    private CommonPagerViewAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.lead);

        mycommviewpager = (ViewPager) findViewById(R.id.mycommviewpager);//定义ViewPage对象

        // Any exception while building the pages is only printed, and the pager is then left
        // without an adapter.
        try {

            // List order is page order: one, two, then three.
            List<Fragment> flsit = new ArrayList<>();

            welcome_one_fragment = new WelcomeOneFragement();
            welcome_two_fragment = new WelcomeTwoFragement();
            welcome_three_fragment = new WelcomeThreeFragement();

            flsit.add(welcome_one_fragment);
            flsit.add(welcome_two_fragment);
            flsit.add(welcome_three_fragment);

            // Uses the support FragmentManager because the pages are support-library Fragments.
            mAdapter = new CommonPagerViewAdapter(getSupportFragmentManager(), flsit);
            mycommviewpager.setAdapter(mAdapter);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
