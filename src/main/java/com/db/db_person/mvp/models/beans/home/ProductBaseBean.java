/*
 * Holds a menu list of ProductTypeBean entries and one ProductmerchantMemberInfoBean, using Java
 * serialization rather than Parcelable.
 */
package com.db.db_person.mvp.models.beans.home;

import com.db.db_person.bean.ProductTypeBean;

import java.io.Serializable;
import java.util.List;

/**
 * 商家基本信息
 *
 */

public class ProductBaseBean implements Serializable {

	/**
	 * A fixed serialVersionUID keeps the serialized form readable after compatible class changes.
	 * Both field types must also be Serializable for serialization to succeed.
	 */
	private static final long serialVersionUID = -3642889423171575322L;

	private List<ProductTypeBean> menuList;
	private ProductmerchantMemberInfoBean merchantMemberInfo;

	public List<ProductTypeBean> getMenuList() {
		return menuList;
	}

	public void setMenuList(List<ProductTypeBean> menuList) {
		this.menuList = menuList;
	}

	public ProductmerchantMemberInfoBean getMerchantMemberInfo() {
		return merchantMemberInfo;
	}

	public void setMerchantMemberInfo(
			ProductmerchantMemberInfoBean merchantMemberInfo) {
		this.merchantMemberInfo = merchantMemberInfo;
	}

}
