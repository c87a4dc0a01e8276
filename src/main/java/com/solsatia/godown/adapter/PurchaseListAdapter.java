/*
 * Shows purchase entries, one row per PurchaseDataItem, with PO number, creation time and GRN
 * number, using a dash for blank text. An update icon is visible only while the GRN number is
 * exactly empty. Tapping the icon reports the row position to the GRN listener, and tapping the
 * row reports the item. The last-item listener is told whenever the final position is bound.
 */
package com.solsatia.godown.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.solsatia.godown.R;
import com.solsatia.godown.custom.CustomFontTextViewRegular;
import com.solsatia.godown.model.purchase_model.PurchaseDataItem;

import java.util.List;

public class PurchaseListAdapter extends RecyclerView.Adapter<PurchaseListAdapter.ViewHolder> {

    /**
     * Both listeners are optional; taps are ignored while the matching one is null.
     */
    private OnItemClickListener itemClickListener;
    private OnGrnNoClickListener grnNoClickListener;

    /**
     * Holds the caller's list by reference, so changes show after the caller notifies the adapter.
     */
    List<PurchaseDataItem> items;

    /**
     * Called without a null check, so setLastItemListener must run before the last row is bound.
     */
    OnLastItemListener lastItemListener;

    public PurchaseListAdapter(List<PurchaseDataItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() { return items.size(); }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_purchase_item, viewGroup, false));
    }

    public void setGrnNoClickListener(OnGrnNoClickListener grnNoClickListener) {
        this.grnNoClickListener = grnNoClickListener;
    }

    public void setLastItemListener(OnLastItemListener lastItemListener) {
        this.lastItemListener = lastItemListener;
    }

    @Override
    public void onBindViewHolder(PurchaseListAdapter.ViewHolder holder, int position) {

        if (String.valueOf(items.get(position).getPoNo()).trim().equals(""))
        {
            holder.tvPoNo.setText("-");
        }
        else {
            holder.tvPoNo.setText(String.valueOf(items.get(position).getPoNo()));
        }

        // Created-at and GR number are trimmed with no null check, so every item needs non-null
        // values for both.
        if(items.get(position).getCreatedAt().trim().equals(""))
        {
            holder.tvCreateAt.setText("-");
        }
        else
        {
            holder.tvCreateAt.setText(items.get(position).getCreatedAt());
        }

        if(items.get(position).getGrNo().trim().equals(""))
        {
            holder.tvGrnNo.setText("-");
        }
        else
        {
            holder.tvGrnNo.setText(items.get(position).getGrNo());
        }

        // Report when the last row is bound
        if (position == items.size() - 1) {
            // Fires again each time the last row is re-bound, so repeat calls for one position are
            // possible.
            lastItemListener.onLastItemReached(position);
        }

        // An exact match, unlike the trimmed check above: a GRN of only spaces shows a dash but
        // hides the icon. Both branches set visibility because a recycled holder keeps its last
        // state.
        if(items.get(position).getGrNo().equals(""))
        {
            holder.ivGRNno.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.ivGRNno.setVisibility(View.GONE);
        }

        holder.ivGRNno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (grnNoClickListener != null) {
                    // Only the position is passed; the listener looks up the item itself.
                    grnNoClickListener.onGrnNoClick(position);
                }
            }
        });

        // The handler is replaced on every bind so a recycled row reports its current item.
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
     * Holds one purchase row's views, filled by ButterKnife.bind through
     * PurchaseListAdapter$ViewHolder_ViewBinding; the package-private fields let that binding set
     * them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        CustomFontTextViewRegular tvPoNo;

        CustomFontTextViewRegular tvCreateAt;

        CustomFontTextViewRegular tvGrnNo;

        ImageView ivGRNno;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnGrnNoClickListener {
        void onGrnNoClick(int position);
    }

    public interface OnItemClickListener {
        void onItemClick(PurchaseDataItem item);
    }

    public interface OnLastItemListener {
        void onLastItemReached(int position);
    }
}
