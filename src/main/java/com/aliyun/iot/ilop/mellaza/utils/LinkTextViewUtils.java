/*
 * Builds coloured, optionally clickable text for a TextView in three ways: colouring the value put
 * into a %s format, filling {} placeholders in turn from a list, or joining text pieces and
 * styling those whose index maps to a ClickableSpan. A colour of 0 or an empty colour string falls
 * back to app_main_color, and both linkText paths install LinkMovementMethod.
 */
package com.aliyun.iot.ilop.mellaza.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.fenlenia.lsapp.bitdogbro.common.R;
import com.hs.smart.base.BaseApplication;
import com.hs.smart.log.LogUtils;

import java.util.List;
import java.util.Map;

public class LinkTextViewUtils {

    /**
     * 设置TextView中指定字符串的文字颜色
     * @param textView 设置的TextView
     * @param baseString 组成的完整String，和字段标识[%s]
     * @param subString 链接的字段
     * @param colorR 显示的颜色值,为0时默认为R.color.app_main_color
     */
    public static void setFormatColor(TextView textView, String baseString, String subString, int colorR) {
        // colorR is used as a colour value here, not a resource id; 0 is treated as unset.
        if(colorR==0){
            colorR=BaseApplication.getInstance().getResources().getColor(R.color.app_main_color);
        }
        String content = String.format(baseString, subString);
        SpannableStringBuilder text = new SpannableStringBuilder(content);
        // The span offset is taken from baseString, so it lines up with content only while the
        // text before %s keeps its length after formatting; e.g. "Tap %s now" with "here" gives
        // start 4, end 8, covering "here". Without %s no span is set and the text is shown
        // unstyled.
        int start = baseString.indexOf("%s");
        if(start!=-1) {
            int end = start + subString.length();
            ForegroundColorSpan span = new ForegroundColorSpan(colorR);
            text.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        textView.setText(text);
    }

    /**
     * 格式化输入{}部分并设置对应标红 和点击事件
     *
     * @param textView     设置的textView
     * @param baseConent   要链接的完整文本， 要添加链接的文字位置，填入{}
     * @param subString    要填入的字段， 与content中{}位置意义对应
     * @param clickableMap 以subString中的字段为key的ClickableSpan，对应字段将会被设置点击事件
     *                     若无点击事件则为空
     * @param colorR       显示的颜色值,为0时默认为R.color.app_main_color
     */
    public static void linkText(TextView textView, String baseConent,
                                List<String> subString, Map<String, ClickableSpan> clickableMap, int colorR) {

        if(colorR==0){
            colorR=BaseApplication.getInstance().getResources().getColor(R.color.app_main_color);
        }
        SpannableStringBuilder ContentText = new SpannableStringBuilder(baseConent);
        LogUtils.d("\nBaseContent:" + baseConent);
        for (String sub : subString) {
            LogUtils.d(sub + " length:" + sub.length());
            // Each pass searches the already modified text, so placeholders are filled left to
            // right in list order: "Read {} and {}" with ["Terms", "Privacy"] gives span 5 to 10,
            // then "Read Terms and {}" gives 15 to 22.
            int start = ContentText.toString().indexOf("{}");
            if (start != -1) {
                ContentText =ContentText.replace(start, start + 2, sub);
                // clickableMap is read for every item, so it must not be null; a string listed
                // twice maps to the same span object, and setSpan moves an already attached span,
                // so only its last occurrence stays clickable.
                ClickableSpan clickableSpan = clickableMap.get(sub);
                int end = start + sub.length();
                LogUtils.d("Current Context: " + ContentText.toString());
                LogUtils.d("start:" + start + " end:" + end + " subStr:" + ContentText.subSequence(start, end));
                if (clickableSpan != null) {
                    ContentText.setSpan(clickableSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
                ForegroundColorSpan span = new ForegroundColorSpan(colorR);
                ContentText.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                // Fewer placeholders than items stops the loop; extra {} left in the text stay as
                // literal braces.
                break;
            }
        }
        // Without LinkMovementMethod the TextView does not pass touches to ClickableSpans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(ContentText);
        LogUtils.d("Last ContentText: " + ContentText);
    }

    public static void linkText(TextView textView, int[] textRes,
                                Map<Integer, ClickableSpan> clickableMap) {

        // Resolves each resource id in array order, so clickableMap keys are indices into textRes,
        // then delegates with an empty colour to get the default.
        Context context = textView.getContext();
        int i = 0;
        String[] textResString = new String[textRes.length];
        for (int re : textRes) {
            textResString[i++] = context.getString(re);
        }
        linkText(textView, textResString, "", clickableMap);
    }

    /**
     * 格式化输入部分文本内容设置事件， 或者设置颜色
     *
     * @param textView     设置的textView
     * @param contents     完整的文本内容
     * @param color        颜色值
     * @param clickableMap contents中位置和点击事件
     */
    public static void linkText(TextView textView, String[] contents, String color,
                                Map<Integer, ClickableSpan> clickableMap) {

        if (textView == null || contents == null) {
            return;
        }
        int textColor;
        if(TextUtils.isEmpty(color)){
            textColor=BaseApplication.getInstance().getResources().getColor(R.color.app_main_color);
        }else {
            // Color.parseColor throws IllegalArgumentException on an unparsable string, which this
            // method does not catch.
            textColor = Color.parseColor(color);
        }
        SpannableStringBuilder ContentText = new SpannableStringBuilder();
        int last = 0;
        int i = 0;
        for (String content : contents) {
            ContentText.append(content);

            if (clickableMap != null) {
                ClickableSpan clickableSpan = clickableMap.get(i++);
                if (clickableSpan != null) {
                    ContentText.setSpan(clickableSpan, last, ContentText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    ForegroundColorSpan span = new ForegroundColorSpan(textColor);
                    ContentText.setSpan(span, last, ContentText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }
            last = ContentText.length();
        }
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(ContentText);
    }
}
