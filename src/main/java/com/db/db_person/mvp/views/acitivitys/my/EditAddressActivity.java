/*
 * Activity that lets the user create a new delivery address or edit an existing one, then posts it
 * to the server through CommonPost. It fills the form from the launching intent's extras. It takes
 * the address label list from Cache, or fetches it over HTTP if Cache has none. It lets the user
 * pick a label from a dialog and a location from AddMapActivity, which returns coordinates and a
 * building name. A non-empty id means edit mode: commit sends an update and the left button
 * deletes. With no id, commit creates and the left button cancels. Any success sets RESULT_OK and
 * finishes; the fields sex, isDefault, addresslabelcode, the two coordinates and issu carry form
 * state between listeners and requests.
 */
package com.db.db_person.mvp.views.acitivitys.my;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.db.db_person.AbstractActivity;
import com.db.db_person.App;
import com.db.db_person.R;
import com.db.db_person.activity.my.AddMapActivity;
import com.db.db_person.adapter.AddressLabelAdapter;
import com.db.db_person.bean.AddressLabelBean;
import com.db.db_person.mvp.api.CommonPost;
import com.db.db_person.mvp.api.net.BaseHttpResponseHandler;
import com.db.db_person.mvp.utils.LogUtil;
import com.db.db_person.net.Cache;
import com.db.db_person.net.HttpCallback;
import com.db.db_person.util.DialogUtil;
import com.db.db_person.util.StringUtil;
import com.db.db_person.util.ToastUtil;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 添加或修改收货地址
 *
 */
public class EditAddressActivity extends AbstractActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Label code meaning "no label": with it the label view is hidden and the hint shown. It is
     * also the code sent to the server when the user never picks a label.
     */
    public static final int ADDRESS_DEFAULT_TYPE_CODE = 3;
    private TextView addressLabelText;
    private String mobile;
    private String name;
    private String buildingName;
    private Dialog dialog;

    private Animation ani;
    private Context context;
    /**
     * Either "m" or "f", set by the sex radio group listener; it is overwritten from extras only
     * when a "sex" extra exists.
     */
    private String sex = "m";
    private String id;
    private EditText user_name;
    private EditText user_phone;
    private EditText user_remark;
    private TextView user_address;
    private RadioGroup sex_group;
    private RadioButton man;
    private RadioButton woman;
    private Button btn_del;
    private Button btn_commit;
    private String addressDetail;
    private View user_address_bge;
    /**
     * Holds "Y" or "N", kept in step with the toggle by onCheckedChanged and sent as the isDefault
     * request parameter.
     */
    private String isDefault = "N";
    private ToggleButton tglBtn_isDefaultAddress;
    private LinearLayout linearlayout_editAddress;
    private Dialog labelDialog;
    private List<AddressLabelBean> addressLabels;
    private String addresslabel;
    private int addresslabelcode = ADDRESS_DEFAULT_TYPE_CODE;
    private TextView aea_label_hint;
    private Boolean issu = true;
    /**
     * Set from the extras in edit mode or from the map screen result; create and update both
     * refuse to send while longitude or latitude is null.
     */
    private String baidu_address_name = null;
    private String baidu_longitude = null;
    private String baidu_latitude = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);
        context = this;
        setActionBarTitle("新增地址");
        issu = true;
        // One loading dialog is shared by the label fetch and the delete, create and update
        // requests.
        dialog = DialogUtil.createLoadingDialog(context, "数据正在加载中...");
        showBackView(this);
        linearlayout_editAddress = (LinearLayout) findViewById(R.id.linearlayout_editAddress);
        sex_group = (RadioGroup) findViewById(R.id.sex_group);
        man = (RadioButton) findViewById(R.id.man);
        woman = (RadioButton) findViewById(R.id.woman);
        user_name = (EditText) findViewById(R.id.user_name);
        user_phone = (EditText) findViewById(R.id.user_phone);
        user_address = (TextView) findViewById(R.id.user_address);
        btn_commit = (Button) findViewById(R.id.btn_commit);
        btn_del = (Button) findViewById(R.id.btn_del);
        btn_del.setOnClickListener(this);
        user_address_bge = findViewById(R.id.user_address_bge);
        user_address_bge.setOnClickListener(this);
        user_remark = (EditText) findViewById(R.id.user_remark);
        tglBtn_isDefaultAddress = (ToggleButton) findViewById(R.id.tglBtn_isDefaultAddress);
        btn_del.setText("取消");
        // Listeners are attached before loadBundle, so setChecked(true) inside loadBundle fires
        // onCheckedChanged and keeps isDefault at "Y".
        initOnClickListener();
        // Must run before initAddressLabel, which styles the label view from the addresslabelcode
        // that loadBundle reads.
        loadBundle();
        addressLabelText = (TextView) findViewById(R.id.aea_label);
        aea_label_hint = (TextView) findViewById(R.id.aea_label_hint);
        addressLabels = new ArrayList<AddressLabelBean>();
        // A non-null cached list is used at once; null means the labels have to be fetched below.
        addressLabels = Cache.getAddressLabels();
        if (addressLabels != null) {
            initAddressLabel();
            Log.e("editaddress", "已有标签！");
        } else {
            dialog.show();
            // On error addressLabels stays null and initAddressLabel is not run, so the label and
            // hint views keep their layout state.
            Cache.httpGetAddressesLabels(EditAddressActivity.this, new HttpCallback<List<AddressLabelBean>>() {
                @Override
                public void onSuccess(List<AddressLabelBean> bean) {
                    addressLabels = bean;
                    initAddressLabel();
                    dialog.dismiss();
                    Log.e("editaddress", "载入标签成功！");
                }

                @Override
                public void onError() {
                    Log.e("editaddress", "载入标签失败！");
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Copies the edit-mode extras into fields and views; the whole body sits in one try, so an
     * exception leaves every assignment made before it in place.
     */
    private void loadBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            try {
                addressDetail = bundle.getString("addressDetail");
                isDefault = bundle.getString("isDefault");
                if (isDefault != null) {
                    // Any value other than "Y" unchecks the toggle; a missing extra leaves the
                    // toggle and isDefault as they were.
                    if (isDefault.equals("Y")) {
                        tglBtn_isDefaultAddress.setChecked(true);
                    } else
                        tglBtn_isDefaultAddress.setChecked(false);
                }
                id = bundle.getString("id");
                mobile = bundle.getString("mobile");
                name = bundle.getString("name");
                if (bundle.getString("sex") != null)
                    sex = bundle.getString("sex");
                buildingName = bundle.getString("buildingName");
                baidu_longitude = bundle.getString("longitude");
                baidu_latitude = bundle.getString("latitude");
                user_name.setText(name);
                user_phone.setText(mobile);
                user_address.setText(buildingName);
                user_remark.setText(addressDetail);
                // Edit mode: the title and the left button text change, and "删除" later routes
                // clicks to DelUserInfo. The button is disabled for a default address ("Y"), so
                // that address cannot be deleted from here.
                if (id != null && id.length() > 0) {
                    setActionBarTitle("编辑地址");
                    btn_del.setText("删除");
                    if (isDefault != null) {
                        if (isDefault.equals("Y")) {
                            btn_del.setEnabled(false);
                        } else
                            btn_del.setEnabled(true);
                    }
                }
                addresslabel = bundle.getString("addressLabel");
                // A missing or non-numeric extra makes parseInt throw, and the catch below
                // swallows it, so addresslabelcode keeps 3. Because this is the last step, all
                // earlier fields are already set when that happens. Example: "2" gives 2.
                addresslabelcode = Integer.parseInt(bundle.getString("addressTypeCode"));
                Log.e("editaddress", "addresslabel=" + addresslabel + ", addresslabelcode=" + addresslabelcode);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Scans addressLabels for the first entry whose code equals addresslabelcode, styles the label
     * view from it and returns. Code 3, or a code with no matching entry, falls through to showing
     * the hint. addressLabels is only read when the code is not 3.
     */
    private void initAddressLabel() {
        if (addresslabelcode != ADDRESS_DEFAULT_TYPE_CODE) {
            for (int i = 0; i < addressLabels.size(); i++) {
                AddressLabelBean addressbean = addressLabels.get(i);
                if (addressbean.getAddressTypeCode() == addresslabelcode) {
                    int resid = getAddressLabelStyle(addressbean.getAddressTypeCode());
                    addressLabelText.setText(addressbean.getAddressTypeNameImpl());
                    addressLabelText.setTextColor(getAddressLabelColor(addressbean.getAddressTypeCode()));
                    addressLabelText.setBackgroundResource(resid);
                    addressLabelText.setVisibility(View.VISIBLE);
                    aea_label_hint.setVisibility(View.INVISIBLE);
                    Log.e("editaddress", "设置当前标签！");
                    return;
                }
            }
        }
        addressLabelText.setVisibility(View.INVISIBLE);
        aea_label_hint.setVisibility(View.VISIBLE);
    }

    /**
     * Only these four views get listeners here; btn_del and user_address_bge are wired directly in
     * onCreate.
     */
    public void initOnClickListener() {
        tglBtn_isDefaultAddress.setOnCheckedChangeListener(this);
        linearlayout_editAddress.setOnClickListener(this);
        sex_group.setOnCheckedChangeListener(this);
        btn_commit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every click plays the alpha animation on the tapped view before the view id is
        // dispatched.
        ani = AnimationUtils.loadAnimation(context, R.anim.alpha_action);
        v.startAnimation(ani);
        int click_id = v.getId();
        switch (click_id) {
            case R.id.linearlayout_editAddress:
                // 弹出地图
                Log.e("editaddress", "弹出百度地图使用");
                Intent intent = new Intent(this, AddMapActivity.class);
                // Request code 1; onActivityResult ignores the request code and only checks the
                // result code.
                startActivityForResult(intent, 1);
                break;
            case R.id.user_address_bge:
                // The label dialog and its adapter are built on the first tap and reused on later
                // taps, so the adapter is given whatever addressLabels refers to at that moment.
                if (labelDialog == null) {
                    labelDialog = new Dialog(context, R.style.Dialog);
                    labelDialog.setContentView(R.layout.dialog_address_label);
                    ListView labelListView = (ListView) labelDialog.findViewById(R.id.label_listview);
                    labelListView.setAdapter(new AddressLabelAdapter(context, addressLabels));
                    labelListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            try {
                                // The clicked position indexes addressLabels directly, the same
                                // list handed to the adapter.
                                AddressLabelBean addressLabelBean = addressLabels.get(position);
                                // Picking the code 3 entry switches back to the hint and resets
                                // addresslabelcode to that code.
                                if (addressLabelBean.getAddressTypeCode() == ADDRESS_DEFAULT_TYPE_CODE) {
                                    addresslabelcode = ADDRESS_DEFAULT_TYPE_CODE;
                                    addressLabelText.setVisibility(View.INVISIBLE);
                                    aea_label_hint.setVisibility(View.VISIBLE);
                                } else {
                                    addresslabelcode = addressLabelBean.getAddressTypeCode();
                                    // The name is kept only for display; the requests send
                                    // addresslabelcode, not this text.
                                    addresslabel = addressLabelBean.getAddressTypeNameImpl();
                                    addressLabelText.setVisibility(View.VISIBLE);
                                    aea_label_hint.setVisibility(View.INVISIBLE);
                                    addressLabelText.setText(addresslabel);
                                    int res = getAddressLabelStyle(addresslabelcode);
                                    addressLabelText.setBackgroundResource(res);
                                    addressLabelText.setTextColor(getAddressLabelColor(addresslabelcode));
                                    LogUtil.loge("地址标签", addresslabelcode + "=======addresslabel" + addresslabel);
                                }
                                labelDialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
                labelDialog.show();
                break;
            case R.id.btn_del:
                // The button text, set by loadBundle, tells the modes apart: "删除" deletes the
                // address, anything else just closes the screen.
                if (btn_del.getText().toString().equals("删除"))
                    DelUserInfo();
                else
                    finish();
                break;
            case R.id.btn_commit:
                // issu becomes false as soon as a create or update request is sent and is set true
                // again when the server replies with an error, so commit can be retried.
                if (issu) {
                    // A non-empty id sends an update through EditUserInfo; otherwise checkUserInfo
                    // creates a new address.
                    if (id != null && id.length() > 0)
                        EditUserInfo();
                    else
                        checkUserInfo();
                }
                break;
        }
    }

    /**
     * Maps a label code to its background drawable. Codes 3, 4 and any unlisted code all get the
     * same drawable as the initial default.
     */
    public static int getAddressLabelStyle(int addressTypeCode) {
        int res = R.drawable.btn_address_label_orange;
        switch (addressTypeCode) {
            case 1:
                res = R.drawable.btn_address_label_blue;
                break;
            case 2:
                res = R.drawable.btn_address_label_red;
                break;
            case 3:
                res = R.drawable.btn_address_label_orange;
                break;
            case 4:
                res = R.drawable.btn_address_label_orange;
                break;
        }
        return res;
    }

    /**
     * Maps a label code to an ARGB text color; code 3 and any unlisted code give Color.BLACK.
     * Example: code 4 returns 0xfffda50e.
     */
    public static int getAddressLabelColor(int addressTypeCode) {
        int res = Color.BLACK;
        switch (addressTypeCode) {
            case 1:
                res = 0xff36b0e9;
                break;
            case 2:
                res = 0xfff04848;
                break;
            case 3:
                res = Color.BLACK;
                break;
            case 4:
                res = 0xfffda50e;
                break;
        }
        return res;
    }

    // 删除地址
    public void DelUserInfo() {
        RequestParams params = new RequestParams();
        params.put("id", id);
        dialog.show();
        CommonPost.postAsynicHttp(57445, params, new BaseHttpResponseHandler() {
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                LogUtil.loge("删除地址", response.toString());
                try {
                    if (response.optInt("code") == 0) {
                        setResult(RESULT_OK);
                        Toast.makeText(context, response.optString("msg"), Toast.LENGTH_SHORT).show();
                        finish();
                    } else if (response.optInt("code") == 7011)
                        Toast.makeText(context, "默认地址不能删除!", Toast.LENGTH_SHORT).show();
                    else
                        Toast.makeText(context, response.optString("msg"), Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                } catch (Exception e) {
                    dialog.dismiss();
                    e.printStackTrace();
                }
            }
        });
    }

    // 设置性别
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Ids other than the two buttons leave sex unchanged.
        switch (checkedId) {
            case R.id.man:
                sex = "m";
                break;
            case R.id.woman:
                sex = "f";
                break;
        }
    }

    // 新增地址信息
    public void checkUserInfo() {
        String name = user_name.getText().toString().trim();
        String phone = user_phone.getText().toString().trim();
        String address = user_address.getText().toString().trim();
        String remark = user_remark.getText().toString().trim();
        if (name.equals(""))
            ToastUtil.ShowToast(EditAddressActivity.this, "用户名不能为空!");
        else if (phone.equals(""))
            ToastUtil.ShowToast(EditAddressActivity.this, "手机号码不能为空!");
        else if (address.equals(""))
            ToastUtil.ShowToast(EditAddressActivity.this, "地址不能为空!");
        else if (remark.equals(""))
            ToastUtil.ShowToast(EditAddressActivity.this, "详细信息不能为空!");
        else if (baidu_longitude == null)
            ToastUtil.ShowToast(EditAddressActivity.this, "缺少经纬度1");
        else if (baidu_latitude == null)
            ToastUtil.ShowToast(EditAddressActivity.this, "缺少经纬度2");
        else if (!StringUtil.isMobile(phone))
            ToastUtil.ShowToast(EditAddressActivity.this, "请输入正确的电话号码！");
        else {
            RequestParams params = new RequestParams();
            params.put("addressDetail", remark);
            // The int code is concatenated into a string, e.g. 3 becomes "3".
            params.put("addressTypeCode", addresslabelcode + "");
            params.put("buildingName", address);
            params.put("isDefault", isDefault);
            // location joins longitude and latitude with a comma, e.g. "116.40,39.90", and both
            // values are also sent separately.
            params.put("location", baidu_longitude + "," + baidu_latitude);
            params.put("longitude", baidu_longitude);
            params.put("latitude", baidu_latitude);
            params.put("mobile", phone);
            params.put("name", name);
            params.put("sex", sex);
            // App.user must already be set, because its id identifies the owner of the new
            // address.
            params.put("userId", App.user.getId());
            // Cleared before sending so further commit taps are ignored while the request is in
            // flight.
            issu = false;
            dialog.show();
            CommonPost.postAsynicHttp(57444, params, new BaseHttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject json) {
                    super.onSuccess(json);
                    LogUtil.loge("新增收货地址", json.toString());

                    try {
                        // The dialog is closed before the response code is checked, so both
                        // branches run without it.
                        dialog.dismiss();
                        if (json.optInt("code") == 0) {
                            Log.e("editaddress", "新地址创建成功！");
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            // A server error re-allows commit so the user can correct the form and
                            // resend.
                            issu = true;
                            Toast.makeText(context, json.optString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        dialog.dismiss();
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    // 更新地址信息
    public void EditUserInfo() {
        String name = user_name.getText().toString().trim();
        String phone = user_phone.getText().toString().trim();
        String address = user_address.getText().toString().trim();
        String remark = user_remark.getText().toString().trim();
        if (name.equals(""))
            ToastUtil.ShowToast(EditAddressActivity.this, "用户名不能为空!");
        else if (phone.equals(""))
            ToastUtil.ShowToast(EditAddressActivity.this, "手机号码不能为空!");
        else if (address.equals(""))
            ToastUtil.ShowToast(EditAddressActivity.this, "地址不能为空!");
        else if (remark.equals(""))
            ToastUtil.ShowToast(EditAddressActivity.this, "详细信息不能为空!");
        else if (baidu_longitude == null)
            ToastUtil.ShowToast(EditAddressActivity.this, "缺少经纬度3");
        else if (baidu_latitude == null)
            ToastUtil.ShowToast(EditAddressActivity.this, "缺少经纬度4");
        else if (!StringUtil.isMobile(phone))
            ToastUtil.ShowToast(EditAddressActivity.this, "请输入正确的电话号码！");
        else {
            RequestParams params = new RequestParams();
            params.put("addressDetail", remark);
            params.put("addressTypeCode", addresslabelcode + "");
            params.put("buildingName", address);
            params.put("id", id);
            params.put("isDefault", isDefault);
            params.put("latitude", baidu_latitude);
            params.put("location", baidu_longitude + "," + baidu_latitude);
            params.put("longitude", baidu_longitude);
            params.put("mobile", phone);
            params.put("name", name);
            params.put("sex", sex);
            // Disabling the button is a second guard next to issu. It is re-enabled on any reply
            // before the code is checked, so after success only finish() closes the form.
            btn_commit.setEnabled(false);
            issu = false;
            dialog.show();
            CommonPost.postAsynicHttp(57443, params, new BaseHttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject json) {
                    super.onSuccess(json);
                    LogUtil.loge("更新收货地址JSON", json.toString());
                    try {
                        btn_commit.setEnabled(true);
                        if (json.optInt("code") == 0) {
                            setResult(RESULT_OK);
                            Toast.makeText(context, "成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            issu = true;
                            Toast.makeText(context, "失败", Toast.LENGTH_SHORT).show();
                        }
                        dialog.dismiss();
                    } catch (Exception e) {
                        dialog.dismiss();
                        e.printStackTrace();
                    }
                }
            });
        }

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Also fires when loadBundle calls setChecked with a changed state, so isDefault follows
        // both user taps and the initial extras.
        if (isChecked)
            isDefault = "Y";
        else
            isDefault = "N";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK (-1) is handled, and data is read without a null check. Any other result,
        // such as a cancelled map screen, leaves the coordinates and address text unchanged.
        switch (resultCode) {
            case -1:
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    baidu_address_name = bundle.getString("name");
                    // Reads the key "longtitude" here, while loadBundle reads "longitude" from the
                    // launching intent.
                    baidu_longitude = bundle.getString("longtitude");
                    baidu_latitude = bundle.getString("latitude");
                    baidu_address_name = bundle.getString("name");
                    // The picked place name fills the address field that checkUserInfo and
                    // EditUserInfo send as buildingName.
                    user_address.setText(baidu_address_name);
                    Log.e("editaddress", "传回来了：" + "baidu_longitude=" + baidu_longitude + ",baidu_latitude=" + baidu_latitude
                            + ",baidu_address_name=" + baidu_address_name);
                }
        }
    }

}
