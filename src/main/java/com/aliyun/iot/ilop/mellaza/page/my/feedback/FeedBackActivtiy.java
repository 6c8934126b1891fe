/*
 * Shows three feedback categories and a record button in the title bar. Each category opens the
 * submit screen with its type number, and the title-bar icon opens the list of past feedback
 * records. navigateToRecord picks the target screen from the type value alone.
 */
package com.aliyun.iot.ilop.mellaza.page.my.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.hs.smart.base.BaseActivity;
import com.hs.smart.view.TitleView;
import com.xc.lvision.R;

/**
 * 意见反馈
 */
public class FeedBackActivtiy extends BaseActivity implements View.OnClickListener {

    private View mExceptionRl, mSuggestRl, mOtherRl;
    private TitleView mTitleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //沉浸式
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_feed_back);
        initView();
    }

    private void initView() {
        mExceptionRl = findViewById(R.id.feedback_type1_rl);
        mSuggestRl = findViewById(R.id.feedback_type2_rl);
        mOtherRl = findViewById(R.id.feedback_type3_rl);
        mTitleView = findViewById(R.id.feedback_toolbar);

        mTitleView.setLeftButtonOnClickListener(view -> finish());
        mTitleView.setTitle(com.hs.http.R.string.feedback_title);
        mTitleView.setRightImg(com.hs.main.R.drawable.ic_item_list);
        // -1 is outside 1 to 3, so navigateToRecord opens FeedbackRecordActivity with no extra.
        mTitleView.setRightOnClickListener(view -> navigateToRecord(-1));

        mExceptionRl.setOnClickListener(this);
        mSuggestRl.setOnClickListener(this);
        mOtherRl.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Maps each row id to a type. For example, tapping feedback_type2_rl passes 2.
        switch (view.getId()) {
            case R.id.feedback_type1_rl:
                navigateToRecord(1);
                break;
            case R.id.feedback_type2_rl:
                navigateToRecord(2);
                break;
            case R.id.feedback_type3_rl:
                navigateToRecord(3);
                break;
            default:
                break;
        }
    }

    private void navigateToRecord(int type) {
        Intent intent;
        // Only 1, 2 and 3 reach the submit screen, carried in the "feedback" extra. Any other
        // value opens the record list.
        if (type == 1 || type == 2 || type == 3) {
            intent = new Intent(this, FeedbackSubmitActivtiy.class);
            intent.putExtra("feedback", type);
        } else {
            intent = new Intent(this, FeedbackRecordActivity.class);
        }
        startActivity(intent);
    }
}
