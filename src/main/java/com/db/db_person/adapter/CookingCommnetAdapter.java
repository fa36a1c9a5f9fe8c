/*
 * Binds each comment bean into a recycled row of fragment_comment_items. The row shows the
 * nickname, content, comment time and grade. The grade is used twice: once as text followed by a
 * suffix character, and once parsed into a float for the RatingBar. Child views are cached in a
 * ViewHolder kept in the row's tag.
 */
package com.db.db_person.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.db.db_person.R;
import com.db.db_person.bean.CookingCommentBean;
import com.db.db_person.mvp.utils.ImageLoaders;
import com.db.db_person.widget.RoundedImageView;

import java.util.List;

public class CookingCommnetAdapter extends BaseGenericAdapter<CookingCommentBean> {

    public CookingCommnetAdapter(Context mContext, List<CookingCommentBean> mList) {
        super(mContext, mList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // New rows are inflated through the inherited mInflater and their views looked up once.
        // Recycled rows reuse the holder stored in their tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.fragment_comment_items, null);
            viewHolder.user_pic = (RoundedImageView) convertView.findViewById(R.id.user_pic);
            viewHolder.tv_username = (TextView) convertView.findViewById(R.id.tv_username);
            viewHolder.tv_comment_content = (TextView) convertView.findViewById(R.id.tv_comment_content);
            viewHolder.tv_comment_date = (TextView) convertView.findViewById(R.id.tv_comment_date);
            viewHolder.tv_comment_Rating = (TextView) convertView.findViewById(R.id.tv_comment_Rating);
            viewHolder.comment_ratingBar = (RatingBar) convertView.findViewById(R.id.comment_ratingBar);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_username.setText(list.get(position).getNickName());
        viewHolder.tv_comment_content.setText(list.get(position).getCommentContent());
        viewHolder.tv_comment_date.setText(list.get(position).getRealCommentTime());
        // The grade string is shown as-is with the suffix character appended.
        viewHolder.tv_comment_Rating.setText(list.get(position).getGrade() + "分");
        // Float.parseFloat throws if the grade is null or not numeric, and nothing here catches
        // it. A grade such as "4.5" sets four and a half stars.
        viewHolder.comment_ratingBar.setRating(Float.parseFloat(list.get(position).getGrade()));

        // "@200w" is appended to the photo URL, and mine_photo_default is passed as the fallback
        // image.
        ImageLoaders.display(viewHolder.user_pic,
                list.get(position).getPhotoUrl() + "@200w", R.mipmap.mine_photo_default);
        return convertView;
    }

    private class ViewHolder {
        RoundedImageView user_pic;
        TextView tv_username;
        TextView tv_comment_content;
        TextView tv_comment_date;
        TextView tv_comment_Rating;
        RatingBar comment_ratingBar;
    }
}
