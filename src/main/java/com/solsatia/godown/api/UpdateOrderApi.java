/*
 * Sends an order's dispatch number, LR number, transport name and case count, together with the
 * saved session token, through GodownApi while the front screen shows its progress dialog. A reply
 * goes one of three ways: a success status reaches the UpdateListener, status code 101 asks the
 * user to log in again, and anything else becomes a toast. A network failure that was not
 * cancelled either offers to close the app on a timeout or toasts the error. Every dialog and
 * toast goes through BaseActivity.getInstance(), so it appears on whichever screen is current when
 * the callback runs.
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
 * Lazily created singleton; the listener hears back only when the update succeeds.
 */
public class UpdateOrderApi {

    /**
     * Holds no per-request state; each updateOrder call builds its own Call and callback.
     */
    private static UpdateOrderApi instance;

    public static UpdateOrderApi getInstance() {
        if (instance == null) {
            instance = new UpdateOrderApi();
        }
        return instance;
    }

    /**
     * orderId and totalCase go out as given; nothing here checks their range or whether the
     * strings are empty.
     */
    public void updateOrder(int orderId, String dispatchNumber, String lrNumber, String transportName,
                            int totalCase, final UpdateListener listener) {

        // Both callbacks hide this first, so it closes on every outcome.
        BaseActivity.getInstance().showProgress();

        // Arguments go to updateOrder by position; keep this order in step with its declaration.
        Call<UpdateModel> callUpdateOrder = RetrofitFactory.getInstance().getRetrofit().create(GodownApi.class)
                .updateOrder(SessionPrefs.getInstance().getToken(BaseActivity.getInstance()), orderId, dispatchNumber, lrNumber, transportName, totalCase);

        // enqueue returns at once and runs the request in the background. On Android, Retrofit
        // delivers these callbacks on the main thread, which is why they can touch dialogs and
        // toasts directly.
        callUpdateOrder.enqueue(new Callback<UpdateModel>() {
            @Override
            public void onResponse(Call<UpdateModel> call, Response<UpdateModel> response) {

                BaseActivity.getInstance().hideProgress();

                Log.d("tag", "UpdateModel" + response.raw().toString());
                // Anything failing this test, including a false isSuccessful(), reaches the 101 check.
                if (response.isSuccessful() && response.body().getStatus().equals(ResultStatus.SUCCESS.toString())) {

                    // The progress dialog is already hidden at this point, so the listener may
                    // open its own dialogs or screens.
                    listener.onUpdateResult(response.body());


                } else if (response.body() != null && response.body().getStatusCode() == 101) {

                    // 101 is read only from a parsed body. An error reply with no body, such as a
                    // plain HTTP 500, skips this branch and toasts the HTTP reason phrase instead.
                    BaseActivity.getInstance().showConfirmDialog(R.string.fail, R.string.session_expire, new ConfirmListener() {
                        @Override
                        public void onConfirm() {

                            // CLEAR_TASK takes effect only with NEW_TASK; together they drop the
                            // back stack so Back cannot return here.
                            BaseActivity.getInstance().startActivity(new Intent(BaseActivity.getInstance().getApplicationContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            BaseActivity.getInstance().finish();
                        }

                        // Cancel only closes the dialog; the user stays on this screen and the
                        // listener is not called.
                        @Override
                        public void onCancel() {

                        }
                    });
                } else {

                    // The "" prefix turns a null message into the text "null" instead of throwing.
                    Toast.makeText(BaseActivity.getInstance(), "" + (response.body() != null ? response.body().getMessage() : response.message()), Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<UpdateModel> call, Throwable t) {

                BaseActivity.getInstance().hideProgress();
                t.printStackTrace();
                // Nothing is shown when isCanceled() is true; only a timeout gets a dialog, and other
                // failures show a toast.
                if (!call.isCanceled()) {
                    if (t instanceof SocketTimeoutException) {
                        BaseActivity.getInstance().showConfirmDialog(R.string.fail, R.string.socket_timeout, new ConfirmListener() {
                            @Override
                            public void onConfirm() {

                                // finishAffinity finishes the front screen and every activity
                                // below it with the same affinity, so the app closes instead of
                                // retrying.
                                ActivityCompat.finishAffinity(BaseActivity.getInstance());

                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    } else {
                        // A throwable with no message shows as the text null.
                        Toast.makeText(BaseActivity.getInstance(), "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                }

            }
        });
    }


}
