/*
 * Callback that receives the parsed LoginModel reply after login.
 */
package com.solsatia.godown.listener;

import com.solsatia.godown.model.login_model.LoginModel;

public interface LoginListener {
    void onLoginResult(LoginModel loginModel);
}
