/*
 * Covers the purchase screens: seven purchases loaded in two pages, pull-to-refresh into the same
 * adapter, GRN numbers set from a row icon or from the detail menu, the product versus raw
 * material panel on the detail, and LR slip uploads. openPurchases fills the purchases and list
 * fields, which grnText and openDetail then use. Because the pages arrive asynchronously, the list
 * tests wait for the row count instead of checking at once. menuEdit is shared with ProductionTest
 * for finding the toolbar's edit item.
 */
package com.solsatia.godown;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.google.gson.JsonArray;
import com.solsatia.godown.activity.ImageViewerActivity;
import com.solsatia.godown.activity.puchase.PurchaseActivity;
import com.solsatia.godown.activity.puchase.PurchaseDetailActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.stream.Collectors;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PurchaseTest extends AppTest {

    private PurchaseActivity purchases;
    private RecyclerView list;

    private void openPurchases() throws Exception {
        purchases = openFromDashboard(R.id.dashboard_purchase, PurchaseActivity.class);
        // The purchase list is found through the same production_rv_list view id that the
        // production screen uses.
        list = purchases.findViewById(R.id.production_rv_list);
    }

    private String grnText(int position) {
        return text(row(list, position), R.id.purchase_tv_GrnNo);
    }

    private PurchaseDetailActivity openDetail(int position) {
        return openRow(purchases, list, position, PurchaseDetailActivity.class);
    }

    /**
     * Static and package-private so ProductionTest can import it. The item is looked up in the
     * toolbar's menu, so the menu must already be inflated, or findItem returns null.
     */
    static MenuItem menuEdit(Activity screen) {
        return ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_edit);
    }

    @Test
    public void listLoadsEveryPageRefreshesAndOpensDetail() throws Exception {
        openPurchases();
        // five rows a page: the last row of page 1 asks for page 2, the last page asks for no more
        waitFor("both pages", 15000, () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 7);
        // Row 6 is the seventh purchase, PO 107, which only arrives with page 2.
        assertEquals("107", text(row(list, 6), R.id.purchase_tv_PoNo));
        // the last page stops further loads
        assertEquals(Arrays.asList("page=1", "page=2"), server.log.stream().filter(line -> line.contains("getPurchases"))
                .map(line -> line.replaceAll(".*(page=\\d+).*", "$1")).collect(Collectors.toList()));

        // PO 101 gets a GR number on the server first. The refresh must show it in row 0 once all
        // seven rows are back.
        record("purchases", "po_no", 101).addProperty("gr_no", "GR-NEW");
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        pullToRefresh(purchases.findViewById(R.id.srl));
        waitFor("the refreshed list", 15000, () -> list.getAdapter().getItemCount() == 7);
        assertEquals("GR-NEW", grnText(0));
        assertSame("new pages go into the same adapter, which keeps the list's place", adapter, list.getAdapter());

        PurchaseDetailActivity detail = openDetail(0);
        assertEquals("101", text(detail, R.id.purchaseDetail_tv_PoNo));
    }

    @Test
    public void listHiddenByAnEmptyReplyShowsAgainWhenRowsCome() throws Exception {
        // An empty first reply hides the list; once the full array is put back, a refresh must
        // show it again.
        JsonArray all = swapList("purchases", new JsonArray());
        openPurchases();
        assertEquals(View.GONE, list.getVisibility());
        swapList("purchases", all);
        pullToRefresh(purchases.findViewById(R.id.srl));
        waitFor("the refreshed list", 15000, () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 7);
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void serverOutageIsShownForTheListTheGrnNumberAndTheSlip() throws Exception {
        openPurchases();
        PurchaseDetailActivity detail = openDetail(0);
        // The slip is picked before any outage, so only its upload is checked. Then come the GRN
        // edit from the menu and the refresh.
        pickImage(detail, detail.findViewById(R.id.btnAddLR));
        assertOutageShown(() -> click(detail.findViewById(R.id.btnUpdateLr)));
        assertOutageShown(() -> {
            shadowOf(detail).clickMenuItem(R.id.action_edit);
            answer("4242");
        });
        assertOutageShown(() -> pullToRefresh(purchases.findViewById(R.id.srl)));
    }

    @Test
    public void grnNumberIsSetFromTheRowIconOnlyWhileBlank() throws Exception {
        openPurchases();
        View icon = row(list, 0).findViewById(R.id.purchase_iv_updateGRNno);
        assertEquals(View.VISIBLE, icon.getVisibility());
        // Row 2 (PO 103) already has a GR number, so its icon is hidden.
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.purchase_iv_updateGRNno).getVisibility());

        click(icon);
        answer("777");
        assertEquals("777", record("purchases", "po_no", 101).get("gr_no").getAsString());
        assertEquals("777", grnText(0));
        // After a successful save the row shows the new number and hides its icon.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.purchase_iv_updateGRNno).getVisibility());

        // a number set elsewhere meanwhile: the server refuses and its message is shown
        record("purchases", "po_no", 102).addProperty("gr_no", "GR-OTHER");
        // Row 1 still offers its icon because the list was loaded before GR-OTHER was set on the
        // server.
        click(row(list, 1).findViewById(R.id.purchase_iv_updateGRNno));
        answer("888");
        assertEquals("gr_no is already set", ShadowToast.getTextOfLatestToast());
        assertEquals("GR-OTHER", record("purchases", "po_no", 102).get("gr_no").getAsString());
        // The refused save leaves row 1 showing "-", not the value typed and not the server's
        // GR-OTHER.
        assertEquals("-", grnText(1));
    }

    @Test
    public void grnNumberIsSetFromTheDetailMenu() throws Exception {
        openPurchases();
        PurchaseDetailActivity detail = openDetail(0);
        assertTrue(menuEdit(detail).isVisible());

        shadowOf(detail).clickMenuItem(R.id.action_edit);
        answer("4242");
        assertEquals("4242", record("purchases", "po_no", 101).get("gr_no").getAsString());
        // The detail shows the new number at once, and the edit item hides.
        assertEquals("4242", text(detail, R.id.purchaseDetail_tv_GRNNo));
        assertFalse(menuEdit(detail).isVisible());
        // the change reloads the list behind the detail from its first page
        waitFor("the reloaded list", 15000, () -> list.getAdapter().getItemCount() == 7);
        // After the reload, row 0 carries the number that was set from the detail.
        assertEquals("4242", grnText(0));
    }

    @Test
    public void detailShowsProductsForSalesAndRawMaterialForPurchase() throws Exception {
        openPurchases();
        PurchaseDetailActivity sales = openDetail(0);
        // Row 0 is a sales entry, so only the product panel shows; row 1 is a purchase, so only
        // the raw material panel shows.
        assertEquals(View.VISIBLE, sales.findViewById(R.id.purchaseDetail_ll_product).getVisibility());
        assertEquals(View.GONE, sales.findViewById(R.id.purchaseDetail_ll_rowMaterial).getVisibility());
        assertEquals("Cotton seed oil", text(sales, R.id.purchaseDetail_tv_product));

        PurchaseDetailActivity purchase = openDetail(1);
        assertEquals(View.GONE, purchase.findViewById(R.id.purchaseDetail_ll_product).getVisibility());
        assertEquals(View.VISIBLE, purchase.findViewById(R.id.purchaseDetail_ll_rowMaterial).getVisibility());
        assertEquals("Groundnut", text(purchase, R.id.purchaseDetail_tv_rowMaterial));
    }

    @Test
    public void lrSlipIsPickedAndUploaded() throws Exception {
        openPurchases();
        PurchaseDetailActivity detail = openDetail(0);
        View upload = detail.findViewById(R.id.btnUpdateLr);
        // The upload button stays disabled until an image has been picked.
        assertFalse(upload.isEnabled());

        pickImage(detail, detail.findViewById(R.id.btnAddLR));
        assertTrue(upload.isEnabled());
        click(upload);

        String slip = record("purchases", "po_no", 101).get("lr_slip").getAsString();
        assertTrue(slip, slip.startsWith(BASE_URL + "files/"));
        assertFalse(fetch(slip).isEmpty());
        // After the upload the pick and upload button row is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.llButtons).getVisibility());
    }

    @Test
    public void existingLrSlipOpensInTheImageViewer() throws Exception {
        openPurchases();
        PurchaseDetailActivity detail = openDetail(2);
        // PO 103 already has a slip, so its button row is hidden from the start.
        assertEquals(View.GONE, detail.findViewById(R.id.llButtons).getVisibility());
        click(detail.findViewById(R.id.purchaseDetail_iv_LRSlip));
        ImageViewerActivity viewer = next(detail, ImageViewerActivity.class);
        assertEquals(record("purchases", "po_no", 103).get("lr_slip").getAsString(),
                viewer.getIntent().getStringExtra("viewImage"));
    }
}
