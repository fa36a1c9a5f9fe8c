/*
 * Serializable holder for an address label's code and name whose toString returns only the part of
 * the name before the first '-', so anything that prints the bean shows the shortened label.
 */
package com.db.db_person.bean;

import android.util.Log;

import java.io.Serializable;

public class AddressLabelBean implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized instances readable while the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 3555984220273542899L;
	
	/**
	 * 地址标签编号
	 */
	private int addressTypeCode;
	
	/**
	 * 地址标签名称，可含 "-"，显示时只取其前面的部分
	 */
	private String addressTypeName;

	public int getAddressTypeCode() {
		return addressTypeCode;
	}

	public void setAddressTypeCode(int addressTypeCode) {
		this.addressTypeCode = addressTypeCode;
	}

	public String getAddressTypeName() {
		return addressTypeName;
	}

	public void setAddressTypeName(String addressTypeName) {
		this.addressTypeName = addressTypeName;
	}
	
	public String toString()
	{
		return getAddressTypeNameImpl();
	}
	
	/**
	 * 返回地址标签名称（第一个 "-" 之前的部分）
	 */
	public String getAddressTypeNameImpl()
	{
		String addressTypeNameTemp = "";
		
		if(this.addressTypeName == null)
		{
			Log.e("AddressLabelBean", "返回为空了!");
			
			addressTypeNameTemp = "";
		}
		else
		{
			// Example: "Home-01" gives "Home", "Home" comes back whole, and "-x" gives an empty
			// string because the dash sits at index 0; a null name is logged and also yields "".
			int orderByBeginIndexTemp = addressTypeName.indexOf('-');
			
			if(addressTypeName.indexOf('-') != -1)
			{
				addressTypeNameTemp = addressTypeName.substring(0, orderByBeginIndexTemp);
			}
			else
			{
				addressTypeNameTemp = addressTypeName;
			}
		}
		
		return addressTypeNameTemp;
	}
}
