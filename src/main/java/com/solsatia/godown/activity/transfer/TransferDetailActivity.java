/*
 * Shows one transfer record passed in the intent under the key "Item". onCreate binds the views
 * and then calls loadTransferItem, which reads the record, sets up the toolbar and fills the text
 * fields. The up button closes the screen.
 */
package com.solsatia.godown.activity.transfer;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TableLayout;

import butterknife.ButterKnife;

import com.solsatia.godown.R;
import com.solsatia.godown.activity.BaseActivity;
import com.solsatia.godown.custom.CustomFontTextViewRegular;
import com.solsatia.godown.model.transfer_model.TransferDataItem;

public class TransferDetailActivity extends BaseActivity {

    Toolbar toolbar;
    CustomFontTextViewRegular transferDetailTvMiracleNo;
    CustomFontTextViewRegular transferDetailTvFromGodDown;
    CustomFontTextViewRegular transferDetailTvtoGodDown;
    CustomFontTextViewRegular transferDetailTvNote;
    TableLayout transferTlProductTable;

    TransferDataItem transferItem;

    private void loadTransferItem() {
        // The extra must hold a TransferDataItem, because populateDetails reads from it without a
        // null check.
        transferItem = (TransferDataItem) getIntent().getSerializableExtra("Item");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        populateDetails();

    }

    private void populateDetails() {
        // A null value goes to the else branch and is handed to setText as is; an empty string is
        // shown as empty text.
        if (transferItem.getMiracleNo()!=null && transferItem.getMiracleNo().equals("")) {
            transferDetailTvMiracleNo.setText("");
        } else {
            transferDetailTvMiracleNo.setText(transferItem.getMiracleNo());

        }
        if (transferItem.getFromGodown()!=null && transferItem.getFromGodown().equals("")) {
            transferDetailTvFromGodDown.setText("");
        } else {
            transferDetailTvFromGodDown.setText(transferItem.getFromGodown());
        }
        if (transferItem.getToGodown()!=null && transferItem.getToGodown().equals("")) {
            transferDetailTvtoGodDown.setText("");
        } else {
            transferDetailTvtoGodDown.setText(transferItem.getToGodown());
        }
        // The note always reads "-" and does not come from the record.
        transferDetailTvNote.setText("-");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_detail);
        ButterKnife.bind(this);
        loadTransferItem();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }
}
