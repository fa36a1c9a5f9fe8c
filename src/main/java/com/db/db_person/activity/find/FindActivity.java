/*
 * Shows the discovery screen: sets its title and fills three fixed ImageViews with remote
 * promotional images through ImageLoaders.
 */
package com.db.db_person.activity.find;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.db.db_person.AbstractActivity;
import com.db.db_person.R;
import com.db.db_person.mvp.utils.ImageLoaders;

/**
 * 发现 类
 */
public class FindActivity extends AbstractActivity {
	private ImageView img_pro01, img_pro02, img_pro03;
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.fragment_find);
		{
			// The bare braces only form a block; they change nothing about the call.
			setActionBarTitle("发现");
		}

		img_pro01 = (ImageView) findViewById(R.id.img_pro01);
		img_pro02 = (ImageView) findViewById(R.id.img_pro02);
		img_pro03 = (ImageView) findViewById(R.id.img_pro03);

		// Each view is given one hard-coded remote address, so changing the pictures means editing
		// these strings.
		ImageLoaders.display(img_pro01,
				"http://images.example/app/startpage/nav_pro01.png");
		ImageLoaders.display(img_pro02,
				"http://images.example/app/startpage/nav_pro02.png");
		ImageLoaders.display(img_pro03,
				"http://images.example/app/startpage/nav_pro03.png");
	}

	@TargetApi(19)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

}
