/*
 * Builds TextView text from several segments and makes chosen segments clickable and coloured. The
 * resource-id overload loads each string, adds a trailing space, and passes an empty colour string
 * so the colour resource is used. The string overload appends the segments in order and gives each
 * one that has a ClickableSpan under its position a colour span over the same range. It then
 * enables link movement so clicks reach the spans.
 */
package com.hs.smart.util;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.util.Map;

/**
 * TextView 超链接点击事件
 */
public class LinkTextViewUtils {
    /**
     * 使用默认的颜色来设置超链接的颜色
     *
     * @param textView             TextView
     * @param linkTextArray        文本数组
     * @param onClickListenerArray 点击事件数组
     * @param color                链接颜色
     */
    public static void linkText(TextView textView, int[] linkTextArray, Map<Integer, ClickableSpan> onClickListenerArray, int color) {
        Context context = textView.getContext();
        String[] array = new String[linkTextArray.length];
        int index = 0;
        for (int i : linkTextArray) {
            // The trailing space is appended before spans are set, so it falls inside that
            // segment's clickable and coloured range.
            array[index++] = context.getString(i) + " ";
        }

        linkText(textView, array, "", onClickListenerArray, color);
    }

    /**
     * 设置超链接
     *
     * @param textView                    TextView
     * @param linkTextArray               文本数组
     * @param colorString                 超链接颜色
     * @param clickableSpanArrayListener  点击事件数组
     * @param color                       链接颜色
     */
    public static void linkText(TextView textView, String[] linkTextArray, String colorString, Map<Integer, ClickableSpan> clickableSpanArrayListener, int color) {
        if (textView == null) {
            return;
        }
        if (linkTextArray == null) {
            return;
        }

        int linkColor;

        // A non-empty colour string wins over the resource id, and Color.parseColor throws
        // IllegalArgumentException for a format it cannot read. The color argument is read as a
        // resource id only when the string is null or empty.
        if (TextUtils.isEmpty(colorString)) {
            linkColor = textView.getContext().getResources().getColor(color);
        } else {
            linkColor = Color.parseColor(colorString);
        }


        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        int start = 0;

        int index = 0;
        for (String text : linkTextArray) {
            spannableStringBuilder.append(text);
            if (clickableSpanArrayListener != null) {
                // Map keys are zero-based segment positions. With the segments "Read " and "Terms"
                // and a map holding only key 1, the spans cover offsets 5 to 10, so only "Terms"
                // is clickable and coloured.
                ClickableSpan localClickableSpan = clickableSpanArrayListener.get(index);
                if (localClickableSpan != null) {
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at a segment's edges out
                    // of its span.
                    spannableStringBuilder.setSpan(localClickableSpan, start, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(linkColor), start, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            start = spannableStringBuilder.length();
            index++;
        }

        // Without LinkMovementMethod the TextView does not pass touches to ClickableSpans, so no
        // link would respond.
        textView.setMovementMethod(LinkMovementMethod.getInstance());//启动超链接
        textView.setText(spannableStringBuilder);
    }
}
