/*
 * Lists menu items, each with a checkbox, and reports which ones are checked. Checked state is
 * kept per position so that recycled rows show the right box. Every check change appends or
 * removes that item's "name," and "id," entries in two running strings. It then posts both strings
 * as a sticky GetEvaluateBean with type 2, so a subscriber always gets the full current selection.
 */
package com.db.db_person.mvp.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.db.db_person.R;
import com.db.db_person.mvp.models.beans.EventBeans;
import com.db.db_person.mvp.models.beans.orderlist.commenttag.CommentTagsListMemuListBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EvaluateAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater layoutInflater;
    private List<CommentTagsListMemuListBean> memuListBeens;
    /**
     * agreeMenu and agreeMenuIds hold the latest posted snapshot. menuName and menuNameIds hold
     * the entry of the box being changed.
     */
    String agreeMenu="";
    String agreeMenuIds="";
    String menuName="";
    String menuNameIds="";
    /**
     * Entries accumulate in the order boxes are checked, not list order. For example, checking row
     * 3 and then row 1 puts row 3's entry first.
     */
    private StringBuilder builderAgreeMenu ;
    private  StringBuilder builderAgreeMenuIds ;
    /**
     * Keyed by row position. A position never toggled reads as false, so it shows unchecked.
     */
    private SparseBooleanArray checkedStates = new SparseBooleanArray();
    public EvaluateAdapter(List<CommentTagsListMemuListBean> memuListBeens, Context mContext) {
        this.memuListBeens = memuListBeens;
        this.mContext = mContext;
        this.layoutInflater = LayoutInflater.from(mContext);
        builderAgreeMenu=new StringBuilder();
        builderAgreeMenuIds=new StringBuilder();
    }

    @Override
    public int getCount() {
        return memuListBeens.size() <= 0? 0 : memuListBeens.size();
    }

    @Override
    public Object getItem(int position) {
        // No item lookup goes through the adapter. Rows are read from memuListBeens by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null){
            convertView = layoutInflater.inflate(R.layout.acitvity_evaluate_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
            AutoUtils.autoSize(convertView);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.evaluate_menu_tv_name.setText(memuListBeens.get(position).getMenuName());
        // The old listener is removed before the stored state is restored. Otherwise setChecked on
        // a recycled row would fire it and append or delete entries for the wrong item.
        viewHolder.evaluate_menu_cb_box.setOnCheckedChangeListener(null);
        viewHolder.evaluate_menu_cb_box.setChecked(checkedStates.get(position));
        viewHolder.evaluate_menu_cb_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
                checkedStates.put(position, isChecked);
                // Each entry ends with a comma, e.g. "Rice," and "12,". Unchecking removes the
                // first whole entry matching that exact text, comma included.
                menuName=memuListBeens.get(position).getMenuName()+",";
                menuNameIds=memuListBeens.get(position).getMenuId()+",";
               // These lengths, commas included, are how much text is deleted on uncheck.
               int size=menuName.length();
                int sizeid=menuNameIds.length();
                // Checking "Rice" (id 12) and then "Fish" (id 7) gives names "Rice,Fish," and ids
                // "12,7,".
                if (isChecked){
                    builderAgreeMenu.append(menuName);
                    builderAgreeMenuIds.append(menuNameIds);
                }else {
                    if (indexOfEntry(builderAgreeMenu, menuName)>=0){

                        int startPostition= indexOfEntry(builderAgreeMenu, menuName);
                        int endPosition = startPostition+size;
                        // Unchecking "Rice" there deletes characters 0 to 5, leaving "Fish,".
                        builderAgreeMenu.delete(startPostition,endPosition);
                    }
                    if (indexOfEntry(builderAgreeMenuIds, menuNameIds)>=0){
                        int startPostitionId= indexOfEntry(builderAgreeMenuIds, menuNameIds);
                        int endPositionId = startPostitionId+sizeid;
                        builderAgreeMenuIds.delete(startPostitionId,endPositionId);
                    }
                }
               agreeMenu = builderAgreeMenu.toString()+"";
               agreeMenuIds =builderAgreeMenuIds.toString()+"";

                // Posted after every change, including an uncheck whose entry was not found.
                EventBus.getDefault().postSticky(new EventBeans.GetEvaluateBean(2,null,null,agreeMenu,agreeMenuIds));
            }
        });
        return convertView;
    }

    /**
     * Returns the first match that starts the builder or follows a comma, so a whole entry matches
     * and a mere suffix does not. Otherwise it returns -1. Example: in "Rice,ice," the entry
     * "ice," is first found at 1 after 'R', so the search resumes and finds 5 after ','.
     */
    private static int indexOfEntry(StringBuilder builder, String entry) {
        int index = builder.indexOf(entry);
        while (index > 0 && builder.charAt(index - 1) != ',') {
            index = builder.indexOf(entry, index + 1);
        }
        return index;
    }

    /**
     * Holds the checkbox and name views bound by ButterKnife for one row.
     */
    static class ViewHolder {
        @Bind(R.id.evaluate_menu_cb_box)
        CheckBox evaluate_menu_cb_box;
        @Bind(R.id.evaluate_menu_tv_name)
        TextView evaluate_menu_tv_name;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
