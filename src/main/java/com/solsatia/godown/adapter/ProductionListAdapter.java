/*
 * Shows production entries, one row per ProductionDataItem, with PO number, creation time and PRD
 * number, using a dash for blank text. Each row also has an update icon, shown only while the PRD
 * number is null or empty. Tapping the icon reports the row position to the PRD listener, while
 * tapping the row reports the item itself. The last-item listener is told whenever the final
 * position is bound.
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
import com.solsatia.godown.model.production_model.ProductionDataItem;

import java.util.List;

public class ProductionListAdapter extends RecyclerView.Adapter<ProductionListAdapter.ViewHolder> {

    /**
     * Both listeners are optional; taps are ignored while the matching one is null.
     */
    private OnItemClickListener itemClickListener;
    private OnPrdNoClickListener prdNoClickListener;

    /**
     * Holds the caller's list by reference, so changes show once the caller notifies the adapter.
     */
    List<ProductionDataItem> items;

    /**
     * Called with no null check, so setLastItemListener must run before the last row is bound.
     */
    OnLastItemListener lastItemListener;

    public ProductionListAdapter(List<ProductionDataItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() { return items.size(); }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating against the parent with attachToRoot false applies RecyclerView layout params
        // while leaving RecyclerView to attach the row.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_production_item, viewGroup, false));
    }

    public void setPrdNoClickListener(ProductionListAdapter.OnPrdNoClickListener prdNoClickListener) {
        this.prdNoClickListener = prdNoClickListener;
    }

    public void setLastItemListener(OnLastItemListener lastItemListener) {
        this.lastItemListener = lastItemListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        if (String.valueOf(items.get(position).getPoNo()).trim().equals(""))
        {
            holder.tvPONo.setText("-");
        }
        else {
            holder.tvPONo.setText(String.valueOf(items.get(position).getPoNo()));
        }

        // A non-null, blank date becomes a dash; any other value is set as-is, with no date
        // formatting, unlike the order list.
        if (items.get(position).getCreatedAt() != null && items.get(position).getCreatedAt().trim().equals(""))
        {
            holder.tvCreateAt.setText("-");
        }
        else {
            holder.tvCreateAt.setText(items.get(position).getCreatedAt());
        }

        if (items.get(position).getPrdNo() != null && items.get(position).getPrdNo().trim().equals(""))
        {
            holder.tvprdNo.setText("-");
        }
        else {
            holder.tvprdNo.setText(items.get(position).getPrdNo());
        }

        // Report when the last row is bound
        if (position == items.size() - 1) {
            // It fires again whenever the last row is re-bound, so the listener sees repeat calls
            // for the same position.
            lastItemListener.onLastItemReached(position);
        }

        // The handler is set on every bind so a recycled row reports its current item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(items.get(position));
                }
            }
        });

        // This is an exact comparison, unlike the trimmed check above: a PRD number of "  " shows
        // "-" but hides the icon. A null PRD number is not set yet and shows the icon. Both
        // visibility branches are needed because recycled holders keep their last state.
        if(items.get(position).getPrdNo() == null || items.get(position).getPrdNo().equals(""))
        {
            holder.ivPRDno.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.ivPRDno.setVisibility(View.GONE);
        }

        holder.ivPRDno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (prdNoClickListener != null) {
                    // Only the position is passed; the listener looks up the item itself.
                    prdNoClickListener.onPrdNoClick(position);
                }
            }
        });
    }

    /**
     * Holds one production row's views, filled by ButterKnife.bind through
     * ProductionListAdapter$ViewHolder_ViewBinding; the package-private fields let that binding
     * set them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        CustomFontTextViewRegular tvPONo;

        CustomFontTextViewRegular tvCreateAt;

        CustomFontTextViewRegular tvprdNo;

        ImageView ivPRDno;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnPrdNoClickListener {
        void onPrdNoClick(int position);
    }

    public interface OnItemClickListener {
        void onItemClick(ProductionDataItem item);
    }

    public interface OnLastItemListener {
        void onLastItemReached(int position);
    }
}
