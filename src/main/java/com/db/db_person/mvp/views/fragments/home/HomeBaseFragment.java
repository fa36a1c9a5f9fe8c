/*
 * Gives home-screen fragments two helpers. The first is a runtime-permission request for location,
 * storage, phone, camera, call and vibrate permissions on API 23 and up. The second is goShop,
 * which turns a link-like id string into a screen to open: a private-kitchen list, the balance
 * page, the login page or a shop. addPermission collects the permissions into one list, which is
 * sent in a single requestPermissions call with code 127. goShop reads the global App.user to
 * choose between the balance and login screens.
 */
package com.db.db_person.mvp.views.fragments.home;

import android.Manifest.permission;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.Fragment;

import com.db.db_person.App;
import com.db.db_person.activity.cook.CookingHomeActivity;
import com.db.db_person.activity.shop.ShopActivity;
import com.db.db_person.mvp.utils.ToastUtil;
import com.db.db_person.mvp.views.acitivitys.my.BaseMoneyActivity;
import com.db.db_person.mvp.views.acitivitys.my.QuickLoginActivity;

import java.util.ArrayList;

public class HomeBaseFragment extends Fragment {
    /**
     * Only appended to inside getPersimmions; nothing in this class reads it.
     */
    private String permissionInfo;
    /**
     * 权限请求码
     */
    private final int SDK_PERMISSION_REQUEST = 127;

    /**
     * Below Android M nothing is requested. Location permissions are queued whenever they are not
     * granted. The others go through addPermission, so one that should show a rationale is not
     * queued. requestPermissions runs only if the list is non-empty.
     */
    @TargetApi(23)
    protected void getPersimmions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> permissions = new ArrayList<String>();
            if (getActivity().checkSelfPermission(permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(permission.ACCESS_FINE_LOCATION);
            }
            if (getActivity().checkSelfPermission(permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(permission.ACCESS_COARSE_LOCATION);
            }
            if (addPermission(permissions, permission.WRITE_EXTERNAL_STORAGE)) {
                permissionInfo += "Manifest.permission.WRITE_EXTERNAL_STORAGE Deny \n";
            }
            if (addPermission(permissions, permission.READ_PHONE_STATE)) {
                permissionInfo += "Manifest.permission.READ_PHONE_STATE Deny \n";
            }
            if (addPermission(permissions, permission.CAMERA)) {
                permissionInfo += "Manifest.permission.CAMERA Deny \n";
            }
            if (addPermission(permissions, permission.CALL_PHONE)) {
                permissionInfo += "Manifest.permission.CALL_PHONE Deny \n";
            }
            if (addPermission(permissions, permission.VIBRATE)) {
                permissionInfo += "Manifest.permission.VIBRATE Deny \n";
            }
            if (addPermission(permissions, permission.READ_PHONE_STATE)) {
                permissionInfo += "Manifest.permission.READ_PHONE_STATE Deny \n";
            }

            if (permissions.size() > 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), SDK_PERMISSION_REQUEST);
            }
        }
    }

    /**
     * Appends the permission and returns false only when it is not granted and no rationale should
     * be shown. It returns true both when the permission is already granted and when a rationale
     * should be shown. For example, CAMERA refused once before, with the rationale true, returns
     * true and is not requested.
     */
    @TargetApi(23)
    private boolean addPermission(ArrayList<String> permissionsList, String permission) {
        if (getActivity().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) { // 如果应用没有获得对应权限,则添加到列表中,准备批量申请
            if (shouldShowRequestPermissionRationale(permission)) {
                return true;
            } else {
                permissionsList.add(permission);
                return false;
            }

        } else {
            return true;
        }
    }

    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Grants and denials are not acted on beyond the superclass call.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    /**
     * 去店铺
     */
    protected void goShop(String shoptypeId, String shopName) {
        // Routing depends on substrings of shoptypeId, and a null or empty id does nothing. Any
        // exception is printed and otherwise ignored.
        try {
            if (shoptypeId != null && shoptypeId.length() > 0) {
                // The part after the first '=' becomes fid: '.../merchantListPage?fid=12' splits
                // into two parts and opens CookingHomeActivity with fid '12'. A value ending in
                // 'fid=' gives one element, because split drops trailing empty strings, so only
                // the toast appears.
                if (shoptypeId.indexOf("weixin/privateKitchen/merchantListPage?fid=") != -1) {
                    String[] arr = shoptypeId.split("=");
                    if (arr.length < 2) {
                        ToastUtil.showToast("即将上线，敬请期待");
                        return;
                    }
                    Intent myintent = new Intent();
                    myintent.setClass(getActivity(), CookingHomeActivity.class);
                    myintent.putExtra("fid", arr[1]);
                    startActivity(myintent);

                } else {
                    // A string made only of '=' splits to an empty array, and then nothing
                    // happens. The getBalance match does not need an '='.
                    String[] arr = shoptypeId.split("=");
                    if (arr.length > 0) {
                        if (shoptypeId.indexOf("getBalance") != -1) {
                            if (App.user != null) {
                                Intent myintent = new Intent();
                                myintent.setClass(getActivity(), BaseMoneyActivity.class);
                                startActivity(myintent);
                            } else {
                                Intent myintent = new Intent();
                                myintent.setClass(getActivity(), QuickLoginActivity.class);
                                getActivity().startActivity(myintent);
                            }


                        } else if (shoptypeId.indexOf("&promotion") != -1 && arr.length > 1) {

                            // 'x?groupId=42&promotion' gives arr[1] '42&promotion' and groupId
                            // '42'. If there are more '=' signs, only the piece between the first
                            // and second is used.
                            Intent myintent = new Intent();
                            myintent.setClass(getActivity(), ShopActivity.class);
                            myintent.putExtra("groupId", arr[1].replace("&promotion", ""));
                            myintent.putExtra("shopName", shopName);
                            startActivity(myintent);
                        } else {

                            // '&coupon' is stripped the same way. An id with no '=' gives one
                            // element and shows the toast instead.
                            if (arr != null && arr.length > 1) {
                                Intent myintent = new Intent();
                                myintent.setClass(getActivity(), ShopActivity.class);
                                myintent.putExtra("groupId", arr[1].replace("&coupon", ""));
                                myintent.putExtra("shopName", shopName);
                                startActivity(myintent);
                            } else {
                                ToastUtil.showToast("即将上线，敬请期待");
                            }
                        }


                    }

                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


}
