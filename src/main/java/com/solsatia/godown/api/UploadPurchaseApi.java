/*
 * Sends the lrSlip file for one purchase record to the server and shows the result on whichever
 * BaseActivity is current. The request runs asynchronously between showProgress and hideProgress.
 * A reply with a SUCCESS status reaches the caller's UpdateListener. Replies with status_code 101
 * offer a jump to LoginActivity with the task cleared. Other replies and failed transfers end in a
 * toast. A timeout instead opens a dialog whose confirm closes the app's activities, so the caller
 * hears nothing unless the upload succeeded.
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
 * Singleton created on the first getInstance call; each request builds its GodownApi from
 * RetrofitFactory.
 */
public class UploadPurchaseApi {

    /**
     * The only field, set once by getInstance and reused afterwards.
     */
    private static UploadPurchaseApi instance;

    public static UploadPurchaseApi getInstance() {
        if (instance == null) {
            instance = new UploadPurchaseApi();
        }
        return instance;
    }

    /**
     * Uploads lrSlip through GodownApi.uploadPurchase for purchaseId; the listener is called only on success.
     */
    public void uploadPurchase(int purchaseId, MultipartBody.Part lrSlip,
                               final UpdateListener listener) {

        // Must precede enqueue; each callback hides it before anything else.
        BaseActivity.getInstance().showProgress();

        // The session token is read from SessionPrefs for the activity current at send time.
        // purchaseId and lrSlip go straight into the GodownApi call.
        Call<UpdateModel> callUploadPurchase = RetrofitFactory.getInstance().getRetrofit().create(GodownApi.class)
                .uploadPurchase(SessionPrefs.getInstance().getToken(BaseActivity.getInstance()), purchaseId, lrSlip);

        // Callbacks arrive later on the main thread, through Retrofit's Android executor.
        callUploadPurchase.enqueue(new Callback<UpdateModel>() {
            @Override
            public void onResponse(Call<UpdateModel> call, Response<UpdateModel> response) {

                // The indicator closes whichever branch follows.
                BaseActivity.getInstance().hideProgress();

                // Logged ahead of the status check so failures are recorded too.
                Log.d("tag", "UpdateModel" + response.raw().toString());
                // A false isSuccessful() and a non-SUCCESS status both fall through to the 101 check.
                if (response.isSuccessful() && response.body().getStatus().equals(ResultStatus.SUCCESS.toString())) {

                    // This is the single path to the caller; no error reaches the listener.
                    listener.onUpdateResult(response.body());


                } else if (response.body() != null && response.body().getStatusCode() == 101) {

                    // Reachable only with a non-null body, which Retrofit gives only for 2xx
                    // replies. For example, HTTP 200 carrying status_code 101 shows the
                    // session_expire text, while an HTTP 500 shows its status message in the toast
                    // instead.
                    BaseActivity.getInstance().showConfirmDialog(R.string.fail, R.string.session_expire, new ConfirmListener() {
                        @Override
                        public void onConfirm() {

                            // CLEAR_TASK applies only with NEW_TASK; together they clear the back
                            // stack before login opens.
                            BaseActivity.getInstance().startActivity(new Intent(BaseActivity.getInstance().getApplicationContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            // Also ends the screen that sent the upload.
                            BaseActivity.getInstance().finish();
                        }

                        // Cancel does nothing; the screen stays open and nothing is resent.
                        @Override
                        public void onCancel() {

                        }
                    });
                } else {

                    // The "" prefix avoids throwing on a null message, which shows as "null".
                    Toast.makeText(BaseActivity.getInstance(), "" + (response.body() != null ? response.body().getMessage() : response.message()), Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<UpdateModel> call, Throwable t) {

                // onFailure covers transport errors only; an HTTP error status went to onResponse.
                BaseActivity.getInstance().hideProgress();
                t.printStackTrace();
                // Nothing is shown when isCanceled() is true; non-timeout failures show a toast.
                if (!call.isCanceled()) {
                    // For example, an unreachable host is not a SocketTimeoutException, so it goes
                    // to the toast branch.
                    if (t instanceof SocketTimeoutException) {
                        BaseActivity.getInstance().showConfirmDialog(R.string.fail, R.string.socket_timeout, new ConfirmListener() {
                            @Override
                            public void onConfirm() {

                                // Confirming ends this activity and those beneath it sharing its
                                // affinity, instead of offering a retry.
                                ActivityCompat.finishAffinity(BaseActivity.getInstance());

                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    } else {
                        // A null exception message prints as "null" through the "" prefix.
                        Toast.makeText(BaseActivity.getInstance(), "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                }

            }
        });

    }
}
