package com.solsatia.godown.api;

import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.widget.Toast;

import com.solsatia.godown.R;
import com.solsatia.godown.activity.BaseActivity;
import com.solsatia.godown.listener.ConfirmListener;
import com.solsatia.godown.listener.LoginListener;
import com.solsatia.godown.model.login_model.LoginModel;
import com.solsatia.godown.service.LoginService;

import f.b_2;
import f.d_2;
import f.r;

import java.net.SocketTimeoutException;

public class LoginApi {

    private static LoginApi instance;

    public static LoginApi getInstance() {
        if (instance == null)
            instance = new LoginApi();
        return instance;
    }

    public void login(final String userName, String password, String deviceId, String appVersion, final String deviceType, final LoginListener listener) {
        BaseActivity.getInstance().showProgress();
        RetrofitFactory.getInstance().getRetrofit().a(LoginService.class)
                .login(userName, password, deviceId, appVersion, deviceType)
                .a(new d_2<LoginModel>() {
                    @Override
                    public void a(b_2<LoginModel> call, r<LoginModel> response) {
                        BaseActivity.getInstance().hideProgress();
                        Log.d("tag", "PlanningModel:" + response.f().toString());
                        if (response.d()) {
                            listener.onLoginResult(response.a());
                        }

                    }

                    @Override
                    public void a(b_2<LoginModel> call, Throwable t) {
                        BaseActivity.getInstance().hideProgress();
                        Toast.makeText(BaseActivity.getInstance(), "Login Failure", Toast.LENGTH_SHORT).show();
                        t.printStackTrace();
                        if (!call.j()) {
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
