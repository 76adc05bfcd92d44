package com.BrateFen.module.payment.adapter;

import android.view.View;

/**
 * Forwards a delete tap to the adapter's listener and then closes the row's swipe menu.
 */
class UnionDeleteListener implements View.OnClickListener {

    final UnionInfoAdapter adapter;
    final int position;
    final UnionInfoAdapter.UnionHolder holder;

    UnionDeleteListener(UnionInfoAdapter adapter, int position, UnionInfoAdapter.UnionHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The listener is optional; the swipe menu call runs either way.
        if (adapter.listener != null) {
            adapter.listener.onDelete(position);
        }
        holder.swipeMenu.closeMenu();
    }
}
