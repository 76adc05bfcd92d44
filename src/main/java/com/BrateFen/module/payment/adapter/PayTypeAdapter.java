/*
 * Binds pay channel entries to list rows with an icon, title, subtitle and selection mark. Rows
 * are inflated once and reused through a PayTypeHolder kept in the view tag, with context and
 * inflater cached from the parent when a row is built. Each entry's numeric id picks the icon and
 * a fixed hint subtitle. The title always comes from the entry's own value, and for known ids the
 * selection mark comes from its selected flag.
 */
package com.BrateFen.module.payment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.BrateFen.api.dao.PayTypeDao;
import com.BrateFen.util2.ResourceUtils;

import java.util.ArrayList;

public class PayTypeAdapter extends BaseAdapter {

    private ArrayList<PayTypeDao> items;

    private LayoutInflater inflater;
    private Context context;

    public PayTypeAdapter(ArrayList<PayTypeDao> payChannelList) {
        this.items = payChannelList;
    }

    @Override
    public int getCount() {
        // A null channel list counts as empty, so no rows are shown.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PayTypeHolder holder;
        if (convertView == null) {
            holder = new PayTypeHolder();
            // Context is only captured when a row is first built; binds of reused rows rely on the
            // value kept from that earlier build.
            context = parent.getContext();
            inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(ResourceUtils.getResourceId(context, "l_item_paytype", "layout"), parent, false);
            holder.icon = (ImageView) convertView.findViewById(ResourceUtils.getIdRes(context, "image"));
            holder.title = (TextView) convertView.findViewById(ResourceUtils.getIdRes(context, "title"));
            holder.subtitle = (TextView) convertView.findViewById(ResourceUtils.getIdRes(context, "context"));
            holder.selectIcon = (ImageView) convertView.findViewById(ResourceUtils.getIdRes(context, "select"));
            convertView.setTag(holder);
        } else {
            holder = (PayTypeHolder) convertView.getTag();
        }

        // Ids 1 to 4 each set icon, title, subtitle and selection mark. For example, an entry with
        // id 2 and selected true gets the l_pay_type_wx icon, its own value as title, the id-2
        // hint and the l_select_on mark.
        switch (items.get(position).getId()) {
            case 1:
                holder.icon.setImageDrawable(context.getResources().getDrawable(ResourceUtils.getDrawableRes(context, "l_pay_type_alipay")));
                holder.title.setText(items.get(position).getValue());
                holder.subtitle.setText("推荐有支付宝账户的用户使用");
                // Setting either the on or the off image on every bind means a recycled row cannot
                // keep the previous entry's mark; cases 2 to 4 do the same.
                if (items.get(position).isSelected()) {
                    holder.selectIcon.setImageDrawable(context.getResources().getDrawable(ResourceUtils.getDrawableRes(context, "l_select_on")));
                } else {
                    holder.selectIcon.setImageDrawable(context.getResources().getDrawable(ResourceUtils.getDrawableRes(context, "l_select_off")));
                }
                break;
            case 2:
                holder.icon.setImageDrawable(context.getResources().getDrawable(ResourceUtils.getDrawableRes(context, "l_pay_type_wx")));
                holder.title.setText(items.get(position).getValue());
                holder.subtitle.setText("推荐安装微信5.0及以上版本的用户使用");
                if (items.get(position).isSelected()) {
                    holder.selectIcon.setImageDrawable(context.getResources().getDrawable(ResourceUtils.getDrawableRes(context, "l_select_on")));
                } else {
                    holder.selectIcon.setImageDrawable(context.getResources().getDrawable(ResourceUtils.getDrawableRes(context, "l_select_off")));
                }
                break;
            case 3:
                holder.icon.setImageDrawable(context.getResources().getDrawable(ResourceUtils.getDrawableRes(context, "l_pay_type_unionpay")));
                holder.title.setText(items.get(position).getValue());
                holder.subtitle.setText("推荐使用银行卡的用户使用");
                if (items.get(position).isSelected()) {
                    holder.selectIcon.setImageDrawable(context.getResources().getDrawable(ResourceUtils.getDrawableRes(context, "l_select_on")));
                } else {
                    holder.selectIcon.setImageDrawable(context.getResources().getDrawable(ResourceUtils.getDrawableRes(context, "l_select_off")));
                }
                break;
            // Id 4 reuses the same icon resource as id 3 and differs only in its shorter hint
            // text.
            case 4:
                holder.icon.setImageDrawable(context.getResources().getDrawable(ResourceUtils.getDrawableRes(context, "l_pay_type_unionpay")));
                holder.title.setText(items.get(position).getValue());
                holder.subtitle.setText("推荐用户使用");
                if (items.get(position).isSelected()) {
                    holder.selectIcon.setImageDrawable(context.getResources().getDrawable(ResourceUtils.getDrawableRes(context, "l_select_on")));
                } else {
                    holder.selectIcon.setImageDrawable(context.getResources().getDrawable(ResourceUtils.getDrawableRes(context, "l_select_off")));
                }
                break;
            // An unknown id shows its own title; the other views keep what the row had before.
            default:
                holder.title.setText(items.get(position).getValue());
                break;
        }
        return convertView;
    }

    /**
     * Holds the four views found at inflate time so reused rows skip the id lookups.
     */
    class PayTypeHolder {
        ImageView icon;
        TextView title;
        TextView subtitle;
        ImageView selectIcon;
    }
}
