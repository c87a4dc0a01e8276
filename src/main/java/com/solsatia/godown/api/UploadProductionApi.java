/*
 * Uploads the lrSlip file for one production record as a multipart request and reports the outcome
 * on the current BaseActivity. A progress indicator is shown before the call is enqueued, and each
 * callback hides it first. A reply whose status is SUCCESS goes to the caller's UpdateListener. A
 * status_code of 101 opens a session-expired dialog that can restart at login. Any other reply,
 * and any transport error, shows a toast, except a socket timeout, which opens a dialog that can
 * close the app's activities. Every UI call looks up BaseActivity.getInstance() again at the
 * moment it runs.
 */
package com.solsatia.godown.api;

import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.widget.Toast;

import com.solsatia.godown.R;
import com.solsatia.godown.listener.ConfirmListener;
import com.solsatia.godown.listener.UpdateListener;
import com.solsatia.godown.activity.BaseActivity;
import com.solsatia.godown.activity.login.LoginActivity;
import com.solsatia.godown.api2.GodownApi;
import com.solsatia.godown.model.UpdateModel;
import com.solsatia.godown.util.ResultStatus;
import com.solsatia.godown.util.SessionPrefs;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.net.SocketTimeoutException;

/**
 * Singleton created on first use; it keeps no per-request state.
 */
public class UploadProductionApi {

    private static UploadProductionApi instance;

    public static UploadProductionApi getInstance() {
        if (instance == null) {
            instance = new UploadProductionApi();
        }
        return instance;
    }

    /**
     * Sends lrSlip to GodownApi.uploadProduction under productionId; the listener is called only on
     * success.
     */
    public void uploadProduction(int productionId, MultipartBody.Part lrSlip, final UpdateListener listener) {

        // Closed first in both callbacks, before any dialog, toast or listener call.
        BaseActivity.getInstance().showProgress();

        // A new GodownApi proxy is built for each upload. The token is read from SessionPrefs for
        // the activity that is current at send time.
        Call<UpdateModel> callUploadProduction = RetrofitFactory.getInstance().getRetrofit().create(GodownApi.class)
                .uploadProduction(SessionPrefs.getInstance().getToken(BaseActivity.getInstance()), productionId, lrSlip);

        // enqueue returns at once. On Android, Retrofit delivers both callbacks on the main
        // thread, which the dialogs and toasts below need.
        callUploadProduction.enqueue(new Callback<UpdateModel>() {
            @Override
            public void onResponse(Call<UpdateModel> call, Response<UpdateModel> response) {

                // The indicator is hidden before any branch, so it never stays up whichever way
                // the reply goes.
                BaseActivity.getInstance().hideProgress();

                // Logged before the status check, so failed replies are recorded too.
                Log.d("tag", "UpdateModel" + response.raw().toString());
                // Success needs both isSuccessful() and a SUCCESS status string; anything else goes to the
                // checks below.
                if (response.isSuccessful() && response.body().getStatus().equals(ResultStatus.SUCCESS.toString())) {

                    // The caller gets the parsed body only here; every other outcome is handled in
                    // this class.
                    listener.onUpdateResult(response.body());


                } else if (response.body() != null && response.body().getStatusCode() == 101) {

                    // Retrofit returns a null body() for non-2xx replies, so this branch is
                    // reached only when HTTP succeeded but the status was not SUCCESS. For
                    // example, HTTP 200 with status_code 101 lands here, while a 503 skips to the
                    // toast and shows response.message().
                    BaseActivity.getInstance().showConfirmDialog(R.string.fail, R.string.session_expire, new ConfirmListener() {
                        @Override
                        public void onConfirm() {

                            // NEW_TASK is needed for CLEAR_TASK to apply; together they empty the
                            // back stack before login.
                            BaseActivity.getInstance().startActivity(new Intent(BaseActivity.getInstance().getApplicationContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            // finish() also ends the screen that made the upload.
                            BaseActivity.getInstance().finish();
                        }

                        // Dismissing the dialog leaves the user where they were, and the upload is
                        // not retried.
                        @Override
                        public void onCancel() {

                        }
                    });
                } else {

                    // The "" prefix prints a null message as "null" instead of throwing.
                    Toast.makeText(BaseActivity.getInstance(), "" + (response.body() != null ? response.body().getMessage() : response.message()), Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<UpdateModel> call, Throwable t) {

                // Retrofit sends only transport errors here; HTTP error statuses arrive in
                // onResponse instead.
                BaseActivity.getInstance().hideProgress();
                t.printStackTrace();
                // When isCanceled() is true there is no dialog; a timeout opens one, other failures show a toast.
                if (!call.isCanceled()) {
                    // Only a timeout gets the dialog. For example, an unknown host shows its
                    // exception text as a toast instead.
                    if (t instanceof SocketTimeoutException) {
                        BaseActivity.getInstance().showConfirmDialog(R.string.fail, R.string.socket_timeout, new ConfirmListener() {
                            @Override
                            public void onConfirm() {

                                // finishAffinity ends this activity and those below it with the
                                // same affinity, so confirming leaves the app rather than
                                // retrying.
                                ActivityCompat.finishAffinity(BaseActivity.getInstance());

                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    } else {
                        // The "" prefix shows a null exception message as "null".
                        Toast.makeText(BaseActivity.getInstance(), "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                }

            }
        });
    }


}
