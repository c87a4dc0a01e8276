/*
 * Covers the production screens: the list refreshed in place, PRD numbers set from a row icon or
 * from the detail toolbar menu, and LR slips picked, uploaded and viewed. openProductions must run
 * first, because it fills the productions and list fields that prdText and openDetail use. The
 * server's productions records, keyed by po_no 401 to 403, are edited before refreshes, and
 * swapList replaces the list with an empty array so a test can start from a hidden list. menuEdit
 * is imported from PurchaseTest, so both detail screens share one toolbar lookup.
 */
package com.solsatia.godown;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.solsatia.godown.activity.ImageViewerActivity;
import com.solsatia.godown.activity.production.ProductionActivity;
import com.solsatia.godown.activity.production.ProductionDetailActivity;

import org.junit.Test;

import static com.solsatia.godown.PurchaseTest.menuEdit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The production list, its PRD numbers and LR slips. */
public class ProductionTest extends AppTest {

    private ProductionActivity productions;
    private RecyclerView list;

    private void openProductions() throws Exception {
        productions = openFromDashboard(R.id.dashboard_production, ProductionActivity.class);
        list = productions.findViewById(R.id.production_rv_list);
    }

    private String prdText(int position) {
        return text(row(list, position), R.id.production_tv_prdNo);
    }

    private ProductionDetailActivity openDetail(int position) {
        return openRow(productions, list, position, ProductionDetailActivity.class);
    }

    @Test
    public void listRefreshesAndOpensDetail() throws Exception {
        openProductions();
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("PRD-77", prdText(1));

        // PO 403's prd_no changes on the server before the refresh, so row 2 must pick up PRD-90
        // while the count stays at 3.
        record("productions", "po_no", 403).addProperty("prd_no", "PRD-90");
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        pullToRefresh(productions.findViewById(R.id.srl));
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("PRD-90", prdText(2));
        assertSame("a result goes into the same adapter, which keeps the list's place", adapter, list.getAdapter());

        ProductionDetailActivity detail = openDetail(0);
        assertEquals("401", text(detail, R.id.productionDetail_tv_id));
        assertEquals("Cotton seed oil", text(detail, R.id.productionDetail_tv_product));
    }

    @Test
    public void emptyListRefreshesIntoRowsAndANullPrdNumberOffersTheIcon() throws Exception {
        // swapList returns the full array, which is put back before the refresh; the empty first
        // reply hides the list.
        JsonArray all = swapList("productions", new JsonArray());
        openProductions();
        assertEquals(View.GONE, list.getVisibility());
        swapList("productions", all);
        // Removing prd_no from PO 401 makes row 0 offer its edit icon after the refresh brings the
        // rows back.
        record("productions", "po_no", 401).remove("prd_no");
        pullToRefresh(productions.findViewById(R.id.srl));
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.production_iv_updatePRD).getVisibility());
    }

    @Test
    public void serverOutageIsShownForTheListThePrdNumberAndTheSlip() throws Exception {
        openProductions();
        assertOutageShown(() -> {
            // The row icon path: the PRD number dialog is answered while the outage check is
            // running.
            click(row(list, 0).findViewById(R.id.production_iv_updatePRD));
            answer("55");
        });
        ProductionDetailActivity detail = openDetail(0);
        // The slip is picked while the server is up, so only the upload click runs inside the
        // outage check.
        pickImage(detail, detail.findViewById(R.id.btnAddLR));
        assertOutageShown(() -> click(detail.findViewById(R.id.btnUpdateLr)));
        assertOutageShown(() -> pullToRefresh(productions.findViewById(R.id.srl)));
    }

    @Test
    public void prdNumberIsSetFromTheRowIcon() throws Exception {
        openProductions();
        // Row 1 already has a PRD number, so its icon is hidden, while row 0 has none and can be
        // set.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.production_iv_updatePRD).getVisibility());
        click(row(list, 0).findViewById(R.id.production_iv_updatePRD));
        answer("55");
        assertEquals("55", record("productions", "po_no", 401).get("prd_no").getAsString());
        assertEquals("55", prdText(0));
    }

    @Test
    public void prdNumberIsSetFromTheDetailMenu() throws Exception {
        openProductions();
        ProductionDetailActivity detail = openDetail(2);
        // PO 403 has no PRD number, so the edit item shows; after a successful save it must hide.
        assertTrue(menuEdit(detail).isVisible());
        // Fully qualified because shadowOf is not statically imported in this file.
        org.robolectric.Shadows.shadowOf(detail).clickMenuItem(R.id.action_edit);
        answer("66");
        assertEquals("66", record("productions", "po_no", 403).get("prd_no").getAsString());
        assertEquals("66", text(detail, R.id.productionDetail_tv_PRDNo));
        assertFalse(menuEdit(detail).isVisible());
    }

    @Test
    public void lrSlipIsPickedAndUploaded() throws Exception {
        openProductions();
        ProductionDetailActivity detail = openDetail(0);
        pickImage(detail, detail.findViewById(R.id.btnAddLR));
        // After the upload, lr_slip is a server files URL whose content is not empty, and the pick
        // and upload button row is hidden.
        click(detail.findViewById(R.id.btnUpdateLr));
        String slip = record("productions", "po_no", 401).get("lr_slip").getAsString();
        assertTrue(slip, slip.startsWith(BASE_URL + "files/"));
        assertFalse(fetch(slip).isEmpty());
        assertEquals(View.GONE, detail.findViewById(R.id.llButtons).getVisibility());
    }

    @Test
    public void existingLrSlipOpensInTheImageViewer() throws Exception {
        openProductions();
        ProductionDetailActivity detail = openDetail(1);
        // PO 402 already has its PRD number, so the edit item is hidden. Tapping its slip image
        // passes the stored URL to the viewer.
        assertFalse(menuEdit(detail).isVisible());
        click(detail.findViewById(R.id.production_iv_LRSlip));
        ImageViewerActivity viewer = next(detail, ImageViewerActivity.class);
        assertEquals(record("productions", "po_no", 402).get("lr_slip").getAsString(),
                viewer.getIntent().getStringExtra("viewImage"));
    }
}
