/*
 * Updates a production record's prdNo on the server and tells the caller only about a successful
 * result. The call shows the front screen's progress dialog, builds a GodownApi request with the
 * session token read at call time, and enqueues it. A reply goes to success, to status code 101
 * (log in again), or to a toast; a failure that was not cancelled gives a timeout dialog or a
 * toast. Every UI step goes through BaseActivity.getInstance(), which is the screen in front when
 * each callback runs.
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
 * Lazily created singleton whose only operation is updateProductionNo.
 */
public class UpdateProductionNoApi {

    /**
     * Shared by all callers but keeps no request data; each request has its own Call and callback.
     */
    private static UpdateProductionNoApi instance;

    public static UpdateProductionNoApi getInstance() {
        if (instance == null) {
            instance = new UpdateProductionNoApi();
        }
        return instance;
    }

    /**
     * Sends productionId and prdNo to GodownApi.updateProductionNo with the current token.
     */
    public void updateProductionNo(int productionId, String prdNo,
                                   final UpdateListener listener) {

        // Must stay before enqueue; each callback hides it as its first step.
        BaseActivity.getInstance().showProgress();

        // The token is read from SessionPrefs on every call, so a new login is picked up without
        // recreating this singleton.
        Call<UpdateModel> callUpdateProductionNo = RetrofitFactory.getInstance().getRetrofit().create(GodownApi.class)
                .updateProductionNo(SessionPrefs.getInstance().getToken(BaseActivity.getInstance()), productionId, prdNo);

        // The request runs in the background. On Android, Retrofit posts both callbacks to the
        // main thread, so they can show dialogs and toasts.
        callUpdateProductionNo.enqueue(new Callback<UpdateModel>() {
            @Override
            public void onResponse(Call<UpdateModel> call, Response<UpdateModel> response) {

                BaseActivity.getInstance().hideProgress();

                // A reply that fails this test still reaches the 101 check below.
                if (response.isSuccessful() && response.body().getStatus().equals(ResultStatus.SUCCESS.toString())) {

                    // Receives the whole UpdateModel after the progress dialog has closed.
                    listener.onUpdateResult(response.body());


                } else if (response.body() != null && response.body().getStatusCode() == 101) {

                    // Reached only when the body parsed. A failed reply whose body is null skips
                    // to the toast, which then shows the HTTP reason phrase.
                    BaseActivity.getInstance().showConfirmDialog(R.string.fail, R.string.session_expire, new ConfirmListener() {
                        @Override
                        public void onConfirm() {

                            // Starting login with NEW_TASK and CLEAR_TASK removes the existing
                            // back stack, then this activity finishes too.
                            BaseActivity.getInstance().startActivity(new Intent(BaseActivity.getInstance().getApplicationContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            BaseActivity.getInstance().finish();
                        }

                        // Cancel just closes the dialog; the user stays on this screen and the
                        // listener is not called.
                        @Override
                        public void onCancel() {

                        }
                    });
                } else {

                    // Concatenating with "" keeps a null message from throwing; it shows as
                    // "null".
                    Toast.makeText(BaseActivity.getInstance(), "" + (response.body() != null ? response.body().getMessage() : response.message()), Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<UpdateModel> call, Throwable t) {

                BaseActivity.getInstance().hideProgress();
                t.printStackTrace();
                if (!call.isCanceled()) {
                    // Only timeouts get a dialog; other failures show their message in a toast
                    // and make no listener call.
                    if (t instanceof SocketTimeoutException) {
                        BaseActivity.getInstance().showConfirmDialog(R.string.fail, R.string.socket_timeout, new ConfirmListener() {
                            @Override
                            public void onConfirm() {

                                // Confirming closes every activity in this task rather than
                                // retrying.
                                ActivityCompat.finishAffinity(BaseActivity.getInstance());

                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    } else {
                        // A throwable with no message is shown as the text null.
                        Toast.makeText(BaseActivity.getInstance(), "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                }

            }
        });
    }


}
