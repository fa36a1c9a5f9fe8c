/*
 * Fills the rows of a merchant's comment list. getView inflates fragment_comment_items once per
 * recycled view, scales it with AutoUtils and stores a ViewHolder whose fields ButterKnife binds.
 * Each bind then copies the nickname, comment text, tags, agree-menu text, time, grade and avatar
 * from the bean at position.
 */
package com.db.db_person.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.db.db_person.R;
import com.db.db_person.mvp.models.beans.home.ProductMerchantCommentBean;
import com.db.db_person.mvp.utils.ImageLoaders;
import com.db.db_person.util.StringUtil;
import com.db.db_person.widget.RoundedImageView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class CommentAdapter extends BaseGenericAdapter<ProductMerchantCommentBean>{

	public CommentAdapter(Context context, List<ProductMerchantCommentBean> list) {
		super(context, list);
	}

	public View getView(int position, View convertView, ViewGroup paramViewGroup) {
		ViewHolder holder;
		if (convertView == null) {
			// Passing the parent with attach set to false keeps the layout's own params for the
			// list; AutoUtils.autoSize then rescales them once, only for a freshly inflated view.
			convertView = mInflater.inflate(R.layout.fragment_comment_items, paramViewGroup, false);
			holder = new ViewHolder(convertView);
			AutoUtils.autoSize(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tv_username.setText(list.get(position).getNickName());
		// The avatar's minimum size is 60 in AutoUtils percent-width units on each bind, so it
		// scales with the screen width.
		holder.comment_item_user_pic.setMinimumHeight(AutoUtils.getPercentWidthSize(60));
		holder.comment_item_user_pic.setMinimumWidth(AutoUtils.getPercentWidthSize(60));
		// An empty comment, tag or agree-menu text each falls back to the same placeholder instead
		// of a blank line.
		if(StringUtil.isEmpty(list.get(position).getCommentContent())){
			holder.tv_comment_content.setText("暂无评论！");
		}else{
			holder.tv_comment_content.setText(list.get(position).getCommentContent());
		}
		if(StringUtil.isEmpty(list.get(position).getTags())){
			holder.comment_label_tv_content.setText("暂无评论！");
		}else{
			holder.comment_label_tv_content.setText(list.get(position).getTags());
		}
		if(StringUtil.isEmpty(list.get(position).getAgreeMenu())){
			holder.comment_zan_tv_content.setText("暂无评论！");
		}else{
			holder.comment_zan_tv_content.setText(list.get(position).getAgreeMenu());
		}
		holder.comment_item_tv_comment_date.setText(list.get(position).getRealCommentTime());
		holder.tv_comment_Rating.setText(list.get(position).getGrade() + "分");
		// The grade string must parse as a float; for example, "4" shows 4分 and four stars.
		holder.comment_ratingBar.setRating(Float.parseFloat(list.get(position).getGrade()));
		ImageLoaders.display(holder.comment_item_user_pic, list.get(position).getPhotoUrl(),
				R.mipmap.mine_photo_default);
		return convertView;
	}

	static class ViewHolder{
		@Bind(R.id.comment_item_tv_username)	TextView tv_username;    	//用户名
		@Bind(R.id.comment_item_tv_comment_date)TextView comment_item_tv_comment_date;    	//评论日期时间
		@Bind(R.id.comment_item_tv_comment_content)TextView tv_comment_content; //评论内容
		@Bind(R.id.comment_label_tv_content)	TextView comment_label_tv_content;   //评论标签内容
		@Bind(R.id.comment_zan_tv_content)		TextView comment_zan_tv_content;     //评论点赞内容
		@Bind(R.id.comment_item_tv_comment_Rating) TextView tv_comment_Rating;    //评分
		@Bind(R.id.comment_item_comment_ratingBar) RatingBar comment_ratingBar;   //星星
		@Bind(R.id.comment_item_user_pic) RoundedImageView comment_item_user_pic;   //用户头像图片
		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
