/*
 * Shows the user's saved shops as swipeable rows and lets each one be cancelled on the server.
 * getView binds a CollectionBean to a recycled row whose content is as wide as the screen, so the
 * delete panel sits off to the right inside a HorizontalScrollView and is revealed by a drag that
 * the touch listener snaps fully open or shut. Tapping the panel runs DelOnClickListener, which
 * calls getCollectionList; a success reply removes the bean from the shared list and refreshes it.
 * Tapping the content opens the shop's product page and finishes the host, so the context must be
 * a CollectionActivity.
 */
package com.db.db_person.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.db.db_person.R;
import com.db.db_person.activity.my.CollectionActivity;
import com.db.db_person.bean.CollectionBean;
import com.db.db_person.mvp.utils.ImageLoaders;
import com.db.db_person.mvp.views.acitivitys.home.HomeProductActivity;
import com.db.db_person.net.BaseHttpClient;
import com.db.db_person.widget.RoundedImageView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.json.JSONObject;

public class CollectionAdapter extends BaseGenericAdapter<CollectionBean> {
	/**
	 * Pixel width given to each row's content view; filling that width pushes the delete panel
	 * past the right edge of the screen.
	 */
	private int mScreentWidth;

	public CollectionAdapter(Context context, List<CollectionBean> list,int dm) {
		super(context, list);
		mScreentWidth = dm;
	}

	public View getView(final int position, View convertView, ViewGroup paramViewGroup) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.layout_collection, null);
			//绑定控件
			holder.del = (LinearLayout) convertView.findViewById(R.id.del);
			holder.ll_content=(LinearLayout) convertView.findViewById(R.id.ll_content);
			holder.hSView = (HorizontalScrollView)convertView.findViewById(R.id.hsv);
			holder.content = convertView.findViewById(R.id.ll_content);
			//设置内容view的宽度为屏幕宽度
			ViewGroup.LayoutParams lp = holder.content.getLayoutParams();
			// Because the content fills the width, the delete panel starts off screen and only a
			// horizontal scroll can show it.
			lp.width = mScreentWidth;
			lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
			holder.user_pic = (RoundedImageView) convertView.findViewById(R.id.user_pic);
			holder.tv_shopname=(TextView)convertView.findViewById(R.id.tv_shopname);
			holder.tv_total_sale=(TextView)convertView.findViewById(R.id.tv_total_sale);
			holder.tv_distance=(TextView)convertView.findViewById(R.id.tv_distance);
			holder.tv_date=(TextView)convertView.findViewById(R.id.tv_date);
			holder.tv_rating=(TextView)convertView.findViewById(R.id.tv_rating);
			holder.tv_work=(TextView)convertView.findViewById(R.id.tv_work);
			holder.tv_delivery=(TextView)convertView.findViewById(R.id.tv_delivery);
			holder.tv_delivery_money=(TextView)convertView.findViewById(R.id.tv_delivery_money);
			holder.comment_ratingBar=(RatingBar)convertView.findViewById(R.id.comment_ratingBar);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Snaps the swipe on release. With a 200px delete panel, a release at scrollX 80 is under
		// the 100 midpoint and closes, while a release at 120 opens fully to 200. Returning true
		// on ACTION_UP consumes the release; other actions return false.
		convertView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Down时缩回
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					ViewHolder holder = (ViewHolder) v.getTag();
					holder.hSView.smoothScrollTo(0, 0);
				}else if(event.getAction() == MotionEvent.ACTION_UP){
					//Up时决定打开还是关闭
					ViewHolder holder = (ViewHolder) v.getTag();
					int scrollX = holder.hSView.getScrollX();
					int actionW = holder.del.getWidth();
					if (scrollX < actionW/2) {
						holder.hSView.smoothScrollTo(0, 0);
					} else {
						holder.hSView.smoothScrollTo(actionW, 0);
					}
					return true;
				}else if(event.getAction() == MotionEvent.ACTION_MOVE){
				}
				return false;
			}
		});
		
		// A recycled row may still be swiped open from its earlier item, so it is closed before
		// new data is bound.
		if (holder.hSView.getScrollX() != 0) {
			holder.hSView.scrollTo(0, 0);
		}
		
		//填充数据
		ImageLoaders.display(holder.user_pic, list.get(position).getLogoUrl(),
				R.mipmap.nav_shop_default);
		holder.tv_shopname.setText(list.get(position).getTitle());
		holder.tv_distance.setText(list.get(position).getDistance()+"m");
		holder.tv_rating.setText(list.get(position).getScore()+"分");
		holder.tv_date.setText("30分");
		// Only the exact string "1" shows the open label; any other value, null included, shows
		// the resting one.
		if("1".equals(list.get(position).getIsBusiness())){
			holder.tv_work.setText("营业中");
		}
		else{
			holder.tv_work.setText("休息中");
		}
		
		// A new listener on each bind captures this position, so a recycled row deletes the item
		// it currently shows.
		holder.del.setOnClickListener(new DelOnClickListener(holder,position));
		
		holder.tv_total_sale.setText("已售"+list.get(position).getCurrentMonthSaleTotal());
		holder.tv_delivery.setText(list.get(position).getDeliveryBegin()+"元起送");
		holder.tv_delivery_money.setText(list.get(position).getCostDelivery()+"元配送费");
		// The score string must parse as a float; for example, "4.5" fills four and a half stars,
		// and the same value is also shown as text above.
		holder.comment_ratingBar.setRating(Float.parseFloat(list.get(position).getScore()));
		
		
		
		holder.ll_content.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				Intent myintent=new Intent();
				// The merchantId of the tapped item is passed to the product page, and the cast
				// that follows needs the adapter's context to be a CollectionActivity.
				myintent.setClass(context, HomeProductActivity.class);
				myintent.putExtra("merchantId",list.get(position).getMerchantId());
				context.startActivity(myintent);
				((CollectionActivity)context).finish();
			}
			
		});
		return convertView;
	}
	
	/**
	 * Sends the cancelFollow request for id. On a success reply it removes the item that was at
	 * pos when the request was sent and refreshes the list.
	 */
	public void getCollectionList(String id,final int pos) {
		RequestParams params = new RequestParams();
		// The id is the only parameter sent to the cancelFollow endpoint.
		params.put("id", id);
		final CollectionBean item = list.get(pos);
		BaseHttpClient.get(context, "coustomer/my/cancelFollow", params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onFinish() {
						super.onFinish();
					}

					@Override
					public void onFailure(Throwable t, String strMsg) {
						super.onFailure(t, strMsg);
						// The handler's failure message is shown as a toast and the list is left
						// unchanged.
						Toast.makeText(context, strMsg, Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						try {
							JSONObject data = new JSONObject(t.toString());
							int status = data.optInt("code");
							if (status == -5) {
								// 状态码 -5 时不做处理
							} else {
								// Any code other than -5 shows the server's msg, whether or not a
								// removal follows.
								Toast.makeText(context, data.optString("msg"), Toast.LENGTH_SHORT).show();
								// optJSONObject gives null when response is absent, and the
								// exception that follows is caught below, so the row stays in the
								// list.
								JSONObject jb=data.optJSONObject("response");
								String alert=jb.optString("success");
								// The row is removed only when response.success equals "success".
								// The item is held from send time, so earlier removals that
								// shift the list do not change which row is removed.
								if(alert.equals("success")){
									// 删除成功
									list.remove(item);
									CollectionAdapter.this.notifyDataSetChanged();
									}
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}
	
	class DelOnClickListener implements View.OnClickListener {
		private ViewHolder holder;
		private int pos;

		DelOnClickListener(ViewHolder view,int pos) {
			this.holder = view;
			this.pos = pos;
		}

		@Override
		public void onClick(View v) {
			// Fades the pressed panel with the alpha_action animation, then sends the cancellation
			// for the id at pos.
			Animation ani=AnimationUtils.loadAnimation(context, R.anim.alpha_action);
			v.startAnimation(ani);
			getCollectionList(list.get(pos).getId(), pos);
		}
	}
	
	/**
	 * Holds one row's views and is stored as the row's tag, so both getView and the touch listener
	 * can reach them.
	 */
	private class ViewHolder {
		private LinearLayout del;					//取消收藏
		private LinearLayout ll_content;
		RoundedImageView user_pic;					//店铺图片
		TextView tv_shopname,						//店铺名
				 tv_total_sale,						//销售量
				 tv_distance,						//距离
				 tv_date,							//时间
				 tv_rating,							//评分
				 tv_work,							//营业中，休息中
				 tv_delivery,						//元起送
				 tv_delivery_money;					//元配送费
		RatingBar comment_ratingBar;
		
		public HorizontalScrollView hSView;
		public View content;
	}
}
