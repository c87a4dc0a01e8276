/*
 * Paged, searchable order list. loadOrders fetches the current page with the current search text,
 * and onOrderResult appends rows to orderItems, creating the adapter on the first reply and
 * setting lastPage on the last page. Swipe refresh, a submitted search, clearing the search box,
 * and a local broadcast with orderBroadCast true all reset the rows, page and lastPage, then load
 * again. The adapter requests the next page when its last row appears and opens
 * OrderDetailActivity on a click.
 */
package com.solsatia.godown.activity.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solsatia.godown.R;
import com.solsatia.godown.listener.OrderListener;
import com.solsatia.godown.activity.BaseActivity;
import com.solsatia.godown.adapter.OrderListAdapter;
import com.solsatia.godown.api.OrderApi;
import com.solsatia.godown.model.order_model.OrderDataItem;
import com.solsatia.godown.model.order_model.OrderModel;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends BaseActivity implements OrderListener {

    List<OrderDataItem> orderItems = new ArrayList<>();
    OrderListAdapter adapter;
    Toolbar toolbar;
    RecyclerView orderRvList;
    TextView emptyState;
    SearchView dealerSearchView;
    SwipeRefreshLayout srl;

    /**
     * Sent with every fetch. Refresh and clearing the box reset it to empty, so a refresh also
     * drops an active search.
     */
    private String searchQuery = "";
    private int page = 1;
    /**
     * Registered in setupListeners and unregistered in onDestroy. Only an intent whose
     * orderBroadCast extra is true triggers a reload from page 1.
     */
    BroadcastReceiver resetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getBooleanExtra("orderBroadCast", false)) {

                orderItems.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                page = 1;
                lastPage = false;
                loadOrders();

            }
        }
    };
    /**
     * Used by the receiver above even though it is declared after it. Once true, it blocks further
     * page loads until a reset.
     */
    private boolean lastPage = false;

    /**
     * Offline, no request is made. The spinner is stopped as soon as the request is issued, not
     * when the reply arrives.
     */
    private void loadOrders() {
        if (isNetworkAvailable()) {
            OrderApi.getInstance().fetchOrder(page, searchQuery, this);
        }
        if (srl.isRefreshing()) {

            srl.setRefreshing(false);
        }
    }

    private void setupListeners() {
        // Uses the bound toolbar as the action bar and shows the up arrow that
        // onOptionsItemSelected handles.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (orderItems != null) {
                    orderItems.clear();
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                searchQuery = "";
                page = 1;
                lastPage = false;
                loadOrders();
            }
        });

        // Submitting replaces the query and restarts at page 1. Typing alone does nothing until
        // the text becomes empty, which reloads with an empty query. Returning false leaves the
        // view's default handling in place.
        dealerSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                searchQuery = query;
                if (orderItems != null) {
                    orderItems.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                page = 1;
                lastPage = false;
                loadOrders();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                if (newText.length() == 0) {

                    searchQuery = "";
                    if (orderItems != null) {
                        orderItems.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                    page = 1;
                    lastPage = false;
                    loadOrders();
                }
                return false;
            }
        });

        // Registered for the local action string, matched exactly. onDestroy removes it.
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(resetReceiver, new IntentFilter("gvin.godown.broadcast.resetOrdersAgain"));
    }

    /**
     * Called once, from the first reply with data. The adapter shares orderItems, so later appends
     * only notify it.
     */
    private void setupAdapter() {
        setupRecyclerView();
        adapter = new OrderListAdapter(orderItems);
        orderRvList.setAdapter(adapter);
        adapter.setLastItemListener(new OrderListAdapter.OnLastItemListener() {
            @Override
            public void onLastItemReached(int position) {
                // For example, on page 2 of 4 with the network up, reaching the last row moves to
                // page 3 and fetches it. Position 0, lastPage or no network stop this.
                if (position != 0 && !lastPage && isNetworkAvailable()) {
                    page++;
                    loadOrders();
                }
            }
        });
        adapter.setItemClickListener(new OrderListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(OrderDataItem orderItem) {

                startActivity(new Intent(OrderActivity.this, OrderDetailActivity.class)
                        .putExtra("Item", orderItem));
            }
        });
    }

    private void setupRecyclerView() {
        orderRvList.setLayoutManager(new GridLayoutManager(this, 1));
        orderRvList.setItemAnimator(new DefaultItemAnimator());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        // Binding must come before setupListeners and loadOrders, which use toolbar, srl and the
        // search view.
        ButterKnife.bind(this);
        setupListeners();
        loadOrders();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in setupListeners, so the receiver does not outlive the
        // activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(resetReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // With no break, the call still reaches super after finish.
            case android.R.id.home:
                finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onOrderResult(OrderModel orderModel) {
        // For example, pages 3 with current page 3 sets lastPage. Null data hides the list but
        // leaves the rows and adapter unchanged.
        if (orderModel.getPages() == orderModel.getCurrentPage()) {
            lastPage = true;
        }
        if (orderModel.getData() != null) {
            orderItems.addAll(orderModel.getData());
            orderRvList.setVisibility(View.VISIBLE);
            if (adapter == null) {
                setupAdapter();
            } else {
                adapter.notifyDataSetChanged();
            }
        } else {
            orderRvList.setVisibility(View.GONE);
        }
    }
}
