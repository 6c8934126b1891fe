/*
 * Collects a feedback text, a contact and up to three images picked from the gallery or taken with
 * the camera, then submits them in stages. The add button opens a popup whose album and camera
 * rows route back to onClick, and gallery or camera results are appended to mImgs in
 * onActivityResult. On submit, configCompress validates the input and compresses every image with
 * Luban at once. When the last compression succeeds, submitImg uploads the compressed files one
 * after another, and submitSuggest then sends the text with the collected upload results.
 * mIsLoading blocks a second submit until a failure resets it, and tempFile is saved across
 * recreation so a camera result can still find its file.
 */
package com.aliyun.iot.ilop.mellaza.page.my.feedback;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.iot.ilop.mellaza.HSApplication;
import com.aliyun.iot.ilop.mellaza.control.OwnRequestControl;
import com.aliyun.iot.ilop.mellaza.pop.PicChangePopup;
import com.aliyun.iot.ilop.mellaza.ui.adapter.FeedbackImgAdapter;
import com.aliyun.iot.ilop.mellaza.utils.MediaUtils;
import com.hs.http.NetCall;
import com.hs.smart.base.BaseActivity;
import com.hs.smart.log.LogUtils;
import com.hs.smart.util.FileManager;
import com.hs.smart.util.LoginHandler;
import com.hs.smart.util.PermissionUtil;
import com.hs.smart.util.ToastUtils;
import com.hs.smart.util.UserUtil;
import com.hs.smart.view.TitleView;
import com.xc.lvision.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class FeedbackSubmitActivtiy extends BaseActivity implements View.OnClickListener {

    /**
     * Cache directory that holds camera photos and Luban's compressed output.
     */
    private File tempDir = null;
    /**
     * File the camera writes into; doAction replaces it for each capture and onSaveInstanceState
     * persists its path.
     */
    private File tempFile = null;
    private String mImgUri = "";
    private PicChangePopup mPicChangePopup;
    private int mCurrentType;
    private TextView mSuggestType;
    private RecyclerView mRecyclerView;
    private FeedbackImgAdapter mImgAdapter;
    private TextView mContentSize;
    private EditText mSuggestContact;
    private EditText mSuggestContent;
    private TextView mSubmit;
    /**
     * Set once validation passes and reset by any compression or upload failure, so a submit tap
     * is ignored while a run is in progress.
     */
    private boolean mIsLoading = false;
    /**
     * Absolute paths of chosen images without duplicates; the same list object is passed to the
     * adapter, and its size decides whether the add button shows.
     */
    private List<String> mImgs = new ArrayList<>();
    private String mContent;
    private String mContact;
    /**
     * Countdown of uploads still pending, used by submitImg to pick the next file.
     */
    private int mImgSize;
    /**
     * Compressed file paths in the order their callbacks arrive, cleared before each submit.
     */
    private List<String> mCompressImg = new ArrayList<>();
    /**
     * Server results of the uploads in upload order, later passed to submitSuggest.
     */
    private List<String> mSubmitImgs = new ArrayList<>();
    private ImageView mImgAdd;
    private TitleView mTitleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_feedback_submit);
        initView();
        initData();
        // Runs after initData because initData assigns a fresh tempFile; restoring afterwards
        // keeps the path of a photo the camera wrote before the activity was recreated.
        if (savedInstanceState != null && savedInstanceState.getString("tempFile") != null) {
            tempFile = new File(savedInstanceState.getString("tempFile"));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (tempFile != null) {
            outState.putString("tempFile", tempFile.getAbsolutePath());
        }
    }

    private void initView(){
        mSuggestType = findViewById(R.id.submit_tip);
        mImgAdd = findViewById(R.id.submit_img_add);
        mSubmit = findViewById(R.id.submit);
        mContentSize = findViewById(R.id.submit_length);
        mTitleView = findViewById(R.id.submit_title);
        mSuggestContent = findViewById(R.id.submit_edit);
        mSuggestContact = findViewById(R.id.contact_edit);
        mRecyclerView = findViewById(R.id.submit_img_recycler);
        mImgAdapter = new FeedbackImgAdapter(mImgs,this);
        // After a deletion is reported, the add button is shown again unless three images remain;
        // returning null satisfies the Kotlin Unit return type.
        mImgAdapter.setOnDeleteListener(new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer integer) {
                if (mImgs.size() >= 3) {
                    mImgAdd.setVisibility(View.GONE);
                } else {
                    mImgAdd.setVisibility(View.VISIBLE);
                }
                return null;
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this,RecyclerView.HORIZONTAL,false));
        mRecyclerView.setAdapter(mImgAdapter);

        mTitleView.setTitle(com.hs.http.R.string.feedback_title);
        mTitleView.setLeftButtonOnClickListener(view -> finish());
        mImgAdd.setOnClickListener(this);
        mSubmit.setOnClickListener(this);
        mSuggestContact.setOnClickListener(this);
    }
    private void initData() {
        initTip();
        // The directory is created if missing, and an initial tempFile name is prepared in it.
        tempDir = new File(FileManager.getCacheFileDir(this));
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        tempFile = new File(tempDir, MediaUtils.getPhotoFileName());
        //文本内容变化监控
        mSuggestContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 500, e.g. 42 typed characters display "42/500".
                mContentSize.setText(s.length()+"/500");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void initTip() {
        // The type comes from the "feedback" extra and defaults to -1, which leaves the layout's
        // default tip and hint; types 1 and 3 share the same input hint.
        mCurrentType = getIntent().getIntExtra("feedback",-1);
        switch (mCurrentType) {
            case 1:
                mSuggestType.setText(com.hs.http.R.string.feedback_exception_1);
                mSuggestContent.setHint(com.hs.http.R.string.feedback_input_1);
                break;
            case 2:
                mSuggestType.setText(com.hs.http.R.string.feedback_suggest_1);
                mSuggestContent.setHint(com.hs.http.R.string.feedback_input_2);
                break;
            case 3:
                mSuggestType.setText(com.hs.http.R.string.feedback_other_1);
                mSuggestContent.setHint(com.hs.http.R.string.feedback_input_1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Handles the add button and also the popup's album and photo rows, since
        // showChangeIconPop registers this activity as their listener.
        switch (v.getId()) {
            case R.id.submit_img_add: // 添加图片
                showChangeIconPop();
                break;
            case R.id.album_rel:
                // The gallery opens only when the permission helper returns true; the popup is
                // dismissed either way.
                if (PermissionUtil.requestReadStoragePermission(this)) {
                    MediaUtils.openLocalImage(this);
                }
                mPicChangePopup.dismiss();
                break;
            case R.id.photo_rel:
                mPicChangePopup.dismiss();
                // doAction handles CAMERA_PREW by creating a new tempFile and launching the
                // camera.
                checkThePermisson(this, new String[]{Manifest.permission.CAMERA},
                        CAMERA_PREW, this.getString(com.hs.http.R.string.camera_permi));
                break;
            case R.id.submit:
                configCompress();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Cancelled or failed picks are ignored entirely.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case MediaUtils.REQUEST_CODE_LOCAL_IMAGE:// 相册图片
                    if (data != null) {
                        // Empty or already-added paths return early, leaving the list, button and
                        // adapter untouched.
                        mImgUri = MediaUtils.getRealPathFromURI(this, data.getData(), mImgs);
                        if (!TextUtils.isEmpty(mImgUri) && !mImgs.contains(mImgUri)) {
                            mImgs.add(mImgUri);
                        } else {
                            return;
                        }
                        // At three images the add button is hidden, matching the limit in
                        // showChangeIconPop.
                        if (mImgs.size() >= 3) {
                            mImgAdd.setVisibility(View.GONE);
                        } else {
                            mImgAdd.setVisibility(View.VISIBLE);
                        }
                        mImgAdapter.notifyDataSetChanged();
                    }
                    break;
                case MediaUtils.REQUEST_CODE_TAKE_PHOTO:// 拍照
                    // The result intent is not read; the photo is located through tempFile, set
                    // before the camera launched or restored in onCreate.
                    Uri imgUri = MediaUtils.getImgUri(this, tempFile);
                    if (imgUri != null) {
                        if (tempFile != null) {
                            mImgUri = tempFile.getAbsolutePath();
                            if (!TextUtils.isEmpty(mImgUri) && !mImgs.contains(mImgUri)) {
                                mImgs.add(mImgUri);
                            } else {
                                return;
                            }
                            if (mImgs.size() >= 3) {
                                mImgAdd.setVisibility(View.GONE);
                            } else {
                                mImgAdd.setVisibility(View.VISIBLE);
                            }
                            mImgAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public void doAction(int code) {
        super.doAction(code);
        switch (code) {
            case CAMERA_PREW:
                // A new file name per capture keeps an earlier photo already in mImgs from being
                // overwritten.
                tempFile = new File(tempDir, MediaUtils.getPhotoFileName());
                MediaUtils.takePhoto(tempFile, this);
                break;
            case IMAGE_PREW:
                MediaUtils.openLocalImage(this);
                break;
            default:
                break;
        }
    }

    private void showChangeIconPop() {
        // A fourth image is refused with a toast before any popup appears.
        if (mImgs.size() == 3) {
            ToastUtils.showToast(this, getString(com.hs.main.R.string.same_time_play_most),Toast.LENGTH_SHORT);
            return;
        }
        // A new popup is built on each open and wired to this activity's onClick.
        mPicChangePopup = (PicChangePopup) new PicChangePopup(this).createPopup(true);
        mPicChangePopup.albumClick(this);
        mPicChangePopup.photoClick(this);
        mPicChangePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private void configCompress() {
        // The progress dialog is shown before validation, so each early return below must dismiss
        // it.
        if (!mIsLoading) {
            showProgressDialog();
            mContent = mSuggestContent.getText().toString();
            mContact = mSuggestContact.getText().toString();
            if (TextUtils.isEmpty(mContent)) {
                dismissProgressDialog();
                // Type 2 gets a different empty-content message than the other types.
                if (mCurrentType != 2) {
                    ToastUtils.showToast(this,getResources().getString(com.hs.http.R.string.hs_feedback_empty_tips),Toast.LENGTH_SHORT);
                } else {
                    ToastUtils.showToast(this,getResources().getString(com.hs.http.R.string.hs_feedback_content_tips),Toast.LENGTH_SHORT);
                }
                return;
            }
            // The contact must pass either the email or the phone check.
            if (!UserUtil.isEmail(mContact) && !UserUtil.isPhone(mContact)) {
                dismissProgressDialog();
                ToastUtils.showToast(this,getResources().getString(com.hs.http.R.string.feedback_tip_1),Toast.LENGTH_SHORT);
                return;
            }
            // At least one image is required to submit.
            if (mImgs.isEmpty()) {
                dismissProgressDialog();
                ToastUtils.showToast(this,getResources().getString(com.hs.http.R.string.feedback_tip_2),Toast.LENGTH_SHORT);
                return;
            }
            mIsLoading = true;
            // Counters and lists are reset so a retry after a failure starts from scratch.
            mImgSize = mImgs.size();
            mCompressImg.clear();
            mSubmitImgs.clear();
            // One Luban job per image, all launched together, each writing its output into
            // tempDir.
            for (int i = 0; i < mImgSize; i++) {
                Luban.with(this).load(new File(mImgs.get(i))).setTargetDir(tempDir.getAbsolutePath())
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                mCompressImg.add(file.getPath());
                                // Only the callback that brings the compressed count up to the
                                // number of chosen images starts the upload chain; if any
                                // compression fails, the count never gets there and nothing is
                                // uploaded.
                                if (mCompressImg.size() == mImgs.size()) {
                                    if (!mCompressImg.isEmpty()) {
                                        submitImg(mCompressImg.get(0), mImgs.size());
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                mIsLoading = false;
                                dismissProgressDialog();
                                ToastUtils.showToast(FeedbackSubmitActivtiy.this,e.getMessage(),Toast.LENGTH_SHORT);
                            }
                        }).launch();
            }
        }
    }

    /**
     * Uploads one file; on success it records the result and decrements mImgSize, then uploads
     * index count - mImgSize. With count 3 the indexes go 0, 1, 2, and when mImgSize reaches 0 the
     * three results go to submitSuggest.
     */
    private void submitImg(String imgPath, final int count) {
        OwnRequestControl.getInstance().uploadSuggestIcon(imgPath, new NetCall() {
            @Override
            public void success(String data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mSubmitImgs.add(data);
                        mImgSize--;
                        if (mImgSize <= 0) {
                            submitSuggest(mSubmitImgs);
                        } else {
                            submitImg(mCompressImg.get(count - mImgSize),count);
                        }
                    }
                });
            }

            @Override
            public void failed(String error) {
                // A failed upload stops the chain; the next submit recompresses and re-uploads
                // every image.
                mIsLoading = false;
                dismissProgressDialog();
                ToastUtils.showToast(FeedbackSubmitActivtiy.this,error,Toast.LENGTH_SHORT);
                LogUtils.e("submitImg --- failed --- " + error);
            }
        });
    }

    private void submitSuggest(List<String> imgIds) {
        LogUtils.d("submitSuggest --- 0 --- " + mCurrentType);
        // The account is prefixed in parentheses, e.g. account "abc" and text "hi" become
        // "(abc)hi"; if reading the account throws, the text is sent without a prefix.
        String content = "";
        try {
            String account = LoginHandler.INSTANCE.getMyUserInfo().getAccount();
            content = "("+account+")";
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sends the upload results, the prefixed text, the contact and the feedback type from the
        // intent.
        OwnRequestControl.getInstance().uploadSuggest(imgIds,content+ mContent, mContact, mCurrentType, new NetCall() {
            @Override
            public void success(String result) {
                LogUtils.d("submitSuggest --- success --- " + result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The toast uses the application context because the activity finishes
                        // right afterwards.
                        ToastUtils.showToast(HSApplication.ctx.getApplicationContext(),getResources().getString(com.hs.http.R.string.submit_success),Toast.LENGTH_SHORT);
                        finish();
                    }
                });
            }

            @Override
            public void failed(String error) {
                // Resetting the guard lets the user submit again, which repeats compression and
                // all uploads.
                mIsLoading = false;
                dismissProgressDialog();
                ToastUtils.showToast(FeedbackSubmitActivtiy.this,error,Toast.LENGTH_SHORT);
                LogUtils.e("submitSuggest --- failed --- " + error);
            }
        });
    }
}
