package com.solsatia.godown;

import android.content.Intent;
import android.widget.EditText;

import com.solsatia.godown.activity.dashboard.DashboardActivity;
import com.solsatia.godown.activity.login.LoginActivity;
import com.solsatia.godown.activity.order.OrderActivity;
import com.solsatia.godown.activity.production.ProductionActivity;
import com.solsatia.godown.activity.puchase.PurchaseActivity;
import com.solsatia.godown.activity.transfer.TransferActivity;
import com.solsatia.godown.util.SessionPrefs;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.GodownServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher, the login screen and the dashboard. */
public class StartTest extends AppTest {

    /**
     * No logIn() comes first here, so the dashboard must finish itself and hand over to
     * LoginActivity.
     */
    @Test
    public void launcherWithoutSessionOpensLogin() {
        DashboardActivity dashboard = launch();
        assertTrue(dashboard.isFinishing());
        next(dashboard, LoginActivity.class);
    }

    @Test
    public void loginSavesTheSessionAndOpensTheDashboard() {
        LoginActivity login = launchLogin();
        // The server's login compares user name and password exactly with its user records and
        // replies with a fresh token plus the user's name, email and profile.
        type(login, "ramesh", "godown@123");
        assertEquals("LogIn Success", ShadowToast.getTextOfLatestToast());
        assertTrue(SessionPrefs.getInstance().isLoggedIn(app));
        // The server copies name and email from the matching user record into the login reply.
        // These checks show the app stores them as sent.
        assertEquals("Ramesh Patel", SessionPrefs.getInstance().getString(app, "name"));
        assertEquals("ramesh@example.com", SessionPrefs.getInstance().getString(app, "email"));
        assertFalse(SessionPrefs.getInstance().getToken(app).isEmpty());
        next(login, DashboardActivity.class);
    }

    @Test
    public void loginRefusesEmptyFieldsAndWrongCredentials() {
        LoginActivity login = launchLogin();
        type(login, "", "godown@123");
        assertEquals(login.getString(R.string.login_error_email), ShadowToast.getTextOfLatestToast());
        type(login, "ramesh", "");
        assertEquals(login.getString(R.string.login_error_password), ShadowToast.getTextOfLatestToast());
        // This text is the fail message that the server's login returns with status 400. The two
        // toasts before it come from the app's own string resources.
        type(login, "ramesh", "wrong");
        assertEquals("Invalid user name or password", ShadowToast.getTextOfLatestToast());
        assertFalse(SessionPrefs.getInstance().isLoggedIn(app));
        // After three refused attempts nothing is saved and no screen has been started.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void dashboardOpensTheFourListsAndLogsOut() throws Exception {
        logIn();
        DashboardActivity dashboard = launch();
        assertFalse(dashboard.isFinishing());
        // With the seed's version, any support-library AlertDialog counts as an update prompt and
        // fails the test. Dialogs of other classes are not checked.
        assertTrue("no update offered for the same version", ShadowDialog.getShownDialogs().stream()
                .noneMatch(dialog -> dialog instanceof android.support.v7.app.AlertDialog));
        // startedClass pops the next recorded start, so each click must start its screen in turn
        // for the pairs to line up.
        click(dashboard.findViewById(R.id.dashboard_purchase));
        assertEquals(PurchaseActivity.class.getName(), startedClass(dashboard));
        click(dashboard.findViewById(R.id.dashboard_production));
        assertEquals(ProductionActivity.class.getName(), startedClass(dashboard));
        click(dashboard.findViewById(R.id.dashboard_transfer));
        assertEquals(TransferActivity.class.getName(), startedClass(dashboard));
        click(dashboard.findViewById(R.id.dashboard_order));
        assertEquals(OrderActivity.class.getName(), startedClass(dashboard));

        click(dashboard.findViewById(R.id.dashboard_logout));
        Intent login = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Logout only needs CLEAR_TASK among its flags, unlike the expired-session path, which
        // demands the exact pair. The token must become an empty string, not null.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(SessionPrefs.getInstance().isLoggedIn(app));
        assertEquals("", SessionPrefs.getInstance().getToken(app));
    }

    @Test
    public void dashboardOffersANewerVersion() throws Exception {
        // getApiVersion replies with data.version, so setting it to 2 before launch makes the
        // dashboard show the update alert.
        server.data.addProperty("version", 2);
        logIn();
        DashboardActivity dashboard = launch();
        assertEquals(dashboard.getString(R.string.update_message),
                alertMessage());
        confirm();
        Intent store = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Confirming the alert opens the store page for this package with an ACTION_VIEW intent.
        assertEquals("market://details?id=com.solsatia.godown", store.getDataString());
    }

    @Test
    public void serverOutageIsShownByTheVersionCheck() throws Exception {
        logIn();
        // The launch itself is passed in, so the outage has to be reported by the version check
        // that runs on launch.
        assertOutageShown(this::launch);
    }

    @Test
    public void unreachableServerIsShownByTheVersionCheck() throws Exception {
        logIn();
        // With the HTTP server stopped the connection fails outright, and the toast only has to
        // start with "Failed to connect".
        server.stop();
        try {
            launch();
            assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Failed to connect"));
        } finally {
            // A new server on the same address replaces the stopped one. Its constructor calls
            // reset(), so it starts from the seed data with no tokens.
            server = GodownServer.at(BASE_URL);
        }
    }

    /**
     * The login screen is reached as a user would reach it: through the launcher, with no session.
     */
    private LoginActivity launchLogin() {
        return next(launch(), LoginActivity.class);
    }

    /**
     * Each press replaces the latest toast, so callers check the toast right after each call.
     */
    private void type(LoginActivity login, String user, String password) {
        ((EditText) login.findViewById(R.id.login_editMobile)).setText(user);
        ((EditText) login.findViewById(R.id.login_editPassword)).setText(password);
        click(login.findViewById(R.id.login_btnLogin));
    }

    /**
     * If a click starts nothing, the recorded intent is null and this throws a
     * NullPointerException.
     */
    private String startedClass(DashboardActivity dashboard) {
        return shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName();
    }
}
