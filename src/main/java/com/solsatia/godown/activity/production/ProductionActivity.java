/*
 * Shows a paged list of production rows and keeps it in step with the server and with the detail
 * screen. onCreate binds the views, wires pull-to-refresh and a local broadcast receiver, then
 * asks ProductionApi for page 1. Each onProductionResult appends rows to the shared items list,
 * builds the adapter on the first rows and sets allPagesLoaded on the last page. Reaching the end
 * of the list asks for the next page, a row tap opens ProductionDetailActivity, and a
 * production-number tap opens a dialog handled by PrdNoInputListener.
 */
package com.solsatia.godown.activity.production;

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
import com.solsatia.godown.adapter.ProductionListAdapter;
import com.solsatia.godown.api.ProductionApi;
import com.solsatia.godown.listener.ProductionListener;
import com.solsatia.godown.model.production_model.ProductionDataItem;
import com.solsatia.godown.model.production_model.ProductionModel;

import java.util.ArrayList;
import java.util.List;

public class ProductionActivity extends BaseActivity implements ProductionListener
{
	Toolbar toolbar;
	RecyclerView productionRvList;
	TextView emptyState;
	SwipeRefreshLayout srl;
	public ProductionListAdapter adapter;
	/**
	 * Rows of every page loaded so far, in load order. The adapter is built over this same list,
	 * and the PRD-number listeners index into it by position, so it is cleared and refilled in
	 * place rather than replaced.
	 */
	List<ProductionDataItem> items = new ArrayList<>();
	/**
	 * Page that loadProductions requests next; it starts at 1 and each refresh path resets it to
	 * 1.
	 */
	private int page = 1;
	/**
	 * Sent with every request; nothing in this class assigns it, so it stays empty.
	 */
	private String type = "";
	/**
	 * Catches the refresh broadcast that ProductionDetailActivity sends after a successful change.
	 * Only intents whose productionBroadCast extra is true clear the list and reload from page 1.
	 */
	BroadcastReceiver refreshReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive( Context context, Intent intent )
		{
			if( intent.getBooleanExtra( "productionBroadCast", false ) )
			{
				items.clear();
				if( adapter != null )
				{
					adapter.notifyDataSetChanged();
				}
				page = 1;
				allPagesLoaded = false;
				loadProductions();
			}
		}
	};

	/**
	 * Set once the server reports its last page, so end-of-list hits stop requesting more; both
	 * refresh paths clear it.
	 */
	private boolean allPagesLoaded = false;

	/**
	 * Requests the current page of the current type, and results arrive in
	 * onProductionResult. Nothing is requested while no network is available, but the refresh
	 * spinner stops either way.
	 */
	private void loadProductions()
	{
		if( isNetworkAvailable() )
		{
			ProductionApi.getInstance().fetchProduction( page, type, this );
		}
		if( srl.isRefreshing() )
		{
			srl.setRefreshing( false );
		}
	}

	private void setupToolbarAndRefresh()
	{
		setSupportActionBar( toolbar );
		getSupportActionBar().setDisplayHomeAsUpEnabled( true );
		srl.setOnRefreshListener( new SwipeRefreshLayout.OnRefreshListener()
		{
			@Override
			public void onRefresh()
			{
				items.clear();
				page = 1;
				allPagesLoaded = false;
				if( adapter != null )
				{
					adapter.notifyDataSetChanged();
				}
				loadProductions();
			}
		} );
		// Registered here and removed in onDestroy, so the list reloads on a broadcast even while
		// the detail screen covers it.
		LocalBroadcastManager.getInstance( this )
				.registerReceiver( refreshReceiver, new IntentFilter( "gvin.godown.broadcast.resetProductionAgain" ) );
	}

	private void setupAdapter()
	{
		setupLayoutManager();

		adapter = new ProductionListAdapter( items );
		productionRvList.setAdapter( adapter );
		adapter.setLastItemListener( new ProductionListAdapter.OnLastItemListener()
		{
			@Override
			public void onLastItemReached( int position )
			{
				// A last item at position 0 never requests more. Each other end-of-list hit moves
				// on one page, e.g. page 2 becomes 3, unless no network is available.
				if( position != 0 && !allPagesLoaded && isNetworkAvailable() )
				{
					page++;
					loadProductions();
				}

			}
		} );
		adapter.setItemClickListener( new ProductionListAdapter.OnItemClickListener()
		{
			@Override
			public void onItemClick( ProductionDataItem item )
			{
				// The whole row travels as a Serializable extra under Item, which
				// ProductionDetailActivity reads back in initData.
				startActivity( new Intent( ProductionActivity.this, ProductionDetailActivity.class )
						.putExtra( "Item", item ) );
			}
		} );
		adapter.setPrdNoClickListener( new ProductionListAdapter.OnPrdNoClickListener()
		{
			@Override
			public void onPrdNoClick( final int position )
			{
				showPrdNoDialog( position );
			}
		} );
	}

	private void setupLayoutManager()
	{
		GridLayoutManager layoutManager = new GridLayoutManager( this, 1 );
		productionRvList.setLayoutManager( layoutManager );
		productionRvList.setItemAnimator( new DefaultItemAnimator() );
	}

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_production );
		// Binding must come first, because the toolbar, list and refresh layout used by the setup
		// and by loadProductions are set only by ProductionActivity_ViewBinding.
		ButterKnife.bind( this );
		setupToolbarAndRefresh();
		loadProductions();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		LocalBroadcastManager.getInstance( this ).unregisterReceiver( refreshReceiver );
	}

	@Override
	public boolean onOptionsItemSelected( MenuItem item )
	{
		switch( item.getItemId() )
		{
			case android.R.id.home:
				finish();
				break;
		}
		return super.onOptionsItemSelected( item );
	}

	private void showPrdNoDialog( final int position )
	{
		showInputDialog( R.string.update_prd_no, R.string.label_enter_prd_no, InputType.TYPE_CLASS_NUMBER,
				new PrdNoInputListener( this, position ) );
	}

	@Override
	public void onProductionResult( ProductionModel model )
	{
		// For example, pages 3 with current page 3 marks the end, while current page 2 leaves more
		// to load.
		if( model.getPages() == model.getCurrentPage() )
		{
			allPagesLoaded = true;
		}
		if( model.getData() != null )
		{
			items.addAll( model.getData() );
			productionRvList.setVisibility( View.VISIBLE );
			// The first result builds the adapter over the list; later ones only notify it.
			if( adapter == null )
			{
				setupAdapter();
			} else
			{
				adapter.notifyDataSetChanged();
			}
		} else
		{
			// A null data list hides the whole list until a result brings rows again.
			productionRvList.setVisibility( View.GONE );
		}
	}
}
