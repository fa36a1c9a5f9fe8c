/*
 * Runs the digit keypad for payment password entry. Each key press updates the StringBuilder pwd,
 * and showPassword then redraws the hidden field and the dot boxes from it. The number of boxes
 * sets the password length, and reaching that length calls the subclass's onPasswordDone.
 * Subclasses send the password with post, passing a PasswordAnswer whose accepted or refused step
 * they supply.
 */
package com.db.db_person.mvp.utils;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.EditText;

import com.db.db_person.App;
import com.db.db_person.R;
import com.db.db_person.mvp.api.CommonPost;
import com.db.db_person.mvp.api.net.JSONObjectCallback;
import com.lidroid.xutils.exception.DbException;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONObject;

import java.util.Map;

import okhttp3.Call;

/**
 * 支付密码键盘的共同部分：页面里的 KeyboardView（R.id.keyboard_view）装上数字键盘，
 * 按键写进隐藏输入框，六个格子各显示一个圆点；输满六位交给子类处理。
 */
abstract class BasePayPasswordKeyboardUtil implements KeyboardView.OnKeyboardActionListener {

    protected final Activity activity;
    private final KeyboardView keyboardView;
    private final EditText ed;
    private final EditText[] boxes;
    /**
     * Digits typed so far. Its length never exceeds boxes.length, and it is the only source the
     * hidden field and the boxes are drawn from.
     */
    private final StringBuilder pwd = new StringBuilder();

    BasePayPasswordKeyboardUtil(View root, Activity activity, EditText ed, EditText... boxes) {
        this.activity = activity;
        this.ed = ed;
        this.boxes = boxes;
        // root must contain a view with id keyboard_view, or the next line throws a
        // NullPointerException.
        keyboardView = (KeyboardView) root.findViewById(R.id.keyboard_view);
        keyboardView.setKeyboard(new Keyboard(activity, R.xml.keyboard_pay_password));
        // Turns off the pop-up that shows the pressed key, so digits are not shown on screen.
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(this);
    }

    public void showKeyboard() {
        keyboardView.setVisibility(View.VISIBLE);
        keyboardView.setEnabled(true);
    }

    /**
     * 输满六位后调用
     */
    protected abstract void onPasswordDone(String password);

    /**
     * 清空已输入的密码
     */
    protected void clear() {
        pwd.setLength(0);
        showPassword();
    }

    /**
     * 以页面为 tag 发 POST 请求
     */
    protected void post(int code, Map<String, String> params, PasswordAnswer answer) {
        // Tagging the request with the activity lets OkHttpUtils cancel all of that page's
        // requests by that tag.
        OkHttpUtils.post().url(CommonPost.getUrl(code)).tag(activity).params(params).build().execute(answer);
    }

    /**
     * 密码请求的回答：网络出错或服务端拒绝（code 不为 0）时清空已输入的密码并提示，拒绝时再调 refused；接受时调 accepted
     */
    protected abstract class PasswordAnswer extends JSONObjectCallback {

        protected abstract void accepted();

        protected void refused() {
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            clear();
            ToastUtil.showToast("当前网络不给力，请您重试！");
        }

        @Override
        public void onResponse(JSONObject response, int id) {
            // optInt returns 0 when "code" is missing or not a number, so a reply without a code
            // counts as accepted.
            if (response.optInt("code") != 0) {
                clear();
                ToastUtil.showToast(response.optString("msg"));
                refused();
            } else {
                accepted();
            }
        }
    }

    /**
     * 保存本地用户
     */
    protected void saveUser() {
        try {
            // A DbException is only printed, so a failed save leaves App.user changed in memory
            // but not stored.
            App.getDb().saveOrUpdate(App.user);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    private void showPassword() {
        ed.setText(pwd.toString());
        for (int i = 0; i < boxes.length; i++) {
            // For example, with pwd "12" and six boxes, boxes 0 and 1 show a dot and boxes 2 to 5
            // are blank.
            boxes[i].setText(i < pwd.length() ? "●" : "");
        }
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            // A delete press with nothing typed does nothing.
            if (pwd.length() > 0) {
                pwd.deleteCharAt(pwd.length() - 1);
                showPassword();
            }
        } else if (primaryCode >= '0' && primaryCode <= '9' && pwd.length() < boxes.length) {
            pwd.append((char) primaryCode);
            showPassword();
            // This fires once, when the last box fills. pwd is not cleared here, so the subclass
            // must call clear before the next entry.
            if (pwd.length() == boxes.length) {
                onPasswordDone(pwd.toString());
            }
        }
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
