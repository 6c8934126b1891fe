/*
 * Gives the same 98 names the same int values, 0 through 97, as the BR classes in
 * com.xc.lvision.hswechatcommon and com.xc.lvision.pay, so an id from any of the three means the
 * same name. The class holds only static final int constants set from literals. Readers therefore
 * get the numbers copied into their own compiled code, and nothing is looked up at run time.
 * Values follow the case-sensitive character order of the names, with no gaps and no duplicates.
 */
package com.xc.lvision.vip;

/**
 * Has no methods and no per-object fields; every member is reached through the class as BR.name.
 */
public class BR {
  /**
   * _all takes 0 because the underscore character (95) orders before the lowercase letters (97 and
   * up) that begin every other name.
   */
  public static final int _all = 0;

  public static final int actContext = 1;

  public static final int alarmSoundStatus = 2;

  public static final int alarmStatus = 3;

  public static final int audioConfig = 4;

  public static final int audioEnable = 5;

  public static final int buzzerOpen = 6;

  public static final int cameraAlarmOpen = 7;

  public static final int canAddMore = 8;

  public static final int channelDetectionConfig = 9;

  public static final int channelDevice = 10;

  public static final int confirmPassword = 11;

  public static final int currentMedia = 12;

  public static final int currentOrientation = 13;

  public static final int currentWeekDay = 14;

  public static final int data = 15;

  public static final int device = 16;

  public static final int deviceGroup = 17;

  public static final int editEmailSetting = 18;

  public static final int editMode = 19;

  public static final int emailOpen = 20;

  public static final int flipStatus = 21;

  public static final int friend = 22;

  public static final int friendShareDeviceInfo = 23;

  public static final int fullScreen = 24;

  public static final int hasCloudService = 25;

  public static final int hasSettingPermission = 26;

  public static final int hsShareUser = 27;

  public static final int hsSharingDeviceDetail = 28;

  public static final int intelligentRecordOpen = 29;

  public static final int lightConfig = 30;

  public static final int lightStatus = 31;

  public static final int longSeDevice = 32;

  /**
   * Digits order before uppercase letters, which puts m2GWifiInfo (33) and m5GWifiInfo (34) ahead
   * of mAccount (35).
   */
  public static final int m2GWifiInfo = 33;

  public static final int m5GWifiInfo = 34;

  public static final int mAccount = 35;

  public static final int mBoundDeviceDeviceId = 36;

  public static final int mCurrentMode = 37;

  public static final int mCurrentSelectedDeviceMD = 38;

  public static final int mCurrentTimeFormat = 39;

  public static final int mCurrentTimeInMs = 40;

  public static final int mDevice = 41;

  public static final int mDevicePassword = 42;

  public static final int mDevicePasswordRuleChecked = 43;

  public static final int mEditMode = 44;

  public static final int mEditingWifiInfo = 45;

  public static final int mHasPackage = 46;

  public static final int mHasTimeSchedule = 47;

  public static final int mInputNoNull = 48;

  public static final int mIsBasePackage = 49;

  public static final int mLandscape = 50;

  public static final int mModeSupport = 51;

  public static final int mPlayType = 52;

  public static final int mRecordTime = 53;

  public static final int mSelectedMedia = 54;

  public static final int mShowDetailInfo = 55;

  public static final int mShowFullBtn = 56;

  public static final int mSupportSteamConfig = 57;

  /**
   * Uppercase T orders before lowercase e, so mTimeSleepOn gets 58 and mediaResource gets 59.
   */
  public static final int mTimeSleepOn = 58;

  public static final int mediaResource = 59;

  public static final int message = 60;

  public static final int motionTrackStatus = 61;

  public static final int notificationOpen = 62;

  public static final int pairType = 63;

  public static final int password = 64;

  public static final int permissionWraptter = 65;

  public static final int playing = 66;

  public static final int playingStatus = 67;

  public static final int recordTime = 68;

  public static final int recordingStatus = 69;

  public static final int requestingVerifyCodeCountDown = 70;

  public static final int resetBtnStatus = 71;

  /**
   * Adding a name in sorted order, for example after revolution (72), would raise every later
   * value by one. To keep ids matching across packages, all three BR classes would need the same
   * change, and their readers would need recompiling.
   */
  public static final int revolution = 72;

  public static final int selectedCountry = 73;

  public static final int selectedMessageSize = 74;

  public static final int sendCodeBtnStatus = 75;

  public static final int sharedDeviceInfo = 76;

  public static final int sharedDeviceInfoWrapper = 77;

  public static final int sharingDevice = 78;

  public static final int showProgress = 79;

  public static final int showToolbar = 80;

  public static final int signUpBtnStatus = 81;

  public static final int speed = 82;

  public static final int step = 83;

  public static final int storageDisk = 84;

  public static final int supportAlarmEnable = 85;

  public static final int supportConfig = 86;

  public static final int supportTalk = 87;

  public static final int talking = 88;

  public static final int timedRecordOpen = 89;

  public static final int upgradeInfo = 90;

  public static final int upgradeProgress = 91;

  public static final int upgradeStatus = 92;

  public static final int verifyEmailBtnStatus = 93;

  public static final int videoInfo = 94;

  public static final int viewModel = 95;

  public static final int wifiPassWord = 96;

  /**
   * wifiSSID holds the top value, 97, so the ids span 98 consecutive ints starting at 0.
   */
  public static final int wifiSSID = 97;
}
