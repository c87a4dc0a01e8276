/*
 * Shows transfer records in a RecyclerView, one row per item with its miracle number and source
 * and destination godown, plus either a received checkbox and label (mode 1) or an LR slip button
 * (mode 0). Rows are inflated once in onCreateViewHolder and filled on every onBindViewHolder.
 * Clicks on the row, the slip button and the checkbox go out through listener interfaces whose
 * setters may be called at any time, and each carries the position bound at that moment. Binding
 * the final position also calls the last-item listener. The list is kept by reference, not copied,
 * so changes the caller makes show up only after the adapter is notified.
 */
package com.solsatia.godown.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.ButterKnife;

import com.solsatia.godown.R;
import com.solsatia.godown.custom.CustomButtonRoboto;
import com.solsatia.godown.custom.CustomFontTextViewRegular;
import com.solsatia.godown.model.transfer_model.TransferDataItem;

import java.util.List;

public class TransferListAdapter extends RecyclerView.Adapter<TransferListAdapter.ViewHolder>{
    /**
     * Shared with the caller; getItemCount and every bind read it directly.
     */
    List<TransferDataItem> items;
    /**
     * Only 1 and 0 are handled in onBindViewHolder; any other value leaves the checkbox, label and
     * button as inflated or as a recycled row last left them.
     */
    private int mode;
    private ItemClickListener itemClickListener;
    private ReceivedChangeListener receivedChangeListener;
    private LrSlipClickListener lrSlipClickListener;
    /**
     * Must be set before the last row binds, because onBindViewHolder calls it without a null
     * check.
     */
    LastItemListener lastItemListener;
    public interface LastItemListener{
        public void onLastItemReached(int position);
    }


    public interface ItemClickListener {
        public void onItemClick(TransferDataItem detail);
    }

    public interface ReceivedChangeListener{
        public void onReceivedChanged(boolean isChecked, int position);
    }

    public interface LrSlipClickListener{
        /**
         * isAddType is true when the item's slip string is blank after trimming, e.g. "" or "   ".
         */
        public void onLrSlipClick(boolean isAddType, int position);
    }

    public TransferListAdapter(List<TransferDataItem> items, int mode) {
        this.items = items;
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_transfer_item, parent, false));
    }

    public void setReceivedChangeListener(ReceivedChangeListener receivedChangeListener) {
        this.receivedChangeListener = receivedChangeListener;
    }

    public void setLrSlipClickListener(LrSlipClickListener lrSlipClickListener) {
        this.lrSlipClickListener = lrSlipClickListener;
    }

    public void setLastItemListener(LastItemListener lastItemListener) {
        this.lastItemListener = lastItemListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // A value that is blank after trimming, such as "  ", shows as empty text; null or any
        // other value goes to setText unchanged.
        if(items.get(position).getMiracleNo() != null && items.get(position).getMiracleNo().trim().equals("")) {
            holder.tvMiracleNo.setText("");
        } else {
            holder.tvMiracleNo.setText(items.get(position).getMiracleNo());
        }

        if(items.get(position).getFromGodown() != null && items.get(position).getFromGodown().trim().equals("")) {
            holder.tvFromGodown.setText("");
        } else {
            holder.tvFromGodown.setText(items.get(position).getFromGodown());
        }

        if(items.get(position).getToGodown() != null && items.get(position).getToGodown().trim().equals("")) {
            holder.tvToGodown.setText("");
        } else {
            holder.tvToGodown.setText(items.get(position).getToGodown());
        }
        // Fires every time the final position is bound, e.g. position 9 of 10 items, including
        // re-binds after scrolling away and back.
        if(position == items.size() - 1){
            lastItemListener.onLastItemReached(position);
        }
        // mode 1 shows the received state, mode 0 always shows the LR slip button
        if(mode == 1) {
            holder.cbReceived.setVisibility(View.VISIBLE);
            holder.tvReceived.setVisibility(View.VISIBLE);
            // In this mode only a non-empty slip shows the button, with the view label; an empty
            // slip hides it.
            if(!items.get(position).getLrSlip().equals("")) {
                holder.btnLrSlip.setText(R.string.label_view_lr_slip);
                holder.btnLrSlip.setVisibility(View.VISIBLE);
                holder.btnLrSlip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(lrSlipClickListener != null)
                            lrSlipClickListener.onLrSlipClick(items.get(position).getLrSlip().trim().equals(""), position);
                    }
                });
            } else {
                holder.btnLrSlip.setVisibility(View.GONE);
            }
            // A received item (isReceived() == 1) shows the label and a hidden, disabled, ticked
            // checkbox; any other value shows an enabled, unticked checkbox and hides the label.
            holder.tvReceived.setVisibility(items.get(position).isReceived() == 1 ? View.VISIBLE : View.GONE);
            holder.cbReceived.setVisibility(items.get(position).isReceived() == 1 ? View.GONE : View.VISIBLE);
            holder.cbReceived.setEnabled(items.get(position).isReceived() != 1);
            // A recycled holder keeps the tick of its last transfer: the listener is dropped first,
            // so resetting the tick from this item reports no change.
            holder.cbReceived.setOnCheckedChangeListener(null);
            holder.cbReceived.setChecked(items.get(position).isReceived() == 1);
            // The new listener captures this bind's position, so a recycled holder reports the
            // item it now shows.
            holder.cbReceived.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if(receivedChangeListener != null)
                        receivedChangeListener.onReceivedChanged(isChecked, position);
                }
            });
        } else if(mode == 0){
            holder.cbReceived.setVisibility(View.GONE);
            holder.tvReceived.setVisibility(View.GONE);
            holder.btnLrSlip.setVisibility(View.VISIBLE);
            // An empty slip gets the add label and any other value the view label; the click
            // reports the trimmed blank test so the listener can tell the two apart.
            if(items.get(position).getLrSlip().equals(""))
                holder.btnLrSlip.setText(R.string.label_lr_slip);
            else
                holder.btnLrSlip.setText(R.string.label_view_lr_slip);
            holder.btnLrSlip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(lrSlipClickListener != null)
                        lrSlipClickListener.onLrSlipClick(items.get(position).getLrSlip().trim().equals(""), position);
                }
            });
        }
        // Replaced on every bind so a recycled row passes its current item, not the one it showed
        // before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(itemClickListener != null)
                    itemClickListener.onItemClick(items.get(position));
            }
        });
    }

    /**
     * Fields are package-visible so the binding class can assign them directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        CustomFontTextViewRegular tvMiracleNo;
        CustomFontTextViewRegular tvFromGodown;
        CustomFontTextViewRegular tvToGodown;
        CheckBox cbReceived;
        CustomFontTextViewRegular tvReceived;
        CustomButtonRoboto btnLrSlip;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the six view fields through the matching ViewBinding; the Unbinder it returns
            // is not kept.
            ButterKnife.bind(this, itemView);
        }
    }
}
