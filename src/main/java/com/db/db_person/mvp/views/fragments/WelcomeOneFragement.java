/*
 * First guide page; it inflates its static layout and passes false, because the fragment manager
 * attaches the returned view itself.
 */
package com.db.db_person.mvp.views.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.db.db_person.R;

/**
 * 引导页第一页
 */
public class WelcomeOneFragement extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_welcome_one, container, false);
    }
}
