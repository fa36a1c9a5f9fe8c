/*
 * Handles WeChat Pay results. The SDK handler is created in onCreate and is given the launching
 * intent there and each new intent in onNewIntent; the SDK then calls onResp. onResp splits the
 * payment's extData on "&". It picks a follow-up screen from the outcome and from a marker in the
 * text: scanCode, shoprecharge&, recharge&, or otherwise an order. Each branch copies fields by
 * position into intent extras, starts the chosen screen and finishes this activity.
 */
package com.db.db_person.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.db.db_person.AbstractActivity;
import com.db.db_person.activity.money.RechargeSuccessActivity;
import com.db.db_person.activity.money.Recharge_FailureActivity;
import com.db.db_person.activity.money.ShopRechargeSuccessActivity;
import com.db.db_person.activity.money.ShopRecharge_FailureActivity;
import com.db.db_person.activity.order.Pay_FailureActivity;
import com.db.db_person.activity.order.Pay_SuccessActivity;
import com.db.db_person.mvp.api.AppConstant;
import com.db.db_person.mvp.utils.LogUtil;
import com.db.db_person.mvp.views.acitivitys.order.CeremonyActivity;
import com.db.db_person.mvp.views.acitivitys.order.OrderDetailActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends AbstractActivity implements IWXAPIEventHandler {

	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    private IWXAPI api;
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Creates the handler with the app id from AppConstant; onNewIntent relies on this field
        // being set.
        api = WXAPIFactory.createWXAPI(this, AppConstant.Appid);

        api.handleIntent(getIntent(), this);
    }
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls return the newest result, then hands it
		// to the SDK.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
	try{	
		// -2 and -1 are the SDK's user-cancel and general-error codes; both lead to failure
		// screens, and every other code is treated as success.
		if(resp.errCode == -2 || resp.errCode ==-1){
			String str = ((PayResp) resp).extData;
			// After the split, fields 1 to 4 are merchant id, amount, merchant name and pay type.
			// For example, "scanCode&m1&9.90&Shop&wx" gives merchantId m1, moneystr 9.90,
			// merchantName Shop and payType wx.
			if(str.indexOf("scanCode") != -1){
				String[] sarray=str.split("&");
				
			    Intent myintent = new Intent();
	       		myintent.setClass(WXPayEntryActivity.this,Pay_FailureActivity.class);
	       		myintent.putExtra("moneystr", sarray[2]);
	       		myintent.putExtra("merchantId",sarray[1]);
	       		myintent.putExtra("merchantName", sarray[3]);
	       		myintent.putExtra("payType", sarray[4]);
	       		startActivity(myintent);
	       		finish();
			}else if(str.indexOf("shoprecharge&") != -1){
				String[] sarray=str.split("&");
				
			    Intent myintent = new Intent();
	       		myintent.setClass(WXPayEntryActivity.this,ShopRecharge_FailureActivity.class);
	       		myintent.putExtra("money", sarray[1]);
	       		myintent.putExtra("payType", sarray[2]);
	       		myintent.putExtra("merchantId",sarray[3]);
	       		myintent.putExtra("op", sarray[4]);
	       		
	       		startActivity(myintent);
	       		finish();
			}else if(str.indexOf("recharge&")!= -1){
				
				// Because of this inner try, a malformed recharge string is only logged and the
				// activity still finishes.
				try{
					String[] sarray=str.split("&");
				
				    Intent myintent = new Intent();
		       		myintent.setClass(WXPayEntryActivity.this,Recharge_FailureActivity.class);
		       		LogUtil.loge("1====", sarray[1]);
		       		LogUtil.loge("2====", sarray[2]);
		       		LogUtil.loge("3====", sarray[3]);
		       		
		       		myintent.putExtra("money", sarray[1]);
		       		// "wx" is rewritten to "weixinpay"; any other pay type is passed on unchanged.
		       		if(sarray[2].equals("wx")){
		       			myintent.putExtra("payType", "weixinpay");
		       		}else{
		       			myintent.putExtra("payType", sarray[2]);
		       		}
		       		
		       		myintent.putExtra("merchantId",sarray[3]);
		       		startActivity(myintent);
			
				}catch(Exception e){
					e.printStackTrace();
					
				}
				finish();
			}else{
				// Failure data without a known marker shows a toast and opens the generic failure
				// screen with no extras.
				Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
				
				Intent myintent = new Intent();
	       		myintent.setClass(WXPayEntryActivity.this,Pay_FailureActivity.class);

	       		startActivity(myintent);
	       		finish();
			}
		}else{
			
			String str = ((PayResp) resp).extData;
			// Success data for scanCode needs at least six fields; fields 4 and 5 become
			// qcCodeMoney and discountMoney.
			if(str.indexOf("scanCode") != -1){
				String[] sarray=str.split("&");
			
			    Intent myintent = new Intent();
	       		myintent.setClass(WXPayEntryActivity.this,Pay_SuccessActivity.class);
	       		myintent.putExtra("moneystr", sarray[2]);
	       		myintent.putExtra("merchantId",sarray[1]);
	       		myintent.putExtra("merchantName",sarray[3]);
	       		myintent.putExtra("qcCodeMoney", sarray[4]);
	       		myintent.putExtra("discountMoney", sarray[5]);
	       		myintent.putExtra("paycode","微信支付");
	       		startActivity(myintent);
	       		
	       		finish();
			}else if(str.indexOf("shoprecharge&")!= -1){
				Intent myintent = new Intent();
	       		myintent.setClass(WXPayEntryActivity.this,ShopRechargeSuccessActivity.class);
	       		// Only fields 1 and 3 (money and merchant id) are passed on; field 2 is skipped.
	       		String[] sarray=str.split("&");
	       		myintent.putExtra("money", sarray[1]);
	       		myintent.putExtra("merchantId", sarray[3]);
	
	       		startActivity(myintent);
	       		
	       		finish();
			}else if(str.indexOf("recharge&")!= -1){
				
				Intent myintent = new Intent();
	       		myintent.setClass(WXPayEntryActivity.this,RechargeSuccessActivity.class);
	       		String[] sarray=str.split("&");
	       		myintent.putExtra("money", sarray[1]);
	       		myintent.putExtra("merchantId", sarray[3]);
	
	       		startActivity(myintent);
	       		
	       		finish();
			}else{
				// Order payment: field 0 is the order id, and field 2 equal to "1" opens
				// CeremonyActivity, otherwise OrderDetailActivity. For example, "A100&x&1" opens
				// CeremonyActivity with orderId A100.
				String[] sarray=str.split("&");
				
				Intent Intent = new Intent();
				if(sarray[2] != null){
					if(sarray[2].equals("1")){
						Intent = new Intent(WXPayEntryActivity.this, CeremonyActivity.class);
						Intent.putExtra("orderId", sarray[0]);
						startActivity(Intent);				
					}else{
						Intent = new Intent(WXPayEntryActivity.this, OrderDetailActivity.class);		
						Intent.putExtra("orderId", sarray[0]);
						startActivity(Intent);
					}
				}else{
					Intent = new Intent(WXPayEntryActivity.this, OrderDetailActivity.class);		
					Intent.putExtra("orderId", sarray[0]);
					startActivity(Intent);	
				}
			
				
				// Clears the shared AppConstant.plist after an order payment succeeds.
				AppConstant.plist.clear();
				
			 	finish();

			}
		}
	}catch(Exception e ){
		// A null extData or too few fields ends up here; the exception is printed and the activity
		// is not finished.
		e.printStackTrace();
	}
	}
}
