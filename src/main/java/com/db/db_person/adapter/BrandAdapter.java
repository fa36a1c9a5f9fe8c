/*
 * Feeds a carousel of images from a URL list. getCount reports Integer.MAX_VALUE, and getView
 * wraps each position with a modulo over the list size, so scrolling keeps cycling through the
 * same images. Each cell is a full-size ImageView loaded through ImageLoaders. GetCookingState
 * asks the server for the logged-in user's application state and opens one of two cooking screens,
 * or opens the login screen when no user is set.
 */
package com.db.db_person.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.db.db_person.App;
import com.db.db_person.activity.cook.CheckCookingActivity;
import com.db.db_person.activity.cook.MyCookingActivity;
import com.db.db_person.mvp.utils.ImageLoaders;
import com.db.db_person.mvp.views.acitivitys.my.QuickLoginActivity;
import com.db.db_person.net.BaseHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.json.JSONObject;

public class BrandAdapter extends BaseAdapter {

	private List<String> imgList=null;
	private Context _context;
	public BrandAdapter(Context context, List<String> imgList) {
		_context=context;
		this.imgList=imgList;
	}

	@Override
	public int getCount() {
		// Reporting the largest int keeps scrolling from reaching an end; getItem and getItemId
		// simply return the position.
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertview, ViewGroup parent) {
		
		try {
			
			ViewHolder holder=null;
			if(convertview==null){
				holder=new ViewHolder();
				try {
					ImageView imageView = new ImageView(_context);  //创建一个ImageView
					imageView.setAdjustViewBounds(true);
					imageView.setScaleType(ImageView.ScaleType.FIT_XY);
					imageView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
							ViewGroup.LayoutParams.FILL_PARENT));
					convertview = imageView;
					holder.imageView=(ImageView) convertview;
					convertview.setTag(holder);
				} catch (Exception e) {
					return convertview;
				}
			}else {
				holder=(ViewHolder) convertview.getTag();
			}
			// With 3 URLs, position 7 shows image 7 % 3 = 1. An empty list makes the modulo throw
			// ArithmeticException; the outer catch swallows it, and the view is returned without
			// an image.
			String url=imgList.get(position%imgList.size());  //为ImageView设置图片
			ImageLoaders.display(holder.imageView, url+ "@730w");
			holder.imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(App.user!=null){
					}
				}
			});
		} catch (Exception e) {
		}
		
		return convertview;
	}
	
	/**
	 * 检查入驻
	 * */
	private void GetCookingState() {

		// Without a logged-in user, no request is sent and the login screen opens instead.
		if (App.user != null) {
			
			RequestParams entity = new RequestParams();
			entity.put("userId", App.user.getId());
			BaseHttpClient.get(_context,
					"coustomer/privatekitchen/getApplicationState", entity,
					new AsyncHttpResponseHandler() {
						
						@Override
						public void onSuccess(String content) {
							super.onSuccess(content);
							try {
								// A code of -5 opens MyCookingActivity. Any other code opens
								// CheckCookingActivity, including a missing one, which optInt
								// reads as 0. A parse failure only prints a stack trace.
								if (new JSONObject(content.toString())
										.optInt("code") != -5) {
									Intent myintent = new Intent();
									myintent.setClass(_context, CheckCookingActivity.class);
									_context.startActivity(myintent);
								} else {
									Intent myintent = new Intent();
									myintent.setClass(_context, MyCookingActivity.class);
									_context.startActivity(myintent);
								}
							} catch (Exception ex) {
								 ex.printStackTrace();
							}
							
						}
						
					});

		} else {
			Intent myintent = new Intent();
			myintent.setClass(_context, QuickLoginActivity.class);
			_context.startActivity(myintent);
		}
		

	}
	
	
	
private class ViewHolder{
	
	ImageView imageView;
}

}
