/*
 * Bundles one order's detail record, its list of states, its menu items and an associated private
 * cook. It can be written with Java serialization and has only plain getters and setters.
 */
package com.db.db_person.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 个人订单实体类
 * 
 */
public class OrderDetailBean implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized forms readable after compatible class changes. The
	 * referenced bean types and list implementations must also be serializable, or writing a
	 * non-null one throws NotSerializableException.
	 */
	private static final long serialVersionUID = 1328958547456846618L;
	
	/**订单详情*/
	private Order_DetailBean orderDetail;
	/** 订单状态集合 */
	private List<Order_StateBean> orderState;
	/** 订单商品集合 */
	private List<OrderMenuBean> orderMenu;
	private PrivateCookBean privateCook;

	public PrivateCookBean getPrivateCook() {
		return privateCook;
	}

	public void setPrivateCook(PrivateCookBean privateCook) {
		this.privateCook = privateCook;
	}

	public Order_DetailBean getOrderDetail() {
		return orderDetail;
	}

	public void setOrderDetail(Order_DetailBean orderDetail) {
		this.orderDetail = orderDetail;
	}

	public List<Order_StateBean> getOrderState() {
		return orderState;
	}

	public void setOrderState(List<Order_StateBean> orderState) {
		this.orderState = orderState;
	}

	public List<OrderMenuBean> getOrderMenu() {
		return orderMenu;
	}

	public void setOrderMenu(List<OrderMenuBean> orderMenu) {
		this.orderMenu = orderMenu;
	}
}
