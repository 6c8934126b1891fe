// Stand-in for the ijkplayer library (not served by any registry): only the members this app calls.
package tv.danmaku.ijk.media.player;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.view.Surface;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Plays through android.media.MediaPlayer. The ijk options are kept; of them only
 * "start-on-prepared" (default 1: start as soon as prepared) changes behaviour here, the others are
 * decoder tuning that MediaPlayer does itself.
 */
public class IjkMediaPlayer implements IMediaPlayer {

    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_PLAYER = 4;

    /** The 32-bit RGBX overlay format, as the four characters "RV32" read little-endian. */
    public static final int SDL_FCC_RV32 = 0x32335652;

    private static final int STATE_IDLE = 0;
    private static final int STATE_INITIALIZED = 1;
    private static final int STATE_PREPARING = 2;
    private static final int STATE_PREPARED = 3;
    private static final int STATE_STARTED = 4;
    private static final int STATE_PAUSED = 5;
    private static final int STATE_COMPLETED = 6;
    private static final int STATE_STOPPED = 7;
    private static final int STATE_ERROR = 8;
    private static final int STATE_RELEASED = 9;

    private final MediaPlayer mPlayer = new MediaPlayer();
    private final Map<String, Long> mPlayerOptions = new HashMap<>();
    private volatile int mState = STATE_IDLE;
    private String mDataSource;
    private float mSpeed = 1f;

    private OnPreparedListener mOnPreparedListener;
    private OnCompletionListener mOnCompletionListener;
    private OnBufferingUpdateListener mOnBufferingUpdateListener;
    private OnErrorListener mOnErrorListener;
    private OnInfoListener mOnInfoListener;

    public IjkMediaPlayer() {
        mPlayer.setOnPreparedListener(mp -> {
            mState = STATE_PREPARED;
            Long startOnPrepared = mPlayerOptions.get("start-on-prepared");
            if (startOnPrepared == null || startOnPrepared != 0) {
                start();
            }
            if (mOnPreparedListener != null) {
                mOnPreparedListener.onPrepared(this);
            }
        });
        mPlayer.setOnCompletionListener(mp -> {
            if (mState != STATE_ERROR) {
                mState = STATE_COMPLETED;
            }
            if (mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion(this);
            }
        });
        mPlayer.setOnBufferingUpdateListener((mp, percent) -> {
            if (mOnBufferingUpdateListener != null) {
                mOnBufferingUpdateListener.onBufferingUpdate(this, percent);
            }
        });
        // Returning false makes MediaPlayer report completion afterwards, as ijk does.
        mPlayer.setOnErrorListener((mp, what, extra) -> {
            mState = STATE_ERROR;
            return mOnErrorListener != null && mOnErrorListener.onError(this, what, extra);
        });
        mPlayer.setOnInfoListener((mp, what, extra) ->
                mOnInfoListener != null && mOnInfoListener.onInfo(this, what, extra));
    }

    /** Stores an option; category is one of the OPT_CATEGORY_* values. */
    public void setOption(int category, String name, long value) {
        if (category == OPT_CATEGORY_PLAYER) {
            mPlayerOptions.put(name, value);
        }
    }

    public void setDataSource(String path) throws IOException {
        mPlayer.setDataSource(path);
        mDataSource = path;
        mState = STATE_INITIALIZED;
    }

    public String getDataSource() {
        return mDataSource;
    }

    public void prepareAsync() {
        mState = STATE_PREPARING;
        mPlayer.prepareAsync();
    }

    public void start() {
        if (!isPlayable()) {
            return;
        }
        mPlayer.start();
        mState = STATE_STARTED;
        applySpeed();
    }

    public void pause() {
        if (mState == STATE_STARTED) {
            mPlayer.pause();
            mState = STATE_PAUSED;
        }
    }

    public void stop() {
        if (isPlayable()) {
            mPlayer.stop();
            mState = STATE_STOPPED;
        }
    }

    public void release() {
        if (mState != STATE_RELEASED) {
            mState = STATE_RELEASED;
            mPlayer.release();
        }
    }

    /** Back to the idle state (a data source must be set again); nothing happens once released. */
    public void reset() {
        if (mState != STATE_RELEASED) {
            mPlayer.reset();
            mState = STATE_IDLE;
            mDataSource = null;
        }
    }

    public void resetListeners() {
        mOnPreparedListener = null;
        mOnCompletionListener = null;
        mOnBufferingUpdateListener = null;
        mOnErrorListener = null;
        mOnInfoListener = null;
    }

    /** Position in milliseconds. */
    public void seekTo(long msec) {
        if (isPlayable()) {
            mPlayer.seekTo((int) Math.min(Integer.MAX_VALUE, Math.max(0, msec)));
        }
    }

    @Override
    public boolean isPlaying() {
        return mState == STATE_STARTED && mPlayer.isPlaying();
    }

    /** Whether the media is prepared and can be started or queried (not stopped, failed or released). */
    public boolean isPlayable() {
        int state = mState;
        return state == STATE_PREPARED || state == STATE_STARTED || state == STATE_PAUSED || state == STATE_COMPLETED;
    }

    /** Milliseconds played; 0 before preparation. */
    public long getCurrentPosition() {
        return isPlayable() ? mPlayer.getCurrentPosition() : 0;
    }

    /** Length in milliseconds; 0 before preparation or for a live stream. */
    public long getDuration() {
        return isPlayable() ? Math.max(0, mPlayer.getDuration()) : 0;
    }

    public int getVideoWidth() {
        return isPlayable() ? mPlayer.getVideoWidth() : 0;
    }

    public int getVideoHeight() {
        return isPlayable() ? mPlayer.getVideoHeight() : 0;
    }

    public void setSurface(Surface surface) {
        if (mState != STATE_RELEASED) {
            mPlayer.setSurface(surface);
        }
    }

    public void setLooping(boolean looping) {
        if (mState != STATE_RELEASED) {
            mPlayer.setLooping(looping);
        }
    }

    /** Playback rate, 1 = normal; applied now when playing, otherwise at the next start. */
    public void setSpeed(float speed) {
        mSpeed = speed;
        if (mState == STATE_STARTED) {
            applySpeed();
        }
    }

    private void applySpeed() {
        PlaybackParams params = mPlayer.getPlaybackParams();
        if (params.getSpeed() != mSpeed) {
            mPlayer.setPlaybackParams(params.setSpeed(mSpeed));
        }
    }

    public void setVolume(float leftVolume, float rightVolume) {
        if (mState != STATE_RELEASED) {
            mPlayer.setVolume(leftVolume, rightVolume);
        }
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        mOnBufferingUpdateListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        mOnInfoListener = listener;
    }
}
