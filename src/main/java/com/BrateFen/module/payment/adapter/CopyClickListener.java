package com.BrateFen.module.payment.adapter;

import android.view.View;

/**
 * Forwards a copy tap to the adapter's listener and then closes the row's swipe menu.
 */
class CopyClickListener implements View.OnClickListener {

    final PayRecordAdapter adapter;
    final int position;
    final PayRecordAdapter.RecordHolder holder;
    CopyClickListener(PayRecordAdapter adapter, int position, PayRecordAdapter.RecordHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The listener is optional; the swipe menu call happens whether or not one is set.
        if (adapter.listener != null) {
            adapter.listener.onCopyClick(position);
        }
        holder.swipeMenu.closeMenu();
    }
}
