/*
 * Shows one production row passed in by ProductionActivity and lets the user fill in two parts:
 * the production number and an LR slip image. initData reads the row, then populateViews fills the
 * text fields, shows the slip or a photo icon, and sets editable, which decides through
 * invalidateOptionsMenu and onCreateOptionsMenu whether the edit menu shows. The edit action opens
 * a number dialog whose input goes to UpdateProductionNoApi. A picked image goes through
 * ImagePicker, onActivityResult and setLrSlip before UploadProductionApi can send it. Each
 * successful update broadcasts the refresh that makes ProductionActivity reload from page 1.
 */
package com.solsatia.godown.activity.production;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import butterknife.ButterKnife;

import com.solsatia.godown.R;
import com.solsatia.godown.activity.BaseActivity;
import com.solsatia.godown.activity.ImageViewerActivity;
import com.solsatia.godown.api.UploadProductionApi;
import com.solsatia.godown.api.UpdateProductionNoApi;
import com.solsatia.godown.custom.CustomButtonRoboto;
import com.solsatia.godown.listener.InputListener;
import com.solsatia.godown.listener.UpdateListener;
import com.solsatia.godown.model.UpdateModel;
import com.solsatia.godown.model.production_model.ProductionDataItem;
import com.solsatia.godown.util.ImagePicker;
import com.solsatia.godown.util.MediaUtils;
import com.solsatia.godown.util.PickedImage;
import com.solsatia.godown.util.ResultStatus;

public class ProductionDetailActivity extends BaseActivity
{
	Toolbar toolbar;
	TextView productionDetailTvId;
	TextView productionDetailTvProduct;
	TextView productionDetailTvQuantity;
	TextView productionDetailTvPRDNo;
	TextView productionDetailTvCreatedAt;
	ImageView productionIvLRSlip;
	ImageView deletePhoto;
	LinearLayout llDeletePhoto;
	CustomButtonRoboto btnAddLR;
	CustomButtonRoboto btnUpdateLr;
	LinearLayout llButtons;
	/**
	 * Row read from the intent; number and slip changes are written onto this object, and the list
	 * screen learns of them only through the refresh broadcast.
	 */
	ProductionDataItem item;
	/**
	 * Chosen image not yet uploaded. It stays null until a pick succeeds and returns to null when
	 * the delete row is tapped; the upload button does nothing while it is null.
	 */
	Uri lrSlipUri;
	/**
	 * True while the production number is empty; every menu item's visibility follows it.
	 */
	boolean editable = true;

	/**
	 * Prompt if PRD number is not set yet
	 */
	private void promptPrdNo()
	{
		if( item.getPrdNo().trim().equals( "" ) )
		{
			showInputDialog( R.string.update_prd_no, R.string.label_enter_prd_no, InputType.TYPE_CLASS_NUMBER,
					new InputListener()
					{
						@Override
						public void onInput( final String prdNo )
						{
							UpdateProductionNoApi.getInstance()
									.updateProductionNo( item.getPoNo(), prdNo, new UpdateListener()
									{
										@Override
										public void onUpdateResult( UpdateModel model )
										{
											// Only a success status fills the number in, locks
											// editing and notifies the list; any reply still
											// toasts its message.
											if( model.getStatus().equalsIgnoreCase( ResultStatus.SUCCESS.toString() ) )
											{
												productionDetailTvPRDNo.setText( prdNo );
												item.setPrdNo( prdNo );
												editable = false;
												invalidateOptionsMenu();
												notifyProductionChanged();
											}
											Toast.makeText( ProductionDetailActivity.this, "" + model.getMessage(), Toast.LENGTH_SHORT )
													.show();
										}
									} );
						}

						@Override
						public void onCancel()
						{

						}
					} );
		}
	}

	private void initData()
	{
		item = ( ProductionDataItem ) getIntent().getSerializableExtra( "Item" );
		setSupportActionBar( toolbar );
		getSupportActionBar().setDisplayHomeAsUpEnabled( true );
		populateViews();
	}

	private void populateViews()
	{
		// A value that trims to empty shows as -, otherwise the value itself is shown.
		if( String.valueOf( item.getPoNo() ).trim().equals( "" ) )
		{
			productionDetailTvId.setText( "-" );
		} else
		{
			productionDetailTvId.setText( String.valueOf( item.getPoNo() ) );
		}

		if( item.getProductName() != null && item.getProductName().trim().equals( "" ) )
		{
			productionDetailTvProduct.setText( "-" );
		} else
		{
			productionDetailTvProduct.setText( item.getProductName() );
		}
		if( String.valueOf( item.getQuantity() ).trim().equals( "" ) )
		{
			productionDetailTvQuantity.setText( "-" );
		} else
		{
			productionDetailTvQuantity.setText( getString( R.string.price, item.getQuantity() ) );
		}
		if( item.getCreatedAt() != null && item.getCreatedAt().trim().equals( "" ) )
		{
			productionDetailTvCreatedAt.setText( "-" );
		} else
		{
			productionDetailTvCreatedAt.setText( item.getCreatedAt() );
		}

		// An empty number leaves editing open; any other value is shown and locks it, and
		// invalidateOptionsMenu reruns onCreateOptionsMenu so the menu matches.
		if( item.getPrdNo() != null && item.getPrdNo().equals( "" ) )
		{
			productionDetailTvPRDNo.setText( "-" );
			editable = true;
			invalidateOptionsMenu();
		} else
		{
			productionDetailTvPRDNo.setText( item.getPrdNo() );
			editable = false;
			invalidateOptionsMenu();
		}

		if( item.getLrSlip().equals( "" ) )
		{
			Picasso.with( this )
					.load( R.drawable.ic_photo )
					.placeholder( R.drawable.ic_photo )
					.error( R.drawable.ic_photo )
					.into( productionIvLRSlip );
		} else
		{
			Picasso.with( this )
					.load( item.getLrSlip() )
					.placeholder( R.drawable.ic_photo )
					.error( R.drawable.ic_photo )
					.into( productionIvLRSlip );
		}

		productionIvLRSlip.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick( View v )
			{
				// Only a slip with a value opens the viewer; after a pick, that value is the local
				// uri string stored by setLrSlip.
				if( !item.getLrSlip().equals( "" ) )
				{
					startActivity( new Intent( ProductionDetailActivity.this, ImageViewerActivity.class )
							.putExtra( "viewImage", item.getLrSlip() ) );
				}
			}
		} );

		Picasso.with( this )
				.load( R.drawable.ic_delete )
				.into( deletePhoto );

		// A row that already has a slip hides both control rows and never gets the add, delete and
		// upload listeners below.
		if( !item.getLrSlip().equals( "" ) )
		{
			llDeletePhoto.setVisibility( View.GONE );
			llButtons.setVisibility( View.GONE );
		} else
		{
			// Upload stays disabled and the delete row hidden until setLrSlip supplies an image.
			btnUpdateLr.setEnabled( false );
			llButtons.setVisibility( View.VISIBLE );
			llDeletePhoto.setVisibility( View.GONE );
			llDeletePhoto.setOnClickListener( new View.OnClickListener()
			{
				@Override
				public void onClick( View v )
				{
					Picasso.with( ProductionDetailActivity.this )
							.load( R.drawable.ic_photo )
							.into( productionIvLRSlip );
					// Clearing both the uri and the row's slip value puts the screen back in its
					// no-image state, so an image tap no longer opens the viewer.
					lrSlipUri = null;
					item.setLrSlip( "" );
					btnAddLR.setText( "Select LRSlip" );
					llDeletePhoto.setVisibility( View.GONE );
					btnUpdateLr.setEnabled( false );
				}
			} );
			btnAddLR.setOnClickListener( new View.OnClickListener()
			{
				@Override
				public void onClick( View v )
				{
					// The picker opens only once checkAndRequestPermissions returns true; its
					// result comes back through onActivityResult under pickRequestCode.
					if( checkAndRequestPermissions() )
					{
						ImagePicker.launchImagePicker( ProductionDetailActivity.this, pickRequestCode );
					}
				}
			} );
			btnUpdateLr.setOnClickListener( new View.OnClickListener()
			{

				@Override
				public void onClick( View v )
				{
					if( lrSlipUri != null )
					{
						uploadLrSlip();
					}
				}
			} );
		}
	}

	/**
	 * Upload LR Slip
	 */
	private void uploadLrSlip()
	{
		UploadProductionApi.getInstance()
				.uploadProduction( item.getPoNo(), MediaUtils.buildImagePart( "lr_slip", lrSlipUri ), new UpdateListener()
				{
					@Override
					public void onUpdateResult( UpdateModel model )
					{
						Toast.makeText( ProductionDetailActivity.this, "" + model.getMessage(), Toast.LENGTH_SHORT )
								.show();
						// On success the add, upload and delete controls hide and the list screen
						// is told to reload; on any other status they stay visible.
						if( model.getStatus().equalsIgnoreCase( ResultStatus.SUCCESS.toString() ) )
						{
							llButtons.setVisibility( View.GONE );
							llDeletePhoto.setVisibility( View.GONE );
							notifyProductionChanged();
						}
					}
				} );
	}

	void notifyProductionChanged()
	{
		// The action and extra must match the filter and check in ProductionActivity's
		// refreshReceiver, or the list does not reload.
		Intent refresh = new Intent( "gvin.godown.broadcast.resetProductionAgain" );
		refresh.putExtra( "productionBroadCast", true );
		LocalBroadcastManager.getInstance( this )
				.sendBroadcast( refresh );
	}

	@Override
	public void onActivityResult( int requestCode, int resultCode, Intent data )
	{
		super.onActivityResult( requestCode, resultCode, data );
		// Cancelled picks and other request codes are ignored, and a pick that yields no image
		// changes nothing.
		if( resultCode == RESULT_OK && requestCode == pickRequestCode )

		{
			PickedImage picked = ImagePicker.extractPickedImage( this, resultCode, data );
			if( picked != null )
			{
				setLrSlip( picked.getUri() );
			}
		}
	}

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_production_detail );
		ButterKnife.bind( this );
		initData();
	}

	@Override
	public boolean onCreateOptionsMenu( Menu menu )
	{
		getMenuInflater().inflate( R.menu.menu_edit, menu );
		// Runs again after each invalidateOptionsMenu call, so every item of menu_edit shows only
		// while editable is true.
		for( int i = 0; i < menu.size(); i++ )
		{
			menu.getItem( i ).setVisible( editable );
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected( MenuItem item )
	{
		switch( item.getItemId() )
		{
			case android.R.id.home:
				finish();
				return true;
			case R.id.action_edit:
				if( this.item.getPrdNo().trim().equals( "" ) )
				{
					promptPrdNo();
					return true;
				}
				break;
		}
		return super.onOptionsItemSelected( item );
	}

	void setLrSlip( Uri image )
	{
		lrSlipUri = image;
		Picasso.with( this )
				.load( image )
				.into( productionIvLRSlip );
		// Storing the uri string as the row's slip lets an image tap open the picked image before
		// it is uploaded.
		this.item.setLrSlip( image.toString() );
		llDeletePhoto.setVisibility( View.VISIBLE );
		btnAddLR.setText( "Change LRSlip" );
		btnUpdateLr.setEnabled( true );
	}
}
