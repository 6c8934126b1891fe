package com.hs.smart.bean

/**
 * One encryption option of a mail server: encryption_type 0 none, 1 SSL, 2 TLS, 3 StartTLS, and
 * the SMTP port that goes with it.
 */
class EmailEncryptConfig(
    val encryption_type: Int?,
    val port: Int?
)
