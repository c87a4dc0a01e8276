/*
 * Sends login details to the login endpoint and hands the parsed LoginModel to a LoginListener. A
 * progress indicator on the current BaseActivity is shown before the call and hidden first in both
 * callbacks, so every path ends with it hidden. A non-2xx reply only shows its HTTP message in a
 * toast. A network failure always shows a toast and, for a timeout on a call that was not
 * cancelled, a dialog whose confirm closes the current activity and those below it in the task.
 */
package com.solsatia.godown.api;

import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.widget.Toast;

import com.solsatia.godown.R;
import com.solsatia.godown.activity.BaseActivity;
import com.solsatia.godown.listener.ConfirmListener;
import com.solsatia.godown.listener.LoginListener;
import com.solsatia.godown.model.login_model.LoginModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.net.SocketTimeoutException;

public class LoginApi {

    /**
     * Created on the first getInstance call, with no locking.
     */
    private static LoginApi instance;

    public static LoginApi getInstance() {
        if (instance == null)
            instance = new LoginApi();
        return instance;
    }

    public void login(final String userName, String password, String deviceId, String notificationToken, final String deviceType, final LoginListener listener) {
        BaseActivity.getInstance().showProgress();
        // The service interface has the same simple name in the api2 package, hence the fully
        // qualified name.
        RetrofitFactory.getInstance().getRetrofit().create(com.solsatia.godown.api2.LoginApi.class)
                .login(userName, password, deviceId, notificationToken, deviceType)
                .enqueue(new Callback<LoginModel>() {
                    @Override
                    public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
                        BaseActivity.getInstance().hideProgress();
                        Log.d("tag", "LoginModel:" + response.raw().toString());
                        // Any 2xx goes to the listener as it is; unlike the other request classes
                        // here, the body's status and code are not checked, so the listener must
                        // inspect them.
                        if (response.isSuccessful()) {
                            listener.onLoginResult(response.body());
                        } else {
                            Toast.makeText(BaseActivity.getInstance(), "" + response.message(), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onFailure(Call<LoginModel> call, Throwable t) {
                        BaseActivity.getInstance().hideProgress();
                        // Shown for every failure, cancelled calls included, before the cancel and
                        // timeout checks below.
                        Toast.makeText(BaseActivity.getInstance(), "Login Failure", Toast.LENGTH_SHORT).show();
                        t.printStackTrace();
                        // A cancelled call ends after the toast; other non-timeout failures get
                        // only that toast.
                        if (!call.isCanceled()) {
                            if (t instanceof SocketTimeoutException) {
                                BaseActivity.getInstance().showConfirmDialog(R.string.fail, R.string.socket_timeout, new ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        ActivityCompat.finishAffinity(BaseActivity.getInstance());
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                            }
                        }
                    }
                });
    }
}
