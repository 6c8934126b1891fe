/*
 * Completion handler for a Google sign-in task, tied to a GoogleSignInActivity and its client.
 * When an account is returned, it posts success through SignInSuccessRunnable on a new thread. On
 * SIGN_IN_REQUIRED it starts the interactive sign-in intent under request code 654, which the
 * activity reads as REQUEST_CODE_SIGN_IN (655 - 1). Any other failure posts an empty error and
 * finishes.
 */
package com.aliyun.iot.ilop.mellaza.page.login3rd.nlogin;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class GoogleSignInCompleteListener implements OnCompleteListener<GoogleSignInAccount> {
    final GoogleSignInActivity activity;
    final GoogleSignInClient googleSignInClient;

    GoogleSignInCompleteListener(final GoogleSignInActivity activity, final GoogleSignInClient googleSignInClient) {
        this.activity = activity;
        this.googleSignInClient = googleSignInClient;
    }

    @Override
    public void onComplete(Task<GoogleSignInAccount> task) {
        try {
            GoogleSignInAccount signInAccount = task.getResult(ApiException.class);
            if (signInAccount != null) {
                    new Thread(new SignInSuccessRunnable(GoogleSignInCompleteListener.this, signInAccount)).start();
            } else
                activity.onLoginError("");
            // Runs for both the account branch and the null-account branch, so the activity is
            // finished right after the success thread is started, without waiting for it.
            activity.finish();
        } catch (ApiException e) {
            e.printStackTrace();
            // For SIGN_IN_REQUIRED the activity is left open so that it can receive the result of
            // the sign-in intent.
            if (e.getStatusCode() == CommonStatusCodes.SIGN_IN_REQUIRED) {
                // request code handled by GoogleSignInActivity as REQUEST_CODE_SIGN_IN
                activity.startActivityForResult(googleSignInClient.getSignInIntent(), 654);
            } else {
                activity.onLoginError("");
                activity.finish();
            }
        }
    }
}
