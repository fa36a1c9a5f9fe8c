/*
 * Last guide page. onCreateView inflates the layout and routes its start button to this fragment.
 * onClick opens MainActivity and finishes the hosting activity, so Back does not return to the
 * guide.
 */
package com.db.db_person.mvp.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.db.db_person.R;
import com.db.db_person.mvp.views.acitivitys.MainActivity;

/**
 * 引导页最后一页: its button leads into the main screen and closes the guide.
 */
public class WelcomeThreeFragement extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_welcome_three, container, false);
        v.findViewById(R.id.welcome_btn_start).setOnClickListener(this);
        return v;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        startActivity(intent);
        getActivity().finish();
    }
}
