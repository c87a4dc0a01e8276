/*
 * Loads one page of purchase records of a given type with the saved session token and hands the
 * PurchaseModel to a PurchaseListener. A reply reaches the listener only when it is an HTTP
 * success whose body status equals ResultStatus.SUCCESS; status code 101 in the body opens a
 * dialog that on confirm restarts at LoginActivity in a fresh task; anything else shows a toast
 * with the body's or the HTTP message. Failures of calls that were not cancelled show a timeout
 * dialog or the exception text, and the progress indicator is hidden first in both callbacks.
 */
package com.solsatia.godown.api;

import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.widget.Toast;

import com.solsatia.godown.R;
import com.solsatia.godown.activity.BaseActivity;
import com.solsatia.godown.activity.login.LoginActivity;
import com.solsatia.godown.listener.ConfirmListener;
import com.solsatia.godown.listener.PurchaseListener;
import com.solsatia.godown.model.purchase_model.PurchaseModel;
import com.solsatia.godown.api2.GodownApi;
import com.solsatia.godown.util.ResultStatus;
import com.solsatia.godown.util.SessionPrefs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.net.SocketTimeoutException;

public class PurchaseApi {
    private static PurchaseApi instance;

    /**
     * Created on the first call, with no locking.
     */
    public static PurchaseApi getInstance() {
        if (instance == null)
            instance = new PurchaseApi();
        return instance;
    }

    /**
     * The listener is called only on success; the user sees every other outcome directly.
     */
    public void fetchPurchase(int page, String type, final PurchaseListener listener) {
        BaseActivity.getInstance().showProgress();
        RetrofitFactory.getInstance().getRetrofit().create(GodownApi.class)
                .getPurchases(SessionPrefs.getInstance().getToken(BaseActivity.getInstance()), page, type)
                .enqueue(new Callback<PurchaseModel>() {
                    @Override
                    public void onResponse(Call<PurchaseModel> call, Response<PurchaseModel> response) {
                        BaseActivity.getInstance().hideProgress();
                        Log.d("tag", "PurchaseModel" + response.raw().toString());

                        // A 2xx with any non-success status is handled as an error by the branches
                        // below.
                        if (response.isSuccessful() && response.body().getStatus().equals(ResultStatus.SUCCESS.toString())) {
                            listener.onPurchaseResult(response.body());
                        } else if (response.body() != null && response.body().getStatusCode() == 101) {
                            // Session expired: back to login
                            BaseActivity.getInstance().showConfirmDialog(R.string.fail, R.string.session_expire, new ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    Intent intent = new Intent(BaseActivity.getInstance().getApplicationContext(), LoginActivity.class);
                                    // Clearing the task removes every screen of the old session,
                                    // so back cannot reach them; the current activity is finished
                                    // too.
                                    BaseActivity.getInstance().startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                            Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                    BaseActivity.getInstance().finish();
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                        } else {
                            // The body's message wins when a body exists; otherwise the HTTP
                            // reason phrase is shown.
                            Toast.makeText(BaseActivity.getInstance(), "" + (response.body() != null ? response.body().getMessage() : response.message()), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<PurchaseModel> call, Throwable t) {
                        BaseActivity.getInstance().hideProgress();
                        t.printStackTrace();
                        // Only calls that were not cancelled reach the dialog or toast; a
                        // cancelled one prints its stack trace and stops.
                        if (!call.isCanceled()) {
                            if (t instanceof SocketTimeoutException) {
                                // Confirm closes this activity and those below it in the task;
                                // cancel just dismisses the dialog.
                                BaseActivity.getInstance().showConfirmDialog(R.string.fail, R.string.socket_timeout, new ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        ActivityCompat.finishAffinity(BaseActivity.getInstance());
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                            } else {
                                // Any other failure shows its exception message, or "null" if
                                // there is none.
                                Toast.makeText(BaseActivity.getInstance(), "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

}
