/*
 * Exercises the order screens end to end against the test server. It covers the paged list with
 * its date formatting, search and pull-to-refresh; the detail screen's four fields that can each
 * be filled once; the dispatch and LR slip uploads; and the invoice, which opens in the report
 * viewer and is shared as a saved file. Each test calls openOrders first, which fills the orders
 * and list fields that openDetail then relies on. Server records are changed through record(...)
 * before a refresh or a check, and server.down switches requests to the outage path.
 */
package com.solsatia.godown;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.webkit.WebView;

import com.solsatia.godown.activity.ImageViewerActivity;
import com.solsatia.godown.activity.order.OrderActivity;
import com.solsatia.godown.activity.order.OrderDetailActivity;
import com.solsatia.godown.activity.report_viewer.ReportViewerActivity;
import com.solsatia.godown.util.ImagePicker;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order list, the one-time order fields, the slips and the invoice. */
public class OrderTest extends AppTest {

    /**
     * Set by openOrders and read by openDetail, so calling openDetail first would pass a null
     * activity and list to openRow.
     */
    private OrderActivity orders;
    private RecyclerView list;

    private void openOrders() throws Exception {
        orders = openFromDashboard(R.id.dashboard_order, OrderActivity.class);
        list = orders.findViewById(R.id.order_rv_list);
    }

    private OrderDetailActivity openDetail(int position) {
        return openRow(orders, list, position, OrderDetailActivity.class);
    }

    @Test
    public void listSearchesClearsRefreshesAndOpensDetail() throws Exception {
        // Order 702's created_at is replaced with text that is not a date, so row 1 checks that
        // such a value is shown unchanged.
        record("orders", "id", 702).addProperty("created_at", "yesterday");
        openOrders();
        assertEquals(2, list.getAdapter().getItemCount());
        // Order 701's readable date is shown as day, short month name and year.
        assertEquals("01 Jun 2019", text(row(list, 0), R.id.order_tv_createdAt));
        assertEquals("a date it cannot read is shown as it came", "yesterday", text(row(list, 1), R.id.order_tv_createdAt));

        SearchView search = orders.findViewById(R.id.dealer_searchView);
        // A submitted query goes to the server, so the test waits for replies before counting
        // rows; "maruti" matches only order 702.
        search.setQuery("maruti", true);
        awaitReplies();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("702", text(row(list, 0), R.id.order_tv_id));
        search.setQuery("no such order", true);
        awaitReplies();
        // A search with no match hides the list instead of showing it empty.
        assertEquals(View.GONE, list.getVisibility());
        // Clearing the query, even without submitting it, reloads the full list and makes it
        // visible again.
        search.setQuery("", false);
        awaitReplies();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getVisibility());

        // The dispatch number is set and then removed across two refreshes. The second refresh
        // checks that row 0 goes back to "-" instead of keeping D-12.
        record("orders", "id", 701).addProperty("dispatch_number", "D-12");
        pullToRefresh(orders.findViewById(R.id.srl));
        assertEquals("D-12", text(row(list, 0), R.id.order_tv_dispatchNo));
        record("orders", "id", 701).remove("dispatch_number");
        pullToRefresh(orders.findViewById(R.id.srl));
        assertEquals("a row keeps nothing of what it showed before", "-", text(row(list, 0), R.id.order_tv_dispatchNo));

        OrderDetailActivity detail = openDetail(0);
        assertEquals("701", text(detail, R.id.orderDetail_tv_id));
        assertEquals("Krishna Stores", text(detail, R.id.orderDetail_tv_partyName));
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.rcvOrderDetail)).getAdapter().getItemCount());
    }

    @Test
    public void listLoadsEveryPageOnce() throws Exception {
        addCopies("orders", "id", 701, 711, 714);
        openOrders();
        // five rows a page: the last row of page 1 asks for page 2, the last page asks for no more
        waitFor("both pages", 15000, () -> list.getAdapter().getItemCount() == 6);
        // Each getOrders request in the server log is cut down to its page parameter. The result
        // must be exactly page 1 then page 2, so a repeated or third request fails the test.
        assertEquals(Arrays.asList("page=1", "page=2"), server.log.stream().filter(line -> line.contains("getOrders"))
                .map(line -> line.replaceAll(".*(page=\\d+).*", "$1")).collect(Collectors.toList()));
    }

    @Test
    public void blankOrderFieldsAreSetOnce() throws Exception {
        openOrders();
        OrderDetailActivity detail = openDetail(0);
        // An empty total case is refused with a toast and the icon stays visible, so the loop
        // below can still set that field.
        click(detail.findViewById(R.id.orderDetail_iv_updateDispatchTotalCase));
        answer("");
        assertEquals("an empty total case is asked for again", detail.getString(R.string.label_enter_total_case), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.orderDetail_iv_updateDispatchTotalCase).getVisibility());
        // Each pair is an edit icon and the text view it fills, in the same order as names and
        // values.
        int[][] fields = {
                {R.id.orderDetail_iv_updateDispatchNo, R.id.orderDetail_tv_dispatchNo},
                {R.id.orderDetail_iv_updateLrNno, R.id.orderDetail_tv_LRNo},
                {R.id.orderDetail_iv_updateTransportName, R.id.orderDetail_tv_transportName},
                {R.id.orderDetail_iv_updateDispatchTotalCase, R.id.orderDetail_tv_totalCase}};
        String[] names = {"dispatch_number", "lr_number", "transport_name", "total_case"};
        String[] values = {"D-99", "LR-5", "Fast Cargo", "8"};
        // Fields are set one at a time in order. After each, the server record holds the value,
        // the view shows it and its icon hides, while every later field must still be "0" or empty
        // on the server.
        for (int i = 0; i < fields.length; i++) {
            View icon = detail.findViewById(fields[i][0]);
            assertEquals(names[i], View.VISIBLE, icon.getVisibility());
            click(icon);
            answer(values[i]);
            assertEquals(values[i], record("orders", "id", 701).get(names[i]).getAsString());
            assertEquals(values[i], text(detail, fields[i][1]));
            assertEquals(names[i], View.GONE, icon.getVisibility());
            for (int later = i + 1; later < names.length; later++) {
                // a field that the call leaves out stays as it was
                assertTrue(names[later], record("orders", "id", 701).get(names[later]).getAsString().matches("0|"));
            }
        }
    }

    @Test
    public void filledOrderOffersNoEditAndViewsItsSlips() throws Exception {
        openOrders();
        // Order 702 in row 1 already has every field filled and an LR slip, so no edit icon shows
        // and the slip button carries the view label.
        OrderDetailActivity detail = openDetail(1);
        for (int icon : new int[]{R.id.orderDetail_iv_updateDispatchNo, R.id.orderDetail_iv_updateLrNno,
                R.id.orderDetail_iv_updateTransportName, R.id.orderDetail_iv_updateDispatchTotalCase}) {
            assertEquals(View.GONE, detail.findViewById(icon).getVisibility());
        }
        assertEquals(detail.getString(R.string.label_view_lr_slip), text(detail, R.id.order_btnLrSlip));
        click(detail.findViewById(R.id.order_btnLrSlip));
        ImageViewerActivity viewer = next(detail, ImageViewerActivity.class);
        // The viewer receives the stored slip URL unchanged in its "viewImage" extra.
        assertEquals(record("orders", "id", 702).get("lr_slip").getAsString(), viewer.getIntent().getStringExtra("viewImage"));
    }

    @Test
    public void dispatchAndLrSlipsAreUploadedUnderTheirOwnParts() throws Exception {
        openOrders();
        OrderDetailActivity detail = openDetail(0);
        // a camera result that comes back after the app was restarted has no file to upload
        clearStatic(ImagePicker.class, "photoFile");
        // With photoFile cleared, a successful result with no data must upload nothing, so
        // dispatch_slip stays empty.
        detail.onActivityResult(detail.pickRequestCode, Activity.RESULT_OK, null);
        assertEquals("", record("orders", "id", 701).get("dispatch_slip").getAsString());
        // pickImage returns the picked image's Uri. After the upload only dispatch_slip holds a
        // server files URL, lr_slip stays empty, and the dispatch button switches to its view
        // label.
        Uri dispatch = pickImage(detail, detail.findViewById(R.id.order_btnDispatchSlip));
        String slip = record("orders", "id", 701).get("dispatch_slip").getAsString();
        assertTrue(slip, slip.startsWith(BASE_URL + "files/"));
        assertEquals("", record("orders", "id", 701).get("lr_slip").getAsString());
        assertEquals(detail.getString(R.string.label_view_dispatch_slip), text(detail, R.id.order_btnDispatchSlip));

        pickImage(detail, detail.findViewById(R.id.order_btnLrSlip));
        assertTrue(record("orders", "id", 701).get("lr_slip").getAsString().startsWith(BASE_URL + "files/"));
        assertEquals(detail.getString(R.string.label_view_lr_slip), text(detail, R.id.order_btnLrSlip));

        click(detail.findViewById(R.id.order_btnDispatchSlip));
        // Viewing the dispatch slip afterwards passes the locally picked Uri, not the uploaded
        // URL.
        assertEquals(dispatch.toString(), next(detail, ImageViewerActivity.class).getIntent().getStringExtra("viewImage"));
    }

    @Test
    public void serverOutageIsShownForTheListTheFieldsTheSlipsAndTheInvoice() throws Exception {
        openOrders();
        OrderDetailActivity detail = openDetail(0);
        // Each assertOutageShown call wraps one action in turn: the field edit, the slip upload,
        // then the invoice button.
        assertOutageShown(() -> {
            click(detail.findViewById(R.id.orderDetail_iv_updateDispatchNo));
            answer("D-99");
        });
        assertOutageShown(() -> pickImage(detail, detail.findViewById(R.id.order_btnDispatchSlip)));
        assertOutageShown(() -> click(detail.findViewById(R.id.order_btnDownloadInvoice)));
        // The share path is checked by hand. The invoice is opened while the server is up, and
        // server.down is set only around the share, so the fail toast comes from the share itself.
        click(detail.findViewById(R.id.order_btnDownloadInvoice));
        ReportViewerActivity viewer = next(detail, ReportViewerActivity.class);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        server.down = true;
        shadowOf(viewer).clickMenuItem(R.id.action_share);
        awaitReplies();
        assertEquals(viewer.getString(R.string.fail), ShadowToast.getTextOfLatestToast());
        server.down = false;
        // server.down has been reset before this last check, which covers the list refresh on the
        // screen behind the detail.
        assertOutageShown(() -> pullToRefresh(orders.findViewById(R.id.srl)));
    }

    @Test
    public void invoiceOpensInTheReportViewerAndIsSharedAsAFile() throws Exception {
        openOrders();
        OrderDetailActivity detail = openDetail(0);
        click(detail.findViewById(R.id.order_btnDownloadInvoice));
        ReportViewerActivity viewer = next(detail, ReportViewerActivity.class);
        String bill = viewer.getIntent().getStringExtra("reportUrl");
        // The report URL starts with the printOrder path for order 701, and fetching it must
        // return bill text that names the party.
        assertTrue(bill, bill.startsWith(BASE_URL + "agent/printOrder/701"));
        assertTrue(fetch(bill).contains("Party: Krishna Stores"));
        // The bill's address is the last parameter of the URL that the web view actually loads.
        assertTrue(shadowOf((WebView) viewer.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("url=" + bill));

        // Storage permission is granted before sharing. The share writes Bill_B-1001.txt under
        // GVINGodown on external storage, and its text must carry the total.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(viewer).clickMenuItem(R.id.action_share);
        awaitReplies();
        File saved = new File(Environment.getExternalStorageDirectory(), "GVINGodown/Bill_B-1001.txt");
        assertTrue(new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8).contains("Total: 2500.0"));
        // The started activity is a chooser that wraps an ACTION_SEND intent. Its stream is a
        // content Uri under the app's file provider authority, not a raw file path.
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.solsatia.godown.fileprovider", shared.getAuthority());
        assertTrue(shared.getPath().endsWith("Bill_B-1001.txt"));
    }
}
