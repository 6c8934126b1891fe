/*
 * Builds share images for device QR codes, saves and shares them, and reads QR text back from
 * images. getMergeBitmap and getMergeBitmap2 place a 540x540 code and text blocks on the
 * background from createBgBitmap. getMergeDeviceQrcodeBitmap does the same with a 600x600 code on
 * the background from createDeviceQrcodeBgBitmap. All drawing goes through BitmapUtils. shareImage
 * writes a finished bitmap as a JPEG into the cache directory and passes the file to ShareUtil,
 * while getStringByBitmap and getStringByDrawable decode a code with ZXing and return "" on any
 * failure. Each merge method returns null if a step throws and recycles its intermediate bitmaps
 * in every case.
 */
package com.hs.smart.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.util.Base64;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.fenlenia.lsapp.bitdogbro.common.R;
import com.hs.smart.base.BaseCore;
import com.hs.smart.log.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ShareDeviceQrcodeUtil {

    /**
     * 保存图片
     *
     * @param bmp
     */
    public static String shareImage(Context context, final Bitmap bmp) {
        String imageFilePath = null;
        // The millisecond timestamp gives each share its own file name, so earlier shared files
        // are not overwritten.
        String fileName = "JPEG_" + System.currentTimeMillis() + ".jpg";
        String dirPath = getDeviceShareImgPath(context);// 最终部分未必是图片文件，就是个文件夹而已

        File dir = new File(dirPath);
        if (!dir.exists()) {
            boolean dirCreate = dir.mkdirs();// 创建了这个文件夹
            // When the cache directory cannot be created, the method returns null and neither
            // writes nor shares anything.
            if (!dirCreate) {// 如果文件夹创建失败还保存个锤锤
                return null;
            }
        }

        File file = new File(dir, fileName);// 最终的图片文件
        imageFilePath = file.getAbsolutePath();// 最终的图片文件路径
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG quality Bitmap.compress accepts, so the shared image
            // keeps the most detail.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (Exception e) {
            // A write failure is only printed, so execution still continues to the share call and
            // the path return below.
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                try {
                    fos.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // The caller's bitmap is recycled here, so it must not be drawn or reused after
            // shareImage returns.
            if (bmp != null) {
                bmp.recycle();
            }
        }

        // Sharing uses the application context from BaseCore, not the context passed in, which is
        // used only to find the directory.
        ShareUtil.shareImage(BaseCore.getInstance().getApplicationContext(), file, null);
        return imageFilePath;
    }

    public static String getDeviceShareImgPath(Context context) {
        String path = "";
        try {
            // If FileManager throws, the exception is printed and the empty path is returned
            // instead.
            path = FileManager.getCacheFileDir(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * 合并设备二维码分享图
     *
     * @param isQrcodeImg    是否是图片格式（非CreateQRCode生成）
     * @param titles         上部分文案集合
     * @param footers        下部分文案集合
     */
    public static Bitmap getMergeBitmap2(boolean isMorn, Bitmap bm, boolean isQrcodeImg, List<String> titles, List<String> footers) {
        Bitmap inputBitmap = null;
        Bitmap qrcodeBitmap = null;
        Bitmap outputBitmap = null;
        try {
            inputBitmap = createBgBitmap();
            //分割格式文字
            List<BitmapUtils.DrawTextBean> mDrawTextBeans = new ArrayList<>();
            // extractThumbnail scales and center-crops the given code to exactly 540x540, so the
            // rect below is always that size.
            qrcodeBitmap = ThumbnailUtils.extractThumbnail(bm, 540, 540);// 把二维码裁剪成540像素的尺寸
            // Centres the code horizontally: on a background 1500 wide, startX is (1500 - 540) / 2
            // = 480 and endX is 1020.
            int startX = (inputBitmap.getWidth() - qrcodeBitmap.getWidth()) / 2;
            int endX = qrcodeBitmap.getWidth() + startX;
            // Here the code's bottom edge is fixed at y 1300, so its top is at 1300 - 540 = 760
            // whatever the background height.
            int endY = 1300;
            int startY = endY - qrcodeBitmap.getHeight();
            Rect qrcodeRect = new Rect(startX, startY, endX, endY);
            LogUtils.d("二维码Rect -> " + qrcodeRect);

            // Title beans are added before footer beans, and that order is kept in the list handed
            // to the merge.
            mDrawTextBeans.addAll(BitmapUtils.getPartDrawTextBeans(titles, 76, -1, 420, 20, Color.WHITE));

            mDrawTextBeans.addAll(BitmapUtils.getPartDrawTextBeans(footers, 56, 120, 800, 10, Color.WHITE));

            LogUtils.d("合并二维码背景图以及文字");
            //合并两个图片
            outputBitmap = BitmapUtils.mergeWithImage2(inputBitmap, qrcodeBitmap, qrcodeRect, mDrawTextBeans);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Both intermediates are recycled whether or not the merge succeeded; after an
            // exception, outputBitmap stays null.
            if (inputBitmap != null) {
                inputBitmap.recycle();
            }
            if (qrcodeBitmap != null) {
                qrcodeBitmap.recycle();
            }
        }
        return outputBitmap;
    }


    /**
     * 合并设备二维码分享图
     *
     * @param templateString 二维码生成前，二维码内的字符串
     * @param isQrcodeImg    是否是图片格式（非CreateQRCode生成）
     * @param titles         上部分文案集合
     * @param middles        中部分文案集合
     * @param footers        下部分文案集合
     */
    public static Bitmap getMergeBitmap(boolean is3PinCode, String templateString, boolean isQrcodeImg, List<String> titles, List<String> middles, List<String> footers) {
        Bitmap inputBitmap = null;
        Bitmap qrcodeBitmap = null;
        Bitmap outputBitmap = null;
        try {
            inputBitmap = createBgBitmap();
            //分割格式文字
            List<BitmapUtils.DrawTextBean> mDrawTextBeans = new ArrayList<>();
            qrcodeBitmap = null;
            if (isQrcodeImg) {
                // In image mode, templateString must contain a comma: the text after the first
                // comma is Base64-decoded. Without a comma, the index 1 access throws, and the
                // method returns null.
                byte[] bytes = Base64.decode(templateString.split(",")[1], Base64.DEFAULT);
                qrcodeBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                qrcodeBitmap = ThumbnailUtils.extractThumbnail(qrcodeBitmap, 540, 540);// 把二维码裁剪成540像素的尺寸
            } else {
                // Otherwise the string itself is encoded into a fresh 540x540 code.
                qrcodeBitmap = CreateQRCode.creatQRCode(templateString, 540, 540);
            }
            int startX = (inputBitmap.getWidth() - qrcodeBitmap.getWidth()) / 2;
            int endX = qrcodeBitmap.getWidth() + startX;
            // Here the code is anchored 468 px above the background's bottom: on a background 3248
            // high it spans y 2240 to 2780.
            int endY = inputBitmap.getHeight() - 468;
            int startY = endY - qrcodeBitmap.getHeight();
            Rect qrcodeRect = new Rect(startX, startY, endX, endY);
            LogUtils.d("二维码Rect -> " + qrcodeRect);
            mDrawTextBeans.addAll(BitmapUtils.getPartDrawTextBeans(titles, 68, -1, 200, 20, Color.WHITE));

            // The 3-pin layout uses 88 instead of 76 and a width of 516 instead of 420 for the
            // middle block.
            int lineMid = is3PinCode ? 88 : 76;
            //内容自动换行
            int width = is3PinCode ? 516 : 420;
            mDrawTextBeans.addAll(BitmapUtils.getPartDrawTextBeans(middles, lineMid, -1, width, 20, Color.WHITE));

            // The footer block likewise switches its last numeric argument (56 vs 10) and start x
            // (116 vs 120) for the 3-pin layout.
            int tvSize = is3PinCode ? 56 : 10;
            int startBottomX = is3PinCode ? 116 : 120;
            //最底部内容自动换行
            mDrawTextBeans.addAll(BitmapUtils.getPartDrawTextBeans(footers, 56, startBottomX, 800, tvSize, Color.WHITE));

            //合并两个图片
            outputBitmap = BitmapUtils.mergeWithImage(inputBitmap, qrcodeBitmap, qrcodeRect, mDrawTextBeans);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputBitmap != null) {
                inputBitmap.recycle();
            }
            if (qrcodeBitmap != null) {
                qrcodeBitmap.recycle();
            }
        }
        return outputBitmap;
    }

    /**
     * 创建二维码背景Bitmap
     */
    private static Bitmap createBgBitmap() {
        // Loads the tall outer background and the square inner frame, then draws the frame over
        // the background.
        LogUtils.d("创建二维码背景图");
        Bitmap inputBitmap = BitmapUtils.getBitmapByResouce(BaseCore.getInstance().getApplicationContext(), R.drawable.qrcode_share_background, 1500, 3248);
        Bitmap innerBitmap = BitmapUtils.getBitmapByResouce(BaseCore.getInstance().getApplicationContext(), R.drawable.qrcode_share_background_inner, 1500, 1500);
        // The rect starts at the origin and matches the inner bitmap's size, so the frame is drawn
        // unscaled at the background's top-left.
        Rect r = new Rect();
        r.left = 0;
        r.right = innerBitmap.getWidth();
        r.bottom = innerBitmap.getHeight();
        r.top = 0;
        LogUtils.d("二维码白框Rect -> " + r);
        Bitmap outputBitmap = BitmapUtils.mergeWithImage2(inputBitmap, innerBitmap, r, null);
        // Both sources are recycled after the merge; there is no try here, so a failure propagates
        // to the calling merge method, which catches it.
        if (inputBitmap != null) {
            inputBitmap.recycle();
        }
        if (innerBitmap != null) {
            innerBitmap.recycle();
        }
        return outputBitmap;
    }

    /**
     * Returns "" for a null bitmap or when no code is found; otherwise returns the decoded text.
     */
    public static String getStringByBitmap(Bitmap bm) {
        if (bm == null) {
            return "";
        }

        String qrString = "";
        try {
            // 解析二维码
            int width = bm.getWidth();
            int height = bm.getHeight();
            // Holds one ARGB int per pixel (width * height), which RGBLuminanceSource converts to
            // luminance.
            int[] data = new int[width * height];
            bm.getPixels(data, 0, width, 0, 0, width, height);
            RGBLuminanceSource source = new RGBLuminanceSource(width, height, data);
            BinaryBitmap binaryBitmap = new BinaryBitmap(new GlobalHistogramBinarizer(source));
            QRCodeReader reader = new QRCodeReader();
            // decode throws when no QR code is found or it cannot be read; the catch below turns
            // that into "".
            Result result = reader.decode(binaryBitmap);
            qrString = result.getText();
            return qrString;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getStringByDrawable(Drawable qrDrawable) {
        Bitmap bm;
        try {
            // A drawable that is not a BitmapDrawable fails the cast, and a null one fails on
            // getBitmap; both are caught and yield "".
            bm = ((BitmapDrawable) qrDrawable).getBitmap();
            return getStringByBitmap(bm);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 合并设备二维码分享图
     */
    public static Bitmap getMergeDeviceQrcodeBitmap(boolean isSecondGeneration, String circlePinCode, String deviceName, String servilePinCode, List<String> tipConents) {
        Bitmap inputBitmap = null;
        Bitmap qrcodeBitmap = null;
        Bitmap outputBitmap = null;
        try {
            inputBitmap = createDeviceQrcodeBgBitmap();
            // The code encodes circlePinCode at 600x600, larger than the 540 used by the other
            // merge methods.
            qrcodeBitmap = CreateQRCode.creatQRCode(circlePinCode, 600, 600);
            // On the 1125-wide background, startX is (1125 - 600) / 2 = 262, using integer
            // division, and endX is 862.
            int startX = (inputBitmap.getWidth() - qrcodeBitmap.getWidth()) / 2;
            int endX = qrcodeBitmap.getWidth() + startX;
            // The code ends 100 px above the bottom of the background, so the rect is 600 wide
            // and 600 high. For example, on a background 1500 high it spans y 800 to 1400.
            int startY = inputBitmap.getHeight() - 100 - qrcodeBitmap.getHeight();
            int endY = inputBitmap.getHeight() - 100;
            Rect qrcodeRect = new Rect(startX, startY, endX, endY);

            //分割格式文字
            List<BitmapUtils.DrawTextBean> mDrawTextBeans = new ArrayList<>();

            //设置二维码上方文案
            List<String> titles = new ArrayList<>();
            titles.add(servilePinCode);
            //设备服务码
            List<BitmapUtils.DrawTextBean> codeDrawTextBeans = BitmapUtils.getPartDrawTextBeans(titles, 84, -1, 150, 20, Color.WHITE);
            // Clears the rect of the single service-code bean; get(0) needs getPartDrawTextBeans
            // to return at least one bean, otherwise the exception leads to a null result.
            codeDrawTextBeans.get(0).textRect = null;
            mDrawTextBeans.addAll(codeDrawTextBeans);

            //设备别名
            List<String> deviceNameList = new ArrayList<>();
            deviceNameList.add(deviceName);
            mDrawTextBeans.addAll(BitmapUtils.getPartDrawTextBeans(deviceNameList, 48, -1, 1020, 20, Color.WHITE));

            // The tip text may wrap at 1160 px, or at 1200 px for second-generation devices.
            int tipMaxWidth = 1160; // 第一代 二维码 满翘机提示文案宽度
            if (isSecondGeneration) {
                tipMaxWidth = 1200;   // 第二代二维码提示文案宽度
            }
            //二维码提示文案
            mDrawTextBeans.addAll(BitmapUtils.getPartDrawTextBeans(tipConents, 40, -1, tipMaxWidth, 20, Color.WHITE));
            //合并两个图片
            outputBitmap = BitmapUtils.mergeWithImage2(inputBitmap, qrcodeBitmap, qrcodeRect, mDrawTextBeans);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputBitmap != null) {
                inputBitmap.recycle();
            }
            if (qrcodeBitmap != null) {
                qrcodeBitmap.recycle();
            }
        }
        return outputBitmap;
    }

    public static Bitmap createDeviceQrcodeBgBitmap() {
        // Loads the device QR background, requested at 1125x1500; the merge method recycles it
        // once the merge is done.
        Bitmap bitmap = BitmapUtils.getBitmapByResouce(BaseCore.getInstance().getApplicationContext(), R.drawable.bg_device_qrcode, 1125, 1500);
        return bitmap;
    }

}
