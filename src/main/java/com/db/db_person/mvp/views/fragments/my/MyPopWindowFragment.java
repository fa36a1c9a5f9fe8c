/*
 * A dialog fragment shows a small menu with a money-detail entry, a payment-settings entry and a
 * surrounding container. onCreate fixes the dialog style and theme. onCreateView makes the window
 * background transparent, inflates pop_menu, binds the three views and attaches this fragment as
 * their click listener. onClick either just closes the dialog or starts the matching activity
 * through the host activity and then closes it. The fields must be bound before initListener runs,
 * because it dereferences each of them.
 */
package com.db.db_person.mvp.views.fragments.my;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.db.db_person.R;
import com.db.db_person.mvp.views.acitivitys.my.MoneyDetailActivity;
import com.db.db_person.mvp.views.acitivitys.my.PaySetingActivity;

public class MyPopWindowFragment extends DialogFragment  implements View.OnClickListener {


    @Bind(R.id.pay_seting)
    TextView pay_seting;
    @Bind(R.id.my_money_detail)
    TextView my_money_detail;
    @Bind(R.id.popup_view_cont)
    FrameLayout popup_view_cont;

    View  view;

    @Override

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect if it is called before the dialog is created, which is why it
        // is in onCreate and not in onCreateView.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyPaySettingTheme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Color value 0 is fully transparent, so only the inflated layout's own drawing is visible
        // in the window.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Touches outside the dialog window cancel it, while touches on the container inside it go
        // through onClick.
        getDialog().setCanceledOnTouchOutside(true);
        view = inflater.inflate(R.layout.pop_menu, container,false);
        // Binding has to happen before initListener, or the listener setup would hit null fields.
        ButterKnife.bind(this, view);
        init();
        initListener();
        return view;

    }

    private void init() {

    }

    private void initListener() {
        my_money_detail.setOnClickListener(this);
        pay_seting.setOnClickListener(this);
        // The container gets the same listener as the two entries, so a tap on it reaches the
        // dismiss branch of onClick.
        popup_view_cont.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            // A tap on the container only closes the menu and starts nothing.
            case R.id.popup_view_cont:
                dismiss();
                break;
            case R.id.my_money_detail:

                intent = new Intent(getActivity(), MoneyDetailActivity.class);
                // The activity is started from the host activity, and the menu is dismissed
                // afterwards so it is not left open on top.
                getActivity().startActivity(intent);
                dismiss();
                break;
            case R.id.pay_seting:

                intent = new Intent(getActivity(), PaySetingActivity.class);
                getActivity().startActivity(intent);
                dismiss();
                break;
        }
    }
}
