/*
 * Runs Google sign-in in a short-lived activity and reports the outcome through EventBus rather
 * than a result intent. onCreate checks Play services, then launches the Google sign-in intent
 * under RC_SIGN_IN. onActivityResult turns the returned account into an ID token and posts
 * GMAIL_LOGIN_SUCCESS, or posts GMAIL_LOGIN_ERROR, and then finishes. A second request code,
 * REQUEST_CODE_SIGN_IN, handles the sign-in that GoogleSignInCompleteListener relaunches, and it
 * waits on the task when the task is not yet complete. Listeners must be registered before start
 * is called, because plain EventBus posts are not kept for later subscribers.
 */
package com.aliyun.iot.ilop.mellaza.page.login3rd.nlogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.hs.smart.bean.EventResult;
import com.hs.smart.log.LogUtils;
import com.xc.lvision.R;

import org.greenrobot.eventbus.EventBus;

public class GoogleSignInActivity extends Activity {
    private static final int RC_SIGN_IN = 655;
    /**
     * This is 654, one below RC_SIGN_IN, so the two sign-in paths can be told apart in
     * onActivityResult; GoogleSignInCompleteListener starts the interactive sign-in with this
     * literal value.
     */
    private static final int REQUEST_CODE_SIGN_IN = RC_SIGN_IN - 1;

    public static final String GOOGLE_CLIENT_ID = "YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com";

    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    /**
     * NEW_TASK lets this screen be started from a context that is not an activity, such as the
     * application.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, GoogleSignInActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Returns true only when Play services report SUCCESS. For a problem the user can fix, it
     * first shows Google's resolution dialog but still returns false, so onCreate posts an error
     * and finishes either way.
     */
    private boolean checkPlayServices() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                apiAvailability.getErrorDialog(this, resultCode, PLAY_SERVICES_RESOLUTION_REQUEST)
                        .show();
            }
            return false;
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.google_login);

        if (checkPlayServices()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    googleSigin();
                }
            }).start();
        } else {
            // The error text here is the localized not_support_google message, unlike the other
            // error paths, which post an empty string.
            onLoginError(getString(com.hs.http.R.string.not_support_google));
            finish();
        }
    }

    /**
     * Both callbacks post an EventResult with code -1; the payload is the ID token on success and
     * an error message, often empty, on failure. They are package-visible so the listener and
     * runnable classes can call them.
     */
    final void onLoginSuccess(String token) {
        EventBus.getDefault().post(EventResult.getResult("GMAIL_LOGIN_SUCCESS", -1, token));
    }

    final void onLoginError(String err) {
        EventBus.getDefault().post(EventResult.getResult("GMAIL_LOGIN_ERROR", -1, err));
    }



    /**
     * Requesting the ID token against GOOGLE_CLIENT_ID is what lets getIdToken() return a token
     * later; without requestIdToken the success event would carry null.
     */
    private void googleSigin() {
        final GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(GOOGLE_CLIENT_ID)
                .requestEmail()
                .build();
        final Intent signIntent = GoogleSignIn.getClient(this, gso).getSignInIntent();
        startActivityForResult(signIntent, RC_SIGN_IN);
    }


    /**
     * getResult(ApiException.class) rethrows a sign-in failure, such as the user cancelling, as an
     * ApiException, which becomes an empty error event; a null account posts nothing. The activity
     * finishes in every case.
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            if (account != null) {
                onLoginSuccess(account.getIdToken());
            }
        } catch (ApiException e) {
            LogUtils.e("signInResult:failed " + e.getMessage() + " code:" + e.getStatusCode());
            onLoginError("");
        }

        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // RC_SIGN_IN results come from googleSigin and are read at once on the calling thread.
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        } else if (requestCode == REQUEST_CODE_SIGN_IN) {
            LogUtils.d("GoogleSignInActivity onActivityResult requestCode =" + requestCode
                    + ", resultCode = " + resultCode + ", data = " + data);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (data == null) {
                        onLoginError("");
                        finish();
                        return;
                    }

                    Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                    if (task == null) {
                        onLoginError("");
                        finish();
                        return;
                    }

                    // A task that has already succeeded is read directly with getResult().
                    // Otherwise a completion listener is attached and handles the outcome like
                    // handleSignInResult, except that the success post moves to yet another
                    // thread.
                    if (task.isSuccessful()) {
                        GoogleSignInAccount signInAccount = task.getResult();
                        if (signInAccount != null) {
                            onLoginSuccess(signInAccount.getIdToken());
                        } else {
                            onLoginError("");
                        }
                        finish();
                    } else {
                        task.addOnCompleteListener(new OnCompleteListener<GoogleSignInAccount>() {
                            @Override
                            public void onComplete(Task<GoogleSignInAccount> completedTask) {
                                try {
                                    final GoogleSignInAccount account = completedTask.getResult(ApiException.class);
                                    if (account != null) {
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                onLoginSuccess(account.getIdToken());
                                            }
                                        }).start();
                                    } else {
                                        onLoginError("");
                                    }
                                } catch (ApiException e) {
                                    e.printStackTrace();
                                    onLoginError("");
                                }
                                finish();
                            }
                        });
                    }
                }
            }).start();
        }

    }


    /**
     * Forces full window opacity each time the activity becomes visible; any failure while reading
     * or setting the attributes is only printed.
     */
    @Override
    protected void onStart() {
        super.onStart();
        try {
            Window mWindow = getWindow();
            WindowManager.LayoutParams window = mWindow.getAttributes();
            window.alpha = 1f;
            mWindow.setAttributes(window);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
