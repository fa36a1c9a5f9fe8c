/*
 * Shows TwoBean entries as rows holding two users side by side, each with a round avatar that
 * ImageLoaders.display loads from the compressed photo URL. The first user's picture is loaded on
 * every bind, so getFissionUsersBean() must be non-null for each entry. The second user may be
 * null, and that decides whether the right half is shown.
 */
package com.db.db_person.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.db.db_person.R;
import com.db.db_person.bean.FissionUsersBean;
import com.db.db_person.bean.TwoBean;
import com.db.db_person.mvp.utils.ImageLoaders;
import com.db.db_person.widget.RoundedImageView;

import java.util.List;

public class UserAdapter extends BaseGenericAdapter<TwoBean> {

    public UserAdapter(Context context, List<TwoBean> mData) {
        super(context, mData);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.items_ceremoney, null);

            holder.img_user_pic = (RoundedImageView) convertView.findViewById(R.id.img_user_pic);
            holder.tv_username = (TextView) convertView.findViewById(R.id.tv_username);

            holder.img_user_pics = (RoundedImageView) convertView.findViewById(R.id.img_user_pics);
            holder.tv_usernames = (TextView) convertView.findViewById(R.id.tv_usernames);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The last row of an odd count has no second user; its half stays hidden.
        ImageLoaders.display(holder.img_user_pic, list.get(position).getFissionUsersBean().getPhotourl_compres());
        // Visibility is set on every bind, in both directions, because a recycled row may have
        // been hidden for an earlier last row; INVISIBLE rather than GONE keeps the empty half's
        // space in the layout.
        FissionUsersBean second = list.get(position).getTwofissionUsersBean();
        ((View) holder.img_user_pics.getParent()).setVisibility(second == null ? View.INVISIBLE : View.VISIBLE);
        // The picture is only requested when a second user exists, so a hidden half never triggers
        // a load.
        if (second != null) {
            ImageLoaders.display(holder.img_user_pics, second.getPhotourl_compres());
        }

        return convertView;
    }

    private class ViewHolder {
        RoundedImageView img_user_pic, img_user_pics;
        TextView tv_username, tv_usernames;
    }
}
