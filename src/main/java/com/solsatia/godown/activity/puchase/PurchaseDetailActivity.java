/*
 * Shows one purchase item passed under the "Item" extra, lets the user add a GR number when it has
 * none, and lets them pick and upload an LR slip image when it has no slip. onCreate binds the
 * views, then setupItem reads the item and populateViews fills the labels and wires the slip
 * controls. showEditMenu, set from whether a GR number exists, decides on each menu rebuild
 * whether the edit action shows. After a successful GR update or slip upload, sendRefreshBroadcast
 * asks PurchaseActivity to reload its list from page 1.
 */
package com.solsatia.godown.activity.puchase;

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
import com.solsatia.godown.api.UpdatePurchaseGrNoApi;
import com.solsatia.godown.api.UploadPurchaseApi;
import com.solsatia.godown.custom.CustomButtonRoboto;
import com.solsatia.godown.listener.InputListener;
import com.solsatia.godown.listener.UpdateListener;
import com.solsatia.godown.model.UpdateModel;
import com.solsatia.godown.model.purchase_model.PurchaseDataItem;
import com.solsatia.godown.util.ImagePicker;
import com.solsatia.godown.util.MediaUtils;
import com.solsatia.godown.util.PickedImage;
import com.solsatia.godown.util.ResultStatus;

public class PurchaseDetailActivity extends BaseActivity {

    Toolbar toolbar;
    TextView purchaseDetailTvPoNo;
    TextView purchaseDetailTvProduct;
    TextView purchaseDetailTvRowMaterial;
    TextView purchaseDetailTvQuantity;
    TextView purchaseDetailTvSupplierName;
    TextView purchaseDetailTvGRNNo;
    TextView purchaseDetailTvPurchaseBillNo;
    TextView purchaseDetailTvCreatedAt;
    ImageView purchaseDetailIvLRSlip;
    /**
     * Read from the "Item" extra in setupItem; nearly every method here dereferences it, so none
     * of them may run before setupItem.
     */
    PurchaseDataItem purchaseItem;
    ImageView deletePhoto;
    LinearLayout llDeletePhoto;
    CustomButtonRoboto btnUpdateLr;
    CustomButtonRoboto btnAddLR;
    LinearLayout llButtons;
    LinearLayout purchaseDetailLlProduct;
    LinearLayout purchaseDetailLlRowMaterial;
    /**
     * Set only by onLrSlipSelected and cleared by the delete control; the upload click sends
     * nothing while it is null.
     */
    Uri lrSlipUri;
    /**
     * Read each time onCreateOptionsMenu runs; every change is followed by invalidateOptionsMenu
     * so the menu is rebuilt with the new value.
     */
    boolean showEditMenu = true;

    private void promptGrNo() {
        // The dialog opens only when the GR number is blank after trimming, so an item that
        // already has one never gets the dialog here.
        if (purchaseItem.getGrNo().trim().equals("")) {
            showInputDialog(R.string.update_grn_no, R.string.label_enter_grn_no,
                    InputType.TYPE_CLASS_NUMBER, new InputListener() {
                        @Override
                        public void onInput(final String value) {
                            UpdatePurchaseGrNoApi.getInstance()
                                    .updatePurchaseGrNo(purchaseItem.getPoNo(), value, new UpdateListener() {
                                        @Override
                                        public void onUpdateResult(UpdateModel updateModel) {
                                            // On success the item, the GR label and the menu flag
                                            // are updated, which hides the edit action, and the
                                            // list screen is told to reload.
                                            if (updateModel.getStatus().equalsIgnoreCase(ResultStatus.SUCCESS.toString())) {
                                                purchaseItem.setGrNo(value);
                                                purchaseDetailTvGRNNo.setText(value);
                                                showEditMenu = false;
                                                invalidateOptionsMenu();
                                                sendRefreshBroadcast();
                                            }
                                            // The message is toasted for success and failure
                                            // alike; the empty-string prefix turns a null message
                                            // into "null".
                                            Toast.makeText(PurchaseDetailActivity.this, "" + updateModel.getMessage(), Toast.LENGTH_SHORT).show();
                                        }
                                    });
                        }

                        @Override
                        public void onCancel() {
                            // intentionally left empty
                        }
                    });
        }
    }


    private void setupItem() {
        purchaseItem = (PurchaseDataItem) getIntent().getSerializableExtra("Item");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // populateViews must follow ButterKnife.bind and the item read above, since it writes the
        // bound views from the item.
        populateViews();
    }


    private void populateViews() {

        // String.valueOf lets the blank check run on the PO number whatever its type; a blank
        // value shows "-".
        if (String.valueOf(purchaseItem.getPoNo()).trim().equals("")) {
            purchaseDetailTvPoNo.setText("-");
        } else {
            purchaseDetailTvPoNo.setText(String.valueOf(purchaseItem.getPoNo()));
        }
        // The doc type, ignoring case, chooses the block: "sales" shows products and hides raw
        // material, "purchase" does the reverse, and any other value leaves both as the layout set
        // them.
        if (purchaseItem.getDocType().equalsIgnoreCase("sales")) {
            purchaseDetailLlProduct.setVisibility(View.VISIBLE);
            purchaseDetailLlRowMaterial.setVisibility(View.GONE);
            // Only an empty or all-space value becomes "-"; a null value takes the else branch and
            // goes to setText unchanged. The raw material, supplier, bill and created-at fields
            // follow the same rule.
            if (purchaseItem.getProducts() != null && purchaseItem.getProducts().trim().equals("")) {
                purchaseDetailTvProduct.setText("-");

            } else {
                purchaseDetailTvProduct.setText(purchaseItem.getProducts());
            }
        } else if (purchaseItem.getDocType().equalsIgnoreCase("purchase")) {
            purchaseDetailLlProduct.setVisibility(View.GONE);
            purchaseDetailLlRowMaterial.setVisibility(View.VISIBLE);
            if (purchaseItem.getRawMaterial() != null && purchaseItem.getRawMaterial().trim().equals("")) {
                purchaseDetailTvRowMaterial.setText("-");
            } else {
                purchaseDetailTvRowMaterial.setText(purchaseItem.getRawMaterial());
            }
        }

        // As with the PO number, the blank test runs on the text form of the quantity.
        if (String.valueOf(purchaseItem.getQuantity()).trim().equals("")) {
            purchaseDetailTvQuantity.setText("-");
        } else {
            // The quantity is formatted with the R.string.price pattern.
            purchaseDetailTvQuantity.setText(getString(R.string.price, purchaseItem.getQuantity()));
        }


        if (purchaseItem.getSupplierName() != null && purchaseItem.getSupplierName().trim().equals("")) {
            purchaseDetailTvSupplierName.setText("-");
        } else {
            purchaseDetailTvSupplierName.setText(purchaseItem.getSupplierName());
        }

        // A null GR number takes the else branch, so showEditMenu becomes false and the edit
        // action stays hidden, just as for an item that has a number.
        if (purchaseItem.getGrNo() != null && purchaseItem.getGrNo().trim().equals("")) {
            purchaseDetailTvGRNNo.setText("-");
            showEditMenu = true;
            // invalidateOptionsMenu makes onCreateOptionsMenu run again with the flag just set.
            invalidateOptionsMenu();
        } else {
            purchaseDetailTvGRNNo.setText(purchaseItem.getGrNo());
            showEditMenu = false;
            invalidateOptionsMenu();
        }


        if (purchaseItem.getMiracleNo() != null && purchaseItem.getMiracleNo().trim().equals("")) {
            purchaseDetailTvPurchaseBillNo.setText("-");
        } else {
            purchaseDetailTvPurchaseBillNo.setText(purchaseItem.getMiracleNo());
        }


        if (purchaseItem.getCreatedAt() != null && purchaseItem.getCreatedAt().trim().equals("")) {
            purchaseDetailTvCreatedAt.setText("-");
        } else {
            purchaseDetailTvCreatedAt.setText(purchaseItem.getCreatedAt());
        }

        // With no LR slip, ic_photo itself is requested. Otherwise the slip value is requested,
        // with ic_photo passed to both placeholder and error.
        if (purchaseItem.getLrSlip().equals("")) {
            Picasso.with(this).load(R.drawable.ic_photo)
                    .placeholder(R.drawable.ic_photo)
                    .error(R.drawable.ic_photo)
                    .into(purchaseDetailIvLRSlip);
        } else {
            Picasso.with(this).load(purchaseItem.getLrSlip())
                    .placeholder(R.drawable.ic_photo)
                    .error(R.drawable.ic_photo)
                    .into(purchaseDetailIvLRSlip);

        }
        // The viewer opens only for a non-empty slip value; since onLrSlipSelected stores the
        // picked URI string there, a picked image that is not yet uploaded opens too.
        purchaseDetailIvLRSlip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!purchaseItem.getLrSlip().equals("")) {
                    startActivity(new Intent(PurchaseDetailActivity.this, ImageViewerActivity.class).putExtra("viewImage", purchaseItem.getLrSlip()));

                }
            }
        });


        Picasso.with(this).load(R.drawable.ic_delete).into(deletePhoto);

        // Pick, delete and upload controls are wired only for an item that has no slip when the
        // screen loads; an item that already has one hides the button row and the delete control,
        // so its slip cannot be changed here.
        if (purchaseItem.getLrSlip().equals("")) {
            // Upload stays disabled until onLrSlipSelected enables it.
            btnUpdateLr.setEnabled(false);
            llButtons.setVisibility(View.VISIBLE);
            llDeletePhoto.setVisibility(View.GONE);
            llDeletePhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Deleting returns to the no-slip state: placeholder preview, null URI, empty
                    // slip value so the viewer won't open, the select text and upload disabled.
                    Picasso.with(PurchaseDetailActivity.this).load(R.drawable.ic_photo).into(purchaseDetailIvLRSlip);
                    lrSlipUri = null;
                    purchaseItem.setLrSlip("");
                    btnAddLR.setText("Select LRSlip");
                    llDeletePhoto.setVisibility(View.GONE);
                    btnUpdateLr.setEnabled(false);
                }
            });
            btnAddLR.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The picker opens only when checkAndRequestPermissions returns true; the
                    // chosen image comes back through onActivityResult under pickRequestCode.
                    if (checkAndRequestPermissions()) {
                        ImagePicker.launchImagePicker(PurchaseDetailActivity.this, pickRequestCode);
                    }
                }
            });
            btnUpdateLr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (lrSlipUri != null) {
                        uploadLrSlip();

                    }

                }
            });
        } else {
            llButtons.setVisibility(View.GONE);
            llDeletePhoto.setVisibility(View.GONE);
        }
    }

    private void uploadLrSlip() {
        // With no network nothing is sent and no message is shown.
        if (isNetworkAvailable()) {
            UploadPurchaseApi.getInstance().uploadPurchase(purchaseItem.getPoNo(),
                    MediaUtils.buildImagePart("lr_slip", lrSlipUri), new UpdateListener() {
                        @Override
                        public void onUpdateResult(UpdateModel updateModel) {
                            if (updateModel.getStatus().equalsIgnoreCase(ResultStatus.SUCCESS.toString())) {
                                // On success the screen takes the layout of an item loaded with a
                                // slip: button row and delete control hidden.
                                llButtons.setVisibility(View.GONE);
                                llDeletePhoto.setVisibility(View.GONE);
                                sendRefreshBroadcast();
                            }
                            Toast.makeText(PurchaseDetailActivity.this, "" + updateModel.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
        }

    }

    void sendRefreshBroadcast() {
        // The action and the true "purchaseBroadCast" extra must match what PurchaseActivity's
        // receiver checks, or the list won't reload.
        Intent intent = new Intent("gvin.godown.broadcast.resetPurchaseAgain");
        intent.putExtra("purchaseBroadCast", true);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for pickRequestCode is handled, and a null PickedImage is ignored.
        if (resultCode == RESULT_OK && requestCode == pickRequestCode) {
            PickedImage picked = ImagePicker.extractPickedImage(PurchaseDetailActivity.this, resultCode, data);
            if (picked != null) {
                onLrSlipSelected(picked.getUri());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_detail);
        ButterKnife.bind(this);
        setupItem();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit, menu);
        // Every item in menu_edit follows showEditMenu, so they are shown or hidden together.
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setVisible(showEditMenu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_edit:
                // When a GR number already exists the click is left to the superclass; otherwise
                // the dialog is offered and the click is consumed.
                if (!purchaseItem.getGrNo().trim().equals("")) {
                    return super.onOptionsItemSelected(item);
                } else {
                    promptGrNo();
                    return true;
                }

            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Records the picked image: keeps the URI for upload, shows it as the preview, shows the
     * delete control and enables upload.
     */
    void onLrSlipSelected(Uri uri) {
        lrSlipUri = uri;
        // The URI string is stored as the slip value so the preview click opens the picked image
        // in the viewer.
        purchaseItem.setLrSlip(uri.toString());
        Picasso.with(this).load(uri).into(purchaseDetailIvLRSlip);
        llDeletePhoto.setVisibility(View.VISIBLE);
        btnAddLR.setText("Change LRSlip");
        btnUpdateLr.setEnabled(true);
    }
}
