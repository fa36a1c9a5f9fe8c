/*
 * Shows the review result of the signed-in user's private-kitchen application, and lets the user
 * start filling in the application again when it was rejected. onCreate binds the views and calls
 * GetCooking. GetCooking does one of two things. With a user in App.user, it sends the user id to
 * the server and, on a successful reply, sets the title, text, image and button visibility from
 * auditState. With no user, it opens the quick login screen. Tapping the submit button opens
 * MyCookingActivity and closes this screen.
 */
package com.db.db_person.activity.cook;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.db.db_person.AbstractActivity;
import com.db.db_person.App;
import com.db.db_person.R;
import com.db.db_person.mvp.api.CommonPost;
import com.db.db_person.mvp.utils.LogUtil;
import com.db.db_person.mvp.views.acitivitys.my.QuickLoginActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

/*
*审核结果
* */
public class CheckCookingActivity extends AbstractActivity implements View.OnClickListener {

    /**
     * Holds this activity so the async reply handler and the click handler have a Context for
     * loading animations and building Intents.
     */
    private Context context;
    private ImageView img_cooking_state;//图片
    private TextView tv_check_state;//审核结果
    private TextView tv_check_state_title;//标题
    /**
     * Hidden for states "0" and "1" and shown for state "2"; until a reply sets it, it keeps the
     * visibility from the layout.
     */
    private Button btn_ok;//提交审核

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cooking_check);
        // Any exception during setup is printed and swallowed, so a missing view leaves the screen
        // half set up rather than crashing it.
        try {
            context = this;
            setActionBarTitle("开通私厨");
            showBackView(this);

            img_cooking_state = (ImageView) findViewById(R.id.img_cooking_state);
            tv_check_state = (TextView) findViewById(R.id.tv_check_state);
            tv_check_state_title = (TextView) findViewById(R.id.tv_check_state_title);
            btn_ok = (Button) findViewById(R.id.btn_ok);
            btn_ok.setOnClickListener(this);
            btn_ok.setEnabled(true);

            GetCooking();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Every click plays the alpha animation on the tapped view before the view id is checked.
        Animation ani = AnimationUtils.loadAnimation(context, R.anim.alpha_action);
        v.startAnimation(ani);

        switch (v.getId()) {
            case R.id.btn_ok://填写私厨信息
                Intent myintent = new Intent();
                myintent.setClass(context, MyCookingActivity.class);
                // The op extra is passed as the string "106" for MyCookingActivity to read.
                myintent.putExtra("op", "106");
                startActivity(myintent);
                // The button is disabled and the activity finished, so this screen is not on the
                // back stack when the user leaves MyCookingActivity.
                btn_ok.setEnabled(false);
                finish();
                break;

            default:
                break;
        }
    }

    //获取审核状态
    private void GetCooking() {
        // Without a user no request is made, and the login screen opens on top of this one, which
        // stays open underneath.
        if (App.user != null) {
            RequestParams params = new RequestParams();
            params.put("userId", App.user.getId());
            // The views are changed only inside this handler, once the reply arrives; until then
            // the screen shows the layout as inflated.
            CommonPost.getAsynincHttp(57432, params, new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(String arg0) {
                    super.onSuccess(arg0);
                    try {
                        LogUtil.loge("审核状态json", arg0);
                        JSONObject jsonObject = new JSONObject(arg0.toString());
                        // Only code 0 is read; any other code, or a reply that is not JSON, leaves
                        // the screen unchanged.
                        if (jsonObject.optInt("code") == 0) {
                            JSONObject json = jsonObject.optJSONObject("response");
                            // auditState is read from response.result. optString turns a numeric 0
                            // into "0", so both forms match the comparisons below.
                            json = json.optJSONObject("result");
                            String auditState = json.optString("auditState");
                            // For example, the reply
                            // {"code":0,"response":{"result":{"auditState":"2"}}} sets the failure
                            // title and text and the fail image, and makes btn_ok visible. Values
                            // other than "0", "1" and "2" change nothing.
                            if (auditState.equals("0")) {
                                tv_check_state_title.setText("审核中");
                                tv_check_state.setText("");
                                btn_ok.setVisibility(View.GONE);
                                img_cooking_state.setImageDrawable(getResources().getDrawable(R.mipmap.nav_checking));
                            } else if (auditState.equals("1")) {
                                tv_check_state_title.setText("恭喜您");
                                tv_check_state.setText("审核通过");
                                btn_ok.setVisibility(View.GONE);
                                img_cooking_state.setImageDrawable(getResources().getDrawable(R.mipmap.nav_check_success));
                            } else if (auditState.equals("2")) {
                                tv_check_state_title.setText("很抱赚");
                                tv_check_state.setText("审核失败");
                                btn_ok.setVisibility(View.VISIBLE);
                                img_cooking_state.setImageDrawable(getResources().getDrawable(R.mipmap.nav_check_fail));
                            }
                        }

                    } catch (Exception ex) {
                        // A missing response or result object throws here and is only printed, so
                        // the screen keeps its earlier state.
                        ex.printStackTrace();
                    }
                }
            });
        } else {
            Intent myintent = new Intent();
            myintent.setClass(context, QuickLoginActivity.class);
            startActivity(myintent);
        }

    }
}
