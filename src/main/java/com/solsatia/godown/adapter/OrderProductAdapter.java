/*
 * Lists the products of one order, each row showing an image loaded by Picasso, a title, a
 * quantity and a total. The adapter keeps the given context and list. It uses the context to
 * inflate rows, to start Picasso requests and to format strings from resources.
 */
package com.solsatia.godown.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import butterknife.ButterKnife;

import com.solsatia.godown.R;
import com.solsatia.godown.custom.CustomFontTextViewRegular;
import com.solsatia.godown.model.order_model.ProductsItem;

import java.util.List;

public class OrderProductAdapter extends RecyclerView.Adapter<OrderProductAdapter.ViewHolder> {

    Context context;
    List<ProductsItem> products;

    public OrderProductAdapter(Context context, List<ProductsItem> products) {
        this.context = context;
        this.products = products;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so layout attributes on the row's root element that
        // need a parent are not applied.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_order_product_list,null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Picasso loads the image asynchronously into the holder's ImageView; for a recycled
        // holder the new request replaces any earlier one still pending for that view.
        Picasso.with(context).load(products.get(position).getImage()).into(holder.ivProductImage);

        if (products.get(position).getTitle() != null && products.get(position).getTitle().trim().equals(""))
        {
            holder.tvProductTitle.setText("");
        }
        else {
            holder.tvProductTitle.setText(products.get(position).getTitle());
        }

        // A non-blank total is formatted through the price string resource.
        if (String.valueOf(products.get(position).getTotal()).trim().equals(""))
        {
            holder.tvPTotal.setText("");
        }
        else {
            holder.tvPTotal.setText(context.getString(R.string.price, products.get(position).getTotal()));
        }

        if (String.valueOf(products.get(position).getQuanity()).trim().equals(""))
        {
            holder.tvQty.setText("");
        }
        else {
            holder.tvQty.setText(context.getString(R.string.price, products.get(position).getQuanity()));
        }

    }

    @Override
    public int getItemCount() { return products.size(); }

    /**
     * Holds one product row's views, filled by ButterKnife.bind through
     * OrderProductAdapter$ViewHolder_ViewBinding; the fields are package-private so that binding
     * can set them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivProductImage;

        CustomFontTextViewRegular tvProductTitle;

        CustomFontTextViewRegular tvQty;

        CustomFontTextViewRegular tvPTotal;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
