/*
 * Checks the server for a newer app build and prompts the user. update() posts request 57347 with
 * type=1 and parses the response body into a Version. It compares the minimum and current version
 * numbers with the installed versionCode, sets App.isUpdate, and shows a dialog when either is
 * higher. The url and message fields carry the parsed values to the dialogs and the Handler. The
 * listener must be set before the reply arrives, since onUpdate() follows each successful parse.
 */
package com.db.db_person.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.db.db_person.App;
import com.db.db_person.R;
import com.db.db_person.bean.Version;
import com.db.db_person.mvp.api.CommonPost;
import com.db.db_person.mvp.utils.LogUtil;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

public class UpdateManager {
	private Context mContext;
	private String url;
	private String message;
	private Dialog dialog;
	private Dialog mDialog;
	private onUpdateListener mListener;

	public UpdateManager(Context context) {
		this.mContext = context;
	}

	/**
	 * Created with no Looper argument, so it runs on the thread that constructs this object, which
	 * needs a Looper. Each message, whatever its what value, closes mDialog, pauses one second,
	 * then starts the download service with the current url.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			mDialog.dismiss();
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			Intent mIntent = new Intent();
			mIntent.setAction("com.db.db_person.activity.intentservice");
			// Setting the package makes the service intent explicit, which startService requires
			// on Android 5.0 and later for intents that name only an action.
			mIntent.setPackage("com.db.db_person");
			Bundle bundle = new Bundle();
			bundle.putString("url", url);
			mIntent.putExtras(bundle);
			mContext.startService(mIntent);
		}
	};

	/**
	 * Optional-update prompt: the left button only closes it, and the right button hands the
	 * download to the Handler with message what=1. setCancelable(false) stops the back key from
	 * closing it.
	 */
	private void showUpdateDialog() {
		mDialog = new Dialog(mContext, R.style.Dialog);
		View view = View.inflate(mContext, R.layout.update_page, null);
		Button btn_left = (Button) view.findViewById(R.id.btn_left);
		Button btn_right = (Button) view.findViewById(R.id.btn_right);
		TextView msg = (TextView) view.findViewById(R.id.update_message);
		mDialog.setContentView(view);
		msg.setText(message);
		btn_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				mDialog.dismiss();

			}
		});
		btn_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Message message = Message.obtain();
				message.what = 1;
				handler.sendMessage(message);
			}
		});
		mDialog.setCancelable(false);
		mDialog.show();
	}

	/**
	 * Same layout as the optional prompt but retitled. The relabelled left button just closes it,
	 * and the right button opens url with ACTION_VIEW while leaving the dialog open.
	 */
	private void showForceDialog() {

		mDialog = new Dialog(mContext, R.style.Dialog);
		View view = View.inflate(mContext, R.layout.update_page, null);
		Button btn_left = (Button) view.findViewById(R.id.btn_left);
		Button btn_right = (Button) view.findViewById(R.id.btn_right);
		TextView msg = (TextView) view.findViewById(R.id.update_message);
		TextView title = (TextView) view.findViewById(R.id.update_title);
		mDialog.setContentView(view);
		msg.setText(message);
		title.setText("您的版本已经不支持");
		btn_left.setText("稍后更新");
		btn_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				mDialog.dismiss();

			}
		});
		btn_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				mContext.startActivity(intent);
			}
		});
		mDialog.setCancelable(false);
		mDialog.show();
	}

	public void update() {
		LogUtil.loge("版本控制：", "进入更新函数：");
		RequestParams params = new RequestParams();
		params.put("type", "1");
		CommonPost.getAsynincHttp(57347, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				try {
					LogUtil.loge("版本控制：json", "获取成功："
							+ content.toString());
					Version version = GsonUtil.fromJson(
							new JSONObject(content.toString()).optJSONObject(
									"response").optString("body"),
							new TypeToken<Version>() {
							}.getType());
					url = version.getDownLoadUrl();
					LogUtil.loge("版本控制：", "下载地址：" + url);
					// The regex matches a literal backslash followed by n, and the replacement
					// yields a real newline, so those two characters between a and b become a line
					// break.
					message = version.getMessage().replaceAll("\\\\n", "\\\n");
					// A NameNotFoundException here is absorbed by the catch below, which skips
					// both the dialog and the listener call.
					int ver = getVerCode();

					LogUtil.loge("版本控制：", "本地版本号：" + ver);
					LogUtil.loge("版本控制：", "服务器版本号："
							+ version.getCurrentVersion());
					/***
					 * 强制更新或非强制更新
					 */
					if (version.getMinVersion() > ver) {
						App.isUpdate = true;
						showForceDialog();
					} else if (version.getCurrentVersion() > ver) {
						App.isUpdate = true;
						showForceDialog();
					} else {
						App.isUpdate = false;

					}
					// Runs in all three cases; if no listener was set, the NullPointerException is
					// caught below and only printed.
					mListener.onUpdate();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});

	}

	public onUpdateListener getmListener() {
		return mListener;
	}

	public void setmListener(onUpdateListener mListener) {
		this.mListener = mListener;
	}

	public interface onUpdateListener {
		public void onUpdate();
	}

	/**
	 * 获取当前版本号
	 *
	 * @return
	 * @throws PackageManager.NameNotFoundException
	 */
	private int getVerCode() throws PackageManager.NameNotFoundException {
		// 获取packagemanager的实例
		PackageManager packageManager = mContext.getPackageManager();
		PackageInfo packInfo = packageManager.getPackageInfo(mContext.getPackageName(),
				0);
		// versionCode is the integer build number that update() compares with the server's minimum
		// and current values.
		int version = packInfo.versionCode;
		return version;
	}
}
