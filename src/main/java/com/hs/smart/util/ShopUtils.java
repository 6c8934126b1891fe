/*
 * Opens a product or shop page in a store app when that app's package is installed, and otherwise
 * in a browser. isInstallApp chooses the branch by looking up the package. Every launch sets
 * NEW_TASK and CLEAR_TASK, so a non-activity context works. An ActivityNotFoundException from
 * startActivity is not caught and reaches the caller.
 */
package com.hs.smart.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class ShopUtils {
    /**
     * These package names are what isInstallApp checks to choose between an app deep link and a
     * web page.
     */
    public static final String JD_APP_PKG = "com.jingdong.app.mall";
    public static final String TAOBAO_APP_PKG = "com.taobao.taobao";
    public static final String TMALL_APP_PKG = "com.tmall.wireless";

    public static void gotoJdGoodsDetailPage(Context context, String goodsId) {
        if (isInstallApp(context, JD_APP_PKG)) {
            // goodsId is spliced unencoded into an already percent-encoded parameter, so it must
            // not contain characters that need escaping.
            String schemeUrl = "openapp.jdmobile://virtual?params=%7B%22sourceValue%22:%220_productDetail_97%22,%22des%22:%22productDetail%22,%22skuId%22:%22"
                    + goodsId + "%22,%22category%22:%22jump%22,%22sourceType%22:%22PCUBE_CHANNEL%22%7D";
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            Uri uri = Uri.parse(schemeUrl);
            intent.setData(uri);
            context.startActivity(intent);
        } else {
            // The web fallback builds the product page URL from the same goodsId.
            Uri uri = Uri.parse("https://item.jd.com/" + goodsId + ".html");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }

    public static void gotoJdShopPage(Context context, String shopId) {
        if (isInstallApp(context, JD_APP_PKG)) {
            // shopId is inserted unencoded into the encoded parameter, as with goodsId above.
            String schemeUrl = "openApp.jdMobile://virtual?params=%7B%22category%22:%22jump%22,%22des%22:%22jshopMain%22,%22shopId%22:%22"
                    + shopId + "%22,%22sourceType%22:%22M_sourceFrom%22,%22sourceValue%22:%22dp%22%7D";
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            Uri uri = Uri.parse(schemeUrl);
            intent.setData(uri);
            context.startActivity(intent);
        } else {
            Uri uri = Uri.parse("https://mall.jd.com/index-" + shopId + ".html");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }

    public static void gotoTmallShopPage(Context context, String shopId, String shopUrl) {
        if (isInstallApp(context, TMALL_APP_PKG)) {
            String schemeUrl = "tmall://page.tm/shop?shopId=" + shopId;
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            Uri uri = Uri.parse(schemeUrl);
            intent.setData(uri);
            context.startActivity(intent);
        } else {
            // The web fallback uses the caller's shopUrl directly, so it must be a non-null,
            // complete URL.
            Uri uri = Uri.parse(shopUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }

    public static void gotoAmazonShopPage(Context context, String shopId) {
        // There is no installed-app check here; the web page always opens.
        Uri uri = Uri.parse("https://www.amazon.com/" + shopId);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static boolean isInstallApp(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException for a package it cannot find, including
            // one hidden from this app by Android's package visibility rules; any exception yields
            // false.
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
