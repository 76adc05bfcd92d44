/*
 * Binds a list of payment records to swipeable list rows showing amount, status icon, order id and
 * time. Row views are built once and reused through a RecordHolder kept in the view tag. Each bind
 * attaches a fresh CopyClickListener, which passes the row's position to the RecordClickListener
 * set through setListener and then closes the row's swipe menu.
 */
package com.BrateFen.module.payment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.BrateFen.api.dao.PayRecordDataDao;
import com.BrateFen.util2.ResourceUtils;
import com.BrateFen.wight.PullToRefresh.SwipeMenuLayout;

import java.util.ArrayList;

public class PayRecordAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<PayRecordDataDao> records;
    /**
     * Package-private so CopyClickListener can read it; it stays null until setListener is called,
     * and until then a copy tap only closes the menu.
     */
    RecordClickListener listener;

    public PayRecordAdapter(ArrayList<PayRecordDataDao> payRecord) {
        this.records = payRecord;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return records == null ? 0 : records.size();
    }

    @Override
    public Object getItem(int i) {
        return records.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id follows the slot rather than the record.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        RecordHolder holder = null;
        if (view == null) {
            holder = new RecordHolder();
            // Context and inflater are taken from the parent when a row is first built and reused
            // for rows bound later.
            context = viewGroup.getContext();
            inflater = LayoutInflater.from(context);
            view = inflater.inflate(ResourceUtils.getResourceId(context, "l_item_payrecord", "layout"), viewGroup, false);
            holder.amountText = (TextView) view.findViewById(ResourceUtils.getIdRes(context, "amount"));
            holder.statusIcon = (ImageView) view.findViewById(ResourceUtils.getIdRes(context, "status"));
            holder.orderIdText = (TextView) view.findViewById(ResourceUtils.getIdRes(context, "orderId"));
            holder.timeText = (TextView) view.findViewById(ResourceUtils.getIdRes(context, "time"));
            holder.swipeMenu = (SwipeMenuLayout) view.findViewById(ResourceUtils.getIdRes(context, "swipe_menu_layout"));
            holder.copyOrderIdText = (TextView) view.findViewById(ResourceUtils.getIdRes(context, "copyOrderId"));
            view.setTag(holder);
        } else {
            holder = (RecordHolder) view.getTag();
        }
        holder.amountText.setText(records.get(position).getAmount());
        String iconName = "";
        // Status 0 shows the success icon and 1 the fail icon; any other status passes an empty
        // icon name to the lookup.
        if (records.get(position).getStatus() == 0) {
            iconName = "l_pay_success";
        } else if (records.get(position).getStatus() == 1) {
            iconName = "l_pay_fail";
        }
        holder.statusIcon.setImageResource(ResourceUtils.getDrawableRes(context, iconName));
        holder.orderIdText.setText(records.get(position).getOrderId());
        holder.timeText.setText(records.get(position).getTime());
        // A new listener is set on every bind because a recycled row may now stand for a different
        // position; keeping the old one would report the wrong record.
        holder.copyOrderIdText.setOnClickListener(new CopyClickListener(this, position, holder));
        return view;
    }

    class RecordHolder {
        TextView amountText;
        ImageView statusIcon;
        TextView orderIdText;
        TextView timeText;
        TextView copyOrderIdText;
        SwipeMenuLayout swipeMenu;
    }

    public interface RecordClickListener {
        void onCopyClick(int position);
    }

    public void setListener(RecordClickListener listener) {
        this.listener = listener;
    }
}
