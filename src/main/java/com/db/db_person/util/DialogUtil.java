/*
 * Builds the app's Dialog objects from layout resources with the R.style.Dialog theme and returns
 * them without showing them, so callers decide when to call show(). The text-and-button factories
 * fill views found by id and attach any non-null listeners. The camera, chengfan, floor and load
 * factories inflate a view and size it to nine tenths of the screen width. They also store the new
 * dialog in the shared static field, which cameraOnClickListener later dismisses.
 */
package com.db.db_person.util;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.db.db_person.R;
import com.db.db_person.adapter.FloorAdapter;

import java.util.ArrayList;
import java.util.List;

public class DialogUtil {
	/**
	 * Shared across calls: cameraDialog, chengfanDialog, floorDialog and loadDialog each overwrite
	 * it, so after such a call it points at that newest dialog. The other factories use locals and
	 * leave it unchanged.
	 */
	public static Dialog dialog;

	/**
	 * 加载框
	 * 
	 * @param mContext
	 * @param msg
	 * @return
	 */
	public static Dialog createLoadingDialog(Context mContext, String msg) {
		// Returned unshown; msg fills loading_tv, and cancellation keeps the Dialog defaults,
		// unlike the variant below.
		Dialog dialog = new Dialog(mContext, R.style.Dialog);
		// 设置布局
		dialog.setContentView(R.layout.widget_loading);
		TextView tv_loading = (TextView) dialog.findViewById(R.id.loading_tv);
		tv_loading.setText(msg);
		return dialog;
	}
	
	
	
	/**
	 * 不可取消
	 * @param mContext
	 * @param msg
	 * @return
	 */
	public static Dialog createLoadingNoCanceDialog(Context mContext, String msg) {
		Dialog dialog = new Dialog(mContext, R.style.Dialog);
		dialog.setContentView(R.layout.widget_loading);
		// Only touches outside are blocked; setCancelable is not called, so the back key can still
		// cancel this dialog.
		dialog.setCanceledOnTouchOutside(false);
		TextView tv_loading = (TextView) dialog.findViewById(R.id.loading_tv);
		tv_loading.setText(msg);
		return dialog;
	}

	/**
	 * Title, body and both button labels are written as given. Nothing here dismisses the dialog,
	 * so each listener must dismiss it itself, and a null listener leaves that button with no
	 * click action.
	 */
	public static Dialog createTiDialog(Context context, String title,
			String content, View.OnClickListener leftClick, String leftBtnName,
			View.OnClickListener rightClick, String rightBtnName) {
		Dialog dialog = new Dialog(context, R.style.Dialog);
		dialog.setContentView(R.layout.dialog_msg_button);
		TextView title_txt = (TextView) dialog.findViewById(R.id.dmb_title);
		TextView content_txt = (TextView) dialog.findViewById(R.id.dmb_content);
		TextView left_txt = (TextView) dialog.findViewById(R.id.dmb_left_btn);
		TextView right_txt = (TextView) dialog.findViewById(R.id.dmb_right_btn);
		title_txt.setText(title);
		content_txt.setText(content);
		left_txt.setText(leftBtnName);
		right_txt.setText(rightBtnName);
		if (leftClick != null) {
			left_txt.setOnClickListener(leftClick);
		}
		if (rightClick != null) {
			right_txt.setOnClickListener(rightClick);
		}
		return dialog;
	}


	public static Dialog createTiDialogShowAndCancel(Context context, String title,
													 String content, View.OnClickListener leftClick, String leftBtnName,
													 View.OnClickListener rightClick, String rightBtnName,boolean isClickCancel) {
		Dialog dialog = new Dialog(context, R.style.Dialog);
		dialog.setContentView(R.layout.dialog_msg_button);
		// Same layout and wiring as createTiDialog; isClickCancel alone decides whether a touch
		// outside the dialog closes it.
		dialog.setCanceledOnTouchOutside(isClickCancel);
		TextView title_txt = (TextView) dialog.findViewById(R.id.dmb_title);
		TextView content_txt = (TextView) dialog.findViewById(R.id.dmb_content);
		TextView left_txt = (TextView) dialog.findViewById(R.id.dmb_left_btn);
		TextView right_txt = (TextView) dialog.findViewById(R.id.dmb_right_btn);
		title_txt.setText(title);
		content_txt.setText(content);
		left_txt.setText(leftBtnName);
		right_txt.setText(rightBtnName);
		if (leftClick != null) {
			left_txt.setOnClickListener(leftClick);
		}
		if (rightClick != null) {
			right_txt.setOnClickListener(rightClick);
		}
		return dialog;
	}
	/**
	 * 显示图片
	 *
	 * @param mContext
	 * @return
	 */
	public static Dialog createImageDialog(Context mContext) {
		Dialog dialog = new Dialog(mContext, R.style.Dialog);
		dialog.setContentView(R.layout.widget_imageview);
		return dialog;
	}
	/**
	 * 拍照对话框
	 * 
	 * @param mContext
	 */
	public static Dialog cameraDialog(Context mContext) {
		// The display metrics supply the screen width used to size the content view below.
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		dialog = new Dialog(mContext, R.style.Dialog);
		View view = View.inflate(mContext, R.layout.layout_camera, null);
		LinearLayout camera = (LinearLayout) view.findViewById(R.id.camera);
		LinearLayout takepictures = (LinearLayout) view.findViewById(R.id.takepictures);
		LinearLayout dialog_cancel = (LinearLayout) view.findViewById(R.id.dialog_cancel);
		dialog.setCanceledOnTouchOutside(false);// 禁止在外面点击取消掉dialog
		// Width is nine tenths of the screen in integer math, multiplying first: 1080 px gives
		// 1080*9/10 = 972 px; height matches the parent.
		dialog.setContentView(view, new ViewGroup.LayoutParams(dm.widthPixels * 9 / 10, ViewGroup.LayoutParams.MATCH_PARENT));
		// Both option rows share the static listener class, which acts only on the dialog_cancel
		// id, so clicks on these two rows reach its empty default branch.
		camera.setOnClickListener(new DialogUtil.cameraOnClickListener());
		takepictures.setOnClickListener(new DialogUtil.cameraOnClickListener());
		// The final local copy lets the anonymous cancel listener dismiss this exact dialog, even
		// if a later factory call replaces the static field.
		final Dialog cameraDlg = dialog;
		dialog_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cameraDlg.dismiss();
			}
		});
		return dialog;
	}

	/**
	 * Dismisses the static dialog field rather than the dialog that holds the clicked view, and
	 * only when the view id is dialog_cancel; any other id falls to the empty default.
	 */
	public static class cameraOnClickListener implements android.view.View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.dialog_cancel:
				dialog.dismiss();
				break;
			default:
				break;
			}
		}
	}
	/**
	 * 承烦弹窗
	 * @param mContext
	 * @return
	 */
	public static Dialog chengfanDialog(Context mContext) {
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		// Like cameraDialog, this replaces the shared static field, blocks outside touches and
		// uses the nine-tenths width.
		dialog = new Dialog(mContext, R.style.Dialog);
		View view = View.inflate(mContext, R.layout.chengfan_dialog_layout, null);
		EditText text = (EditText) view.findViewById(R.id.cengfan_xuanyan);
		TextView quxiao = (TextView) view.findViewById(R.id.cengfan_dialog_quxiao);
		TextView queding = (TextView) view.findViewById(R.id.cengfan_dialog_queding);
		quxiao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v==quxiao){
					//取消
				}
			}
		});
		queding.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v==queding){
					//确定
				}
			}
		});
		dialog.setCanceledOnTouchOutside(false);// 禁止在外面点击取消掉dialog
		dialog.setContentView(view, new ViewGroup.LayoutParams(dm.widthPixels * 9 / 10, ViewGroup.LayoutParams.MATCH_PARENT));
		return dialog;
	}

	/**
	 * 楼层服务选择弹窗
	 *
	 * @param mContext
	 * @return
	 */
	public static Dialog floorDialog(Context mContext) {
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		dialog = new Dialog(mContext, R.style.Dialog);
		View view = View.inflate(mContext, R.layout.layout_floor, null);
		GridView gridview_floor = (GridView) view.findViewById(R.id.gridview_floor);
		//TODO 楼层赋值
		List<String> all_list = new ArrayList<String>();
		for (int i = 0; i < 5; i++) {
			all_list.add(i + "");
		}
		// FloorAdapter supplies the grid cells from the string list built just above.
		FloorAdapter adapter= new FloorAdapter(mContext,all_list);
		gridview_floor.setAdapter(adapter);
		dialog.setCanceledOnTouchOutside(false);// 禁止在外面点击取消掉dialog
		dialog.setContentView(view, new ViewGroup.LayoutParams(dm.widthPixels * 9 / 10, ViewGroup.LayoutParams.MATCH_PARENT));
		return dialog;
	}

	/**
	 * 加载失败弹窗
	 * @param mContext
	 * @return
	 */
	public static  Dialog loadDialog(Context mContext){
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		dialog = new Dialog(mContext, R.style.Dialog);
		// The error_network layout gets no listeners here, so a caller wanting actions must look
		// up its views on the returned dialog.
		View view = View.inflate(mContext, R.layout.error_network, null);
		dialog.setCanceledOnTouchOutside(false);// 禁止在外面点击取消掉dialog
		dialog.setContentView(view, new ViewGroup.LayoutParams(dm.widthPixels * 9 / 10, ViewGroup.LayoutParams.MATCH_PARENT));
		return dialog;
	}
}
