/*
 * Uploads a slip for an order as a multipart part, together with the orderId and session token,
 * while the front screen shows its progress dialog. The reply is handled the same way as the other
 * update calls: success reaches the UpdateListener, status code 101 asks the user to log in again,
 * and anything else is toasted. A failure that was not cancelled offers to close the app on a
 * timeout, or toasts the error. All UI goes through BaseActivity.getInstance(), which is the
 * screen in front when each callback runs.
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

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.net.SocketTimeoutException;

/**
 * One shared instance, created on the first getInstance call; each call builds a fresh GodownApi
 * from RetrofitFactory.
 */
public class UploadOrderApi {

    /**
     * Holds no request state; each upload keeps its own Call.
     */
    private static UploadOrderApi instance;

    public static UploadOrderApi getInstance() {
        if (instance == null) {
            instance = new UploadOrderApi();
        }
        return instance;
    }

    /**
     * slip arrives as an already built multipart part; this method does not read or convert any
     * file.
     */
    public void uploadOrder(int orderId, MultipartBody.Part slip,
                            final UpdateListener listener) {

        // Hidden at the start of both callbacks, so it never stays up after a reply or a failure.
        BaseActivity.getInstance().showProgress();

        // The caller's MultipartBody.Part value goes to uploadOrder as given, along with the current session
        // token.
        Call<UpdateModel> callUploadOrder = RetrofitFactory.getInstance().getRetrofit().create(GodownApi.class)
                .uploadOrder(SessionPrefs.getInstance().getToken(BaseActivity.getInstance()), orderId, slip);

        // The upload runs in the background. On Android, Retrofit posts both callbacks to the main
        // thread.
        callUploadOrder.enqueue(new Callback<UpdateModel>() {
            @Override
            public void onResponse(Call<UpdateModel> call, Response<UpdateModel> response) {

                BaseActivity.getInstance().hideProgress();

                // Any reply that fails this test, including a non-2xx one, goes on to the 101
                // check.
                if (response.isSuccessful() && response.body().getStatus().equals(ResultStatus.SUCCESS.toString())) {

                    // This is the only path that calls the listener; callers get no callback on
                    // any failure.
                    listener.onUpdateResult(response.body());


                } else if (response.body() != null && response.body().getStatusCode() == 101) {

                    // Status code 101 means the session is over; confirming sends the user to
                    // LoginActivity on a fresh task.
                    BaseActivity.getInstance().showConfirmDialog(R.string.fail, R.string.session_expire, new ConfirmListener() {
                        @Override
                        public void onConfirm() {

                            // NEW_TASK plus CLEAR_TASK empties the task before login opens, so
                            // Back cannot return here.
                            BaseActivity.getInstance().startActivity(new Intent(BaseActivity.getInstance().getApplicationContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            BaseActivity.getInstance().finish();
                        }

                        // Cancel only closes the dialog; no listener call follows.
                        @Override
                        public void onCancel() {

                        }
                    });
                } else {

                    // The "" prefix turns a null message into the text null; when there is no
                    // body, the HTTP reason phrase is shown instead.
                    Toast.makeText(BaseActivity.getInstance(), "" + (response.body() != null ? response.body().getMessage() : response.message()), Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<UpdateModel> call, Throwable t) {

                BaseActivity.getInstance().hideProgress();
                t.printStackTrace();
                // When isCanceled() is true the failure is silent apart from the printed stack trace;
                // otherwise a timeout opens a dialog and other failures show a toast.
                if (!call.isCanceled()) {
                    if (t instanceof SocketTimeoutException) {
                        BaseActivity.getInstance().showConfirmDialog(R.string.fail, R.string.socket_timeout, new ConfirmListener() {
                            @Override
                            public void onConfirm() {

                                // finishAffinity closes this screen and every activity below it in
                                // the task, so the user leaves the app instead of retrying.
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
