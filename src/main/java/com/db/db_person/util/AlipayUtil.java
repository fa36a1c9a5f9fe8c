/*
 * Runs an Alipay payment on a background thread and turns its result into toasts and screen
 * changes. Callers fill in the public fields, optionally set a PayDoneCallBack, then call start
 * with the signed order string. The worker thread calls PayTask.pay, posts the raw result to
 * mHandler and then calls the callback with the parsed status. The handler routes on status and
 * opId, starting a success or failure screen and finishing the current activity.
 */
package com.db.db_person.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.db.db_person.activity.money.RechargeSuccessActivity;
import com.db.db_person.activity.money.Recharge_FailureActivity;
import com.db.db_person.activity.money.ShopRechargeSuccessActivity;
import com.db.db_person.activity.money.ShopRecharge_FailureActivity;
import com.db.db_person.activity.order.Pay_SuccessActivity;
import com.db.db_person.mvp.api.AppConstant;
import com.db.db_person.mvp.views.acitivitys.order.CeremonyActivity;
import com.db.db_person.mvp.views.acitivitys.order.OrderDetailActivity;

/**
 * 支付宝支付
 *
 */
public class AlipayUtil {
	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_CHECK_FLAG = 2;
    /**
     * Must be an Activity, because it is cast to Activity for PayTask and for finish.
     */
    public Context mContext;
    /**
     * 商家名称
     */
    public String merchantName;
    /**
     * 订单编号
     */
    public String orderId;
    public String merchantId;
    /**
     * 支付宝或微信
     */
    public String payType;
    public String qcCodeMoney;
    public String discountMoney;
    public String payInfo;
    public int opId=1;//1订单 2充值 3快捷码 4商家充值
    public int couponFisson=0;//1为参加了购买活动
    public int op=0;//商家1为参加优惠活动
    /**
     * Passed on as money+"", so 10 becomes "10.0" and 12.5 becomes "12.5".
     */
    public double money=0;
	// 支付回调；
    public interface PayDoneCallBack {
    	/**
    	 * 支付完毕回调
    	 * @param resultStatus 支付结果状态码
    	 */
        public void onPayDone(String resultStatus);
    }
    public PayDoneCallBack payDoneCallBack;
    
    public AlipayUtil(Context mContext){
        this.mContext = mContext;
    }

    /**
     * Each call starts a new thread, and the fields are read later on that thread and in the
     * handler, so set them before calling start.
     */
    public void start(String payInfo) {
    	this.payInfo=payInfo;
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    
    public void setPayDoneCallBack(PayDoneCallBack payDoneCallBack) {
    	this.payDoneCallBack = payDoneCallBack;
    }
	
	@SuppressLint("HandlerLeak") 
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				Result resultObj = new Result((String) msg.obj);
				String resultStatus = resultObj.resultStatus;

				// 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
				if (TextUtils.equals(resultStatus, "9000")) {
					// payRunnable sets this true before pay is called, so results that come from
					// start pass this check unless something resets it in between.
					if(AppConstant.isAlipay){
						// opId picks the success screen: 1 is an order (the ceremony page if
						// couponFisson is 1, otherwise order detail), 2 a recharge, 3 a quick code
						// and 4 a merchant recharge. Any other value navigates nowhere.
						if(opId==1){
							if(couponFisson==1){
								Intent intent = new Intent(mContext, CeremonyActivity.class);
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					    		intent.putExtra("orderId", orderId);
								mContext.startActivity(intent);
							}else{
					    		Intent intent = new Intent(mContext  , OrderDetailActivity.class);
					    		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					    		
					    		intent.putExtra("orderId", orderId);
					    		mContext.startActivity(intent);
							}
							((Activity)mContext).finish();
						}else if(opId==2){
							Intent intent = new Intent(mContext  , RechargeSuccessActivity.class);
							intent.putExtra("money", money+"");
							intent.putExtra("merchantId", merchantId);
							mContext.startActivity(intent);
							((Activity)mContext).finish();
						}
						else if(opId==3){//快捷码
							Intent myintent = new Intent();
							 myintent.setClass(mContext, Pay_SuccessActivity.class);
		                    myintent.putExtra("merchantId", merchantId);
	                        myintent.putExtra("merchantName", merchantName);
	                        myintent.putExtra("qcCodeMoney",qcCodeMoney);
	                        myintent.putExtra("discountMoney",discountMoney);
	                        myintent.putExtra("paycode","支付宝支付");
							mContext.startActivity(myintent);
							((Activity)mContext).finish();
						}
						else if(opId==4){
							Intent intent = new Intent(mContext,ShopRechargeSuccessActivity.class);
							intent.putExtra("op", op);
							intent.putExtra("money", money+"");
							intent.putExtra("merchantId",merchantId);
							mContext.startActivity(intent);
							((Activity)mContext).finish();
						}
					}
				} else {
					// 判断resultStatus 为非“9000”则代表可能支付失败
					// “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
					if (TextUtils.equals(resultStatus, "6001")) {
						Toast.makeText(mContext, "您的订单已取消！", Toast.LENGTH_SHORT).show();
						if(opId==2){
							Intent intent = new Intent(mContext, Recharge_FailureActivity.class);
							intent.putExtra("money", money+"");
							intent.putExtra("merchantId", merchantId);
							intent.putExtra("payType",payType);
                            //发送广播
    						Intent i = new Intent();
    						i.setAction("LoginOut");
    						mContext.sendBroadcast(i);
							mContext.startActivity(intent);
							((Activity)mContext).finish();
						}else if(opId==4){
							Intent intent=new Intent(mContext, ShopRecharge_FailureActivity.class);
							intent.putExtra("op", op);
							intent.putExtra("payType",payType);
							intent.putExtra("merchantId", merchantId);
							intent.putExtra("money", money+"");
							mContext.startActivity(intent);
							((Activity)mContext).finish();
						}
						
					} else if(TextUtils.equals(resultStatus, "8000")){
						Toast.makeText(mContext, "支付结果确认中", Toast.LENGTH_SHORT).show();
						
					}else{
						Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
					}
				}
				break;
			}
			case SDK_CHECK_FLAG: {
				Toast.makeText(mContext, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
				break;
			}
			default:
				break;
			}
		};
	};
	Runnable payRunnable = new Runnable() {

		@Override
		public void run() {
			// 构造PayTask 对象
			PayTask alipay = new PayTask((Activity)mContext);
			AppConstant.isAlipay=true;
			String result = alipay.pay(payInfo);

			// The message is sent before the callback runs, but handleMessage executes later on
			// the handler's thread, so the two may run in either order.
			Message msg = new Message();
			msg.what = SDK_PAY_FLAG;
			msg.obj = result;
			mHandler.sendMessage(msg);
			
			Result resultObj = new Result(result);
			String resultStatus = resultObj.resultStatus;
			if(payDoneCallBack != null) {
				// Runs on the payment thread, not the UI thread, with the status parsed a second
				// time from the same result string.
				payDoneCallBack.onPayDone(resultStatus);
			}
		}
	};

}
