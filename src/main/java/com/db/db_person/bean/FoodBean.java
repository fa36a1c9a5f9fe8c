/*
 * Holds one dish of a merchant as four text values. The fields are public, so code can read or
 * write them directly without the accessors; both routes touch the same storage.
 */
package com.db.db_person.bean;

/**
 * 商家菜品实体类
 * 
 */
public class FoodBean {

	public String id, image_url, food_name, money;

	public String getId() {
		return id;
	}

	public String getImage_url() {
		return image_url;
	}

	public String getFood_name() {
		return food_name;
	}

	public String getMoney() {
		return money;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}

	public void setFood_name(String food_name) {
		this.food_name = food_name;
	}

	public void setMoney(String money) {
		this.money = money;
	}

}
