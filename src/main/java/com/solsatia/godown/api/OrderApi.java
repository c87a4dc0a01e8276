/*
 * Fetches one page of orders that match a search text, using the saved session token, and passes
 * the OrderModel to an OrderListener. Replies split three ways: an HTTP success whose body status
 * equals ResultStatus.SUCCESS goes to the listener; a body with status code 101 opens a dialog
 * whose confirm restarts the app at LoginActivity in a fresh task; anything else shows the body's
 * message or, if there is no body, the HTTP message. Failures on calls that were not cancelled
 * show a timeout dialog or the exception message. The progress indicator is hidden first in every
 * callback.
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
import com.solsatia.godown.listener.OrderListener;
import com.solsatia.godown.model.order_model.OrderModel;
import com.solsatia.godown.api2.GodownApi;
import com.solsatia.godown.util.ResultStatus;
import com.solsatia.godown.util.SessionPrefs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.net.SocketTimeoutException;

public class OrderApi {
    private static OrderApi instance;

    /**
     * Created on the first call, with no locking.
     */
    public static OrderApi getInstance() {
        if (instance == null)
            instance = new OrderApi();
        return instance;
    }

    /**
     * page and searchText are sent unchanged; the token is read from SessionPrefs at call time, so
     * a new login takes effect on the next request.
     */
    public void fetchOrder(int page, String searchText, final OrderListener listener) {
        BaseActivity.getInstance().showProgress();
        RetrofitFactory.getInstance().getRetrofit().create(GodownApi.class)
                .getOrders(SessionPrefs.getInstance().getToken(BaseActivity.getInstance()), page, searchText)
                .enqueue(new Callback<OrderModel>() {
                    @Override
                    public void onResponse(Call<OrderModel> call, Response<OrderModel> response) {
                        BaseActivity.getInstance().hideProgress();
                        Log.d("tag", "OrderModel" + response.raw().toString());
                        // Both the HTTP result and the body's own status must pass; a 2xx with any
                        // other status falls through to the 101 check and then to the toast.
                        if (response.isSuccessful() && response.body().getStatus().equals(ResultStatus.SUCCESS.toString())) {
                            listener.onOrderResult(response.body());
                        } else if (response.body() != null && response.body().getStatusCode() == 101) {
                            // Session expired: back to login
                            BaseActivity.getInstance().showConfirmDialog(R.string.fail, R.string.session_expire, new ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    Intent intent = new Intent(BaseActivity.getInstance().getApplicationContext(), LoginActivity.class);
                                    // NEW_TASK with CLEAR_TASK removes every activity in the task,
                                    // so back cannot return to screens of the expired session; the
                                    // current activity is also finished.
                                    BaseActivity.getInstance().startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                            Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                    BaseActivity.getInstance().finish();
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                        } else {
                            // Concatenating with "" turns a null message into the text "null"
                            // rather than passing null to makeText.
                            Toast.makeText(BaseActivity.getInstance(), "" + (response.body() != null ? response.body().getMessage() : response.message()), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<OrderModel> call, Throwable t) {
                        BaseActivity.getInstance().hideProgress();
                        t.printStackTrace();
                        // A cancelled call ends silently apart from the stack trace.
                        if (!call.isCanceled()) {
                            if (t instanceof SocketTimeoutException) {
                                // A timeout offers only leaving: confirm closes this activity and
                                // those below it in the task, and cancel just dismisses.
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
                                Toast.makeText(BaseActivity.getInstance(), "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

}
