/*
 * Fills the four view fields of ProductionActivity by looking each view up by id under the source
 * view; ButterKnife.bind(this) in onCreate reaches this class through its name.
 */
package com.solsatia.godown.activity.production;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsatia.godown.R;

public class ProductionActivity_ViewBinding implements Unbinder
{
	private ProductionActivity target;

	public ProductionActivity_ViewBinding( ProductionActivity target, View source )
	{
		this.target = target;

		// Each lookup fails, naming the quoted field, if the id is missing or the view has another
		// type.
		target.toolbar = Utils.findRequiredViewAsType( source, R.id.toolbar, "field 'toolbar'", Toolbar.class );
		target.productionRvList = Utils.findRequiredViewAsType( source, R.id.production_rv_list, "field 'productionRvList'", RecyclerView.class );
		target.emptyState = Utils.findRequiredViewAsType( source, R.id.emptyState, "field 'emptyState'", TextView.class );
		target.srl = Utils.findRequiredViewAsType( source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class );
	}

	/**
	 * A second call throws, because the first one clears target before nulling the activity's view
	 * fields.
	 */
	@Override
	public void unbind()
	{
		ProductionActivity target = this.target;
		if( target == null )
		{
			throw new IllegalStateException( "Bindings already cleared." );
		}
		this.target = null;

		target.toolbar = null;
		target.productionRvList = null;
		target.emptyState = null;
		target.srl = null;
	}
}
