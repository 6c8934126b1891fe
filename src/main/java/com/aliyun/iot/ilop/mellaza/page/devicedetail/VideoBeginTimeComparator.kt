/*
 * Orders indexed videos by their video's begin time, earliest first, so sorted lists follow start
 * time.
 */
package com.aliyun.iot.ilop.mellaza.page.devicedetail

internal class VideoBeginTimeComparator<T> : Comparator<LvCloudPlayerFragment.IndexedVideo>{
    override fun compare(o1: LvCloudPlayerFragment.IndexedVideo, o2: LvCloudPlayerFragment.IndexedVideo): Int {
        return compareValues(o1.video.beginTimeInMs, o2.video.beginTimeInMs)
    }
}
