package com.solsatia.godown;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.solsatia.godown.activity.ImageViewerActivity;
import com.solsatia.godown.activity.transfer.TransferActivity;
import com.solsatia.godown.activity.transfer.TransferDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The two transfer tabs, the received check box and the LR slips. */
public class TransferTest extends AppTest {

    /**
     * Every test must assign this before calling tab, tabView or refresh.
     */
    private TransferActivity transfers;

    private RecyclerView tab(int position) {
        return tabView(position).findViewById(R.id.transfer_rv_list);
    }

    /**
     * The fragment is matched by its "position" argument, so the order of getFragments() does not
     * matter. If no tab matches, an AssertionError names the missing position.
     */
    private View tabView(int position) {
        for (Fragment fragment : transfers.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments().getInt("position") == position) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no tab " + position);
    }

    private void refresh(int position) throws ReflectiveOperationException {
        pullToRefresh((SwipeRefreshLayout) tabView(position).findViewById(R.id.srl));
    }

    @Test
    public void emptyTabFillsOnRefreshWithEveryPageAndRefreshesFromTheFirst() throws Exception {
        // The list is swapped for an empty one while the screen opens, so the From tab starts
        // hidden. The kept array is put back before the refresh.
        JsonArray all = swapList("transfers", new JsonArray());
        transfers = openFromDashboard(R.id.dashboard_transfer, TransferActivity.class);
        assertEquals(View.GONE, tab(0).getVisibility());
        swapList("transfers", all);
        // With PAGE_SIZE 5, six rows mean page 1 holds rows 1 to 5 and page 2 (start index 5)
        // holds the sixth.
        addCopies("transfers", "po_no", 601, 611, 614);
        refresh(0);
        // five rows a page: the last row of page 1 asks for page 2, which is added below it
        waitFor("both pages", 15000, () -> tab(0).getAdapter() != null && tab(0).getAdapter().getItemCount() == 6);
        assertEquals(View.VISIBLE, tab(0).getVisibility());
        // A second refresh must start again from page 1. A count still at 6, not more, shows the
        // old rows were replaced rather than appended to.
        refresh(0);
        waitFor("both pages again", 15000, () -> tab(0).getAdapter().getItemCount() == 6);
    }

    @Test
    public void tabsListTransfersFromAndToTheGodownAndOpenDetail() throws Exception {
        transfers = openFromDashboard(R.id.dashboard_transfer, TransferActivity.class);
        TabLayout tabs = transfers.findViewById(R.id.tabLayout);
        assertEquals("From", tabs.getTabAt(0).getText().toString());
        assertEquals("To", tabs.getTabAt(1).getText().toString());
        // Each tab holds two records for the logged-in user's godown.
        assertEquals(2, tab(0).getAdapter().getItemCount());
        assertEquals("TR-601", text(row(tab(0), 0), R.id.transfer_tv_miracleNo));
        assertEquals("Surat", text(row(tab(0), 0), R.id.transfer_tv_toGodown));
        assertEquals(2, tab(1).getAdapter().getItemCount());
        assertEquals("TR-603", text(row(tab(1), 0), R.id.transfer_tv_miracleNo));

        // Row 1 of the To tab is TR-604, and its detail screen shows that transfer's own fields.
        click(row(tab(1), 1));
        TransferDetailActivity detail = next(transfers, TransferDetailActivity.class);
        assertEquals("TR-604", text(detail, R.id.transferDetail_tv_miracleNo));
        assertEquals("Morbi", text(detail, R.id.transferDetail_tv_fromGodDown));
    }

    @Test
    public void checkBoxOfTheToTabMarksATransferReceived() throws Exception {
        transfers = openFromDashboard(R.id.dashboard_transfer, TransferActivity.class);
        // Row 1 of the To tab shows the received label from the start. Row 0, po_no 603, still
        // offers the check box.
        assertEquals(View.VISIBLE, row(tab(1), 1).findViewById(R.id.transfer_tv_received).getVisibility());
        CheckBox received = row(tab(1), 0).findViewById(R.id.transfer_cb_received);
        assertEquals(View.VISIBLE, received.getVisibility());

        // Checking the box sends updateTransfer with a received value. The server stores it with
        // Integer.parseInt, so the record must read 1 once awaitReplies lets the reply arrive. The
        // row then swaps the box for the label.
        received.setChecked(true);
        awaitReplies();
        assertEquals(1, record("transfers", "po_no", 603).get("received").getAsInt());
        assertEquals(View.GONE, row(tab(1), 0).findViewById(R.id.transfer_cb_received).getVisibility());
        assertEquals(View.VISIBLE, row(tab(1), 0).findViewById(R.id.transfer_tv_received).getVisibility());
    }

    @Test
    public void serverOutageIsShownForTheListTheReceivedMarkAndTheSlip() throws Exception {
        transfers = openFromDashboard(R.id.dashboard_transfer, TransferActivity.class);
        // The first outage is met by the received mark. While the server is down it answers 503
        // before touching any record, so the refresh that follows must bring the box back
        // unchecked.
        assertOutageShown(() -> {
            ((CheckBox) row(tab(1), 0).findViewById(R.id.transfer_cb_received)).setChecked(true);
            awaitReplies();
        });
        refresh(1);
        assertFalse("a mark the server did not take is not shown", ((CheckBox) row(tab(1), 0).findViewById(R.id.transfer_cb_received)).isChecked());
        // The slip upload and a plain list refresh must each report the outage as well.
        assertOutageShown(() -> pickImage(transfers, row(tab(0), 0).findViewById(R.id.transfer_btnLrSlip)));
        assertOutageShown(() -> refresh(1));
    }

    @Test
    public void leavingWhileTheReceivedMarkIsSentIsNoCrash() throws Exception {
        // The screen is closed while the mark is still being sent. The server stores the mark
        // anyway, and the test only needs the late reply to cause no crash.
        transfers = openFromDashboard(R.id.dashboard_transfer, TransferActivity.class);
        ((CheckBox) row(tab(1), 0).findViewById(R.id.transfer_cb_received)).setChecked(true);
        close(transfers);
        awaitReplies();
        assertEquals(1, record("transfers", "po_no", 603).get("received").getAsInt());
    }

    @Test
    public void fromTabUploadsAMissingLrSlipAndViewsAnExistingOne() throws Exception {
        transfers = openFromDashboard(R.id.dashboard_transfer, TransferActivity.class);
        // Row 0 of the From tab (po_no 601) has no slip yet, so its button offers an upload.
        TextView upload = row(tab(0), 0).findViewById(R.id.transfer_btnLrSlip);
        assertEquals(transfers.getString(R.string.label_lr_slip), upload.getText().toString());

        pickImage(transfers, upload);
        String slip = record("transfers", "po_no", 601).get("lr_slip").getAsString();
        assertTrue(slip, slip.startsWith(BASE_URL + "files/"));
        // The slip is served back from the /files/ path. A missing file would come back as 404
        // with no body.
        assertFalse(fetch(slip).isEmpty());
        assertEquals(transfers.getString(R.string.label_view_lr_slip), text(row(tab(0), 0), R.id.transfer_btnLrSlip));

        // Row 1 (po_no 602) already has a slip, so its button opens ImageViewerActivity with the
        // slip address in the viewImage extra instead of uploading.
        click(row(tab(0), 1).findViewById(R.id.transfer_btnLrSlip));
        ImageViewerActivity viewer = next(transfers, ImageViewerActivity.class);
        assertEquals(record("transfers", "po_no", 602).get("lr_slip").getAsString(),
                viewer.getIntent().getStringExtra("viewImage"));
    }
}
