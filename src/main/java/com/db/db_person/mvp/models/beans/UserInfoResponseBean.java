/*
 * Serializable top-level wrapper whose only field holds the response body; all user details live
 * inside UserInfoBodyBean.
 */
package com.db.db_person.mvp.models.beans;

import java.io.Serializable;

public class UserInfoResponseBean  implements Serializable {
    /**
     * Fixed id so serialized instances keep loading while the class shape stays compatible.
     * Serializing fails if a non-null body is not itself Serializable.
     */
    private static final long serialVersionUID = 950559889047778284L;
    /**
     * body : {"code":0,"response":{},"msg":"","userinfo":{"sex":"男","birthday":"","regtime":"2018-12-29","inviteId":"","arrears":"1000","guestbook":"129","balance":"18051","lastdate":"2019-02-22 14:13:09","nickname":"示例用户","blurweb":[{"domain":"","status":"","welName":"","httpPre":"","ourReplyNum":"0"}],"lastip":"203.0.113.70","regdate":"2018-12-29 12:15:59","sumpoint":"115455","hideMobile":"13800000000","usercode":"22","userMobile":"13800000000","loginTimes":"352","freezeAmount":"","coupon_num":"0","iosRegdate":"2018-12-29 00:00:00","lastaddress":"IP：localhost2","userQQ":"","rmb":"0","points":"1000","userName":"","userFace":"http://www.shop.example/upload/face.jpg","warningMessage":"","rechargeStatus":"0"},"pagination":{}}
     */

    private UserInfoBodyBean body;

    public UserInfoBodyBean getBody() {
        return body;
    }

    public void setBody(UserInfoBodyBean body) {
        this.body = body;
    }


}
