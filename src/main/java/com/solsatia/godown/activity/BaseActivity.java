/*
 * Gives every screen shared helpers: a reused, non-cancelable progress dialog, OK/Cancel confirm
 * and text-input dialogs that report back through listeners, a connectivity check, and a camera
 * and storage permission request. onCreate and onResume both store the activity in a static field,
 * so getInstance returns the screen most recently created or resumed. The API classes show their
 * progress and dialogs through that instance. Permission requests carry pickRequestCode, so a
 * subclass's permission result callback must match that value.
 */
package com.solsatia.godown.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import com.solsatia.godown.R;
import com.solsatia.godown.listener.ConfirmListener;
import com.solsatia.godown.listener.InputListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Every screen extends this. getInstance() is the screen in front, which the API classes use for
 * their progress, dialogs and toasts.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Written in onCreate and onResume and never cleared in this class, so it keeps the last such
     * screen until another one replaces it.
     */
    private static BaseActivity instance;

    /**
     * The request code passed to requestPermissions below; the permission result callback receives
     * this same value.
     */
    public int pickRequestCode = 101;

    /**
     * Created on the first showProgress and reused after that, so repeated calls show the same
     * dialog instead of stacking new ones.
     */
    private ProgressDialog progressDialog;

    public static BaseActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set again on resume because onCreate alone misses returning to a screen that already
        // exists: going back from screen B to screen A makes A the instance again.
        instance = this;
    }

    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.please_wait));
            // Not cancelable, so Back cannot close it; only hideProgress does.
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    public void hideProgress() {
        // Does nothing when no dialog was ever created or it is already hidden, so callers can
        // call it on every outcome.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showConfirmDialog(int titleRes, int messageRes, final ConfirmListener listener) {
        // Not cancelable, so the dialog only closes through a button and the listener always hears
        // onConfirm or onCancel.
        new AlertDialog.Builder(this)
                .setTitle(titleRes)
                .setMessage(messageRes)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onConfirm();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel();
                    }
                })
                .show();
    }

    public void showInputDialog(int titleRes, int hintRes, int inputType, final InputListener listener) {
        final EditText input = new EditText(this);
        input.setInputType(inputType);
        input.setHint(hintRes);
        // Unlike the confirm dialog this one stays cancelable, so closing it with Back or an
        // outside touch calls neither listener method.
        new AlertDialog.Builder(this)
                .setTitle(titleRes)
                .setView(input)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Passes the text as typed, which is an empty string when nothing was
                        // entered.
                        listener.onInput(input.getText().toString());
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel();
                    }
                })
                .show();
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // No active network gives null and counts as unavailable; a network that is present but
        // not yet connected also returns false.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * True when the camera and storage permissions are granted; otherwise asks for the missing
     * ones and returns false.
     */
    public boolean checkAndRequestPermissions() {
        List<String> missing = new ArrayList<>();
        // Only the permissions still missing are requested; if the camera is already granted, the
        // user is asked only for storage.
        for (String permission : new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), pickRequestCode);
        // False means a request is now in progress; the user's answer arrives later in the
        // permission result callback, not from this method.
        return false;
    }
}
