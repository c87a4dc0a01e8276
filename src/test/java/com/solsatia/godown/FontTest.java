/*
 * Checks which typeface the app's buttons, text views and edit texts end up with for a given
 * "lang" preference, by opening real screens under Robolectric and reading the family name back
 * from the shadow typeface. orderDetail sets the preference first and then walks from the
 * dashboard to the order list and into its first row, so every screen on the way inflates under
 * that language. The second test then clears the session and relaunches, which reaches the login
 * screen and its edit text.
 */
package com.solsatia.godown;

import android.view.View;
import android.widget.TextView;

import com.solsatia.godown.activity.dashboard.DashboardActivity;
import com.solsatia.godown.activity.login.LoginActivity;
import com.solsatia.godown.activity.order.OrderActivity;
import com.solsatia.godown.activity.order.OrderDetailActivity;
import com.solsatia.godown.util.SessionPrefs;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyTypeface;

import static org.junit.Assert.assertEquals;

/** The custom text views, edit texts and buttons pick their font by the "lang" preference. */
public class FontTest extends AppTest {

    /**
     * Robolectric's legacy typeface shadow keeps a description of how the typeface was created;
     * the family name compared by the tests is the font asset path, such as
     * fonts/Roboto-Medium.ttf.
     */
    private static String font(View view) {
        ShadowLegacyTypeface typeface = Shadow.extract(((TextView) view).getTypeface());
        return typeface.getFontDescription().getFamilyName();
    }

    private OrderDetailActivity orderDetail(String lang) throws Exception {
        // The preference is written before the dashboard opens, so each screen on the path is
        // created with this language already set.
        SessionPrefs.getInstance().putString(app, "lang", lang);
        OrderActivity orders = openFromDashboard(R.id.dashboard_order, OrderActivity.class);
        return openRow(orders, orders.findViewById(R.id.order_rv_list), 0, OrderDetailActivity.class);
    }

    @Test
    public void englishScreensUseRobotoAndCelias() throws Exception {
        OrderDetailActivity detail = orderDetail("en");
        assertEquals("fonts/Roboto-Medium.ttf", font(detail.findViewById(R.id.order_btnLrSlip)));
        assertEquals("fonts/Celias_Regular.ttf", font(detail.findViewById(R.id.orderDetail_tv_totalCase)));
    }

    @Test
    public void anyOtherLanguageUsesTheGujaratiFontExceptInEditTexts() throws Exception {
        // only the exact code "en" is English
        OrderDetailActivity detail = orderDetail("EN");
        // Uppercase "EN" is not the exact code "en", so both the button and the text view switch
        // to the Gujarati font.
        assertEquals("fonts/shruti-gujarati.ttf", font(detail.findViewById(R.id.order_btnLrSlip)));
        assertEquals("fonts/shruti-gujarati.ttf", font(detail.findViewById(R.id.orderDetail_tv_totalCase)));

        // With the session cleared, the relaunched dashboard hands off to login; "lang" is set to
        // "gu" after the dashboard is up but before the login screen is created.
        SessionPrefs.getInstance().clearSession(app);
        DashboardActivity dashboard = launch();
        SessionPrefs.getInstance().putString(app, "lang", "gu");
        LoginActivity login = next(dashboard, LoginActivity.class);
        // Even under "gu" the mobile number edit text keeps the Celias font, unlike the button and
        // text view above.
        assertEquals("fonts/Celias_Regular.ttf", font(login.findViewById(R.id.login_editMobile)));
    }
}
