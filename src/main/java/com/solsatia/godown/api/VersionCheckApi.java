/*
 * Asks the server for its API version through Retrofit and passes the parsed VersionModel to a
 * VersionListener. The current BaseActivity shows a progress indicator before the request is
 * enqueued and hides it at the start of both callbacks. Errors go to the user as a toast or dialog
 * instead of to the listener, so the listener is called only for successful replies.
 */
package com.solsatia.godown.api;

import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.widget.Toast;

import com.solsatia.godown.R;
import com.solsatia.godown.listener.ConfirmListener;
import com.solsatia.godown.listener.VersionListener;
import com.solsatia.godown.activity.BaseActivity;
import com.solsatia.godown.api2.LoginApi;
import com.solsatia.godown.model.version_model.VersionModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.net.SocketTimeoutException;

public class VersionCheckApi {

    /**
     * Created on the first call to getInstance and reused afterwards; the object holds no other
     * state.
     */
    private static VersionCheckApi instance;

    public static VersionCheckApi getInstance() {
        if (instance == null) {
            instance = new VersionCheckApi();
        }
        return instance;
    }

    /**
     * Returns at once; the outcome arrives later on a Retrofit callback, which on Android runs on
     * the main thread, where the toast and dialog calls are made.
     */
    public void checkVersion(final VersionListener listener) {

        BaseActivity.getInstance().showProgress();


        // A new LoginApi proxy is created from the shared Retrofit instance on every check.
        Call<VersionModel> callApiVersion = RetrofitFactory.getInstance().getRetrofit().create(LoginApi.class)
                .getApiVersion();


        callApiVersion.enqueue(new Callback<VersionModel>() {
            @Override
            public void onResponse(Call<VersionModel> call, Response<VersionModel> response) {

                BaseActivity.getInstance().hideProgress();

                // Logs the raw HTTP response, including status and URL, under the tag "tag".
                Log.d("tag", "VersionModel:" + response.raw().toString());
                // Unlike the item calls, there is no status string or 101 check; the listener gets
                // body() whenever isSuccessful() is true.
                if (response.isSuccessful()) {

                    listener.onVersionResult(response.body());

                } else {

                    // An unsuccessful reply has no parsed body, so the HTTP status message is shown.
                    Toast.makeText(BaseActivity.getInstance(), "" + response.message(), Toast.LENGTH_SHORT).show();

                }


            }

            @Override
            public void onFailure(Call<VersionModel> call, Throwable t) {

                BaseActivity.getInstance().hideProgress();
                t.printStackTrace();
                // Silent when isCanceled() is true; a timeout opens a dialog, and confirming it closes
                // the task's activities; other failures show a toast.
                if (!call.isCanceled()) {
                    if (t instanceof SocketTimeoutException) {
                        BaseActivity.getInstance().showConfirmDialog(R.string.fail, R.string.socket_timeout, new ConfirmListener() {
                            @Override
                            public void onConfirm() {

                                // finishAffinity closes this activity and the activities below it
                                // in the task that share its affinity.
                                ActivityCompat.finishAffinity(BaseActivity.getInstance());

                            }

                            // Cancelling leaves the app running; the progress indicator was
                            // already hidden.
                            @Override
                            public void onCancel() {

                            }
                        });
                    } else {
                        // Concatenating with "" turns a null message into the text "null".
                        Toast.makeText(BaseActivity.getInstance(), "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }




            }
        });
    }
}
