/*
 * Shows a list of orders in a RecyclerView, one row per OrderDataItem, filling each text field
 * from the row's item or showing a dash when it is blank. The adapter keeps the caller's list, so
 * the row count and row contents follow whatever that list holds when RecyclerView asks. Callers
 * register an optional item-click listener and a last-item listener, which is told whenever the
 * final position is bound.
 */
package com.solsatia.godown.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.solsatia.godown.R;
import com.solsatia.godown.custom.CustomFontTextViewRegular;
import com.solsatia.godown.model.order_model.OrderDataItem;
import com.solsatia.godown.util.DateFormatter;

import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.ViewHolder> {

    /**
     * Optional; rows ignore taps while this is null.
     */
    private OnItemClickListener itemClickListener;

    /**
     * Holds the caller's list by reference, not a copy, so changes show once the caller notifies
     * the adapter.
     */
    List<OrderDataItem> items;

    /**
     * Its call site has no null check, so setLastItemListener must be called before the last row
     * is bound.
     */
    OnLastItemListener lastItemListener;

    public OrderListAdapter(List<OrderDataItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() { return items.size(); }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false gives the row layout params from the
        // RecyclerView without adding it; RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_order_item, viewGroup, false));
    }

    public void setLastItemListener(OnLastItemListener lastItemListener) {
        this.lastItemListener = lastItemListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Unlike the other fields, a blank id clears the text instead of showing a dash.
        if (String.valueOf(items.get(position).getId()).trim().equals(""))
        {
            holder.tvId.setText("");
        }
        else {
            holder.tvId.setText(String.valueOf(items.get(position).getId()));
        }

        // A blank or null dispatch number shows "-", so a recycled row keeps nothing of its last
        // order. The LR number, transport name and creation date follow the same rule.
        if(items.get(position).getDispatchNumber() != null)
        {
            if (items.get(position).getDispatchNumber().trim().equals(""))
            {
                holder.tvDispatchNo.setText("-");
            }
            else {
                holder.tvDispatchNo.setText(items.get(position).getDispatchNumber());
            }
        }
        else {
            holder.tvDispatchNo.setText("-");
        }

        if(items.get(position).getLrNumber() != null)
        {
            if (items.get(position).getLrNumber().trim().equals(""))
            {
                holder.tvLrNo.setText("-");
            }
            else {
                holder.tvLrNo.setText(items.get(position).getLrNumber());
            }
        }
        else {
            holder.tvLrNo.setText("-");
        }

        if(items.get(position).getTransportName() != null)
        {
            if (items.get(position).getTransportName().trim().equals(""))
            {
                holder.tvTransportName.setText("-");
            }
            else {
                holder.tvTransportName.setText(items.get(position).getTransportName());
            }
        }
        else {
            holder.tvTransportName.setText("-");
        }

        if(items.get(position).getCreatedAt() != null)
        {
            if (items.get(position).getCreatedAt().trim().equals(""))
            {
                holder.tvCreatedAt.setText("-");
            }
            else {
                // Only non-null, non-blank dates reach DateFormatter, so it never receives null or
                // empty input from this adapter.
                holder.tvCreatedAt.setText(DateFormatter.formatDate(items.get(position).getCreatedAt()));
            }
        }
        else {
            holder.tvCreatedAt.setText("-");
        }

        // Report when the last row is bound
        if (position == items.size() - 1) {
            // This fires again each time the last row is re-bound, for example after scrolling
            // back to it, so the listener has to tolerate repeat calls.
            lastItemListener.onLastItemReached(position);
        }

        // The click handler is replaced on every bind, so a recycled row reports the item at its
        // new position rather than the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(items.get(position));
                }
            }
        });
    }

    /**
     * Holds one row's views; ButterKnife.bind fills these package-private fields through
     * OrderListAdapter$ViewHolder_ViewBinding before the first bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        CustomFontTextViewRegular tvId;

        CustomFontTextViewRegular tvDispatchNo;

        CustomFontTextViewRegular tvLrNo;

        CustomFontTextViewRegular tvTransportName;

        CustomFontTextViewRegular tvCreatedAt;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(OrderDataItem item);
    }

    public interface OnLastItemListener {
        void onLastItemReached(int position);
    }
}
