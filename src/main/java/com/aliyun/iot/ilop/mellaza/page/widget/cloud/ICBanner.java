package com.aliyun.iot.ilop.mellaza.page.widget.cloud;

/**
 * The callbacks and the data of the endless banners (CloudBannerView, MyCloudBannerView).
 * Every position given to them is the real slide index, never the endless one.
 */
public interface ICBanner {

    interface ClickListener {
        void onClick(int position);
    }

    interface DataSource {
        int size();

        /** Drawable/mipmap id of the slide, shown when it has no URI. */
        int getDataSourceRet(int position);

        /** Image URL of the slide; empty for a local image. */
        String getDataSourceUri(int position);

        /** Texts, colours and button of the slide. */
        AdvBean getAdvDatas(int position);
    }

    interface BannerSwitchListener {
        void nowBanner(int position);
    }
}
