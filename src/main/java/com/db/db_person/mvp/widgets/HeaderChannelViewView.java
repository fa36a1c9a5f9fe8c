/*
 * Adds a category channel grid to a ListView as a header and fills it. The base class's fillView
 * calls getView, which inflates the layout, binds gvChannel and adds the header.
 * notifyDataSetChanged must come after that, since it sets the column count and a new adapter on
 * the bound grid.
 */
package com.db.db_person.mvp.widgets;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.db.db_person.R;
import com.db.db_person.bean.CateglistBean;
import com.db.db_person.mvp.adapter.HeaderChannelAdapter;

import java.util.List;

public class HeaderChannelViewView extends HeaderViewInterface<List<CateglistBean>> {

    private HeaderChannelAdapter adapter;

    @Bind(R.id.gv_channel)
    FixedGridView gvChannel;

    public HeaderChannelViewView(Activity context) {
        super(context);
    }

    @Override
    public void getView(List<CateglistBean> dataBean, ListView listView) {
        View v = mInflate.inflate(R.layout.fragment_header_channel_layout, listView, false);
        ButterKnife.bind(this, v);
        listView.addHeaderView(v);
    }


    private void dealWithTheView(List<CateglistBean> dataBean) {
        int size = dataBean.size();
        // Up to four items get one column each, so 3 items give 3 columns. Six items give 3
        // columns in two rows, and any other count gives 4.
        if (size <= 4) {
            gvChannel.setNumColumns(size);
        } else if (size == 6) {
            gvChannel.setNumColumns(3);
        } else if (size == 8) {
            gvChannel.setNumColumns(4);
        }else {
            gvChannel.setNumColumns(4);
        }
        adapter = new HeaderChannelAdapter(mContext, dataBean);
        gvChannel.setAdapter(adapter);
    }

    public void notifyDataSetChanged(List<CateglistBean> lists) {
        dealWithTheView(lists);
    }


}
