/*
 * Reuses the country list screen as a country picker during login; startLogin opens it for a
 * result and tags the intent with LOGIN_KEY set to "login".
 */
package com.aliyun.iot.ilop.mellaza.page.login3rd.nlogin;

import android.app.Activity;
import android.content.Intent;

import com.aliyun.iot.ilop.mellaza.page.login3rd.CountryListActivity;

public class ChooseCountryActivity extends CountryListActivity {
    private static final String LOGIN_KEY = "login_flag";

    /**
     * Any result comes back to the caller's onActivityResult under the requestCode it passed.
     */
    public static void startLogin(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ChooseCountryActivity.class);
        intent.putExtra(LOGIN_KEY, "login");
        activity.startActivityForResult(intent, requestCode);
    }
    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

}
