/*
 * Posts a purchase's GR number to the server with the current session token while the front screen
 * shows its progress dialog. The reply goes one of three ways: a success status reaches the
 * UpdateListener, status code 101 offers a return to login, and anything else is toasted. That
 * toast uses the body's message, or the HTTP reason phrase when there is no body. A failure that
 * was not cancelled ends in a timeout dialog that can close the app, or in a toast. All UI goes
 * through BaseActivity.getInstance(), so it appears on the screen in front when the callback runs.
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.net.SocketTimeoutException;

/**
 * Lazily created singleton; updatePurchaseGrNo sends purchaseId and grNo to GodownApi.updatePurchaseGrNo.
 */
public class UpdatePurchaseGrNoApi {

    /**
     * Shared by every caller; no request data is kept here between calls.
     */
    private static UpdatePurchaseGrNoApi instance;

    public static UpdatePurchaseGrNoApi getInstance() {
        if (instance == null) {
            instance = new UpdatePurchaseGrNoApi();
        }
        return instance;
    }

    public void updatePurchaseGrNo(int purchaseId, String grNo, final UpdateListener listener) {

        // Both callbacks hide this as their first step, so it closes whatever the outcome.
        BaseActivity.getInstance().showProgress();

        // Arguments go to updatePurchaseGrNo by position and must match its declared order.
        Call<UpdateModel> callUpdatePurchaseGrNo = RetrofitFactory.getInstance().getRetrofit().create(GodownApi.class)
                .updatePurchaseGrNo(SessionPrefs.getInstance().getToken(BaseActivity.getInstance()), purchaseId, grNo);

        // enqueue returns straight away. On Android, Retrofit runs these callbacks on the main
        // thread, so they can update the UI.
        callUpdatePurchaseGrNo.enqueue(new Callback<UpdateModel>() {
            @Override
            public void onResponse(Call<UpdateModel> call, Response<UpdateModel> response) {

                BaseActivity.getInstance().hideProgress();

                // Logged before branching, so every reply lands in the log.
                Log.d("tag", "UpdateModel" + response.raw().toString());
                // The listener hears only about success; callers get nothing back on failure.
                if (response.isSuccessful() && response.body().getStatus().equals(ResultStatus.SUCCESS.toString())) {

                    // The progress dialog is already hidden here, so the listener can start its
                    // own UI work.
                    listener.onUpdateResult(response.body());


                } else if (response.body() != null && response.body().getStatusCode() == 101) {

                    // Status code 101 means the session has expired; only confirming leaves this
                    // screen.
                    BaseActivity.getInstance().showConfirmDialog(R.string.fail, R.string.session_expire, new ConfirmListener() {
                        @Override
                        public void onConfirm() {

                            // NEW_TASK with CLEAR_TASK removes every screen from the task, so Back
                            // from the login screen cannot return here.
                            BaseActivity.getInstance().startActivity(new Intent(BaseActivity.getInstance().getApplicationContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            // Finishes the screen that showed the dialog once the login screen has
                            // been requested.
                            BaseActivity.getInstance().finish();
                        }

                        // Cancel closes the dialog only; the user stays here and nothing is
                        // reported.
                        @Override
                        public void onCancel() {

                        }
                    });
                } else {

                    // A null message shows as "null" because of the "" prefix.
                    Toast.makeText(BaseActivity.getInstance(), "" + (response.body() != null ? response.body().getMessage() : response.message()), Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<UpdateModel> call, Throwable t) {

                BaseActivity.getInstance().hideProgress();
                t.printStackTrace();
                // Failures with isCanceled() true show nothing; only SocketTimeoutException opens a dialog,
                // other failures show a toast.
                if (!call.isCanceled()) {
                    if (t instanceof SocketTimeoutException) {
                        BaseActivity.getInstance().showConfirmDialog(R.string.fail, R.string.socket_timeout, new ConfirmListener() {
                            @Override
                            public void onConfirm() {

                                // Confirming closes all activities in the task.
                                ActivityCompat.finishAffinity(BaseActivity.getInstance());

                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    } else {
                        // A throwable with a null message shows the word null.
                        Toast.makeText(BaseActivity.getInstance(), "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                }

            }
        });

    }
}
