/*
 * Renders a string as a QR code Bitmap using ZXing's QRCodeWriter. Character set, error-correction
 * level and margin become encoding hints only when non-empty. The bit matrix is then copied pixel
 * by pixel into an ARGB_8888 bitmap using the two given colors. Empty content, a negative size or
 * any exception returns null.
 */
package com.hs.smart.util;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QRCodeBusiness {
    public static Bitmap createQRCodeBitmap(String content, int widthPix, int heightPix,
                                            String character_set, String error_correction, String margin,
                                            int color_black, int color_white) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        if (widthPix < 0 || heightPix < 0) {
            return null;
        }

        try {
            /** 1. optional encoding hints */
            Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
            if (!TextUtils.isEmpty(character_set)) {
                hints.put(EncodeHintType.CHARACTER_SET, character_set);
            }
            if (!TextUtils.isEmpty(error_correction)) {
                hints.put(EncodeHintType.ERROR_CORRECTION, error_correction);
            }
            if (!TextUtils.isEmpty(margin)) {
                hints.put(EncodeHintType.MARGIN, margin);
            }

            /** 2. encode the content into a bit matrix */
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);

            /** 3. map set bits to the dark color and others to the light color */
            int[] pixels = new int[widthPix * heightPix];
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    // A set bit is a dark module and gets color_black; every other pixel gets
                    // color_white.
                    if (bitMatrix.get(x, y)) {
                        // Rows are stored one after another: pixel (x, y) sits at y * widthPix +
                        // x, so x=3, y=2 in a 100-wide image is index 203.
                        pixels[y * widthPix + x] = color_black;
                    }

                    else {
                        pixels[y * widthPix + x] = color_white;
                    }
                }
            }

            /** 4. build the bitmap from the pixel array */
            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);

            // Stride equals widthPix because the array holds rows back to back with no padding.
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);

            return bitmap;
        } catch (Exception e) {
            // Any encoding or bitmap error is printed, and the method then falls through to return
            // null.
            e.printStackTrace();
        }
        return null;
    }


}
