/*
 * Shows one order passed in by the launching screen and lets the user fill in a missing dispatch
 * number, LR number, transport name or total case count, attach dispatch and LR slip images, and
 * open a printable invoice. onCreate binds the views, then setUp reads the order and fills them.
 * Each update handler calls a server API. Only on a success status does it write the new value
 * into both the view and the shared orderItem, hide the matching edit icon and broadcast a
 * refresh. A slip upload spans two steps linked by isLrSlip: the button tap sets it and launches
 * the picker, and onActivityResult later uploads the image under the part name it selects.
 */
package com.solsatia.godown.activity.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.solsatia.godown.R;
import com.solsatia.godown.activity.BaseActivity;
import com.solsatia.godown.activity.ImageViewerActivity;
import com.solsatia.godown.activity.report_viewer.ReportViewerActivity;
import com.solsatia.godown.activity.report_viewer.ReportFileCallback;
import com.solsatia.godown.adapter.OrderProductAdapter;
import com.solsatia.godown.api.PrintOrderApi;
import com.solsatia.godown.api.UploadOrderApi;
import com.solsatia.godown.api.UpdateOrderApi;
import com.solsatia.godown.listener.InputListener;
import com.solsatia.godown.listener.UpdateListener;
import com.solsatia.godown.util.ImagePicker;
import com.solsatia.godown.util.PickedImage;
import com.solsatia.godown.util.MediaUtils;
import com.solsatia.godown.util.DateFormatter;
import com.solsatia.godown.custom.CustomButtonRoboto;
import com.solsatia.godown.custom.CustomFontTextViewRegular;
import com.solsatia.godown.model.UpdateModel;
import com.solsatia.godown.model.order_model.OrderDataItem;

import static com.solsatia.godown.util.ResultStatus.SUCCESS;

public class OrderDetailActivity extends BaseActivity {

    /**
     * The order received under the "Item" extra. It is edited in place after each successful
     * update, so the guards in onViewClicked and the slip buttons see the new values without
     * reloading.
     */
    OrderDataItem orderItem;
    TextView orderDetailTvId;
    TextView orderDetailTvPartyName;
    TextView orderDetailTvDispatchNo;
    TextView orderDetailTvLRNo;
    TextView orderDetailTvTransportName;
    TextView orderDetailTvBillNo;
    TextView orderDetailTvCreatedAt;
    RecyclerView rcvOrderDetail;
    ImageView orderDetailIvUpdateDispatchNo;
    ImageView orderDetailIvUpdateLrNno;
    ImageView orderDetailIvUpdateTransportName;
    CustomFontTextViewRegular orderDetailTvTotalCase;
    CustomFontTextViewRegular orderDetailTvDeliveryDate;
    CustomFontTextViewRegular orderDetailTvDeliveryAt;
    CustomFontTextViewRegular orderDetailTvBillAmount;
    CustomButtonRoboto orderBtnDispatchSlip;
    CustomButtonRoboto orderBtnLrSlip;
    /**
     * Edit icon for the total case count; populateViews shows it only while the count is zero or
     * below.
     */
    ImageView orderDetail_iv_updateDispatchTotalCase;
    // true when the picked image is uploaded as LR slip, false for dispatch slip
    boolean isLrSlip = false;
    Toolbar toolbar;

    /**
     * Order matters: orderItem must be read first because every later step uses it. The up arrow
     * enabled here is handled in onOptionsItemSelected.
     */
    private void setUp() {
        orderItem = (OrderDataItem) getIntent().getSerializableExtra("Item");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        populateViews();
        setUpProductList();
    }

    /**
     * Copies each order field into its view. A blank text value shows "-". For dispatch number, LR
     * number and transport name, a blank value also reveals the edit icon that the click handlers
     * use to let the user supply it, and a filled value hides that icon.
     */
    private void populateViews() {
        if (String.valueOf(orderItem.getId()).trim().equals(""))
            orderDetailTvId.setText("");
        else
            orderDetailTvId.setText(String.valueOf(orderItem.getId()));
        if (orderItem.getPartyName() == null || !orderItem.getPartyName().trim().equals(""))
            orderDetailTvPartyName.setText(orderItem.getPartyName());
        else
            orderDetailTvPartyName.setText("-");
        if (orderItem.getDispatchNumber() == null || !orderItem.getDispatchNumber().trim().equals("")) {
            orderDetailTvDispatchNo.setText(orderItem.getDispatchNumber());
            orderDetailIvUpdateDispatchNo.setVisibility(View.GONE);
        } else {
            orderDetailTvDispatchNo.setText("-");
            orderDetailIvUpdateDispatchNo.setVisibility(View.VISIBLE);
        }
        if (orderItem.getLrNumber() == null || !orderItem.getLrNumber().trim().equals("")) {
            orderDetailTvLRNo.setText(orderItem.getLrNumber());
            orderDetailIvUpdateLrNno.setVisibility(View.GONE);
        } else {
            orderDetailTvLRNo.setText("-");
            orderDetailIvUpdateLrNno.setVisibility(View.VISIBLE);
        }
        if (orderItem.getTransportName() == null || !orderItem.getTransportName().trim().equals("")) {
            orderDetailTvTransportName.setText(orderItem.getTransportName());
            orderDetailIvUpdateTransportName.setVisibility(View.GONE);
        } else {
            orderDetailTvTransportName.setText("-");
            orderDetailIvUpdateTransportName.setVisibility(View.VISIBLE);
        }
        if (orderItem.getBillNumber() == null || !orderItem.getBillNumber().trim().equals(""))
            orderDetailTvBillNo.setText(orderItem.getBillNumber());
        else
            orderDetailTvBillNo.setText("-");
        if (orderItem.getCreatedAt() == null || !orderItem.getCreatedAt().trim().equals(""))
            orderDetailTvCreatedAt.setText(DateFormatter.formatDate(orderItem.getCreatedAt()));
        else
            orderDetailTvCreatedAt.setText("-");
        if (String.valueOf(orderItem.getTotal_case()).trim().equals(""))
            orderDetailTvTotalCase.setText("-");
        else {
            orderDetailTvTotalCase.setText(String.valueOf(orderItem.getTotal_case()));
            // A count of zero or below counts as not yet entered. For example, 0 shows "0" and
            // reveals the edit icon, while 5 shows "5" and hides it.
            if (orderItem.getTotal_case() <= 0)
                orderDetail_iv_updateDispatchTotalCase.setVisibility(View.VISIBLE);
            else
                orderDetail_iv_updateDispatchTotalCase.setVisibility(View.GONE);
        }
        // Delivery date and place are only touched when non-null; a null value leaves whatever
        // text the layout was inflated with.
        if (orderItem.getDelivery_date() != null)
            if (orderItem.getDelivery_date().trim().equals(""))
                orderDetailTvDeliveryDate.setText("-");
            else
                orderDetailTvDeliveryDate.setText(orderItem.getDelivery_date());
        if (orderItem.getDelivery_at() != null)
            if (orderItem.getDelivery_at().trim().equals(""))
                orderDetailTvDeliveryAt.setText("-");
            else
                orderDetailTvDeliveryAt.setText(orderItem.getDelivery_at());
        if (String.valueOf(orderItem.getBill_amount()).trim().equals(""))
            orderDetailTvBillAmount.setText("-");
        else
            orderDetailTvBillAmount.setText(String.valueOf(orderItem.getBill_amount()));
        // Button labels follow whether a slip is stored: an empty string offers an upload and
        // anything else offers to view it. The slip click handlers use the same test to choose
        // between picking and viewing.
        if (orderItem.getLr_slip().trim().equals("")) {
            orderBtnLrSlip.setText(getString(R.string.label_lr_slip));
        } else
            orderBtnLrSlip.setText(getString(R.string.label_view_lr_slip));
        if (orderItem.getDispatch_slip().trim().equals(""))
            orderBtnDispatchSlip.setText(getString(R.string.label_dispatch_slip));
        else
            orderBtnDispatchSlip.setText(getString(R.string.label_view_dispatch_slip));
    }

    /**
     * Uploads the picked image as a multipart part named after the slip kind held in isLrSlip. On
     * a success status, the local uri string is stored as the slip and the button becomes a view
     * button, so the next tap opens the image instead of picking again. The server message is
     * toasted whatever the status.
     */
    void uploadSlip(final Uri uri) {
        UploadOrderApi.getInstance().uploadOrder(orderItem.getId(), (isLrSlip ? MediaUtils.buildImagePart("lr_slip", uri) : MediaUtils.buildImagePart("dispatch_slip", uri)), new UpdateListener() {
            @Override
            public void onUpdateResult(UpdateModel model) {
                if (model.getStatus().equalsIgnoreCase(SUCCESS.toString())) {
                    broadcastOrdersRefresh();
                    if (isLrSlip) {
                        orderItem.setLr_slip(uri.toString());
                        orderBtnLrSlip.setText(getString(R.string.label_view_lr_slip));
                    } else {
                        orderItem.setDispatch_slip(uri.toString());
                        orderBtnDispatchSlip.setText(getString(R.string.label_view_dispatch_slip));
                    }
                }
                // Concatenating with "" hands makeText a String even when the message is null,
                // which then reads "null".
                Toast.makeText(OrderDetailActivity.this, "" + model.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sent through LocalBroadcastManager, so only receivers registered in this app for this action
     * get it. Every successful edit or upload calls this so that order lists can reload.
     */
    void broadcastOrdersRefresh() {
        Intent resetIntent = new Intent("gvin.godown.broadcast.resetOrdersAgain");
        resetIntent.putExtra("orderBroadCast", true);
        LocalBroadcastManager.getInstance(this).sendBroadcast(resetIntent);
    }

    void setUpProductList() {
        // Products are laid out two per row.
        rcvOrderDetail.setLayoutManager(new GridLayoutManager(this, 2));
        OrderProductAdapter adapter = new OrderProductAdapter(this, orderItem.getProducts());
        rcvOrderDetail.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PickedImage result;
        // Only a successful return with the request code used by both slip buttons is handled. A
        // cancelled pick or another request code is ignored, and a null extraction result uploads
        // nothing.
        if (resultCode == RESULT_OK && requestCode == pickRequestCode) {
            result = ImagePicker.extractPickedImage(this, resultCode, data);
            if (result != null) {
                uploadSlip(result.getUri());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because the binding looks up required views and
        // fails if they are missing. setUp must come after binding because it writes to those
        // views.
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        setUp();
        // A pick that was under way when the screen was recreated keeps its slip kind.
        if (savedInstanceState != null) {
            isLrSlip = savedInstanceState.getBoolean("isLrSlip");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate under the same key. A missing key there reads as
        // false, which means the dispatch slip.
        outState.putBoolean("isLrSlip", isLrSlip);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow closes this screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Shared click target for the four edit icons, told apart by view id. Each case repeats the
     * blank test from populateViews, so a tap opens a dialog only while the field is still empty.
     * The handler then sends just that field to updateOrder, with the other text slots null and
     * the count slot at -1, except on the count path, which sends its parsed number.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.orderDetail_iv_updateDispatchTotalCase:
                if (orderItem.getTotal_case() <= 0) {
                    // For example, entering "12" parses to 12, which is sent. On success the view
                    // shows "12", the order stores 12 and the icon hides.
                    showInputDialog(R.string.update_dispatch_case, R.string.label_enter_total_case, InputType.TYPE_CLASS_NUMBER, new InputListener() {
                        @Override
                        public void onInput(final String input) {
                            // TYPE_CLASS_NUMBER limits the keyboard to digits, but an empty entry
                            // or one above Integer.MAX_VALUE is no number: nothing is sent and the
                            // hint is shown again.
                            final int totalCase;
                            try {
                                totalCase = Integer.parseInt(input);
                            } catch (NumberFormatException e) {
                                Toast.makeText(OrderDetailActivity.this, R.string.label_enter_total_case, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            UpdateOrderApi.getInstance().updateOrder(orderItem.getId(), null, null, null, totalCase, new UpdateListener() {
                                @Override
                                public void onUpdateResult(UpdateModel model) {
                                    if (model.getStatus().equalsIgnoreCase(SUCCESS.toString())) {
                                        // The view shows the input as typed, while orderItem keeps
                                        // the parsed int that the guard at the top of this case
                                        // reads.
                                        orderDetailTvTotalCase.setText(input);
                                        orderItem.setTotal_case(totalCase);
                                        orderDetail_iv_updateDispatchTotalCase.setVisibility(View.GONE);
                                        broadcastOrdersRefresh();
                                    }
                                    Toast.makeText(OrderDetailActivity.this, "" + model.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                }
                break;
            case R.id.orderDetail_iv_updateDispatchNo:
                // The number keyboard only shapes the input; the dispatch number is sent and
                // stored as the raw string typed.
                if (orderItem.getDispatchNumber().trim().equals(""))
                    showInputDialog(R.string.update_dispatch_number, R.string.label_enter_dispathch_no, InputType.TYPE_CLASS_NUMBER, new InputListener() {
                        @Override
                        public void onInput(final String input) {
                            UpdateOrderApi.getInstance().updateOrder(orderItem.getId(), input, null, null, -1, new UpdateListener() {
                                @Override
                                public void onUpdateResult(UpdateModel model) {
                                    if (model.getStatus().equalsIgnoreCase(SUCCESS.toString())) {
                                        orderDetailTvDispatchNo.setText(input);
                                        orderItem.setDispatchNumber(input);
                                        orderDetailIvUpdateDispatchNo.setVisibility(View.GONE);
                                        broadcastOrdersRefresh();
                                    }
                                    Toast.makeText(OrderDetailActivity.this, "" + model.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                break;
            case R.id.orderDetail_iv_updateLrNno:
                // Same flow as the dispatch number, with the input in the LR number slot.
                if (orderItem.getLrNumber().trim().equals(""))
                    showInputDialog(R.string.update_lr_number, R.string.label_enter_lr_no, InputType.TYPE_CLASS_NUMBER, new InputListener() {
                        @Override
                        public void onInput(final String input) {
                            UpdateOrderApi.getInstance().updateOrder(orderItem.getId(), null, input, null, -1, new UpdateListener() {
                                @Override
                                public void onUpdateResult(UpdateModel model) {
                                    if (model.getStatus().equalsIgnoreCase(SUCCESS.toString())) {
                                        orderDetailTvLRNo.setText(input);
                                        orderItem.setLrNumber(input);
                                        orderDetailIvUpdateLrNno.setVisibility(View.GONE);
                                        broadcastOrdersRefresh();
                                    }
                                    Toast.makeText(OrderDetailActivity.this, "" + model.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                break;
            case R.id.orderDetail_iv_updateTransportName:
                // Transport name takes free text, so the dialog uses a text keyboard; the input
                // goes in the third slot.
                if (orderItem.getTransportName().trim().equals(""))
                    showInputDialog(R.string.update_transport_name, R.string.label_enter_transport_name, InputType.TYPE_CLASS_TEXT, new InputListener() {
                        @Override
                        public void onInput(final String input) {
                            UpdateOrderApi.getInstance().updateOrder(orderItem.getId(), null, null, input, -1, new UpdateListener() {
                                @Override
                                public void onUpdateResult(UpdateModel model) {
                                    if (model.getStatus().equalsIgnoreCase(SUCCESS.toString())) {
                                        orderDetailTvTransportName.setText(input);
                                        orderItem.setTransportName(input);
                                        orderDetailIvUpdateTransportName.setVisibility(View.GONE);
                                        broadcastOrdersRefresh();
                                    }
                                    Toast.makeText(OrderDetailActivity.this, "" + model.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                break;
        }
    }

    /**
     * Bound to the download-invoice button. It fetches the printable order and opens it in the
     * report viewer.
     */
    public void onDownloadInvoiceClicked() {
        // A null path opens nothing; otherwise the report viewer gets the order id and the
        // returned path.
        PrintOrderApi.getInstance().fetchPrintOrder(orderItem.getId(), new ReportFileCallback() {

            @Override
            public void onFileDownloaded(String path) {
                if (path != null) {
                    startActivity(new Intent(OrderDetailActivity.this, ReportViewerActivity.class)
                            .putExtra("id", orderItem.getId())
                            .putExtra("reportUrl", path));

                }
            }
        });
    }

    /**
     * With no slip stored, the picker opens only when the permission check returns true. The flag
     * is set before launching because onActivityResult reads it later to name the upload part. A
     * stored slip, whether a server value or the uri saved by uploadSlip, opens in the image
     * viewer instead.
     */
    public void onOrderBtnDispatchSlipClicked() {
        if (orderItem.getDispatch_slip().trim().equals("")) {
            if (checkAndRequestPermissions()) {
                isLrSlip = false;
                ImagePicker.launchImagePicker(OrderDetailActivity.this, pickRequestCode);
            }
        } else {
            startActivity(new Intent(this, ImageViewerActivity.class).putExtra("viewImage", orderItem.getDispatch_slip()));
        }
    }

    /**
     * Mirror of the dispatch slip handler, with isLrSlip set to true so the upload goes out as the
     * LR slip.
     */
    public void onOrderBtnLrSlipClicked() {
        if (orderItem.getLr_slip().trim().equals("")) {
            if (checkAndRequestPermissions()) {
                isLrSlip = true;
                ImagePicker.launchImagePicker(OrderDetailActivity.this, pickRequestCode);
            }
        } else {
            startActivity(new Intent(this, ImageViewerActivity.class).putExtra("viewImage", orderItem.getLr_slip()));
        }
    }
}
