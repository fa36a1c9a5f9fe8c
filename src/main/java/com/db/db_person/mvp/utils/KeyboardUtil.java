/*
 * Binds the screen's KeyboardView to one amount EditText. The constructor loads the key layout and
 * registers this object as the listener, and showKeyboard makes the view visible and enabled.
 * onKey then edits the field's text at the cursor. Every other listener callback has an empty
 * body, so key codes are the only input that reaches the field.
 */
package com.db.db_person.mvp.utils;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.db.db_person.R;
import com.db.db_person.mvp.models.events.ScancodeEventBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 扫码付款的金额键盘：页面里的 KeyboardView（R.id.keyboard_view）装上金额键盘，按键写进金额输入框；
 * 只能有一个小数点，开头按小数点得到 "0."；按“确定”发 ScancodeEventBean(1) 下单。
 */
public class KeyboardUtil implements KeyboardView.OnKeyboardActionListener {

    private final KeyboardView keyboardView;
    private final EditText ed;

    public KeyboardUtil(Activity activity, Context context, EditText ed) {
        this.ed = ed;
        keyboardView = (KeyboardView) activity.findViewById(R.id.keyboard_view);
        keyboardView.setKeyboard(new Keyboard(context, R.xml.keyboard_money));
        // Key previews are off, so a press shows no popup above the key.
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(this);
    }

    public void showKeyboard() {
        keyboardView.setVisibility(View.VISIBLE);
        keyboardView.setEnabled(true);
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        Editable editable = ed.getText();
        // A negative selection start means there is no cursor; input then goes to the end of the
        // text.
        int start = ed.getSelectionStart();
        if (start < 0) {
            start = editable.length();
        }
        if (primaryCode == Keyboard.KEYCODE_DONE) {
            EventBus.getDefault().post(new ScancodeEventBean(1));
        } else if (primaryCode == Keyboard.KEYCODE_DELETE) {
            // Backspace removes the character before the cursor; at position 0 it does nothing.
            if (start > 0) {
                editable.delete(start - 1, start);
            }
        } else if (primaryCode == '.') {
            // The whole text is searched, so a second point is dropped wherever the cursor sits.
            // With "12.5" the point key is ignored, while on an empty field it inserts "0.".
            if (editable.toString().indexOf('.') < 0) {
                editable.insert(start, start == 0 ? "0." : ".");
            }
        } else if (primaryCode >= '0' && primaryCode <= '9') {
            // A digit key's code equals its character code, so the cast yields the digit itself;
            // any other code falls through and is ignored.
            editable.insert(start, Character.toString((char) primaryCode));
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
