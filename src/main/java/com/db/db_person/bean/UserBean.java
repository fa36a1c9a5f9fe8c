/*
 * Maps the local user record to the "user" table through xUtils DbUtils annotations, and can also
 * be serialized as a whole. Most fields map to a column of the same name and are kept as Strings,
 * including balances, scores and yes/no flags. The primary key id is not generated by the
 * database. Apart from two field defaults and annotation-level column defaults, the class holds no
 * logic beyond its accessors.
 */
package com.db.db_person.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * 本用户表
 * 
 */
@Table(name = "user")
public class UserBean implements Serializable {
	
	/**
	 * Kept fixed so that data serialized before a compatible field change can still be read back.
	 * Changing this value makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 8465910656387815581L;

	/** 编号 */
	@Id
	@NoAutoIncrement
	private String id;

	/** 创建时间 */
	@Column(column = "createTime")
	private String createTime;

	/** 手机号码 */
	@Column(column = "mobile")
	private String mobile;

	/** 密码 */
	@Column(column = "password")
	private String password;

	/** 支付密码 */
	@Column(column = "payPassword")
	private String payPassword;

	/** 会员卡余额 */
	@Column(column = "money")
	private String money;

	/** 性别 */
	@Column(column = "gender")
	private String gender;

	/** 登录时间 */
	@Column(column = "loginTime")
	private String loginTime;

	/** 首次下订单时间 */
	@Column(column = "firstOrderTime")
	private String firstOrderTime;

	/** 用户类型 */
	@Column(column = "userType")
	private String userType;

	/** 用户积分 */
	@Column(column = "score")
	private String score;

	/** IP地址 */
	@Column(column = "ip")
	private String ip;

	/** 是否删除 */
	@Column(column = "")
	private String isDelete;

	/** 压缩后的图片 */
	@Column(column = "photourl_compres")
	private String photourl_compres;

	/** 登录方式：是否为微信登录 */
	@Column(column = "isWXLogin")
	private Boolean isWXLogin = true;

	/** 是否登录密码 */
	@Column(column = "isHavePassword")
	private String isHavePassword;

	/** 是否支付密码 */
	@Column(column = "isHavePayPassword", defaultValue = "N")
	private String isHavePayPassword;

	/** 用户等级集合 */
	@Column(column = "grade")
	private String grade;

	/** 用户等级描述 */
	@Column(column = "gradeDesc")
	private String gradeDesc;

	/** 昵称 */
	@Column(column = "nickName")
	private String nickName;

	/**充值等级*/
	@Column(column = "rechargeGrade")
	private String rechargeGrade;
	/**用户的VIP等级*/
	@Column(column = "vipIcon")
	private String vipIcon;
	
	/**
	 * Stored next to rechargeGrade; no code here keeps the grade and its name in step.
	 */
	@Column(column = "rechargeGradeName")
	private String rechargeGradeName;
	

	@Column(column = "userName")
	private String userName;
	@Column(column = "photoUrl")
	private String photoUrl;
	@Column(column = "icon")
	private String icon;
	
	
	/**送外卖的支付编号*/
	@Column(column = "paymentCode",defaultValue="0")
	private String paymentCode;
	
	
	
	/**
	 * The "0" default sits only on the column annotation. Because the field has no initializer, a
	 * UserBean built in code returns null here until setPaymentCode runs.
	 */
	public String getPaymentCode() {
		return paymentCode;
	}
	public void setPaymentCode(String paymentCode) {
		this.paymentCode = paymentCode;
	}
	public String getRechargeGradeName() {
		return rechargeGradeName;
	}
	public void setRechargeGradeName(String rechargeGradeName) {
		this.rechargeGradeName = rechargeGradeName;
	}
	public String getVipIcon() {
		return vipIcon;
	}
	public void setVipIcon(String vipIcon) {
		this.vipIcon = vipIcon;
	}
	public String getRechargeGrade() {
		return rechargeGrade;
	}
	public void setRechargeGrade(String rechargeGrade) {
		this.rechargeGrade = rechargeGrade;
	}
	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	/**
	 * A newly built UserBean returns true because the field starts as true. The value is a boxed
	 * Boolean, so unboxing it directly throws if it was set to null.
	 */
	public Boolean getIsWXLogin() {
		return isWXLogin;
	}
	public void setIsWXLogin(Boolean isWXLogin) {
		this.isWXLogin = isWXLogin;
	}
	public String getGradeDesc() {
		return gradeDesc;
	}
	public void setGradeDesc(String gradeDesc) {
		this.gradeDesc = gradeDesc;
	}
	public String getNickName() {
		return nickName;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public String getGrade() {
		return grade;
	}
	public void setGrade(String grade) {
		this.grade = grade;
	}
	public String getIsHavePassword() {
		return isHavePassword;
	}
	public void setIsHavePassword(String isHavePassword) {
		this.isHavePassword = isHavePassword;
	}
	/**
	 * Returns null on an object built in code until the setter runs, since the field has no
	 * initializer; the "N" default appears only in the column annotation.
	 */
	public String getIsHavePayPassword() {
		return isHavePayPassword;
	}
	public void setIsHavePayPassword(String isHavePayPassword) {
		this.isHavePayPassword = isHavePayPassword;
	}
	public String getCreateTime() {
		return createTime;
	}

	public String getFirstOrderTime() {
		return firstOrderTime;
	}

	public String getGender() {
		return gender;
	}

	/**
	 * This is the primary key. Because auto increment is disabled, it must be set through setId
	 * before the object is saved.
	 */
	public String getId() {
		return id;
	}

	public String getIp() {
		return ip;
	}

	public String getIsDelete() {
		return isDelete;
	}

	public String getLoginTime() {
		return loginTime;
	}

	public String getMobile() {
		return mobile;
	}

	/**
	 * The balance is kept as text, so callers parse it before comparing or adding amounts.
	 */
	public String getMoney() {
		return money;
	}

	public String getPassword() {
		return password;
	}

	public String getPayPassword() {
		return payPassword;
	}

	public String getPhotourl_compres() {
		return photourl_compres;
	}

	public String getScore() {
		return score;
	}

	public String getUserType() {
		return userType;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setFirstOrderTime(String firstOrderTime) {
		this.firstOrderTime = firstOrderTime;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	/**
	 * Sets the primary key that rows are identified by. Saving two objects that share an id
	 * targets the same row key.
	 */
	public void setId(String id) {
		this.id = id;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public void setIsDelete(String isDelete) {
		this.isDelete = isDelete;
	}

	public void setLoginTime(String loginTime) {
		this.loginTime = loginTime;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPayPassword(String payPassword) {
		this.payPassword = payPassword;
	}

	public void setPhotourl_compres(String photourl_compres) {
		this.photourl_compres = photourl_compres;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

}
