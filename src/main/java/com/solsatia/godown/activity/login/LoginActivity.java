/*
 * Login screen that requires a non-empty mobile and password and, when online, sends both trimmed
 * to LoginApi. The request also carries the device id, the Firebase token and a fixed "1". On
 * SUCCESS it saves the session through SessionPrefs, marks the user logged in, stores the
 * password, and replaces itself with DashboardActivity. Any other status only toasts the server
 * message. The login button reaches onLoginClick through the binding.
 */
package com.solsatia.godown.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.firebase.iid.FirebaseInstanceId;
import com.solsatia.godown.R;
import com.solsatia.godown.listener.LoginListener;
import com.solsatia.godown.activity.BaseActivity;
import com.solsatia.godown.activity.dashboard.DashboardActivity;
import com.solsatia.godown.api.LoginApi;
import com.solsatia.godown.custom.CustomFontEditRegular;
import com.solsatia.godown.model.login_model.LoginModel;
import com.solsatia.godown.util.DeviceUtils;
import com.solsatia.godown.util.ResultStatus;
import com.solsatia.godown.util.SessionPrefs;

public class LoginActivity extends BaseActivity {

    CustomFontEditRegular login_editMobile;
    CustomFontEditRegular login_editPassword;

    /**
     * The mobile field is checked first, so when both are empty only the mobile error is toasted.
     */
    private boolean validateInputs() {

        if (login_editMobile.length() == 0) {

            Toast.makeText(this, getString(R.string.login_error_email), Toast.LENGTH_SHORT).show();
            return false;
        } else if (login_editPassword.length() == 0) {
            Toast.makeText(this, getString(R.string.login_error_password), Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);
        // Binds both edit fields and the button click that validateInputs and onLoginClick depend
        // on.
        ButterKnife.bind(this);
    }

    void onLoginClick() {

        // Validation runs before the network check, so empty fields are reported even offline.
        if (validateInputs() && isNetworkAvailable()) {

            DeviceUtils.hideKeyboard(this);

            LoginApi.getInstance().login(
                    login_editMobile.getText().toString().trim(),
                    login_editPassword.getText().toString().trim(),
                    DeviceUtils.getDeviceId(this), FirebaseInstanceId.getInstance().getToken(),
                    "1", new LoginListener() {
                        @Override
                        public void onLoginResult(LoginModel loginModel) {
                            // The status must equal SUCCESS exactly, case included.
                            if (loginModel.getStatus().equals(ResultStatus.SUCCESS.toString())) {

                                Toast.makeText(LoginActivity.this, "LogIn Success", Toast.LENGTH_SHORT).show();
                                SessionPrefs.getInstance().saveLogin(LoginActivity.this, loginModel);
                                SessionPrefs.getInstance().setLoggedIn(LoginActivity.this);

                                // Stores the field text as typed, while the request sent the
                                // trimmed text.
                                SessionPrefs.getInstance().putString(LoginActivity.this,"password",login_editPassword.getText().toString());

                                Log.d("name", loginModel.getName());

                                startActivity(new Intent(LoginActivity.this, DashboardActivity.class));
                                // Finishing removes the login screen, so Back from the dashboard
                                // does not return here.
                                finish();

                            } else {

                                Toast.makeText(LoginActivity.this, loginModel.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });


        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // With no break, Home still falls through to super.onOptionsItemSelected after
            // onBackPressed.
            case android.R.id.home:
                onBackPressed();
        }
        return super.onOptionsItemSelected(item);

    }
}
