/*
 * Connects LoginActivity to its layout. The two edit fields are looked up by id, and the login
 * button's click goes to onLoginClick through a debouncing listener that drops rapid repeat taps.
 * unbind clears the fields and detaches the listener, so the button stops calling into the
 * activity.
 */
package com.solsatia.godown.activity.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsatia.godown.R;
import com.solsatia.godown.custom.CustomFontEditRegular;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept so unbind can remove the click listener set here.
   */
  private View loginButton;

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    View view;
    target.login_editMobile = Utils.findRequiredViewAsType(source, R.id.login_editMobile, "field 'login_editMobile'", CustomFontEditRegular.class);
    target.login_editPassword = Utils.findRequiredViewAsType(source, R.id.login_editPassword, "field 'login_editPassword'", CustomFontEditRegular.class);
    view = Utils.findRequiredView(source, R.id.login_btnLogin, "method 'onLoginClick'");
    loginButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginClick();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Throws on a second call, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.login_editMobile = null;
    target.login_editPassword = null;

    loginButton.setOnClickListener(null);
    loginButton = null;
  }
}
