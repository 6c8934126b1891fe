/*
 * Carries a signed-in account to a background thread and posts its ID token as a sign-in success
 * through the activity held by the listener.
 */
package com.aliyun.iot.ilop.mellaza.page.login3rd.nlogin;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

class SignInSuccessRunnable implements Runnable {
    final GoogleSignInCompleteListener listener;
    final GoogleSignInAccount signInAccount;

    SignInSuccessRunnable(final GoogleSignInCompleteListener listener, final GoogleSignInAccount signInAccount) {
        this.listener = listener;
        this.signInAccount = signInAccount;
    }

    @Override
    public void run() {
        // The token is read when the thread runs, not when the runnable is built.
        listener.activity.onLoginSuccess(signInAccount.getIdToken());
    }
}
