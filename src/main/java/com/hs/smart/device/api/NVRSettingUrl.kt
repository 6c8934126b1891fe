/*
 * Declares top-level string constants holding the paths of NVR endpoints under /api, grouped by
 * area: storage, system, channel, upgrade, network, storage disks, surveillance and user
 * management. Several names share one path, so editing one constant does not move the others that
 * point at the same endpoint.
 */
package com.hs.smart.device.api

const val NVR_RECORD_PLAN = "/api/storage/record"
const val NVR_TIME_CONFIG = "/api/system/system-time"
const val NVR_LANGUAGE_CONFIG = "/api/system/language"
const val NVR_DEVICE_SET_CHANNEL_NAME = "/api/channel/priview-channel-name"
const val NVR_DEVICE_SET_DEVICE_NAME = "/api/system/device-info"
const val NVR_CHANNAL_DISPLAY_INFO = "/api/channel/osd"
const val NVR_CHANNEL_BASE_INFO = "/api/channel/camera-info"
const val NVR_CHANNEL_VIDEO_ENCODE = "/api/channel/video-encode"
const val NVR_CHANNEL_LIGHT_INFO = "/api/channel/channel-light-info"
const val NVR_CHANNEL_AUDIO_INFO = "/api/channel/channel-audio-info"
/**
 * Same path as NVR_DEVICE_SET_DEVICE_NAME, so device-info reads and device-name writes go to one
 * endpoint.
 */
const val NVR_SYSTEM_INFO = "/api/system/device-info"
const val NVR_CAPABILITY = "/api/system/capability"
const val NVR_IPC_CAPABILITY = "/api/channel/channel-capability"
const val NVR_CHANNEL_DETECTION_CONFIG = "/api/channel/detection-channel-param"

/**
 * NVR_DEVICE_UPDATE equals NVR_UPGRADE, and NVR_DEVICE_UPDATE_PROGRESS equals
 * NVR_UPGRADE_PROGRESS. Both names of a pair must be changed together to keep them aligned.
 */
const val NVR_DEVICE_UPDATE = "/api/system/online-update"
const val NVR_DEVICE_UPDATE_PROGRESS = "/api/upgrade/upgrade-process"
const val NVR_CHANNEL_UPGRADE = "/api/channel/ipc-online-upgrade"
/**
 * The -v2 suffix names a distinct endpoint, not a parameter of the path above; NVR_UPGRADE_NEW
 * follows the same pattern.
 */
const val NVR_CHANNEL_UPGRADE_NEW = "/api/channel/ipc-online-upgrade-v2"

const val NVR_UPGRADE = "/api/system/online-update"
const val NVR_UPGRADE_NEW = "/api/system/online-update-v2"
const val NVR_UPGRADE_PROGRESS = "/api/upgrade/upgrade-process"
const val NVR_DEVICE_REBOOT = "/api/system/reboot"
const val NVR_RESTORE_DEVICE = "/api/system/default"


const val NVR_NET_WORK_INFO = "/api/network/interfaces"

const val NVR_DISK_MANAGER = "/api/storage/disk-manager"

const val NVR_CHANNEL_ALARM_CONFIG = "/api/channel/priview-channel-alarm"
const val NVR_CHANNEL_REBOOT = "/api/system/channel-reboot"
const val NVR_CUSTOM_ALARM_SETTING = "/api/channel/audio-alarm"



const val NVR_SURVEILLANCE_CAMERA = "/api/surveillance/ipcamera"
const val NVR_SURVEILLANCE_BUZZER = "/api/surveillance/buzzer"
const val NVR_SURVEILLANCE_EMAIL = "/api/surveillance/email"
const val NVR_SURVEILLANCE_NOTIFICATION = "/api/surveillance/notification"
/**
 * The time-offset and time-zone paths sit under /api/system beside NVR_TIME_CONFIG but are
 * separate endpoints.
 */
const val WIFI_NVR_TIME_OFFSET_URL = "/api/system/summer-time"
const val WIFI_NVR_DEVICE_ZONE_URL = "/api/system/time-zone"
const val WIFI_NVR_USER_MANAGER_URL = "/api/system/user-manager-app" //Wifi设置用户管理接口
/**
 * Equal to NVR_USER_SECURITY_EMAIL, just as WIFI_NVR_USER_MANAGER_URL equals
 * NVR_USER_MANAGEMENT_V2.
 */
const val WIFI_NVR_DEVICE_EMAIL_URL = "/api/system/secure-mailbox"

const val NVR_USER_SECURITY_EMAIL = "/api/system/secure-mailbox"
const val NVR_USER_MANAGEMENT_V2 = "/api/system/user-manager-app" //获取用户列表接口
const val NVR_USER_SECURITY_QUESTION = "/api/system/secure-problem"
