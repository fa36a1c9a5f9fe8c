/*
 * Shows three activity tiles as a ListView header. The base class's fillView calls getView, which
 * inflates the layout, binds the fields and adds the header. notifyDataSetChanged, called after
 * that, fills each tile from one list entry and sets click handlers. A click on a tile plays a
 * shared animation on it and posts a HomeHeadOperationEventBean carrying the slot number, 1 to 3,
 * on the default EventBus.
 */
package com.db.db_person.mvp.widgets;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.db.db_person.R;
import com.db.db_person.bean.ActivityListBean;
import com.db.db_person.mvp.models.events.HomeHeadOperationEventBean;
import com.db.db_person.mvp.utils.ImageLoaders;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HeaderOperationViewView extends HeaderViewInterface<List<ActivityListBean>> {

    @Bind(R.id.img_activity01)
    ImageView img_activity01;

    @Bind(R.id.img_activity02)
    ImageView img_activity02;

    @Bind(R.id.img_activity03)
    ImageView img_activity03;

    @Bind(R.id.tv_activity01)
    TextView tv_activity01;
    @Bind(R.id.tv_preferential01)
    TextView tv_preferential01;

    @Bind(R.id.tv_activity02)
    TextView tv_activity02;
    @Bind(R.id.tv_preferential02)
    TextView tv_preferential02;

    @Bind(R.id.tv_activity03)
    TextView tv_activity03;
    @Bind(R.id.tv_preferential03)
    TextView tv_preferential03;


    /**
     * Clickable frames for slots one, two and three; their handlers are set in dealWithTheView.
     */
    @Bind(R.id.fragment_home_brand_lly1)
    FrameLayout fragment_home_brand_lly1;

    @Bind(R.id.fl_activity02)
    FrameLayout fl_activity02;

    @Bind(R.id.fl_activity03)
    FrameLayout fl_activity03;

    /**
     * Loaded once per fill and shared by all three click handlers.
     */
    private Animation ani;

    public HeaderOperationViewView(Activity context) {
        super(context);
    }

    @Override
    public void getView(List<ActivityListBean> dataBean, ListView listView) {
        View v = mInflate.inflate(R.layout.fragment_home_brand, listView, false);
        ButterKnife.bind(this, v);
        listView.addHeaderView(v);
    }

    /**
     * Entries 0, 1 and 2 fill slots one, two and three, so the list needs at least three entries
     * or get throws IndexOutOfBoundsException. Further entries are ignored.
     */
    private void dealWithTheView(List<ActivityListBean> dataBean) {
        ImageLoaders.display(img_activity01, dataBean.get(0).getPicture());
        ImageLoaders.display(img_activity02, dataBean.get(1).getPicture());
        ImageLoaders.display(img_activity03, dataBean.get(2).getPicture());

        tv_activity01.setText(dataBean.get(0).getName());
        tv_activity02.setText(dataBean.get(1).getName());
        tv_activity03.setText(dataBean.get(2).getName());

        tv_preferential01.setText(dataBean.get(0).getDescription());
        tv_preferential02.setText(dataBean.get(1).getDescription());
        tv_preferential03.setText(dataBean.get(2).getDescription());

        // Each call reloads the animation and replaces the three listeners, so repeated refreshes
        // do not stack handlers.
        ani = AnimationUtils.loadAnimation(mContext, R.anim.alpha_action);
        fragment_home_brand_lly1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(ani);
                // The number tells the subscriber which slot was tapped; it follows the view's
                // position, not the list entry's data.
                EventBus.getDefault().post(new HomeHeadOperationEventBean(1));
            }
        });

        fl_activity02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(ani);
                EventBus.getDefault().post(new HomeHeadOperationEventBean(2));
            }
        });

        fl_activity03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(ani);
                EventBus.getDefault().post(new HomeHeadOperationEventBean(3));
            }
        });

    }

    public void notifyDataSetChanged(List<ActivityListBean> lists) {
        dealWithTheView(lists);
    }


}
