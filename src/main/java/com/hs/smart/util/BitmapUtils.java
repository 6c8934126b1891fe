package com.hs.smart.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the QR code share images: a background picture, the QR code in a given rect, and lines
 * of text. The texts are laid out from the top of the picture in the order they are given, each
 * line below the one before; a line that would cover the QR code goes below it instead.
 */
public class BitmapUtils {

    /**
     * One text of a share image. textRect holds the wrap area: its left is the start x and its
     * width the maximum line width. Without a textRect the text is drawn on one line.
     */
    public static class DrawTextBean {
        public String text;
        public int textSize;
        public int color;
        /**
         * Left edge of the lines, or -1 to centre each line on the picture.
         */
        public int startX;
        /**
         * Space above each line.
         */
        public int lineSpace;
        public Rect textRect;
    }

    /**
     * Decodes a drawable resource and scales it to width x height pixels.
     */
    public static Bitmap getBitmapByResouce(Context context, int resId, int width, int height) {
        Bitmap decoded = BitmapFactory.decodeResource(context.getResources(), resId);
        Bitmap scaled = Bitmap.createScaledBitmap(decoded, width, height, true);
        if (scaled != decoded) {
            decoded.recycle();
        }
        return scaled;
    }

    /**
     * One bean per text, all with the same size, colour and layout. startX -1 centres the lines;
     * maxWidth is the width the lines wrap at.
     */
    public static List<DrawTextBean> getPartDrawTextBeans(List<String> texts, int textSize, int startX, int maxWidth, int lineSpace, int color) {
        List<DrawTextBean> beans = new ArrayList<>();
        if (texts == null) {
            return beans;
        }
        for (String text : texts) {
            DrawTextBean bean = new DrawTextBean();
            bean.text = text;
            bean.textSize = textSize;
            bean.color = color;
            bean.startX = startX;
            bean.lineSpace = lineSpace;
            int left = Math.max(startX, 0);
            bean.textRect = new Rect(left, 0, left + maxWidth, 0);
            beans.add(bean);
        }
        return beans;
    }

    /**
     * Copies the background, draws the QR code scaled into qrcodeRect and then the texts.
     */
    public static Bitmap mergeWithImage(Bitmap background, Bitmap qrcode, Rect qrcodeRect, List<DrawTextBean> texts) {
        Bitmap output = background.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(output);
        canvas.drawBitmap(qrcode, null, qrcodeRect, new Paint(Paint.FILTER_BITMAP_FLAG));
        drawTexts(canvas, output.getWidth(), qrcodeRect, texts);
        return output;
    }

    /**
     * Like mergeWithImage, but the picture keeps its own size, drawn from the top-left corner of
     * rect. texts may be null.
     */
    public static Bitmap mergeWithImage2(Bitmap background, Bitmap picture, Rect rect, List<DrawTextBean> texts) {
        Bitmap output = background.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(output);
        canvas.drawBitmap(picture, rect.left, rect.top, new Paint(Paint.FILTER_BITMAP_FLAG));
        drawTexts(canvas, output.getWidth(), rect, texts);
        return output;
    }

    private static void drawTexts(Canvas canvas, int canvasWidth, Rect skipRect, List<DrawTextBean> texts) {
        if (texts == null) {
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float y = 0;
        for (DrawTextBean bean : texts) {
            if (TextUtils.isEmpty(bean.text)) {
                continue;
            }
            paint.setTextSize(bean.textSize);
            paint.setColor(bean.color);
            List<String> lines = bean.textRect == null ? singleLine(bean.text) : wrap(bean.text, paint, bean.textRect.width());
            float lineHeight = paint.descent() - paint.ascent();
            for (String line : lines) {
                float top = y + bean.lineSpace;
                if (top < skipRect.bottom && top + lineHeight > skipRect.top) {
                    top = skipRect.bottom + bean.lineSpace;
                }
                float x = bean.startX < 0 ? (canvasWidth - paint.measureText(line)) / 2f : bean.startX;
                canvas.drawText(line, x, top - paint.ascent(), paint);
                y = top + lineHeight;
            }
        }
    }

    private static List<String> singleLine(String text) {
        List<String> lines = new ArrayList<>();
        lines.add(text);
        return lines;
    }

    /**
     * Breaks text into lines no wider than maxWidth; a line break in the text starts a new line.
     */
    private static List<String> wrap(String text, Paint paint, int maxWidth) {
        List<String> lines = new ArrayList<>();
        for (String paragraph : text.split("\n")) {
            int start = 0;
            if (paragraph.isEmpty()) {
                lines.add(paragraph);
                continue;
            }
            while (start < paragraph.length()) {
                int count = paint.breakText(paragraph, start, paragraph.length(), true, maxWidth, null);
                if (count <= 0) {
                    count = 1;
                }
                lines.add(paragraph.substring(start, start + count));
                start += count;
            }
        }
        return lines;
    }
}
