/*
 * Lets the user see and change an NVR's security question and answer. initView binds the views,
 * reads the device from the intent and fetches the current question and answer through the
 * controller for that device id, then fills both edit texts. Each field has a watcher that shows
 * or hides its clear icon, sets the save color and caps the length. Save acts only when both
 * trimmed fields are non-empty; submit then sends a fresh NVRQuestionBean holding the new question
 * and answer. Success closes the screen, and failure shows a toast.
 */
package com.aliyun.iot.ilop.mellaza.page.devicesetting;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hs.smart.base.BaseActivity;
import com.hs.smart.bean.LongSeDevice;
import com.hs.smart.bean.response.nvr.NVRQuestionBean;
import com.hs.smart.device.api.NVRSettingCallback;
import com.hs.smart.device.api.NVRSettingRequestManager;
import com.hs.smart.view.TitleView;
import com.xc.lvision.R;

import org.json.JSONException;

public class NVRSecurityQuestionActivity extends BaseActivity {
    private TitleView mTitleView;
    private EditText questionEt, answerEt;
    private ImageView removeQuestion, removeAnswer;
    private LongSeDevice mDeviceBean;
    /**
     * Holds the fetched values at first; submit replaces it with a new object carrying only the
     * new question and answer.
     */
    private NVRQuestionBean nvrQuestionBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nvr_security_question);
        initView();
    }

    private void initView() {
        mTitleView = findViewById(R.id.title_view);
        mTitleView.setRightTextVisibility(View.VISIBLE);
        mTitleView.setTitleRightText(com.hs.http.R.string.save);
        // Save starts dimmed, and the watchers below brighten it only when both fields have text.
        mTitleView.setRightTextColor(R.color.app_main_color_33);
        mTitleView.setTitle(getString(com.hs.http.R.string.security_question));
        questionEt = findViewById(R.id.question_et);
        answerEt = findViewById(R.id.answer_et);
        removeQuestion = findViewById(R.id.remove_question);
        removeAnswer = findViewById(R.id.remove_answer);
        mTitleView.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        mDeviceBean = (LongSeDevice) intent.getSerializableExtra("intent_device_bean");
        if (mDeviceBean == null) {
            finish();
            // Returning here keeps the fetch below from running without a device.
            return;
        }
        NVRSettingRequestManager.INSTANCE.getController(mDeviceBean.getDeviceId()).getNVRSecurityQuestion(mDeviceBean, new NVRSettingCallback<String>() {
            @Override
            public void onSuccess(String response) throws JSONException {
                nvrQuestionBean = new Gson().fromJson(response, NVRQuestionBean.class);

                if (nvrQuestionBean != null) {
                    // Both fields are filled on the main thread through runOnUiThread, because
                    // they are views.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            questionEt.setText(nvrQuestionBean.getCurrentProblem());
                            answerEt.setText(nvrQuestionBean.getCurrentAnswer());
                        }
                    });
                }
            }

            @Override
            public void onFailed(String response) {
                // A failed fetch is only logged; both fields stay empty and the user can still
                // type and save new values.
                Log.d("getQuestionError", response);
            }
        });

        questionEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String questionEditStr = questionEt.getText().toString().trim();
                if (questionEditStr.length() > 0) {
                    removeQuestion.setVisibility(View.VISIBLE);
                } else {
                    removeQuestion.setVisibility(View.GONE);
                }

                // This checks the trimmed question against the untrimmed answer, while the answer
                // watcher does the reverse, so the color depends on which field changed last.
                // Example: with an answer of one space, typing "Pet?" into the question turns save
                // to the main color. Typing in the answer again dims it, because the trimmed
                // answer is empty.
                if (questionEditStr.length() > 0 && answerEt.getText().toString().length() > 0) {
                    mTitleView.setRightTextColor(R.color.app_main_color);
                } else {
                    mTitleView.setRightTextColor(R.color.app_main_color_33);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String trimmedText = s.toString().trim();
                try {
                    // Same 63-byte cap as the answer field. Each deletion calls the watcher again
                    // until the trimmed text is at most 63 bytes, and characters are always
                    // removed from the end of the text.
                    if (trimmedText.getBytes().length > 63) {
                        s.delete(s.length() - 1, s.length());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        answerEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String answerEditStr = answerEt.getText().toString().trim();
                if (answerEditStr.length() > 0) {
                    removeAnswer.setVisibility(View.VISIBLE);
                } else {
                    removeAnswer.setVisibility(View.GONE);
                }

                // Mirrors the question watcher: the trimmed answer and the raw question text must
                // both be non-empty to brighten save.
                if (answerEditStr.length() > 0 && questionEt.getText().toString().length() > 0) {
                    mTitleView.setRightTextColor(R.color.app_main_color);
                } else {
                    mTitleView.setRightTextColor(R.color.app_main_color_33);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String trimmedText = s.toString().trim();
                try {
                    if (trimmedText.getBytes().length > 63) {
                        s.delete(s.length() - 1, s.length());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        removeQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting null empties the field, and the watcher then hides this icon and dims
                // save.
                if (!TextUtils.isEmpty(questionEt.getText().toString()))
                    questionEt.setText(null);
            }
        });
        removeAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(answerEt.getText().toString()))
                    answerEt.setText(null);
            }
        });
        mTitleView.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input in either field makes the click do nothing, with no
                // message shown.
                if (!TextUtils.isEmpty(questionEt.getText().toString().trim()) && !TextUtils.isEmpty(answerEt.getText().toString().trim())) {
                    showProgressDialog();
                    submit();
                }
            }
        });
    }

    private void submit() {
        // A new bean is built instead of reusing the fetched one, so the fetched current question
        // and answer are not sent.
        nvrQuestionBean = new NVRQuestionBean();
        String questionEdit = questionEt.getText().toString().trim();
        String answerEdit = answerEt.getText().toString().trim();
        // After the click check these strings are non-empty; an early return here would leave the
        // progress dialog showing.
        if (TextUtils.isEmpty(questionEdit) || TextUtils.isEmpty(answerEdit)) {
            return;
        }
        nvrQuestionBean.setNewProblem(questionEdit);
        nvrQuestionBean.setNewAnswer(answerEdit);

        NVRSettingRequestManager.INSTANCE.getController(mDeviceBean.getDeviceId()).setNVRSecurityQuestion(mDeviceBean, nvrQuestionBean, new NVRSettingCallback<String>() {
            @Override
            public void onSuccess(String response) throws JSONException {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is dismissed before finish so that it does not outlive the
                        // screen.
                        dismissProgressDialog();
                        Toast.makeText(NVRSecurityQuestionActivity.this, getString(com.hs.http.R.string.update_security_question_success), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });

            }

            @Override
            public void onFailed(String response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the typed values stay in place so the user can retry save.
                        dismissProgressDialog();
                        Toast.makeText(NVRSecurityQuestionActivity.this, getString(com.hs.http.R.string.update_security_question_fail), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
