/*
 * Computes the SHA-1 fingerprint of this app's own signing certificate as uppercase hex with
 * colons between bytes. The package's signatures come from PackageManager and the first one is
 * parsed as an X.509 certificate. Its encoded form is hashed, and byte2HexFormatted turns the
 * digest into text. A failed package lookup, certificate parse or digest is caught and its stack
 * trace printed.
 */
package com.hs.smart.util

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateEncodingException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Locale
import kotlin.jvm.JvmStatic

class SignUtil {
    companion object {
        /**
         * 获取应用签名证书的 SHA1 指纹，获取不到签名则返回空字符串
         */
        @JvmStatic
        fun getSignSHA265(context: Context): String {
            var sign: String? = null
            val pm = context.packageManager
            val packageName: String = context.packageName
            var pi: PackageInfo? = null
            try {
                // GET_SIGNATURES makes the returned PackageInfo carry the signatures array; if the
                // lookup throws, pi stays null.
                pi = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            val signatures: Array<Signature>? = pi?.signatures
            // 若应用不只一个签名，可做循环处理
            val signature: Signature? = signatures?.get(0)
            // Only the first entry of the signatures array is fingerprinted; with no package info
            // or no signatures the method returns an empty string.
            if (signature != null) {
                val signBytes: ByteArray = signature.toByteArray()
                val input: InputStream = ByteArrayInputStream(signBytes)
                // 证书工厂类
                var cf: CertificateFactory? = null
                cf = try {
                    CertificateFactory.getInstance("X509")
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                // X509 证书，X.509 是一种非常通用的证书格式
                var cert: X509Certificate? = null
                cert = try {
                    val generateCertificate = cf?.generateCertificate(input)
                    generateCertificate as X509Certificate
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }

                // 转换成指定格式签名
                try {
                    // 摘要算法的类
                    val md = MessageDigest.getInstance("SHA1")
                    // 计算证书摘要
                    val publicKey: ByteArray = md.digest(cert?.encoded)
                    // 字节到十六进制的格式转换
                    sign = byte2HexFormatted(publicKey)
                } catch (e: NoSuchAlgorithmException) {
                    e.printStackTrace()
                } catch (e: CertificateEncodingException) {
                    e.printStackTrace()
                }
                return sign!!
            }
            return ""
        }

        /**
         * byte 转 十六进制字符串，字节之间以冒号分隔
         */
        fun byte2HexFormatted(bytes: ByteArray): String {
            val strBuilder = StringBuilder(bytes.size * 2)
            for (i in bytes.indices) {
                // toHexString sign-extends negative bytes, so -1 becomes "ffffffff" and only its
                // last two characters are kept, while 10 becomes "a" and gets a leading zero.
                var hex = Integer.toHexString(bytes[i].toInt())
                val length = hex.length
                if (length == 1) {
                    hex = "0$hex"
                }
                if (length > 2) {
                    hex = hex.substring(length - 2, length)
                }
                strBuilder.append(hex.uppercase(Locale.ROOT))
                // The separator goes only between bytes, so [0x0A, 0xFF] gives "0A:FF", and an
                // empty array gives an empty string.
                if (i < bytes.size - 1) {
                    strBuilder.append(':')
                }
            }
            return strBuilder.toString()
        }

    }
}
