/*
 * Wraps a single merchant path string, which is null until set.
 */
package com.db.db_person.bean;

public class MerchantPathUrlBean {

	private String merchantPath;

	public String getMerchantPath() {
		return merchantPath;
	}

	public void setMerchantPath(String merchantPath) {
		this.merchantPath = merchantPath;
	}

}
