// Stand-in for the ijkplayer library (not served by any registry): only the members this app calls.
package tv.danmaku.ijk.media.player;

/** The player as seen by its listeners, with the info codes they receive. */
public interface IMediaPlayer {

    /** The first video frame has been rendered (same code as android.media.MediaPlayer). */
    int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    /** Playback paused to fill the buffer. */
    int MEDIA_INFO_BUFFERING_START = 701;
    /** Playback resumed after buffering. */
    int MEDIA_INFO_BUFFERING_END = 702;

    boolean isPlaying();

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(IMediaPlayer mp, int percent);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }
}
