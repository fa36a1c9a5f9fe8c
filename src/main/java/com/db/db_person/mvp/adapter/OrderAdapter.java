/*
 * Fills each row of an order list from an OrderBean and wires the row's buttons to order actions.
 * getView sets the status text and the visibility and labels of both buttons from the order's
 * state, refund state and order type. At click time the click listeners read the bean's state
 * again, then call GetPay, PostConfirmOrder or IsWork, or open another screen. Those three methods
 * share one loading dialog: each shows it before its request, and the callback dismisses it. After
 * a refused payment or a confirmed delivery, the bean's state is changed in place and
 * notifyDataSetChanged redraws the row through getView.
 */
package com.db.db_person.mvp.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.db.db_person.App;
import com.db.db_person.R;
import com.db.db_person.activity.cook.CookingDetailActivity;
import com.db.db_person.adapter.BaseGenericAdapter;
import com.db.db_person.mvp.api.AppConstant;
import com.db.db_person.mvp.api.CommonPost;
import com.db.db_person.mvp.api.net.JSONObjectCallback;
import com.db.db_person.mvp.models.beans.orderlist.OrderBean;
import com.db.db_person.mvp.utils.ImageLoaders;
import com.db.db_person.mvp.utils.LogUtil;
import com.db.db_person.mvp.utils.ToastUtil;
import com.db.db_person.mvp.views.acitivitys.home.GoPayActivity;
import com.db.db_person.mvp.views.acitivitys.home.HomeProductActivity;
import com.db.db_person.mvp.views.acitivitys.my.QuickLoginActivity;
import com.db.db_person.mvp.views.acitivitys.order.EvaluateActivity;
import com.db.db_person.mvp.views.acitivitys.order.OrderDetailActivity;
import com.db.db_person.util.AlipayUtil;
import com.db.db_person.util.DialogUtil;
import com.db.db_person.widget.RoundedImageView;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderAdapter extends BaseGenericAdapter<OrderBean> {

    /**
     * A single loading dialog, built in the constructor and reused by every network action. If a
     * second action starts while one is pending, it shows the same dialog again, and whichever
     * reply arrives first dismisses it.
     */
    private Dialog dialog;

    public OrderAdapter(Context context, List<OrderBean> list) {
        super(context, list);
        // The dialog is created with the adapter's context, so that context has to be one Android
        // can show a dialog in.
        dialog= DialogUtil.createLoadingDialog(context,"数据正在加载中...");
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled view brings its holder in the tag, so inflating, ButterKnife binding and
        // AutoUtils scaling happen once per row view, not once per getView call.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.orderfragment_listview_item, parent, false);
            holder = new ViewHolder(convertView);
            AutoUtils.auto(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {
            // Both buttons start hidden on every bind because the view may be recycled from a row
            // in another state. The branches below turn on only the buttons this order needs.
            holder.btn_shopping.setVisibility(View.GONE);
            holder.btn_go_pay.setVisibility(View.GONE);
            ImageLoaders.display(holder.cooking_user_pic, list.get(position).getMerchantPic(), R.mipmap.nav_shop_default);
            // New listeners are made on each bind so that each one captures this call's position.
            // They replace the holder's previous listeners rather than adding to them.
            holder.btn_go_pay.setOnClickListener(new OnItemsClickListener(holder.btn_go_pay, position));
            holder.btn_shopping.setOnClickListener(new OnItemsShoppingClickListener(holder.btn_shopping, position));
            holder.txt_shopname.setText(list.get(position).getMerchantTitle());
            holder.nav_pro_date.setText(list.get(position).getRealCreateTime());
            if (list.get(position).getMenuName() != null) {
                // Names longer than 16 characters are cut to their first 14 plus an ellipsis. A
                // 20-character name shows 14 characters followed by "...", while a 16-character
                // name is shown unchanged.
                if (list.get(position).getMenuName().length() > 16) {
                    holder.tv_product_title.setText(list.get(position).getMenuName().substring(0, 14) + "...");
                } else {
                    holder.tv_product_title.setText(list.get(position).getMenuName());
                }
            } else {
                holder.tv_product_title.setText("");
            }
            if (list.get(position).getOrderNum() != null) {
                holder.txt_num.setText("排号：" + list.get(position).getOrderNum());
            }
            // A null order type matches none of these types.
            boolean scan="scan_order".equals(list.get(position).getOrderType());
            boolean recharge="recharge".equals(list.get(position).getOrderType());
            boolean merchant="merchant_recharge".equals(list.get(position).getOrderType());
            // The state branch sets the base status text and buttons. A null or unlisted state
            // sets no status text here and leaves both buttons hidden.
            if (list.get(position).getState() != null) {
                if (list.get(position).getState().equals("confirm")) {
                    holder.txt_order_state.setText("已完成");
                    //提示可再来单
                    holder.btn_shopping.setVisibility(View.VISIBLE);
                    // Boolean.parseBoolean is true only for the text "true" in any letter case, so
                    // a null or other isComment value gives no review button. Here the review
                    // offer also needs an ordinary order type (not scan, recharge or merchant
                    // recharge) and a refund state other than norefund; otherwise the text becomes
                    // 支付成功.
                    if (Boolean.parseBoolean(list.get(position).getIsComment()) && ((!merchant && !scan && !recharge) & !"norefund".equals(list.get(position).getRstate()))) {
                        holder.txt_order_state.setText("待评价");
                        holder.btn_go_pay.setText("去评价");
                        holder.btn_go_pay.setVisibility(View.VISIBLE);
                    }else {
                        holder.txt_order_state.setText("支付成功");
                    }
                } else if (list.get(position).getState().equals("unpay")) {
                    // An unpaid order uses the main button as the pay button, and
                    // OnItemsClickListener sends the unpay state to GetPay.
                    holder.btn_go_pay.setVisibility(View.VISIBLE);
                    holder.btn_go_pay.setText("去付款");
                    holder.txt_order_state.setText("未支付");
                } else if (list.get(position).getState().equals("pay")) {
                    holder.txt_order_state.setText("支付成功");
                    holder.btn_shopping.setVisibility(View.VISIBLE);
                } else if (list.get(position).getState().equals("accept")) {
                    holder.txt_order_state.setText("已接单");
                    holder.btn_shopping.setVisibility(View.VISIBLE);
                } else if (list.get(position).getState().equals("done")) {
                    //提示支付成功，待评价
                    if (Boolean.parseBoolean(list.get(position).getIsComment()) && !"norefund".equals(list.get(position).getRstate())) {
                        // Unlike the confirm branch, this branch and delivery_done offer a review
                        // for any order type; only isComment and the refund state decide.
                        holder.btn_go_pay.setText("去评价");
                        holder.btn_go_pay.setVisibility(View.VISIBLE);
                        holder.txt_order_state.setText("待评价");
                    }else {
                        holder.txt_order_state.setText("完成");
                    }
                } else if (list.get(position).getState().equals("refund")) {
                    holder.txt_order_state.setText("退款");
                    holder.btn_shopping.setVisibility(View.VISIBLE);
                } else if (list.get(position).getState().equals("delivery")) {
                    //提示配送中，确认收货
                    holder.txt_order_state.setText("配送中");
                    // For delivery orders the main button confirms receipt, and
                    // OnItemsClickListener maps the delivery state to PostConfirmOrder.
                    holder.btn_go_pay.setVisibility(View.VISIBLE);
                    holder.btn_go_pay.setText("确认收货");
                    holder.btn_shopping.setVisibility(View.VISIBLE);
                } else if (list.get(position).getState().equals("delivery_done")) {
                    //提示配送完成
                    holder.txt_order_state.setText("配送完成");
                    //提示再来一单
                    holder.btn_shopping.setVisibility(View.VISIBLE);
                    if (Boolean.parseBoolean(list.get(position).getIsComment()) && !"norefund".equals(list.get(position).getRstate())) {
                        //提示支付成功，待评价
                        holder.txt_order_state.setText("待评价");
                        holder.btn_go_pay.setText("去评价");
                        holder.btn_go_pay.setVisibility(View.VISIBLE);
                    }
                } else if (list.get(position).getState().equals("cancel")) {
                    holder.btn_go_pay.setVisibility(View.GONE);
                    holder.btn_shopping.setVisibility(View.VISIBLE);
                    holder.txt_order_state.setText("已取消");
                }
            }
            // This runs after the state branch, so refund in progress, refund granted or refund
            // refused replaces the status text chosen above while keeping its buttons. A normal or
            // unlisted refund state keeps the state's text.
            if (list.get(position).getRstate() != null && !list.get(position).getRstate().equals("normal")) {
                if (list.get(position).getRstate().equals("askrefund")) {
                    holder.txt_order_state.setText("退款中...");
                } else if (list.get(position).getRstate().equals("berefund")) {
                    holder.txt_order_state.setText("退款成功");
                } else if (list.get(position).getRstate().equals("norefund")) {
                    holder.txt_order_state.setText("拒绝退款");
                }
            }
            // This runs last, so scan, platform recharge and merchant recharge orders always lose
            // the reorder button and show a fixed title in place of the menu name, whatever the
            // state branch set.
            if (list.get(position).getOrderType() != null) {
                if (list.get(position).getOrderType().equals("scan_order")) {
                    holder.btn_shopping.setVisibility(View.GONE);
                    holder.tv_product_title.setText("扫付支付");
                } else if (list.get(position).getOrderType().equals("recharge")) {
                    holder.btn_shopping.setVisibility(View.GONE);
                    holder.tv_product_title.setText("平台充值");
                }else if (list.get(position).getOrderType().equals("merchant_recharge")) {
                    holder.btn_shopping.setVisibility(View.GONE);
                    holder.tv_product_title.setText("商家充值");
                }
            }
            // The amount follows the ￥ sign exactly as getNeedToPayMoney returns it, with no
            // rounding or formatting.
            holder.txt_totalprice.setText("￥" + list.get(position).getNeedToPayMoney());
            // Tapping the title area opens the merchant's page only for ordinary orders. For the
            // three payment-style order types it plays the fade animation and does nothing more.
            holder.rel_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Animation ani = AnimationUtils.loadAnimation(context, R.anim.alpha_action);
                    v.startAnimation(ani);
                    String ordertype = list.get(position).getOrderType();
                    Log.e("orderlog", " 标题 : " + ordertype + ", " + list.get(position).getMerchantSource());
                    if(!"merchant_recharge".equals(ordertype) && !"recharge".equals(ordertype) && !"scan_order".equals(ordertype)) {
                        // A merchant source of "2" opens CookingDetailActivity, and any other or
                        // null source opens HomeProductActivity. Both are given the merchant id
                        // and title.
                        if (list.get(position).getMerchantSource() != null && list.get(position).getMerchantSource().equals("2")) {
                            Intent myintent = new Intent();
                            myintent.putExtra("merchantId", list.get(position).getMerchantId());
                            myintent.putExtra("merchantName", list.get(position).getMerchantTitle());
                            myintent.setClass(context, CookingDetailActivity.class);
                            context.startActivity(myintent);
                        } else {
                            Intent myintent = new Intent();
                            myintent.putExtra("merchantId", list.get(position).getMerchantId());
                            myintent.putExtra("merchantName", list.get(position).getMerchantTitle());
                            myintent.setClass(context, HomeProductActivity.class);
                            context.startActivity(myintent);
                        }
                    }
                }
            });

        } catch (Exception ex) {
            // Any exception while binding is printed, and the row is still returned with whatever
            // had been set before the failure.
            ex.printStackTrace();
        }
        return convertView;
    }
    //支付
    public void GetPay(String orderId, final int pos) {
        // Asks the server how to pay the order at pos and starts that payment. If App.user is null
        // it opens QuickLoginActivity instead. A reply with code 0 carries a payType of balance or
        // wx; any other payType is handled as Alipay. A nonzero code shows the server's message
        // and marks the row cancelled locally.
        dialog.show();
        if (App.user != null) {
            Map<String, String> params = new HashMap<>();
            params.put("userId", App.user.getId());
        params.put("orderId", orderId);
        String url = CommonPost.getUrl(57430);
        OkHttpUtils
                .get()
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showToast("当前网络不给力，请重试！");
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(String str, int id) {
                        LogUtil.loge("去支付json",str);
                        // The dialog closes before parsing, so a reply that fails to parse still
                        // clears it. Parse errors, including getString on a missing key such as
                        // payType, reach the outer catch and are only printed.
                        dialog.dismiss();
                        try {
                        // alipayUtil and req are built before payType is known. Only the Alipay
                        // branch uses alipayUtil, and only the wx branch uses req.
                        AlipayUtil alipayUtil = new AlipayUtil(context);
                            JSONObject json = new JSONObject(str);
                        PayReq req = new PayReq();
                            if (json.optInt("code")==0) {
                                JSONObject body=json.optJSONObject("response");
                            // For balance no payment SDK is called. The app opens
                            // OrderDetailActivity with the list position and the returned orderId
                            // and integral, and FLAG_ACTIVITY_CLEAR_TOP closes any screens above
                            // an existing instance of that activity in the task.
                            if (body.getString("payType").equals("balance")) {
                                //若为余额支付
                                    Intent intent = new Intent(context,OrderDetailActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("position", pos);
                                    intent.putExtra("orderId", body.optString("orderId"));
                                    intent.putExtra("integral", body.optString("integral"));
                                context.startActivity(intent);
                            } else if (body.getString("payType").equals("wx")) {
                                //若为微信支付
                                LogUtil.loge("orderlog", "付款服务器结果，微信支付");
                                // WeChat is checked twice: first with the app id from AppConstant
                                // through isWXAppInstalledAndSupported, then with an API made for
                                // the appid the server returned. If the first check fails, nothing
                                // is shown; only the second check shows the install toast.
                                if (isWXAppInstalledAndSupported()) {
                                    IWXAPI api = WXAPIFactory.createWXAPI(context, body.getString("appid"));
                                    if(api.isWXAppInstalled() && api.isWXAppSupportAPI()){
                                            try {
                                                    // Every PayReq field is read from the server reply.
                                                    // A missing key throws JSONException, which is
                                                    // caught right here, so sendReq is skipped.
                                                    req.appId = body.getString("appid");
                                                req.partnerId = body.getString("partnerid");
                                                    req.prepayId = body.getString("prepayid");
                                                req.nonceStr = body.getString("noncestr");
                                                req.timeStamp = body.getString("timestamp");
                                                    req.packageValue = body.getString("package");
                                                req.sign = body.getString("sign");
                                                    // Joins orderId, integral and couponFisson with "&". For
                                                    // example, order "8812" with integral "30" gives "8812&30&0".
                                                    req.extData = body.optString("orderId") + "&" + body.optString("integral")
                                                            + "&" + body.optString("couponFisson");
                                                // This callback does not wait for the payment
                                                // outcome; sendReq only hands the request to the
                                                // WeChat app.
                                                api.sendReq(req);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                    }else{
                                            Toast.makeText(context, "请安装微信客户端再试", Toast.LENGTH_LONG).show();
                                        }
                                }
                            } else {
                                //支付宝支付
                                LogUtil.loge("orderlog", "付款服务器结果，支付宝支付");
                                    // payInfo stays null when orderInfo is missing, and the check
                                    // below then skips Alipay. orderId is set on the helper before
                                    // start is called.
                                    String payInfo = null;
                                    try {
                                        payInfo = body.getString("orderInfo");
                                        alipayUtil.orderId = body.optString("orderId");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                if (payInfo != null) {
                                    alipayUtil.start(payInfo);
                                }
                            }
                        } else {
                                Toast.makeText(context, json.getString("msg"), Toast.LENGTH_LONG).show();
                                // A refused payment request marks the bean cancelled only in
                                // memory, and notifyDataSetChanged redraws the row through
                                // getView's cancel branch, with the reorder button shown.
                                list.get(pos).setState("cancel");
                            notifyDataSetChanged();
                        }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }
                });
        } else {
            // With no logged-in user, the dialog shown above closes at once and no request is
            // sent.
            dialog.dismiss();
            Intent myintent = new Intent();
            myintent.setClass(context, QuickLoginActivity.class);
            context.startActivity(myintent);
        }
    }

    /**
     * Registers the app id from AppConstant with a fresh API object. Returns true only when WeChat
     * is installed and supports its API.
     */
    private boolean isWXAppInstalledAndSupported() {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);
        msgApi.registerApp(AppConstant.Appid);
        boolean sIsWXAppInstalledAndSupported = msgApi.isWXAppInstalled() && msgApi.isWXAppSupportAPI();
        return sIsWXAppInstalledAndSupported;
    }
//确认收货
    public void PostConfirmOrder(String orderId,final int pos) {
        // Confirms receipt of the order at pos with a POST that carries only orderId; unlike
        // GetPay, it does not check App.user. Only a reply whose response.resultMap.state is
        // success changes the row, setting it to confirm. getView then shows the row as finished
        // with the reorder button, and a review button when allowed.
        dialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("orderId",orderId);
        String url = CommonPost.getUrl(57460);
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(new JSONObjectCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showToast("当前网络不给力，请重试！");
                        dialog.dismiss();
                    }
                    @Override
                    public void onResponse(JSONObject json, int id) {
                        LogUtil.loge("确认收货===",json.toString());
                        dialog.dismiss();
                        try {
                            // If the reply lacks response or resultMap, optJSONObject returns null
                            // and the chained call throws; the catch prints it and the row stays
                            // as it was. A missing state gives an empty string, which takes the
                            // message branch.
                            if(json.optJSONObject("response").optJSONObject("resultMap").optString("state").equals("success")) {
                                list.get(pos).setState("confirm");
                                notifyDataSetChanged();
                            }else{
                                ToastUtil.showToast(json.optString("msg"));
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
    }



//再来一单
    public void IsWork(final String merchantId, final String orderid, int pos) {
        // Asks the server whether the earlier order can be placed again. When the reply code is
        // "0" it opens GoPayActivity with the order and merchant ids; any other code shows the
        // server's message.
        dialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderid);
        String url = CommonPost.getUrl(57475);
        // The request is tagged with this adapter, so OkHttpUtils can cancel it by that tag.
        OkHttpUtils
                .get()
                .url(url)
                .params(params)
                .tag(this)
                .build()
                .execute(new JSONObjectCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showToast("当前网络不给力，请重试！");
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(JSONObject json, int id) {
                        LogUtil.loge("再来一单的下单检查json",
                                json.toString());
                        try {
                            // optString turns a numeric code 0 into "0", so either form counts as
                            // success. A missing code gives an empty string and takes the message
                            // branch.
                            if (json.optString("code").equals("0")) {
                                    Intent intent = new Intent(context, GoPayActivity.class);
                                    intent.putExtra("orderId", orderid);
                                    intent.putExtra("merchantId", merchantId);
                                    context.startActivity(intent);
                            } else {
                                ToastUtil.showToast(json.optString("msg"));
                            }
                            // Here the dialog closes only after the branch runs. The catch below
                            // and onError close it too, so every callback path clears it.
                            dialog.dismiss();
                        } catch (Exception ex) {
                            dialog.dismiss();
                            ex.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Holds one row's views so getView can skip view lookups on recycled rows. ButterKnife.bind
     * fills the fields in the constructor, and they stay package-visible so the binder can assign
     * them.
     */
    static class ViewHolder {

        @Bind(R.id.btn_go_pay)
        Button btn_go_pay;//去付款
        @Bind(R.id.btn_shopping)
        Button btn_shopping;//再来一单
        @Bind(R.id.txt_shopname)
        TextView txt_shopname;
        @Bind(R.id.nav_pro_date)
        TextView nav_pro_date;
        @Bind(R.id.tv_product_title)
        TextView tv_product_title;
        @Bind(R.id.txt_num)
        TextView txt_num;
        @Bind(R.id.txt_order_state)
        TextView txt_order_state;
        @Bind(R.id.txt_totalprice)
        TextView txt_totalprice;

        @Bind(R.id.cooking_user_pic)
        RoundedImageView cooking_user_pic;

        @Bind(R.id.rel_title)
        RelativeLayout rel_title;//进入详情

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Handles the main row button. It reads the bean's state when clicked, not when bound, so it
     * acts on the state the bean holds at that moment. States with no mapping here, such as
     * cancel, do nothing.
     */
    class OnItemsClickListener implements View.OnClickListener {
        public Button btn;
        public int pos;

        public OnItemsClickListener(Button btn, int pos) {
            this.btn = btn;
            this.pos = pos;
        }

        @Override
        public void onClick(View v) {
            Animation ani = AnimationUtils.loadAnimation(context, R.anim.alpha_action);
            v.startAnimation(ani);
            // The v == btn check limits the action to the button this listener was created for.
            if (v == btn) {
                String state = list.get(pos).getState();
                if (list.get(pos).getState().equals("unpay")) {
                    GetPay(list.get(pos).getOrderId(), pos);
                } else if (list.get(pos).getState().equals("delivery")) {
                    PostConfirmOrder(list.get(pos).getOrderId(),pos);
                } else if (list.get(pos).getState().equals("confirm") || list.get(pos).getState().equals("done") || list.get(pos).getState().equals("delivery_done")) {
                    // Review states open EvaluateActivity with the order id, sale type, courier
                    // id, the bean itself and the position. The position goes under the key
                    // "postion", exactly as written.
                    Intent myintent = new Intent();
                    myintent.setClass(context, EvaluateActivity.class);
                    myintent.putExtra("orderId", list.get(pos).getOrderId());
                    myintent.putExtra("saleType", list.get(pos).getSaleType());
                    myintent.putExtra("courierId", list.get(pos).getCourierId());
                    myintent.putExtra("orderBean", list.get(pos));
                    myintent.putExtra("postion", pos);
                    context.startActivity(myintent);
                }
            }
        }
    }

    /**
     * Handles the reorder button: it animates the button and calls IsWork with the merchant and
     * order ids for every order type except recharge.
     */
    class OnItemsShoppingClickListener implements View.OnClickListener {
        public Button btn;
        public int pos;

        public OnItemsShoppingClickListener(Button btn, int pos) {
            this.btn = btn;
            this.pos = pos;
        }

        @Override
        public void onClick(View v) {
            if (v == btn) {
                Animation ani = AnimationUtils.loadAnimation(context, R.anim.alpha_action);
                v.startAnimation(ani);
                String type=list.get(pos).getOrderType();
                // Only recharge is excluded here. getView hides this button for scan and merchant
                // recharge rows, so those rows cannot reach this.
                if (!"recharge".equals(list.get(pos).getOrderType())) {
                    IsWork(list.get(pos).getMerchantId(), list.get(pos).getOrderId(), pos);

                }
            }
        }
    }
}
