/*
 * Holds a top-level channel id constant, visible to Java as FCMMessageHandlerKt.
 */
@file:JvmName("FCMMessageHandlerKt")

package com.aliyun.iot.ilop.mellaza.push

const val CHANNEL_ID = "Acmecam"
