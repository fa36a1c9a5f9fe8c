/*
 * The WeChat callback activity from the Umeng social SDK; after the base class sets up, it shows
 * the pay_success layout.
 */
package com.db.db_person.wxapi;

import android.os.Bundle;

import com.db.db_person.R;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_success);
	}
}
