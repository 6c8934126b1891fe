package com.aliyun.iot.ilop.mellaza.control;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.hs.smart.log.LogUtils;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks signed purchase data against the embedded RSA public key using SHA1withRSA. Every failure
 * gives false, except a missing algorithm, which throws RuntimeException.
 */
class Security {
    private static final String TAG = "IABUtil/Security";

    private static final String KEY_FACTORY_ALGORITHM = "RSA";
    private static final String SIGNATURE_ALGORITHM = "SHA1withRSA";
    private static final String BASE_64_ENCODED_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAjRicmK3GmTlc+iHE2UEn6599D1FWQHhwBDGrSXKYOH7wTlv1gOSRs7kKqGUtM1kcQkkmt/TItGC8duIvZfVbp4m5pq1VVR0W8WUj/VsdNlgnh6dVSHuL2/uXw+f6krAn8Pt0QryIy9A8keEsiskCXYjQ4uqF6n7QAupe/qlYWPq5yQTotgz26eyDUAGpM56cHcPMb82YYql4fxNotY5xHZh47YYo7VrDc4GiG6wuEy/G1gHTI2Z+/bkPjjPWsqNs/dhSgiujQ/39Zxa1lUtt9cGPSuoFn/f+a3cX0fFAEX4uRwtrw6h/DOYZxIbVBgd5tXernyY3+e2AYela08ER2wIDAQAB";

    /**
     * Verifies that the data was signed with the given signature.
     *
     * @param signedData the signed string (signed, not encrypted)
     * @param signature  the signature for the data, signed with the private key
     * @return true if the signature matches the data
     */
    public static boolean verifyPurchase(String signedData, String signature) {
        LogUtils.d("校验交易");
        // Null or empty data or signature returns false before any key parsing or crypto work.
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(BASE_64_ENCODED_PUBLIC_KEY) || TextUtils.isEmpty(signature)) {
            LogUtils.d("校验失败：Purchase verification failed: missing data.");
            return false;
        }
        PublicKey key = null;
        try {
            // The key is decoded and parsed again on every call. A bad key spec arrives as
            // IOException and becomes false.
            key = generatePublicKey(BASE_64_ENCODED_PUBLIC_KEY);
        } catch (IOException e) {
            LogUtils.e("校验失败：Error generating PublicKey from encoded key: " + e.getMessage());
            return false;
        }
        boolean verification = verify(key, signedData, signature);
        LogUtils.d("校验交易结果：" + verification);
        return verification;
    }

    /**
     * Generates a PublicKey instance from a string containing the
     * Base64-encoded public key.
     *
     * @param encodedPublicKey Base64-encoded public key
     * @throws IOException if the key specification is invalid
     */
    private static PublicKey generatePublicKey(String encodedPublicKey) throws IOException {
        try {
            byte[] decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance(KEY_FACTORY_ALGORITHM);
            return keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (NoSuchAlgorithmException e) {
            // "RSA" is guaranteed to be available.
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException e) {
            String msg = "Invalid key specification: " + e;
            Log.w(TAG, msg);
            // Wrapping in IOException lets the caller treat a bad key as a failed check instead of
            // crashing.
            throw new IOException(msg);
        }
    }

    /**
     * Verifies that the signature matches the computed
     * signature on the data. Returns true if the data is correctly signed.
     *
     * @param publicKey  public key used for verification
     * @param signedData signed data
     * @param signature  Base64-encoded signature
     *
     */
    public static Boolean verify(PublicKey publicKey, String signedData, String signature) {
        Signature sig;
        byte[] bytes = null;
        try {
            // Malformed Base64 in the signature returns false rather than propagating the
            // exception.
            bytes = Base64.decode(signature, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "Base64 decoding failed.");
            return false;
        }
        try {
            sig = Signature.getInstance(SIGNATURE_ALGORITHM);
            sig.initVerify(publicKey);
            // getBytes() uses the platform default charset, so verification only matches if the
            // data was signed over the same byte encoding.
            sig.update(signedData.getBytes());
            if (!sig.verify(bytes)) {
                Log.w(TAG, "Signature verification failed...");
                return false;
            }
            return true;
        } catch (NoSuchAlgorithmException e) {
            // "SHA1withRSA" is guaranteed to be available.
            throw new RuntimeException(e);
        } catch (InvalidKeyException e) {
            Log.e(TAG, "Invalid key specification.");
        } catch (SignatureException e) {
            Log.e(TAG, "Signature exception.");
        }
        // Invalid key and signature errors are logged and fall through to false.
        return false;
    }
}
