/*
 * Plays the media list from the launching intent as an automatic slideshow by feeding synthetic
 * swipes to a FlipViewPager. A java.util.Timer started in onCreate calls smoothTouch on its own
 * background thread, first after 1 s and then every 2 s. smoothTouch posts a press at the right
 * edge, forty leftward moves and a release to the UI thread, sleeping between moves. The activity
 * registers itself as the pager's AlbumMovieCallback, which exposes stopMovie and startMovie, and
 * onDestroy stops the timer.
 */
package com.aliyun.iot.ilop.mellaza.page.my.album;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import com.aliyun.iot.ilop.mellaza.ui.adapter.FlipPagerAdapter;
import com.aliyun.iot.ilop.mellaza.ui.view.FlipViewPager;
import com.hs.smart.base.BaseActivity;
import com.hs.smart.db.Media;
import com.hs.smart.view.TitleView;
import com.xc.lvision.R;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AlbumMovieActivity extends BaseActivity implements FlipViewPager.AlbumMovieCallback {

    /**
     * Each swipe is split into INTERVAL_COUNT steps spaced TOTAL_TIME / INTERVAL_COUNT = 20 ms
     * apart, so one swipe takes about 800 ms, well inside the 2 s timer period.
     */
    private static final int TOTAL_TIME = 800;
    private static final int INTERVAL_COUNT = 40;
    private static final int AUTO_FALG = -1;
    private TitleView mTitleView;
    private FlipViewPager mPager;
    private List<Media> mMedias;
    private Timer mTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_album_movie);
        initView();
        startMovie();
    }



    private void initView() {
        mTitleView = findViewById(R.id.movie_toolbar);
        mPager = findViewById(R.id.flipviewpager);
        mTitleView.setTitle(com.hs.http.R.string.album_movie);
        mTitleView.setLeftButtonOnClickListener(view -> finish());
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra(AlbumDetailActivity.MEDIA_DATA_KEY)) {
            // The cast to List<Media> is unchecked. If the extra is absent, mMedias stays null and
            // startMovie schedules nothing.
            mMedias = (List<Media>) intent.getSerializableExtra(AlbumDetailActivity.MEDIA_DATA_KEY);
        }
        mPager.setAlbumMovieCallback(this);
        mPager.setAdapter(new FlipPagerAdapter(this,mMedias));
    }

    @Override
    public void stopMovie() {
        if (mTimer != null){
            mTimer.cancel();
            // Nulled because a cancelled java.util.Timer cannot schedule again; startMovie always
            // creates a new one.
            mTimer = null;
        }
    }

    @Override
    public void startMovie() {
        if (mMedias != null && !mMedias.isEmpty()){
            if (mTimer != null){
                // Cancels any running timer first, so at most one timer drives the pager.
                mTimer.cancel();
            }
            mTimer = new Timer();
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    smoothTouch();
                }
            }, 1000L, 2000L);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopMovie();
    }

    /**
     * Runs on the timer thread. With a client width of 1080, FROM_RIGHT_END = 1080 - 180 = 900 and
     * mdis = 900 / 40 = 22. The moves then go from x = 1080 down to 1080 - 22 * 39 = 222, and the
     * release is posted at x = 900.
     */
    private void smoothTouch() {
        mPager.fliping = true;
        final int BORDER_LENGTH = this.mPager.getClientWidth();
        final int FROM_RIGHT_END = BORDER_LENGTH - BORDER_LENGTH / 6;

        int mdis = FROM_RIGHT_END / INTERVAL_COUNT; // 每次滑动的距离

        // 边界上按下
        if (mPager != null) {
            // Touch events must reach the view on the UI thread, so each event is posted there
            // while this thread only paces them. Every event is tagged with source AUTO_FALG (-1).
            this.runOnUiThread(() -> {
                MotionEvent event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                        mPager.getClientWidth(),
                        mPager.getClientHeight() / 2, 0);
                event.setSource(AUTO_FALG);
                mPager.onTouchEvent(event);
            });
        }
        for (int i = 0; i < INTERVAL_COUNT; i++) {
            try {
                if (mPager != null) {
                    final int index = i;
                    this.runOnUiThread(() -> {
                        MotionEvent event = MotionEvent.obtain(0, 1000L,
                                MotionEvent.ACTION_MOVE,
                                mPager.getClientWidth() - mdis * index,
                                mPager.getClientHeight() / 2, 0);
                        event.setSource(AUTO_FALG);
                        mPager.onTouchEvent(event);
                    });
                }
                // The sleep blocks only the timer thread, which spaces the posted moves about 20
                // ms apart without stalling the UI.
                Thread.sleep(TOTAL_TIME / INTERVAL_COUNT);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (mPager != null) {
            this.runOnUiThread(() -> {
                MotionEvent event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP,
                        FROM_RIGHT_END,
                        mPager.getClientHeight() / 2, 0);
                event.setSource(AUTO_FALG);
                mPager.onTouchEvent(event);
            });
            mPager.fliping = false;
        }
    }
}
