package com.db.db_person.util;

import android.content.Context;
import android.widget.Toast;

/**
 * @Description : Toast 封装<br>
 */
public class ToastUtil {
	/**
	 * 创建Toast
	 * @param context
	 * @param str
	 */
	public static void ShowToast(Context context,String str){

		// Short duration. Toast.makeText needs a thread with a Looper, normally the main thread.
		Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
	}
}
