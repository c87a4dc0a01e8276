package com.solsatia.godown.activity.puchase;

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
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solsatia.godown.R;
import com.solsatia.godown.activity.BaseActivity;
import com.solsatia.godown.adapter.PurchaseListAdapter;
import com.solsatia.godown.api.PurchaseApi;
import com.solsatia.godown.listener.PurchaseListener;
import com.solsatia.godown.model.purchase_model.PurchaseDataItem;
import com.solsatia.godown.model.purchase_model.PurchaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen listing purchases, fetched page by page. It is also the PurchaseListener that receives
 * each page.
 */
public class PurchaseActivity extends BaseActivity implements PurchaseListener {

    List<PurchaseDataItem> purchaseList = new ArrayList<>();
    Toolbar toolbar;
    RecyclerView purchaseRvList;
    PurchaseListAdapter adapter;
    /**
     * Page to request next. It starts at 1 and goes back to 1 on pull-to-refresh and on a reload broadcast.
     */
    private int pageNo = 1;
    /**
     * List type sent with every fetch. Nothing in this class changes it, so it stays empty.
     */
    private String type = "";
    TextView emptyState;
    // Reloads the list when the detail screen reports a change
    BroadcastReceiver resetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The list reloads only when this extra is true; any other broadcast on the action
            // leaves it unchanged.
            if (intent.getBooleanExtra("purchaseBroadCast", false)) {
                // Clearing first keeps the refetched rows from being appended after the old ones.
                purchaseList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                pageNo = 1;
                isLastPage = false;
                loadPurchases();

            }

        }
    };
    SwipeRefreshLayout srl;

    private void loadPurchases() {
        // With no network no request is sent.
        if (isNetworkAvailable()) {
            PurchaseApi.getInstance().fetchPurchase(pageNo, type, this);

        }
        // The spinner stops as soon as the request is sent, not when the result arrives.
        if (srl.isRefreshing()) {
            srl.setRefreshing(false);
        }
    }


    /**
     * Set once the server reports the current page equals the page count. After that the last-item
     * listener loads no more pages until a refresh or reload starts again from page 1.
     */
    private boolean isLastPage = false;

    private void setupToolbarAndRefresh() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Rows are cleared and the adapter notified before the reload, so stale rows are
                // not shown while page 1 is fetched.
                purchaseList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                pageNo = 1;
                isLastPage = false;
                loadPurchases();

            }
        });

        // The action string must match the one PurchaseDetailActivity sends. The receiver is
        // unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(resetReceiver, new IntentFilter("gvin.godown.broadcast.resetPurchaseAgain"));

    }


    private void setupAdapter() {
        setupRecyclerView();
        adapter = new PurchaseListAdapter(purchaseList);
        purchaseRvList.setAdapter(adapter);


        adapter.setLastItemListener(new PurchaseListAdapter.OnLastItemListener() {
            @Override
            public void onLastItemReached(int position) {

                // A last row at position 0 never asks for another page. With no network the page
                // number stays, so the same page is asked for at the next end.
                if (position != 0 && !isLastPage && isNetworkAvailable()) {
                    pageNo = pageNo + 1;
                    loadPurchases();
                }

            }
        });
        /*click*/
        adapter.setItemClickListener(new PurchaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(PurchaseDataItem item) {
                startActivity(new Intent(PurchaseActivity.this,
                        PurchaseDetailActivity.class)
                        .putExtra("Item", item));
            }
        });

        adapter.setGrnNoClickListener(new PurchaseListAdapter.OnGrnNoClickListener() {
            @Override
            public void onGrnNoClick(int position) {
                showGrNoDialog(position);
            }
        });


    }


    private void setupRecyclerView() {
        // A single-column grid lays rows out as a vertical list.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 1);
        purchaseRvList.setLayoutManager(layoutManager);
        purchaseRvList.setItemAnimator(new DefaultItemAnimator());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase);
        // Binding must come before setupToolbarAndRefresh, which uses toolbar and srl.
        ButterKnife.bind(this);

        setupToolbarAndRefresh();
        loadPurchases();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        LocalBroadcastManager.getInstance(this).unregisterReceiver(resetReceiver);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void showGrNoDialog(int position) {
        showInputDialog(R.string.update_grn_no, R.string.label_enter_grn_no,
                InputType.TYPE_CLASS_NUMBER, new GrNoEntryCallback(this, position));
    }


    @Override
    public void onPurchaseResult(PurchaseModel purchaseModel) {
        // For example, pages 3 and current page 3 marks the last page. Only exact equality sets
        // the flag.
        if (purchaseModel.getPages() == purchaseModel.getCurrentPage()) {
            isLastPage = true;
        }
        // Each page is appended to purchaseList; the adapter is built over it once and told of
        // later pages. Null data hides the RecyclerView until a result brings rows again.
        if (purchaseModel.getData() != null) {
            purchaseList.addAll(purchaseModel.getData());
            purchaseRvList.setVisibility(View.VISIBLE);
            if (adapter == null) {
                setupAdapter();
            } else {
                adapter.notifyDataSetChanged();
            }
        } else {
            purchaseRvList.setVisibility(View.GONE);
        }
    }

}
