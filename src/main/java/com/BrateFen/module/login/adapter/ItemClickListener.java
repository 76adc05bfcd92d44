/*
 * Forwards a tap on a record row to RecordAdapter's listener with the position captured at bind
 * time, and does nothing while no listener is set.
 */
package com.BrateFen.module.login.adapter;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final RecordAdapter adapter;
    final int position;

    ItemClickListener(RecordAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemSelected(position);
        }
    }
}
