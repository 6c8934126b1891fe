/*
 * Supplies a ViewPager with pages for Media items, each showing a thumbnail, a timestamp, an
 * optional file name and a type label. getCount reports a very large multiple of the list size,
 * and instantiateItem maps each position back with a modulo, so the pages repeat the list in a
 * cycle. Items of media type 409 are treated as device media and loaded from a local file through
 * MediaUtil. All other items are treated as PicInfo and loaded from their picture URL.
 */
package com.aliyun.iot.ilop.mellaza.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.aliyun.iot.ilop.mellaza.utils.MediaUtil;
import com.bumptech.glide.Glide;
import com.hs.smart.bean.response.PicInfo;
import com.hs.smart.db.Media;
import com.hs.smart.iotplayers.db.DeviceMediaDBTable;
import com.hs.smart.log.LogUtils;
import com.xc.lvision.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FlipPagerAdapter extends PagerAdapter {
    private LayoutInflater inflater;
    private Context mContext;
    private List<Media> mMedias;

    public FlipPagerAdapter(Context context, List<Media> medias) {
        this.mContext = context;
        this.mMedias = medias;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        if (mMedias == null || mMedias.isEmpty()) return 0;
        // Rounding Integer.MAX_VALUE down to a multiple of the size makes the cycle end on a full
        // pass. With 3 items, 2147483647 / 3 * 3 = 2147483646 pages, and the last position,
        // 2147483645, maps to index 2.
        return Integer.MAX_VALUE / mMedias.size() * mMedias.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is the view itself, as returned by instantiateItem.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // A fresh view is inflated for every page, so no visibility or text carries over from
        // another item.
        View itemView = inflater.inflate(R.layout.item_movie_layout, null);
        ImageView ivThumb = itemView.findViewById(R.id.album_movie_iv);
        ImageView ivVideo = itemView.findViewById(R.id.album_movie_video);
        TextView tvTime = itemView.findViewById(R.id.album_movie_time);
        TextView tvName = itemView.findViewById(R.id.album_movie_name);
        TextView tvType = itemView.findViewById(R.id.album_movie_type);

        // The modulo turns the huge pager position into a list index, for example position 7 with
        // 3 items gives index 1.
        Media data = mMedias.get(position % mMedias.size());
        String type = data.typeString(mContext);
        // Stays false for PicInfo items, so they always take the non-video label path.
        boolean isVideo = false;
        tvTime.setText(getStringToDate(data.timeForSort()));
        if (!TextUtils.isEmpty(data.fileName())) {
            tvName.setText(data.fileName());
        } else {
            tvName.setVisibility(View.GONE);
        }

        if (data.getMediaType() == 409) {
            LogUtils.d("devtrace --- getView --- 2 --- " + position);
            // The cast depends on the 409 check above.
            DeviceMediaDBTable.DeviceMedia deviceMedia = (DeviceMediaDBTable.DeviceMedia) data;
            isVideo = deviceMedia.isVideo();
            String deviceMediaPath = deviceMedia.getAbsPath();
            File deviceMediaPathFile = new File(deviceMediaPath);
            // The local file is turned into a Uri through MediaUtil before Glide loads it.
            Uri deviceMediaPathUri = MediaUtil.getImgUri(mContext, deviceMediaPathFile);
            Glide.with(mContext).load(deviceMediaPathUri).into(ivThumb);

        } else {
            LogUtils.d("devtrace --- getView --- 3 --- ");
            // Any item without type 409 is cast to PicInfo and would throw if it were another
            // Media subtype.
            PicInfo picInfo = (PicInfo) data;
            Glide.with(mContext).load(picInfo.getPictureUrl()).into(ivThumb);
        }

        if (isVideo) {
            // A non-empty typeString from the item takes priority. Only when it is empty does the
            // video or screen_short resource apply, chosen by isVideo.
            tvType.setText(TextUtils.isEmpty(type) ? mContext.getResources().getString(com.hs.http.R.string.video) : type);
            ivVideo.setVisibility(View.VISIBLE);
        } else {
            tvType.setText(TextUtils.isEmpty(type) ? mContext.getResources().getString(com.hs.http.R.string.screen_short) : type);
        }

        container.addView(itemView);
        return itemView;
    }

    private String getStringToDate(long timeForSort) {
        // A new formatter is made on each call, using the default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(new Date(timeForSort));
    }
}
