/*
 * Reports a transfer's received value to the server for transferId, sending the stored token first
 * and the two ints after it. While the request runs, the front screen shows its progress dialog.
 * The reply then reaches the UpdateListener on success, asks for a new login on status code 101,
 * or shows a toast. A failed call that was not cancelled gets a timeout dialog offering to close
 * the app, or a toast with the error message. Dialogs and toasts go to whatever
 * BaseActivity.getInstance() returns when the callback fires.
 */
package com.solsatia.godown.api;

import android.content.Intent;
import android.support.v4.app.ActivityCompat;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.net.SocketTimeoutException;

/**
 * Lazily created singleton; updateTransferReceived sends transferId and received to
 * GodownApi.updateTransferReceived.
 */
public class UpdateTransferReceivedApi {

    /**
     * One instance serves all callers; each request carries its own Call and callback.
     */
    private static UpdateTransferReceivedApi instance;

    public static UpdateTransferReceivedApi getInstance() {
        if (instance == null) {
            instance = new UpdateTransferReceivedApi();
        }
        return instance;
    }

    /**
     * received is passed through as given; nothing here checks its range, so any int reaches the
     * server.
     */
    public void updateTransferReceived(int transferId, int received,
                                       final UpdateListener listener) {

        // Both callbacks hide this first, so it never outlives the request.
        BaseActivity.getInstance().showProgress();

        // Arguments pass by position; keep them in the order updateTransferReceived declares.
        Call<UpdateModel> callUpdateTransferReceived = RetrofitFactory.getInstance().getRetrofit().create(GodownApi.class)
                .updateTransferReceived(SessionPrefs.getInstance().getToken(BaseActivity.getInstance()), transferId, received);

        // Retrofit runs the request off the main thread. On Android it calls back on the main
        // thread, which lets these callbacks touch the UI.
        callUpdateTransferReceived.enqueue(new Callback<UpdateModel>() {
            @Override
            public void onResponse(Call<UpdateModel> call, Response<UpdateModel> response) {

                BaseActivity.getInstance().hideProgress();

                // Only this branch calls the listener; every failure path leaves it uncalled.
                if (response.isSuccessful() && response.body().getStatus().equals(ResultStatus.SUCCESS.toString())) {

                    // Called after the progress dialog is hidden, with the parsed UpdateModel.
                    listener.onUpdateResult(response.body());


                } else if (response.body() != null && response.body().getStatusCode() == 101) {

                    // Code 101 leads to a login prompt; confirming clears the task and opens
                    // LoginActivity.
                    BaseActivity.getInstance().showConfirmDialog(R.string.fail, R.string.session_expire, new ConfirmListener() {
                        @Override
                        public void onConfirm() {

                            BaseActivity.getInstance().startActivity(new Intent(BaseActivity.getInstance().getApplicationContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            // Finishes the screen that showed the dialog after login has been
                            // started.
                            BaseActivity.getInstance().finish();
                        }

                        // Cancel only closes the dialog; the user stays on this screen.
                        @Override
                        public void onCancel() {

                        }
                    });
                } else {

                    // The "" prefix turns a null message into the text "null" rather than
                    // throwing.
                    Toast.makeText(BaseActivity.getInstance(), "" + (response.body() != null ? response.body().getMessage() : response.message()), Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<UpdateModel> call, Throwable t) {

                // Hidden before any branch, so even a cancelled call closes the dialog.
                BaseActivity.getInstance().hideProgress();
                t.printStackTrace();
                // When isCanceled() is true nothing is shown; only a timeout opens a dialog, and other
                // failures show a toast.
                if (!call.isCanceled()) {
                    if (t instanceof SocketTimeoutException) {
                        BaseActivity.getInstance().showConfirmDialog(R.string.fail, R.string.socket_timeout, new ConfirmListener() {
                            @Override
                            public void onConfirm() {

                                // Confirming closes all activities in this task instead of
                                // retrying.
                                ActivityCompat.finishAffinity(BaseActivity.getInstance());

                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    } else {
                        // A throwable with no message appears as the text null.
                        Toast.makeText(BaseActivity.getInstance(), "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                }

            }
        });
    }


}
