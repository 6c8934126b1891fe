/*
 * Shows the logged-in user's profile (account, country, nickname, email, phone and avatar) and
 * sends taps to the email, code, password and nickname screens. Changing the avatar runs as a
 * chain: popup, permission check, camera or gallery, onActivityResult, UCrop crop into tempDir,
 * bitmap decode plus Luban compression, upload, then a second request that stores the image path
 * on the account. Logging out runs confirm popup, operation log entry, server logout, then local
 * cleanup whatever the server answers. The progress dialog is shared: logout and upload show it,
 * and their callbacks dismiss it.
 */
package com.aliyun.iot.ilop.mellaza.page.my.personal;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aliyun.iot.ilop.mellaza.HSApplication;
import com.aliyun.iot.ilop.mellaza.base.SkipActivityManage;
import com.aliyun.iot.ilop.mellaza.control.OwnRequestControl;
import com.aliyun.iot.ilop.mellaza.page.login3rd.nlogin.Login2Activity;
import com.aliyun.iot.ilop.mellaza.pop.PicChangePopup;
import com.aliyun.iot.ilop.mellaza.pop.TipPop;
import com.aliyun.iot.ilop.mellaza.ui.view.RoundImageView;
import com.aliyun.iot.ilop.mellaza.utils.MediaUtils;
import com.bumptech.glide.Glide;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.hs.http.NetCall;
import com.hs.smart.base.BaseActivity;
import com.hs.smart.bean.HsUserInfo;
import com.hs.smart.bean.OperateLogBean;
import com.hs.smart.db.OperateDBTable;
import com.hs.smart.log.LogUtils;
import com.hs.smart.util.FileManager;
import com.hs.smart.util.LoginHandler;
import com.hs.smart.util.MainHandler;
import com.hs.smart.util.SharePreferenceManager;
import com.hs.smart.view.ProcessDialog;
import com.hs.smart.view.TitleView;
import com.xc.lvision.R;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 描述 ：个人信息中心
 */
public class UserSettingActivity extends BaseActivity implements View.OnClickListener {

    private RoundImageView mUserHead;
    private TextView mUserName;
    private TextView mUserBindEmail;
    private TextView mUserBindPhone;
    private TextView mUserCountry;
    private TextView nickName;
    private View nicknameRl;
    private RelativeLayout mAccount;//账号
    private RelativeLayout mQrcode;//二维码
    private View mPhone;//绑定手机
    private View mEmail;//绑定邮箱
    private RelativeLayout mPswChange;//密码修改
    private TextView mLoginOut;//退出登录

    private PicChangePopup picChangePopup;

    private TitleView mTitleView;

    private HsUserInfo mUserInfo;
    /**
     * tempDir receives camera, crop and compression output; tempFile is the camera target, named
     * once in initData, so every capture during this activity's life writes to the same file.
     */
    private File tempDir = null, tempFile = null;
    private String imgpath;
    /**
     * Bitmap decoded from the crop result, kept until the upload succeeds and then shown in the
     * avatar view.
     */
    private Bitmap photo;
    private TipPop tipPop;

    /**
     * Created in initView and not dismissable by an outside touch, so it stays up until a callback
     * calls dismissProgressDialog.
     */
    private Dialog mProdialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_user_setting);
        // initView must run first, because initData writes text and images into the views it looks
        // up.
        initView();
        initData();
    }

    private void initView() {
        mAccount = findViewById(R.id.account_rl);
        mQrcode = findViewById(R.id.code_rl);
        mPhone = findViewById(R.id.phone_rl);
        mEmail = findViewById(R.id.email_rl);
        mPswChange = findViewById(R.id.password_rl);
        mTitleView = findViewById(R.id.user_toolbar);
        mUserHead = findViewById(R.id.user_head);
        mLoginOut = findViewById(R.id.loginout_tv);
        mUserName = findViewById(R.id.user_name);// name
        mUserBindEmail = findViewById(R.id.user_bind_email);// email
        mUserBindPhone = findViewById(R.id.user_bind_phone);// mobile
        mUserCountry = findViewById(R.id.tv_country_name);// country
        nicknameRl = findViewById(R.id.nickname_rl);
        nickName = findViewById(R.id.nick_name);// nickName

        mQrcode.setOnClickListener(this);
        mPhone.setOnClickListener(this);
        mEmail.setOnClickListener(this);
        mPswChange.setOnClickListener(this);
        mUserHead.setOnClickListener(this);
        mLoginOut.setOnClickListener(this);
        nicknameRl.setOnClickListener(this);

        mProdialog = new ProcessDialog(this);
        mProdialog.setCanceledOnTouchOutside(false);
    }

    private void initData() {
        mTitleView.setTitle(com.hs.http.R.string.user_info);
        mTitleView.setLeftButtonOnClickListener(v -> finish());

        // The directory is created with its parents if it is missing, so the camera, UCrop and
        // Luban all have a place to write.
        tempDir = new File(FileManager.getIconFileDir(this));
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        tempFile = new File(tempDir, MediaUtils.getPhotoFileName());

        // Precondition: a user is logged in, because the result is dereferenced directly on the
        // following lines.
        mUserInfo = LoginHandler.INSTANCE.getMyUserInfo();
        mUserName.setText(mUserInfo.getAccount());
        mUserCountry.setText(mUserInfo.getCountryISOCode());
        nickName.setText(mUserInfo.getNickName());
        checkBinding();
        Glide.with(this).load(mUserInfo.getHeadIconImgUrl()).into(mUserHead);
    }

    /**
     * Third-party accounts lose the account and password rows; for every account the email row is
     * shown and the phone row hidden.
     */
    private void checkBinding() {
        if (mUserInfo.isThirdLogin()) {
            mAccount.setVisibility(View.GONE);
            mPswChange.setVisibility(View.GONE);
        }
        mEmail.setVisibility(View.VISIBLE);
        mPhone.setVisibility(View.GONE);
    }

    /**
     * Runs on every return to this screen, for example after the email screen, so phone, email and
     * nickname are re-read from LoginHandler; once logged out, the fields are cleared and the
     * avatar reset to the default drawable.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (LoginHandler.INSTANCE.isLogin()) {
            HsUserInfo myUserInfo = LoginHandler.INSTANCE.getMyUserInfo();
            mUserInfo = myUserInfo;
            if (myUserInfo != null) {
                mUserBindPhone.setText(mUserInfo.getPhoneNumber());
                mUserBindEmail.setText(mUserInfo.getEmail());
                nickName.setText(mUserInfo.getNickName());
            }
        } else {
            mUserBindPhone.setText("");
            mUserBindEmail.setText("");
            nickName.setText("");
            mUserHead.setImageResource(com.hs.main.R.drawable.my_head_2x);
        }
    }

    @Override
    public void onClick(View v) {
        // photo_rel and album_rel belong to the avatar popup, which showChangeIconPop wires to
        // this listener, so picChangePopup is set whenever those cases run.
        switch (v.getId()) {
            case R.id.phone_rl:
                navigateToSetting(1);
                break;
            case R.id.email_rl:
                navigateToSetting(0);
                break;
            case R.id.code_rl:
                navigateToSetting(1);
                break;
            case R.id.password_rl:
                navigateToSetting(2);
                break;
            case R.id.loginout_tv:
                // The third-party login token is cleared as soon as logout is tapped, before the
                // user confirms in the popup.
                SharePreferenceManager.getInstance().setThirdLoginToken("");
                showLogoutPop();
                break;
            case R.id.user_head:
                showChangeIconPop();
                break;
            case R.id.photo_rel://从摄像头选择图片
                picChangePopup.dismiss();
                // The tag given here is the one doAction switches on to start the camera.
                checkThePermisson(UserSettingActivity.this, new String[]{Manifest.permission.CAMERA}, CAMERA_PREW, getString(com.hs.http.R.string.camera_permi));

                break;
            case R.id.album_rel://从相册选择图片
                picChangePopup.dismiss();
                // Android 13 (TIRAMISU) and later ask for READ_MEDIA_IMAGES, earlier versions for
                // READ_EXTERNAL_STORAGE; both use the IMAGE_PREW tag, so doAction handles them the
                // same way.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    checkThePermisson(UserSettingActivity.this, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, IMAGE_PREW, getString(com.hs.http.R.string.write_permi));
                } else {
                    checkThePermisson(UserSettingActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, IMAGE_PREW, getString(com.hs.http.R.string.write_permi));
                }
                break;
            case R.id.nickname_rl:
                SkipActivityManage.startAddGroupActivity(this, 4, null);
                break;
            default:
                break;
        }
    }

    /**
     * The popup is built lazily and reused; if it is already showing the method returns, so
     * repeated taps don't stack it, and the button listeners are set again on each call.
     */
    private void showLogoutPop() {
        if (tipPop == null) {
            tipPop = (TipPop) new TipPop(this).createPopup();
        }
        if (tipPop.isShowing()) {
            return;
        }
        tipPop.setContentText(getString(com.hs.http.R.string.check_user_loginout));
        tipPop.sureTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipPop.dismiss();
                logOut();
            }
        });
        tipPop.cancelTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipPop.dismiss();
            }
        });
        tipPop.showAtLocation(this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * The log entry is written while mUserInfo still holds the account, before the session is
     * cleared. Notifications are cancelled right after the request starts, without waiting for its
     * result.
     */
    private void logOut() {
        LogUtils.d("退出登录");
        showProgressDialog();
        HSApplication.getInstance().setFCMToken(null);
        // 记录操作log
        OperateLogBean operateLogBean = new OperateLogBean();
        operateLogBean.setType(0);
        operateLogBean.setTime(System.currentTimeMillis());
        operateLogBean.setContent(getResources().getString(com.hs.http.R.string.operate_logout) + mUserInfo.getAccount());
        OperateDBTable.insert(operateLogBean);
        // 退出请求
        OwnRequestControl.getInstance().logOut(new NetCall() {
            @Override
            public void success(String data) {
                UserSettingActivity.this.onLogout();
            }

            @Override
            public void failed(String message) {
                UserSettingActivity.this.onLogout();
            }
        });
        // 退出登录同时取消所有通知的显示
        NotificationManagerCompat manager = NotificationManagerCompat.from(getApplicationContext());
        manager.cancelAll();// 取消所有工程的所有通知
    }

    /**
     * Cleanup runs only while LoginHandler still returns a user; Google sign-out is added only for
     * third-party accounts.
     */
    private void onLogout() {
        HsUserInfo myUserInfo = LoginHandler.INSTANCE.getMyUserInfo();
        if (null != myUserInfo) {
            if (myUserInfo.isThirdLogin()) {
                googleLogout();
            }
            clearLocalCache();
        }
    }

    // 清理本地缓存
    private void clearLocalCache() {
        // 清除用户信息、关闭所有activity退到登录页
        LoginHandler.INSTANCE.clearUserSession();
        // The body runs 100 ms later on the main handler; it dismisses the dialog, starts the
        // login screen and finishes this activity.
        MainHandler.getInstance().postDelayed(() -> {
            dismissProgressDialog();
            // 直接跳登陆界面
            Login2Activity.start(this);
            finish();
        }, 100);
        // This runs immediately, before the delayed block, closing every other activity so that
        // only this one remains to launch login and then finish itself.
        HSApplication.getInstance().closeAllActivityExcludeSelf(UserSettingActivity.class);
    }

    /**
     * 退出Google账号
     */
    private void googleLogout() {
        LogUtils.d("Google登录，调用Google退出登录接口");
        // Builds default sign-in options that request an ID token and email, gets a client and
        // calls signOut without waiting for the returned task.
        GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail().build();
        GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(this, googleSignInOptions);
        mGoogleSignInClient.signOut();
    }

    /**
     * 弹出头像更换pop
     */
    private void showChangeIconPop() {
        // A new popup is built on each tap; its album and photo buttons report back to onClick
        // through this activity.
        picChangePopup = (PicChangePopup) new PicChangePopup(this).createPopup();
        picChangePopup.albumClick(UserSettingActivity.this).photoClick(UserSettingActivity.this);
        picChangePopup.showAtAnchorView(findViewById(R.id.user_msg_ll), 4, 3);
    }

    /**
     * 1 opens UserCodeActivity, 0 opens UserChangeFirstActivity with settingType 0, and 2 routes
     * to the reset-password page with PASSWORD_MODE_TYPE "1"; any other value does nothing.
     */
    private void navigateToSetting(int type) {
        if (type == 1) {
            startActivity(new Intent(this, UserCodeActivity.class));
        } else if (type == 0) {
            Intent emailIntent = new Intent(this, UserChangeFirstActivity.class);
            emailIntent.putExtra("settingType", type);
            startActivity(emailIntent);
        } else if (type == 2) {
            ARouter.getInstance().build("/main/account/resetpassword").withString("PASSWORD_MODE_TYPE", "1").navigation();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, so a cancelled capture, pick or crop leaves
        // everything unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case UCrop.REQUEST_CROP:
                    if (resultCode == RESULT_OK) {
                        Uri resultUri = UCrop.getOutput(data);
                        if (resultUri != null) {
                            try {
                                // The decoded bitmap is kept for display after upload, and the
                                // crop file's path goes on to compression; if the stream can't be
                                // opened, the stack trace is printed and nothing is uploaded.
                                photo = BitmapFactory.decodeStream(getContentResolver().openInputStream(resultUri));
                                configCompress(resultUri.getPath());
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (resultCode == UCrop.RESULT_ERROR) {
                        final Throwable cropError = UCrop.getError(data);
                    }
                    break;
                case UCrop.RESULT_ERROR:
                    final Throwable cropError = UCrop.getError(data);
                    break;
                // 拍照返回
                case MediaUtils.REQUEST_CODE_TAKE_PHOTO: {
                    // The camera wrote into tempFile, so its FileProvider URI is handed to UCrop,
                    // which writes into tempDir.
                    MediaUtils.initUCrop(getImgUri(), tempDir, this);
                }
                break;
                // 相册返回
                case MediaUtils.REQUEST_CODE_LOCAL_IMAGE: {
                    if (data != null) {
                        // The gallery returns the chosen image's URI in data, which is cropped the
                        // same way as a camera photo.
                        MediaUtils.initUCrop(data.getData(), tempDir, this);
                    }
                }
                break;
                default:
                    break;
            }
        }
    }

    /**
     * Luban compresses asynchronously into tempDir; on success the compressed path is stored in
     * imgpath and uploaded. An error is only logged, and since no progress dialog has been shown
     * yet at that point, there is nothing to dismiss.
     */
    private void configCompress(String file) {
        Luban.with(this)
                .load(new File(file))
                .setTargetDir(tempDir.getAbsolutePath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        imgpath = file.getPath();
                        uploadIcon(imgpath);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d("jdoe --- configCompress --- error --- " + e.getMessage());
                    }
                }).launch();
    }

    private Uri getImgUri() {
        Uri imgUrl;
        // The authority is the package name plus ".fileProvider" and must match the FileProvider
        // authority declared for the app, or getUriForFile throws.
        imgUrl = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileProvider", tempFile);
        return imgUrl;
    }

    /**
     * Two requests run in a row: the file upload returns a path string, which is appended to the
     * static base URL to form the head icon URL; then the raw path is sent as image_url. The
     * dialog is dismissed when the second request ends either way, or when the upload fails.
     */
    private void uploadIcon(String path) {
        showProgressDialog();
        OwnRequestControl.getInstance().uploadUserIcon(path, new NetCall() {
            @Override
            public void success(String data) {
                LogUtils.d("jdoe --- uploadIcon --- success --- " + data);
                // The switch to the UI thread is needed because the avatar view is changed here.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String imageUrl = "https://statics.vendor.example/" + data;
                        // The local cropped bitmap is shown straight away instead of loading the
                        // new URL.
                        mUserHead.setImageBitmap(photo);
                        mUserInfo.setHeadIconImgUrl(imageUrl);
                        LoginHandler.INSTANCE.updateHeadImg();
                        // The cached user info is replaced before the second request finishes, so
                        // other screens see the new avatar URL even if that request fails.
                        LoginHandler.INSTANCE.setMyUserInfo(mUserInfo);
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("image_url", data);
                        OwnRequestControl.getInstance().request("https://www.vendor.example/consumer/user/set-image", params, new NetCall() {
                            @Override
                            public void success(String data) {
                                UserSettingActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissProgressDialog();
                                    }
                                });
                            }

                            @Override
                            public void failed(String message) {
                                UserSettingActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissProgressDialog();
                                    }
                                });
                            }
                        });
                    }
                });
            }

            @Override
            public void failed(String message) {
                dismissProgressDialog();
                LogUtils.d("jdoe --- uploadIcon --- failed --- " + message);
            }
        });
    }

    @Override
    public void doAction(int tag) {
        super.doAction(tag);
        switch (tag) {
            case IMAGE_PREW:
                MediaUtils.openLocalImage(this);
                break;
            case CAMERA_PREW:
                MediaUtils.takePhoto(tempFile, this);
                break;
        }
    }

    @Override
    public void showProgressDialog() {
        if (mProdialog != null && !mProdialog.isShowing()) {
            mProdialog.show();
        }
    }

    @Override
    public void dismissProgressDialog() {
        if (mProdialog != null && mProdialog.isShowing()) {
            mProdialog.dismiss();
        }
    }
}
