/*
 * Groups the three lists the top of a home view is built from: banners, category navigation
 * entries and activities. Each list is stored and returned as given, without copying, and is null
 * until set.
 */
package com.db.db_person.bean;

import java.util.List;

/**
 * 返回顶部信息的实体类
 * 
 */
public class HomeBean {

	/**广告banner*/
	private List<BananerListBean> bannerList;
	/**首页顶部导航（菜系）*/
	private List<CateglistBean> categList;
	private List<ActivityListBean> activityList;

	public List<BananerListBean> getBannerList() {
		return bannerList;
	}

	public void setBannerList(List<BananerListBean> bannerList) {
		this.bannerList = bannerList;
	}

	public List<CateglistBean> getCategList() {
		return categList;
	}

	public void setCategList(List<CateglistBean> categList) {
		this.categList = categList;
	}

	public List<ActivityListBean> getActivityList() {
		return activityList;
	}

	public void setActivityList(List<ActivityListBean> activityList) {
		this.activityList = activityList;
	}

}
