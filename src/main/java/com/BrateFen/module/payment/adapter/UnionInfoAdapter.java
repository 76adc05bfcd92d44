/*
 * Binds saved bank cards to swipeable list rows showing card type and a masked card number. Rows
 * are built once and reused through a UnionHolder kept in the view tag. Each bind attaches a fresh
 * UnionDeleteListener to the delete button and a UnionItemClickListener to the row body. Both
 * report the row's position to the UnionActionListener set through setListener.
 */
package com.BrateFen.module.payment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.BrateFen.api.dao.UnionCardDao;
import com.BrateFen.util2.ResourceUtils;
import com.BrateFen.wight.PullToRefresh.SwipeMenuLayout;

import java.util.ArrayList;

public class UnionInfoAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<UnionCardDao> items;
    /**
     * Package-private so the two click listeners can read it; while it is null, taps on a row body
     * do nothing and delete taps only close the menu.
     */
    UnionActionListener listener;

    public UnionInfoAdapter(ArrayList<UnionCardDao> unionCard) {
        this.items = unionCard;
    }

    @Override
    public int getCount() {
        // A null card list counts as empty, so no rows are shown.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        UnionHolder holder = null;
        if (convertView == null) {
            holder = new UnionHolder();
            context = viewGroup.getContext();
            inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(ResourceUtils.getResourceId(context, "l_item_unioninfo", "layout"), viewGroup, false);
            holder.unionNameText = (TextView) convertView.findViewById(ResourceUtils.getIdRes(context, "unionNameTV"));
            holder.unionNumberText = (TextView) convertView.findViewById(ResourceUtils.getIdRes(context, "unionNumberTV"));
            holder.itemLayout = (LinearLayout) convertView.findViewById(ResourceUtils.getIdRes(context, "union_item_layout"));
            holder.swipeMenu = (SwipeMenuLayout) convertView.findViewById(ResourceUtils.getIdRes(context, "union_swipe_menu_layout"));
            holder.deleteButton = (TextView) convertView.findViewById(ResourceUtils.getIdRes(context, "deleteUnionInfo"));
            convertView.setTag(holder);
        } else {
            holder = (UnionHolder) convertView.getTag();
        }
        // Card type 1 gets the debit card label; every other value, including unknown ones, gets
        // the credit card label.
        if (items.get(position).getCardType() == 1) {
            holder.unionNameText.setText("储蓄卡");
        } else {
            holder.unionNameText.setText("信用卡");
        }
        String cardNumber = items.get(position).getCardNumber();
        // Only the last four characters are kept: a number ending in 7890 shows as three star
        // groups and then 7890, each group separated by four spaces.
        String endNumber = cardNumber.substring(cardNumber.length() - 4);
        holder.unionNumberText.setText("****    ****    ****    " + endNumber);
        // Both listeners are replaced on each bind, so a reused row reports its current position,
        // not the one it was first built for.
        holder.deleteButton.setOnClickListener(new UnionDeleteListener(this, position, holder));
        holder.itemLayout.setOnClickListener(new UnionItemClickListener(this, position));
        return convertView;
    }

    class UnionHolder {
        TextView unionNameText;
        TextView unionNumberText;
        TextView deleteButton;
        SwipeMenuLayout swipeMenu;
        LinearLayout itemLayout;
    }

    public interface UnionActionListener {
        void onDelete(int position);

        void onItemClick(int position);
    }

    public void setListener(UnionActionListener listener) {
        this.listener = listener;
    }
}
