/*
 * Shows a list of NameValuePair records; each row displays the pair's first value and a delete
 * icon. Row and icon taps become ItemClickListener and ItemDeleteListener objects that call the
 * ItemListener set with setRecordListener. The owner therefore receives only positions and looks
 * up the records itself.
 */
package com.BrateFen.module.login.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.BrateFen.user.NameValuePair;
import com.BrateFen.util2.ResourceUtils;

import java.util.List;

/**
 * 记录列表适配器
 */
public class RecordAdapter extends BaseAdapter {
    /**
     * 数据
     */
    private List<NameValuePair> records;

    /**
     * 初始化
     *
     * @param records 数据
     */
    public RecordAdapter(List<NameValuePair> records) {
        this.records = records;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no row is requested and getItem and getView are not
        // reached.
        if (records == null) {
            return 0;
        }
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Assigned whenever a new row is inflated and used only inside that branch of getView.
     */
    private Context context;
    private LayoutInflater inflater;

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            context = viewGroup.getContext();
            inflater = LayoutInflater.from(context);
            holder = new ViewHolder();
            convertView =
                    inflater.inflate(ResourceUtils.getResourceId(context, "l_item_record", "layout"),
                            viewGroup, false);
            holder.text = (TextView) convertView.findViewById(ResourceUtils.getIdRes(context, "item_record"));
            holder.deleteIcon = (ImageView) convertView.findViewById(ResourceUtils.getIdRes(context, "item_delete"));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only the first element of the pair is shown.
        holder.text.setText(records.get(position).getFirst());
        // New listeners on every bind keep the captured position in step with row recycling.
        convertView.setOnClickListener(new ItemClickListener(this, position));
        holder.deleteIcon.setOnClickListener(new ItemDeleteListener(this, position));
        return convertView;
    }

    /**
     * Package-visible and read at click time, so setting it after rows are bound still takes
     * effect.
     */
    ItemListener listener;

    public void setRecordListener(ItemListener listener) {
        this.listener = listener;
    }

    /**
     * 按钮操作接口
     */
    public interface ItemListener {
        /**
         * 点击
         */
        void onItemSelected(int position);

        /**
         * 删除
         */
        void onItemDelete(int position);
    }

    /**
     * 保存控件的数据结构
     */
    class ViewHolder {
        TextView text;
        ImageView deleteIcon;
    }
}
