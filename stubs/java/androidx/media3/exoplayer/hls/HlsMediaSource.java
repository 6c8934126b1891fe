// Stand-in for media3's HLS module (androidx.media3:media3-exoplayer-hls, not served by the registry): HlsMediaSource
// and its Factory, with the members media3's DefaultMediaSourceFactory calls for an .m3u8 address. It loads the media
// playlist and plays its segments one after another, each as a progressive source (ConcatenatingMediaSource2), for
// its #EXTINF duration until the segment's own is known. Master and live playlists, keys and byte ranges are not read.
package androidx.media3.exoplayer.hls;

import android.net.Uri;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.UriUtil;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;
import androidx.media3.exoplayer.source.CompositeMediaSource;
import androidx.media3.exoplayer.source.ConcatenatingMediaSource2;
import androidx.media3.exoplayer.source.MediaPeriod;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.upstream.Allocator;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import androidx.media3.exoplayer.upstream.Loader;
import androidx.media3.exoplayer.upstream.ParsingLoadable;
import java.io.IOException;
import java.io.InputStream;

public final class HlsMediaSource extends CompositeMediaSource<Void> {

    public static final class Factory implements MediaSource.Factory {
        private final DataSource.Factory dataSourceFactory;
        private final ProgressiveMediaSource.Factory segmentFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
            segmentFactory = new ProgressiveMediaSource.Factory(dataSourceFactory);
        }

        @Override
        public Factory setDrmSessionManagerProvider(DrmSessionManagerProvider provider) {
            segmentFactory.setDrmSessionManagerProvider(provider);
            return this;
        }

        @Override
        public Factory setLoadErrorHandlingPolicy(LoadErrorHandlingPolicy policy) {
            // The policy reaches only the segment sources in this stub. media3's HlsMediaSource
            // also applies it to playlist loads.
            segmentFactory.setLoadErrorHandlingPolicy(policy);
            return this;
        }

        @Override
        public int[] getSupportedTypes() {
            return new int[]{C.CONTENT_TYPE_HLS};
        }

        @Override
        public HlsMediaSource createMediaSource(MediaItem mediaItem) {
            return new HlsMediaSource(mediaItem, dataSourceFactory, segmentFactory);
        }
    }

    private final MediaItem mediaItem;
    private final DataSource.Factory dataSourceFactory;
    private final ProgressiveMediaSource.Factory segmentFactory;
    private Loader loader;
    private MediaSource segments;

    private HlsMediaSource(MediaItem mediaItem, DataSource.Factory dataSourceFactory, ProgressiveMediaSource.Factory segmentFactory) {
        this.mediaItem = mediaItem;
        this.dataSourceFactory = dataSourceFactory;
        this.segmentFactory = segmentFactory;
    }

    @Override
    public MediaItem getMediaItem() {
        return mediaItem;
    }

    /** Loads the playlist on a loader thread; its segments are prepared on this (the playback) thread once it is read. */
    @Override
    protected void prepareSourceInternal(TransferListener transferListener) {
        super.prepareSourceInternal(transferListener);
        loader = new Loader("HlsMediaSource");
        loader.startLoading(new ParsingLoadable<>(dataSourceFactory.createDataSource(), mediaItem.localConfiguration.uri,
                C.DATA_TYPE_MANIFEST, this::parse), new Loader.Callback<ParsingLoadable<MediaSource>>() {
            @Override
            public void onLoadCompleted(ParsingLoadable<MediaSource> playlist, long elapsedRealtimeMs, long loadDurationMs) {
                segments = playlist.getResult();
                prepareChildSource(null, segments);
            }

            @Override
            public void onLoadCanceled(ParsingLoadable<MediaSource> playlist, long elapsedRealtimeMs, long loadDurationMs, boolean released) {
            }

            @Override
            public Loader.LoadErrorAction onLoadError(ParsingLoadable<MediaSource> playlist, long elapsedRealtimeMs,
                    long loadDurationMs, IOException error, int errorCount) {
                // A failed playlist load is never retried in this stub, whatever policy the
                // Factory was given. media3's HlsMediaSource asks that policy whether and when to
                // retry.
                return Loader.DONT_RETRY_FATAL; // the player gets it from maybeThrowSourceInfoRefreshError
            }
        }, 0);
    }

    private MediaSource parse(Uri uri, InputStream playlist) throws IOException {
        ConcatenatingMediaSource2.Builder builder = new ConcatenatingMediaSource2.Builder().setMediaItem(mediaItem);
        long durationMs = C.TIME_UNSET;
        for (String line : Util.fromUtf8Bytes(Util.toByteArray(playlist)).split("\r?\n")) {
            if (line.startsWith("#EXTINF:")) {
                durationMs = (long) (Double.parseDouble(line.substring(8, line.indexOf(','))) * 1000);
            } else if (!line.isEmpty() && !line.startsWith("#")) {
                builder.add(segmentFactory.createMediaSource(MediaItem.fromUri(UriUtil.resolveToUri(uri.toString(), line))), durationMs);
            }
        }
        return builder.build();
    }

    @Override
    public void maybeThrowSourceInfoRefreshError() throws IOException {
        loader.maybeThrowError();
        super.maybeThrowSourceInfoRefreshError();
    }

    @Override
    protected void onChildSourceInfoRefreshed(Void id, MediaSource source, Timeline timeline) {
        refreshSourceInfo(timeline);
    }

    @Override
    public MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator, long startPositionUs) {
        return segments.createPeriod(id, allocator, startPositionUs);
    }

    @Override
    public void releasePeriod(MediaPeriod period) {
        segments.releasePeriod(period);
    }

    @Override
    protected void releaseSourceInternal() {
        super.releaseSourceInternal();
        loader.release();
    }
}
