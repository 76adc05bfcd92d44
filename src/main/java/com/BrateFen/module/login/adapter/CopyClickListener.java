/*
 * Copies the user code of one account row to the system clipboard as plain text, shows a short
 * toast, and closes that row's swipe menu. AccountListAdapter builds one per bind with the row's
 * position and holder.
 */
package com.BrateFen.module.login.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

/**
 * 复制用户ID按钮的点击事件
 */
class CopyClickListener implements View.OnClickListener {
    final AccountListAdapter adapter;
    final ViewGroup parent;
    final int position;
    final AccountListAdapter.ViewHolder holder;

    CopyClickListener(AccountListAdapter adapter, ViewGroup parent, int position, AccountListAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.parent = parent;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ClipboardManager cmb = (ClipboardManager) parent.getContext().getSystemService(Context.CLIPBOARD_SERVICE); //获取系统剪贴板
        //创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
        ClipData clipData = ClipData.newPlainText("text", adapter.accounts.get(position).getUserCode());
        //把数据集设置（复制）到剪贴板
        cmb.setPrimaryClip(clipData);
        Toast.makeText(parent.getContext(), "用户ID复制成功", Toast.LENGTH_SHORT).show();
        holder.swipeMenuLayout.closeMenu();
    }
}
