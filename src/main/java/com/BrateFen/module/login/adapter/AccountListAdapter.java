/*
 * Binds a list of AccountDao entries to rows that show user code, name, mobile, last game and last
 * time, each inside a swipe menu with a copy button. getView follows the view-holder pattern: a
 * row is inflated and its child views are looked up by resource name once, then reused through the
 * view tag. Each bind attaches a fresh CopyClickListener carrying the row's position and holder,
 * so a recycled row copies the account it currently shows.
 */
package com.BrateFen.module.login.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.BrateFen.api.dao.AccountDao;
import com.BrateFen.util2.ResourceUtils;
import com.BrateFen.wight.PullToRefresh.SwipeMenuLayout;

import java.util.List;

/**
 * 账号列表适配器
 */
public class AccountListAdapter extends BaseAdapter {
    /**
     * Kept by reference and package-visible so CopyClickListener reads the current list at click
     * time. It must not be null, since getCount calls size on it directly.
     */
    List<AccountDao> accounts;

    @Override
    public Object getItem(int position) {
        return getAccount(position);
    }

    public AccountListAdapter(List<AccountDao> accounts) {
        this.accounts = accounts;
    }

    @Override
    public int getCount() {
        return accounts.size();
    }

    /**
     * 获取指定用户
     *
     * @param position 索引下标
     * @return 用户实体
     */
    public AccountDao getAccount(int position) {
        return accounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow an account when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only new rows are inflated; layout and view ids are resolved by name through
        // ResourceUtils against the parent's context.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    ResourceUtils.getLayoutRes(parent.getContext(), "l_item_forget_account"),
                    parent, false);
            holder = new ViewHolder();
            holder.userId = (TextView) convertView.findViewById(ResourceUtils.getIdRes(parent.getContext(),
                    "l_item_forget_account_user_id"));
            holder.name = (TextView) convertView.findViewById(ResourceUtils.getIdRes(parent.getContext(),
                    "l_item_forget_account_name"));
            holder.phone = (TextView) convertView.findViewById(ResourceUtils.getIdRes(parent.getContext(),
                    "l_item_forget_account_phone"));
            holder.game = (TextView) convertView.findViewById(ResourceUtils.getIdRes(parent.getContext(),
                    "l_item_forget_account_game"));
            holder.lastTime = (TextView) convertView.findViewById(ResourceUtils.getIdRes(parent.getContext(),
                    "l_item_forget_account_last_time"));
            holder.swipeMenuLayout = (SwipeMenuLayout) convertView.findViewById(ResourceUtils.getIdRes(parent.getContext(),
                    "l_item_forget_account_swipe_menu_layout"));
            holder.copy = (TextView) convertView.findViewById(ResourceUtils.getIdRes(parent.getContext(),
                    "l_item_forget_account_copy"));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every text field is reset on each bind because a recycled row still holds the previous
        // account's values.
        AccountDao item = accounts.get(position);
        // 根据数据设置内容
        holder.userId.setText(item.getUserCode());
        holder.phone.setText(item.getMobile());
        holder.game.setText(item.getLastGame());
        holder.name.setText(item.getUserName());
        holder.lastTime.setText(item.getLastTime());
        // Replaces the listener from any earlier bind of this row, so the position it captures
        // always matches the item just set.
        holder.copy.setOnClickListener(
                new CopyClickListener(this, parent, position, holder)
        );
        return convertView;
    }

    class ViewHolder {
        TextView userId;
        TextView name;
        TextView phone;
        TextView lastTime;
        TextView game;
        /**
         * Kept so the copy click can close the swipe menu after copying.
         */
        SwipeMenuLayout swipeMenuLayout;
        TextView copy;

    }
}
