/*
 * Shows one media item passed in the launching intent. Items with media type 409 are a local
 * device file; any other item is a PicInfo loaded from its picture URL. initData fills in the
 * preview, time, name and type title and sets isVideo, which later decides what the play button
 * does. The title bar's share button shares a local file directly from its absolute path. A cloud
 * picture is first fetched as a bitmap, written to a JPEG in the cache directory and then shared.
 */
package com.aliyun.iot.ilop.mellaza.page.my.album;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hs.smart.base.BaseActivity;
import com.hs.smart.bean.response.PicInfo;
import com.hs.smart.db.Media;
import com.hs.smart.iotplayers.db.DeviceMediaDBTable;
import com.hs.smart.util.FileManager;
import com.hs.smart.util.GlideUtil;
import com.hs.smart.util.ShareUtil;
import com.hs.smart.util.SizeUtils;
import com.hs.smart.view.TitleView;
import com.xc.lvision.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AlbumDetailActivity extends BaseActivity {
    private ImageView mAlbumImg;
    private TextView mAlbumType;
    private TextView mAlbumTime;
    private TextView mAlbumName;
    private ImageView mAlbumVideo;
    private TextView mAlbumTitle;
    private Media media;
    private TitleView mTitleView;
    private boolean isVideo = false;

    public final static String MEDIA_DATA_KEY = "damedia_key";

    /**
     * The item travels as an intent extra under MEDIA_DATA_KEY; initData reads it back with
     * getSerializableExtra, so the passed object must be Serializable.
     */
    public static void start(Context context, Media media) {
        Intent intent = new Intent(context, AlbumDetailActivity.class);
        intent.putExtra(MEDIA_DATA_KEY, media);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_detail);
        initView();
        initData();
    }

    private void initView() {
        mAlbumImg = findViewById(R.id.album_detail_iv);
        mAlbumType = findViewById(R.id.album_type);
        mAlbumTime = findViewById(R.id.album_time);
        mAlbumName = findViewById(R.id.album_name);
        mAlbumTitle = findViewById(R.id.album_title);
        mAlbumVideo = findViewById(R.id.album_video);
        mTitleView = findViewById(R.id.album_detail_toolbar);
        mTitleView.setRightImg(com.hs.main.R.drawable.hs_player_top_share);
        mTitleView.setLeftButtonOnClickListener(view -> finish());
        mTitleView.setRightOnClickListener(view -> share());
        mAlbumVideo.setOnClickListener(view -> playVideo());
        mAlbumImg.setOnClickListener(view -> hideOrShowInfo());
        mTitleView.setStatus(com.hs.main.R.color.black);
        mTitleView.setRightImg(com.hs.main.R.drawable.share_file);
        // This listener chooses what to share by media type. A type-409 item is cast to
        // DeviceMedia and its file is shared as video or image according to isVideo(). Any other
        // item is treated as a PicInfo and goes through shareCloudPic.
        mTitleView.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (media.getMediaType() == 409) {
                    DeviceMediaDBTable.DeviceMedia deviceMedia = (DeviceMediaDBTable.DeviceMedia) media;
                    if (deviceMedia.isVideo()) {
                        ShareUtil.shareVideo(AlbumDetailActivity.this, new File(deviceMedia.getAbsPath()), null);
                    } else {
                        ShareUtil.shareImage(AlbumDetailActivity.this, new File(deviceMedia.getAbsPath()), null);
                    }
                } else {
                    shareCloudPic();
                }
            }
        });
    }

    /**
     * Tapping the picture hides the info panel if it is visible and shows it otherwise.
     */
    private void hideOrShowInfo() {
        View view = findViewById(R.id.info_ll);
        if (view.getVisibility() ==  View.VISIBLE){
            view.setVisibility(View.GONE);
        }else {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows a progress dialog, then loads the picture URL as a bitmap. The dialog is dismissed in
     * shareImage once the bitmap has been written.
     */
    private void shareCloudPic() {
        PicInfo picInfo = (PicInfo) media;
        showProgressDialog();
        GlideUtil.loadImageAsBitmap(this, picInfo.getPictureUrl(), new GlideUtil.IGlideImageBitmapCallback() {
            @Override
            public void onBitmapCallback(Bitmap resource) {
                shareImage(resource);
            }

        });
    }
    /**
     * Writes the bitmap to a new file named "JPEG_" plus the current epoch milliseconds and ".jpg"
     * in the app cache directory, then opens the share sheet for it. Returns the file's absolute
     * path, or null if the directory could not be created.
     */
    private String shareImage(Bitmap resource) {
        String pathName = "JPEG_" + System.currentTimeMillis() + ".jpg";
        File dirFile = new File(FileManager.getCacheFileDir(AlbumDetailActivity.this));
        if (!dirFile.exists()) {
            // If the cache directory is missing and cannot be created, the method stops before
            // writing or sharing anything.
            if (!dirFile.mkdirs()) {
                return null;
            }
        }
        File imageFile = new File(dirFile, pathName);
        String path = imageFile.getAbsolutePath();
        try {
            OutputStream out = new FileOutputStream(imageFile);
            // Quality 100 is the highest JPEG quality, so the shared copy keeps as much detail as
            // the format allows.
            resource.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
        dismissProgressDialog();
        ShareUtil.shareImage(this, imageFile, null);
        return path;
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra(MEDIA_DATA_KEY)) {
            media = (Media) intent.getSerializableExtra(MEDIA_DATA_KEY);
        }
        // The activity closes here when the extra is absent or null, because every later line
        // dereferences media.
        if (media == null) {
            finish();
            return;
        }
        mAlbumTime.setText(getStringToDate(media.timeForSort()));
        if (!TextUtils.isEmpty(media.fileName())) {
            mAlbumName.setText(media.fileName());
        } else {
            mAlbumName.setVisibility(View.GONE);
        }
        // "--" is the default title. It is replaced only for a PicInfo: event type 1 gets the
        // motion-event string and every other value gets the unknown string.
        String title = "--";
        if (media instanceof PicInfo){
            if (((PicInfo) media).getEventType() == 1){
                title = getString(com.hs.http.R.string.move_event);
            }else {
                title = getString(com.hs.http.R.string.unKnown_data);
            }
        }
        if (media.getMediaType() == 409) {
            DeviceMediaDBTable.DeviceMedia deviceMedia = (DeviceMediaDBTable.DeviceMedia) media;
            // source flag 0x200 moves the title down
            if ((deviceMedia.getSource() & 0x200) > 0){
                // The cast assumes mAlbumTitle sits in a LinearLayout; the 40 dp margin is
                // converted to pixels for the current screen density.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mAlbumTitle.getLayoutParams();
                params.topMargin = SizeUtils.dip2px(40);
                mAlbumTitle.setLayoutParams(params);
            }
            isVideo = deviceMedia.isVideo();
            File file = new File(deviceMedia.getAbsPath());
            GlideUtil.loadImage(mContext, file, R.mipmap.image_device_preview_default, R.mipmap.image_device_preview_default, DiskCacheStrategy.NONE, true, mAlbumImg);
        } else {
            PicInfo picInfo = (PicInfo) media;
            isVideo = false;
            Glide.with(this).load(picInfo.getPictureUrl()).into(mAlbumImg);
        }
        // The video or screenshot string is used only when title is empty. Otherwise the title
        // chosen above is shown both in the type label and in the title bar.
        if (isVideo) {
            if (TextUtils.isEmpty(title))
                title = getResources().getString(com.hs.http.R.string.video);
            mAlbumType.setText(title);
            mTitleView.setTitle(title);
            mAlbumVideo.setVisibility(View.VISIBLE);
        } else {
            if (TextUtils.isEmpty(title))
                title = getResources().getString(com.hs.http.R.string.screen_short);
            mAlbumType.setText(title);
            mTitleView.setTitle(title);
        }
    }

    /**
     * Formats epoch milliseconds as "yyyy-MM-dd HH:mm:ss" using the device's default time zone and
     * locale.
     */
    private String getStringToDate(long mills) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(mills);
        return formatter.format(date);
    }

    private void playVideo() {
        // Playback is offered only for a local type-409 video; cloud items have no file to hand
        // over.
        if (isVideo && media.getMediaType() == 409) {
            DeviceMediaDBTable.DeviceMedia deviceMedia = (DeviceMediaDBTable.DeviceMedia) media;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The authority is the package name plus ".fileProvider" and must match a FileProvider
            // declared in the manifest, or getUriForFile throws. The read-permission flag lets the
            // chosen player open the content URI.
            Uri uri = FileProvider.getUriForFile(AlbumDetailActivity.this, getApplicationContext().getPackageName() + ".fileProvider", new File(deviceMedia.getAbsPath()));
            intent.setDataAndType(uri, "video/*");
            startActivity(intent);
        }
    }

    private void share() {
        // Only local type-409 files are shared here, with a MIME type and label chosen by
        // isVideo(); any other media type does nothing.
        if (media.getMediaType() == 409) {
            DeviceMediaDBTable.DeviceMedia deviceMedia = (DeviceMediaDBTable.DeviceMedia) media;
            File file = new File(deviceMedia.getAbsPath());
            if (deviceMedia.isVideo()) {
                ShareUtil.shareFile(this, file, "video/*", getResources().getString(com.hs.http.R.string.video));
            } else {
                ShareUtil.shareFile(this, file, "image/*", getResources().getString(com.hs.http.R.string.screen_short));
            }
        }
    }

}
