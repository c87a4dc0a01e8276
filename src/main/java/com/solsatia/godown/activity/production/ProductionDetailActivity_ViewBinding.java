/*
 * Connects the twelve view fields of ProductionDetailActivity to the views of its layout when
 * ButterKnife.bind(this) runs in onCreate, and can clear them again. The constructor must finish
 * before initData, because populateViews and the click listeners read these fields directly.
 * unbind reverses the constructor field by field.
 */
package com.solsatia.godown.activity.production;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsatia.godown.R;
import com.solsatia.godown.custom.CustomButtonRoboto;

public class ProductionDetailActivity_ViewBinding implements Unbinder
{
	private ProductionDetailActivity target;

	public ProductionDetailActivity_ViewBinding( ProductionDetailActivity target, View source )
	{
		// The activity is kept so that unbind can later null the same fields.
		this.target = target;

		// Each lookup takes the view with the given id under source and checks it against the
		// expected class; the quoted field name appears in the error when the view is absent or
		// has another type, so both buttons must be CustomButtonRoboto views in the layout.
		target.toolbar = Utils.findRequiredViewAsType( source, R.id.toolbar, "field 'toolbar'", Toolbar.class );
		target.productionDetailTvId = Utils.findRequiredViewAsType( source, R.id.productionDetail_tv_id, "field 'productionDetailTvId'", TextView.class );
		target.productionDetailTvProduct = Utils.findRequiredViewAsType( source, R.id.productionDetail_tv_product, "field 'productionDetailTvProduct'", TextView.class );
		target.productionDetailTvQuantity = Utils.findRequiredViewAsType( source, R.id.productionDetail_tv_quantity, "field 'productionDetailTvQuantity'", TextView.class );
		target.productionDetailTvPRDNo = Utils.findRequiredViewAsType( source, R.id.productionDetail_tv_PRDNo, "field 'productionDetailTvPRDNo'", TextView.class );
		target.productionDetailTvCreatedAt = Utils.findRequiredViewAsType( source, R.id.productionDetail_tv_createdAt, "field 'productionDetailTvCreatedAt'", TextView.class );
		target.productionIvLRSlip = Utils.findRequiredViewAsType( source, R.id.production_iv_LRSlip, "field 'productionIvLRSlip'", ImageView.class );
		target.deletePhoto = Utils.findRequiredViewAsType( source, R.id.deletePhoto, "field 'deletePhoto'", ImageView.class );
		target.llDeletePhoto = Utils.findRequiredViewAsType( source, R.id.llDeletePhoto, "field 'llDeletePhoto'", LinearLayout.class );
		target.btnAddLR = Utils.findRequiredViewAsType( source, R.id.btnAddLR, "field 'btnAddLR'", CustomButtonRoboto.class );
		target.btnUpdateLr = Utils.findRequiredViewAsType( source, R.id.btnUpdateLr, "field 'btnUpdateLr'", CustomButtonRoboto.class );
		target.llButtons = Utils.findRequiredViewAsType( source, R.id.llButtons, "field 'llButtons'", LinearLayout.class );
	}

	@Override
	public void unbind()
	{
		// Copying target into a local and nulling the field first makes a second call hit the null
		// check and throw instead of clearing twice.
		ProductionDetailActivity target = this.target;
		if( target == null )
		{
			throw new IllegalStateException( "Bindings already cleared." );
		}
		this.target = null;

		// Every field set in the constructor is cleared here, so both lists must stay in step when
		// a view is added.
		target.toolbar = null;
		target.productionDetailTvId = null;
		target.productionDetailTvProduct = null;
		target.productionDetailTvQuantity = null;
		target.productionDetailTvPRDNo = null;
		target.productionDetailTvCreatedAt = null;
		target.productionIvLRSlip = null;
		target.deletePhoto = null;
		target.llDeletePhoto = null;
		target.btnAddLR = null;
		target.btnUpdateLr = null;
		target.llButtons = null;
	}
}
