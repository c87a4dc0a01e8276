/*
 * Checks how the app reacts when the server rejects its token or does not answer at all. The two
 * expiry tests first reach a screen with a valid session, then call server.reset(), which forgets
 * every issued token, so the next call gets status_code 101. The shared helper then expects the
 * session_expire alert and, once it is confirmed, a LoginActivity start and the old screen
 * finishing. The time-out test instead holds the server's own monitor, which blocks its
 * synchronized request handler until the test lets go.
 */
package com.solsatia.godown;

import android.content.Intent;

import com.solsatia.godown.activity.dashboard.DashboardActivity;
import com.solsatia.godown.activity.login.LoginActivity;
import com.solsatia.godown.activity.order.OrderActivity;
import com.solsatia.godown.activity.order.OrderDetailActivity;
import com.solsatia.godown.activity.puchase.PurchaseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An expired session and a time-out. */
public class SessionTest extends AppTest {

    /**
     * The flags must equal NEW_TASK|CLEAR_TASK exactly, so any extra or missing flag fails. The
     * screen must also be finishing once the alert is confirmed.
     */
    private void assertSessionExpiredLeadsToLogin(android.app.Activity screen) {
        assertEquals(screen.getString(R.string.session_expire), alertMessage());
        confirm();
        Intent login = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void expiredSessionOnAListGoesBackToLogin() throws Exception {
        logIn();
        DashboardActivity dashboard = launch();
        // Reset only after the dashboard is up, so the launch itself still succeeds and only the
        // next call, made for the purchase list, meets the forgotten token.
        server.reset();
        click(dashboard.findViewById(R.id.dashboard_purchase));
        assertSessionExpiredLeadsToLogin(next(dashboard, PurchaseActivity.class));
    }

    @Test
    public void expiredSessionOnTheInvoiceGoesBackToLogin() throws Exception {
        OrderActivity orders = openFromDashboard(R.id.dashboard_order, OrderActivity.class);
        OrderDetailActivity detail = openRow(orders, orders.findViewById(R.id.order_rv_list), 0, OrderDetailActivity.class);
        // Reset comes after the detail screen is showing, so the invoice download is the first
        // call to carry the dead token.
        server.reset();
        click(detail.findViewById(R.id.order_btnDownloadInvoice));
        assertSessionExpiredLeadsToLogin(detail);
    }

    @Test
    public void serverThatDoesNotAnswerShowsTheTimeOutDialog() throws Exception {
        logIn();
        DashboardActivity dashboard = launch();
        click(dashboard.findViewById(R.id.dashboard_purchase));
        Intent purchases = shadowOf(dashboard).getNextStartedActivity();
        PurchaseActivity screen;
        // GodownServer.handle is synchronized on the server object, so while this block holds the
        // same monitor every request waits. The app's read times out, and leaving the block lets
        // the queued requests through. The 45000 ms wait leaves 15 s beyond the 30 s time-out.
        synchronized (server) {
            // the server answers nothing while this test holds it, so the 30 s read time-out passes
            screen = Robolectric.buildActivity(PurchaseActivity.class, purchases).setup().get();
            waitFor("the time-out dialog", 45000, () -> {
                // An AssertionError from alertMessage counts as "no dialog yet", so polling goes
                // on instead of failing.
                try {
                    return alertMessage().equals(screen.getString(R.string.socket_timeout));
                } catch (AssertionError noDialogYet) {
                    return false;
                }
            });
        }
        // This is confirmed after the server is released, and the screen must then be finishing.
        confirm();
        assertTrue(screen.isFinishing());
    }
}
