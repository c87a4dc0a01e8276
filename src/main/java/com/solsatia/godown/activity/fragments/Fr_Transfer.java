/*
 * Shows one paged list of stock transfers inside TransferActivity, and the fragment's "position"
 * argument picks the side: 0 fetches with "from" and any other value with "to". loadTransfers asks
 * TransferApi for the current page, and onTransferResult appends the rows to transferItems. It
 * builds the adapter on the first reply and sets lastPage once the page count equals the current
 * page. The adapter calls back to fetch the next page, open a row's detail, mark a row received,
 * or pick and view an LR slip. A picked image returns through onActivityResult and is uploaded for
 * the row held in selectedIndex, and a swipe refresh or a successful upload clears the list and
 * starts again from page 1.
 */
package com.solsatia.godown.activity.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solsatia.godown.R;
import com.solsatia.godown.listener.TransferListener;
import com.solsatia.godown.listener.UpdateListener;
import com.solsatia.godown.activity.ImageViewerActivity;
import com.solsatia.godown.activity.transfer.TransferActivity;
import com.solsatia.godown.activity.transfer.TransferDetailActivity;
import com.solsatia.godown.adapter.TransferListAdapter;
import com.solsatia.godown.api.UploadTransferApi;
import com.solsatia.godown.api.UpdateTransferReceivedApi;
import com.solsatia.godown.api.TransferApi;
import com.solsatia.godown.model.UpdateModel;
import com.solsatia.godown.model.transfer_model.TransferDataItem;
import com.solsatia.godown.model.transfer_model.TransferModel;
import com.solsatia.godown.util.ImagePicker;
import com.solsatia.godown.util.MediaUtils;
import com.solsatia.godown.util.PickedImage;
import com.solsatia.godown.util.ResultStatus;

import java.util.ArrayList;
import java.util.List;

public class Fr_Transfer extends Fragment implements TransferListener {

    /**
     * Bundle key for the tab index passed to newInstance. Index 0 enables slip upload and selects
     * the "from" query.
     */
    private static String positionKey = "position";
    RecyclerView transferRvList;
    TextView emptyState;
    SwipeRefreshLayout srl;
    Unbinder unbinder;
    View rootView;
    List<TransferDataItem> transferItems = new ArrayList<>();
    TransferListAdapter adapter;
    /**
     * Page number sent with the next fetch, starting at 1. The last-item callback increments it,
     * and a refresh or upload resets it to 1.
     */
    private int page = 1;
    /**
     * Set by onTransferResult once the server's page count equals the current page. It blocks
     * further page loads until a reset sets it back to false.
     */
    private boolean lastPage = false;
    /**
     * Row whose LR slip was last clicked. uploadLrSlip reads it later, when the picker result
     * comes back, so it must still point at that row then.
     */
    private int selectedIndex;

    /**
     * Only tab 0 uploads. Only an OK result with TransferActivity's pickRequestCode is handled, so
     * a cancelled pick or another request code is ignored. A null PickedImage is ignored as well.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Upload the LR slip image picked for the selected transfer
        if (getArguments().getInt(positionKey) == 0) {
            if (resultCode == Activity.RESULT_OK &&
                    requestCode == ((TransferActivity) getActivity()).pickRequestCode
                    ) {

                PickedImage picked = ImagePicker.extractPickedImage(getActivity(), resultCode, data);
                if (picked != null) {
                    uploadLrSlip(picked.getUri());
                }
            }
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        rootView = inflater.inflate(R.layout.fragment_fr__transfer, container, false);
        // Fills transferRvList, emptyState and srl, which loadTransfers and the refresh listener
        // use, so binding must come before them.
        unbinder = ButterKnife.bind(this, rootView);

        // The first page is requested at once. The adapter is only built when the reply reaches
        // onTransferResult.
        loadTransfers();

        // The list is cleared and page and lastPage are reset before loading. Without this, the
        // next reply would be appended to the old rows.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (transferItems != null) {
                    transferItems.clear();
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                page = 1;
                lastPage = false;
                loadTransfers();
            }
        });

        return rootView;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView. The binding throws if unbind runs a second
        // time.
        unbinder.unbind();
    }


    /**
     * Called once, from the first reply with data. The adapter shares transferItems, so later
     * appends only need notifyDataSetChanged. The adapter gets the tab index, or 1 if it is
     * absent.
     */
    private void setupList() {
        setupRecyclerView();
        adapter = new TransferListAdapter(transferItems, getArguments().getInt(positionKey, 1));
        transferRvList.setAdapter(adapter);
        adapter.setLastItemListener(new TransferListAdapter.LastItemListener() {
            @Override
            public void onLastItemReached(int position) {
                // A call at position 0, after the final page, or while offline does nothing.
                // Otherwise page advances, for example from 1 to 2, and that page is fetched and
                // appended.
                if (position != 0 && !lastPage && ((TransferActivity) getActivity()).isNetworkAvailable()) {
                    page++;
                    loadTransfers();
                }
            }
        });
        adapter.setItemClickListener(new TransferListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(TransferDataItem item) {

                startActivity(new Intent(getActivity(), TransferDetailActivity.class)
                        .putExtra("Item", item));
            }
        });
        adapter.setReceivedChangeListener(new TransferListAdapter.ReceivedChangeListener() {
            @Override
            public void onReceivedChanged(boolean isReceived, final int position) {

                // Only ticking "received" sends a request, with value 1; unticking sends nothing.
                // The local flag changes only on a SUCCESS status, matched ignoring case, and the
                // server message is toasted either way.
                if (isReceived) {

                    UpdateTransferReceivedApi.getInstance().updateTransferReceived(transferItems.get(position).getPoNo(), 1, new UpdateListener() {
                        @Override
                        public void onUpdateResult(UpdateModel updateModel) {
                            // The screen may have been left while the request was in flight.
                            if (getActivity() == null) {
                                return;
                            }

                            if (updateModel.getStatus().equalsIgnoreCase(ResultStatus.SUCCESS.toString())) {

                                transferItems.get(position).setReceived(1);
                                adapter.notifyDataSetChanged();

                            }

                            // Concatenating with "" turns a null message into the text "null"
                            // instead of throwing.
                            Toast.makeText(getActivity(), "" + updateModel.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
        adapter.setLrSlipClickListener(new TransferListAdapter.LrSlipClickListener() {
            @Override
            public void onLrSlipClick(boolean isAddType, int position) {

                // Remembered for uploadLrSlip, which runs later through onActivityResult.
                selectedIndex = position;

                // Only tab 0 can add a slip; in the other tab every click opens the viewer. In tab
                // 0 an add click launches the picker only when the row's slip field is empty and
                // TransferActivity reports permissions granted. A view click shows the stored slip
                // value.
                if (getArguments().getInt(positionKey) == 0) {
                    if (isAddType) {

                        if (transferItems.get(selectedIndex).getLrSlip().equals("")) {

                            if (((TransferActivity) getActivity()).checkAndRequestPermissions()) {

                                ImagePicker.launchImagePicker(getActivity(), ((TransferActivity) getActivity()).pickRequestCode);

                            }
                        }

                    } else {

                        startActivity(new Intent(getActivity(), ImageViewerActivity.class)
                                .putExtra("viewImage", transferItems.get(selectedIndex).getLrSlip()));
                    }
                } else {
                    startActivity(new Intent(getActivity(), ImageViewerActivity.class)
                            .putExtra("viewImage", transferItems.get(selectedIndex).getLrSlip()));
                }
            }
        });
    }

    private void setupRecyclerView() {
        transferRvList.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        transferRvList.setItemAnimator(new DefaultItemAnimator());
    }

    private void loadTransfers() {
        // Offline, nothing is fetched and no callback follows. A missing argument defaults to 0
        // here, which gives "from".
        if (((TransferActivity) getActivity()).isNetworkAvailable()) {
            TransferApi.getInstance().fetchTransfer(page, getArguments().getInt(positionKey, 0) == 0 ? "from" : "to", this);
        }
        // The spinner is stopped right after the request is issued, not when the reply arrives.
        if (srl.isRefreshing()) {
            srl.setRefreshing(false);
        }
    }

    /**
     * Stores the tab index that every other method reads through getArguments, so the fragment has
     * to be created here.
     */
    public static Fragment newInstance(int position) {
        Fragment fragment = new Fr_Transfer();
        Bundle bundle = new Bundle();
        bundle.putInt(positionKey, position);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sends the image as a multipart part named "lr_slip", tied to the PO number of the row at
     * selectedIndex.
     */
    void uploadLrSlip(Uri imageUri) {
        UploadTransferApi.getInstance().uploadTransfer(transferItems.get(selectedIndex).getPoNo(), MediaUtils.buildImagePart("lr_slip", imageUri), new UpdateListener() {
            @Override
            public void onUpdateResult(UpdateModel updateModel) {
                // The screen may have been left while the upload was in flight.
                if (getActivity() == null) {
                    return;
                }

                if (updateModel.getStatus().equalsIgnoreCase(ResultStatus.SUCCESS.toString())) {

                    // Reloads from page 1 in place of the rows shown.
                    transferItems.clear();
                    adapter.notifyDataSetChanged();
                    page = 1;
                    lastPage = false;
                    loadTransfers();
                }
                Toast.makeText(getActivity(), "" + updateModel.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * For example, pages 2 with current page 2 sets lastPage. Rows are always appended, so callers
     * clear transferItems first when they want a fresh list. Null data hides the list but keeps
     * the existing rows and adapter.
     */
    @Override
    public void onTransferResult(TransferModel transferModel) {
        if (transferModel.getPages() == transferModel.getCurrentPage()) {
            lastPage = true;
        }
        if (transferModel.getData() != null) {
            transferItems.addAll(transferModel.getData());
            transferRvList.setVisibility(View.VISIBLE);
            if (adapter == null) {
                setupList();
            } else {
                adapter.notifyDataSetChanged();
            }
        } else {
            transferRvList.setVisibility(View.GONE);
        }
    }
}
