/*
 * Shows the default cloud-record screen. It fills a headline with a formatted HTML string that
 * embeds a highlighted price, and answers a tap on the open button with a short toast. initView
 * wires the click listener first and then sets the price text, both through views found under
 * rootView.
 */
package com.aliyun.iot.ilop.mellaza.page.cloud;

import android.text.Spanned;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.HtmlCompat;

import com.hs.smart.base.BaseFragment;
import com.xc.lvision.R;

public class CloudRecordDefaultFragment extends BaseFragment {

    /**
     * HTML fragment that renders the price "0" bold, enlarged and in the color #FF4D24. It is
     * substituted into the cloud_htext format string.
     */
    private static final String PRICE_KEY = "<b><font color = '#FF4D24'><big>"
            + 0 + "</big></font></b>";
    private AppCompatTextView firstPreferentialPriceTextView;

    @Override
    public int getLayoutId() {
        return R.layout.cloud_record_layout;
    }

    @Override
    public void initView() {
        firstPreferentialPriceTextView = rootView.findViewById(R.id.price_first_ad);
        rootView.findViewById(R.id.click_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap only shows the emtry_tips toast and does not navigate anywhere.
                Toast.makeText(getContext(), com.hs.http.R.string.emtry_tips, Toast.LENGTH_SHORT).show();
            }
        });

        setFirstPreferentialPriceTextValue();
    }

    /**
     * Formats cloud_htext with PRICE_KEY as its argument and parses the result in legacy HTML
     * mode, so the font, bold and big tags become spans. If formatting or parsing throws, for
     * example because the resource's format specifiers don't match one string argument, the view
     * shows the unformatted resource text instead.
     */
    private void setFirstPreferentialPriceTextValue() {
        try {
            Spanned spanned =
                    HtmlCompat.fromHtml(String.format(getString(com.hs.http.R.string.cloud_htext), PRICE_KEY), HtmlCompat.FROM_HTML_MODE_LEGACY);
            firstPreferentialPriceTextView.setText(spanned);
        } catch (Exception e) {
            firstPreferentialPriceTextView.setText(com.hs.http.R.string.cloud_htext);
        }
    }

}
