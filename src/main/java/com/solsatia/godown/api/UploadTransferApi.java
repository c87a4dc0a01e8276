/*
 * Uploads the lrSlip file attached to a transfer record and maps the server's reply onto the
 * screen that is current in BaseActivity. showProgress runs before the request is enqueued, and
 * both callbacks close it before doing anything else. A SUCCESS status hands the body to the
 * caller's UpdateListener. status_code 101 asks whether to return to login with a cleared task.
 * Other replies and transport errors are shown as toasts, except a socket timeout, which offers to
 * close the app's activities.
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
 * Singleton created on first use; uploadTransfer sends lrSlip to GodownApi.uploadTransfer.
 */
public class UploadTransferApi {

    /**
     * Created lazily on the first getInstance call and kept for the life of the process.
     */
    private static UploadTransferApi instance;

    public static UploadTransferApi getInstance() {
        if (instance == null) {
            instance = new UploadTransferApi();
        }
        return instance;
    }

    /**
     * Sends lrSlip for transferId with the saved session token. The result comes back
     * asynchronously, so this method returns before the listener can run.
     */
    public void uploadTransfer(int transferId, MultipartBody.Part lrSlip, final UpdateListener listener) {

        // Hidden first in both callbacks, so it closes on a reply and on a failure alike.
        BaseActivity.getInstance().showProgress();

        // The GodownApi proxy is created again on every call, with the token SessionPrefs holds
        // for the current activity.
        Call<UpdateModel> callUploadTransfer = RetrofitFactory.getInstance().getRetrofit().create(GodownApi.class)
                .uploadTransfer(SessionPrefs.getInstance().getToken(BaseActivity.getInstance()), transferId, lrSlip);

        // Retrofit on Android runs both callbacks on the main thread, where the UI calls below
        // must happen.
        callUploadTransfer.enqueue(new Callback<UpdateModel>() {
            @Override
            public void onResponse(Call<UpdateModel> call, Response<UpdateModel> response) {

                // Runs before the branches, so the indicator never outlives the reply.
                BaseActivity.getInstance().hideProgress();

                // Logged before branching, so error replies are recorded too.
                Log.d("tag", "UpdateModel" + response.raw().toString());
                // Needs both isSuccessful() and a SUCCESS status; any other reply reaches the 101 check.
                if (response.isSuccessful() && response.body().getStatus().equals(ResultStatus.SUCCESS.toString())) {

                    // The listener runs only here, never on failure.
                    listener.onUpdateResult(response.body());


                } else if (response.body() != null && response.body().getStatusCode() == 101) {

                    // Retrofit's body() is null for any non-2xx reply, so only a 2xx reply with a
                    // non-SUCCESS status reaches this test. HTTP 200 with status_code 101 shows
                    // the session_expire dialog, whereas HTTP 503 goes to the toast showing
                    // response.message().
                    BaseActivity.getInstance().showConfirmDialog(R.string.fail, R.string.session_expire, new ConfirmListener() {
                        @Override
                        public void onConfirm() {

                            // NEW_TASK lets CLEAR_TASK take effect, emptying the back stack before
                            // login.
                            BaseActivity.getInstance().startActivity(new Intent(BaseActivity.getInstance().getApplicationContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            // The uploading screen is finished too.
                            BaseActivity.getInstance().finish();
                        }

                        // Cancelling leaves the current screen open; nothing is retried.
                        @Override
                        public void onCancel() {

                        }
                    });
                } else {

                    // A null message shows as "null" through the "" prefix instead of throwing.
                    Toast.makeText(BaseActivity.getInstance(), "" + (response.body() != null ? response.body().getMessage() : response.message()), Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<UpdateModel> call, Throwable t) {

                // Reached only when no HTTP reply arrived; error statuses go to onResponse.
                BaseActivity.getInstance().hideProgress();
                t.printStackTrace();
                // Silent when isCanceled() is true; apart from timeouts, failures show a toast.
                if (!call.isCanceled()) {
                    // Timeouts alone get the dialog; for example, a refused connection shows its
                    // message as a toast.
                    if (t instanceof SocketTimeoutException) {
                        BaseActivity.getInstance().showConfirmDialog(R.string.fail, R.string.socket_timeout, new ConfirmListener() {
                            @Override
                            public void onConfirm() {

                                // Confirming closes every activity in the task.
                                ActivityCompat.finishAffinity(BaseActivity.getInstance());

                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    } else {
                        // The "" prefix prints a null exception message as "null".
                        Toast.makeText(BaseActivity.getInstance(), "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                }

            }
        });
    }


}
