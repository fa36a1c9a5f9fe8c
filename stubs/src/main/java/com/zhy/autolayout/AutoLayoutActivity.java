/*
 * Stand-in for the AutoLayout library's AutoLayoutActivity: the base of the app's screens, a
 * support-library FragmentActivity (the screens use getSupportFragmentManager). Sizes are scaled
 * where the code asks for it, through utils.AutoUtils.
 */
package com.zhy.autolayout;

import android.support.v4.app.FragmentActivity;

public class AutoLayoutActivity extends FragmentActivity {
}
