/*
 * This is the entry screen. Without a logged-in session it jumps to LoginActivity and stops before
 * any layout is set. Otherwise it connects four buttons to their list screens and one to logout,
 * then starts a version check. VersionCheckApi reports back through onVersionResult, which
 * compares the server's version number with the installed versionCode and offers the store page
 * when the server's number is higher.
 */
package com.solsatia.godown.activity.dashboard;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.solsatia.godown.R;
import com.solsatia.godown.activity.BaseActivity;
import com.solsatia.godown.activity.login.LoginActivity;
import com.solsatia.godown.activity.order.OrderActivity;
import com.solsatia.godown.activity.production.ProductionActivity;
import com.solsatia.godown.activity.puchase.PurchaseActivity;
import com.solsatia.godown.activity.transfer.TransferActivity;
import com.solsatia.godown.api.VersionCheckApi;
import com.solsatia.godown.listener.ConfirmListener;
import com.solsatia.godown.listener.VersionListener;
import com.solsatia.godown.model.version_model.VersionModel;
import com.solsatia.godown.util.SessionPrefs;

/**
 * Launcher: sends a user without a saved session to the login screen, otherwise opens the four
 * lists and offers logout.
 */
public class DashboardActivity extends BaseActivity implements VersionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!SessionPrefs.getInstance().isLoggedIn(this)) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            // This return is required: without it the rest of onCreate would build the dashboard
            // on an activity that is already finishing.
            return;
        }
        setContentView(R.layout.activity_dashboard);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        openOnClick(R.id.dashboard_purchase, PurchaseActivity.class);
        openOnClick(R.id.dashboard_production, ProductionActivity.class);
        openOnClick(R.id.dashboard_transfer, TransferActivity.class);
        openOnClick(R.id.dashboard_order, OrderActivity.class);
        findViewById(R.id.dashboard_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SessionPrefs.getInstance().clearSession(DashboardActivity.this);
                // NEW_TASK together with CLEAR_TASK removes every screen in the task, so Back from
                // the login screen cannot reach the lists.
                startActivity(new Intent(DashboardActivity.this, LoginActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
            }
        });
        VersionCheckApi.getInstance().checkVersion(this);
    }

    /**
     * Each button gets its own listener that holds its target class. The screen opens on top of
     * the dashboard, so Back returns here.
     */
    private void openOnClick(int viewId, final Class<?> screen) {
        findViewById(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DashboardActivity.this, screen));
            }
        });
    }

    @Override
    public void onVersionResult(VersionModel versionModel) {
        int installed;
        try {
            // If the package lookup fails, the method returns and no dialog is shown.
            installed = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        // The comparison is strictly greater: a server version of 12 against an installed 12
        // offers nothing, while 13 against 12 shows the dialog.
        if (versionModel.getVersion() > installed) {
            showConfirmDialog(R.string.update_available, R.string.update_message, new ConfirmListener() {
                @Override
                public void onConfirm() {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + getPackageName())));
                }

                // Cancel only closes the dialog, and the installed version keeps running.
                @Override
                public void onCancel() {

                }
            });
        }
    }
}
