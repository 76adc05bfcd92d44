/*
 * Reports a tap on a card row's body to the adapter's UnionActionListener with the row's position;
 * nothing happens while no listener is set.
 */
package com.BrateFen.module.payment.adapter;

import android.view.View;

class UnionItemClickListener implements View.OnClickListener {
    final UnionInfoAdapter adapter;
    final int position;

    UnionItemClickListener(UnionInfoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(position);
        }
    }
}
