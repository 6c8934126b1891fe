/*
 * Lists the entries of language_arrays and lets the user pick one. onCreate reads the stored
 * "save_language" index before building the list, then highlights that row. A click passes the row
 * position to MultiLanguageUtil, starts MainActivity and closes this screen.
 */
package com.aliyun.iot.ilop.mellaza.page.my.tool;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.iot.ilop.mellaza.page.main.MainActivity;
import com.aliyun.iot.ilop.mellaza.ui.adapter.LanguageAdapter;
import com.hs.smart.base.BaseActivity;
import com.hs.smart.util.HsStringCache;
import com.hs.smart.util.MultiLanguageUtil;
import com.hs.smart.view.TitleView;
import com.xc.lvision.R;

import java.util.ArrayList;
import java.util.Collections;

public class LanguageActivtiy extends BaseActivity {

    private TitleView mTitle;
    private String[] mLanguagesId;
    private LanguageAdapter adapter;
    private ArrayList<String> languages;
    private RecyclerView mRecycleView;
    /**
     * Stays -1 until an item is clicked; setLanguage applies only positions of 0 or more.
     */
    private int languagePos = -1;
    private int language;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_language);
        // This is the same key the tool screen reads. The stored value is a position in
        // language_arrays, and 0 is shown there as auto.
        language = Integer.parseInt(HsStringCache.getInstance().queryCache("save_language", "0"));
        initView();
        setChoose();
    }

    /**
     * Must run after initView because it returns early while adapter is null; a stored -1 falls
     * back to position 0.
     */
    private void setChoose() {
        if (adapter == null)
            return;
        if (language != -1) {
            adapter.setChoosePosition(language);
        } else {
            adapter.setChoosePosition(0);
        }
    }

    private void initView() {
        mLanguagesId = getResources().getStringArray(com.hs.http.R.array.language_arrays);
        languages = new ArrayList<String>();
        // The list keeps the array order, so a clicked position equals the array index that
        // CommonToolActivity looks up.
        Collections.addAll(languages, mLanguagesId);
        mTitle = findViewById(R.id.language_title);
        mRecycleView = findViewById(R.id.language_recycle_view);

        mTitle.setTitle(getString(com.hs.http.R.string.language));
        mTitle.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRecycleView.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        adapter = new LanguageAdapter(LanguageActivtiy.this, languages);
        mRecycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(new LanguageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                languagePos = position;
                setLanguage();
            }
        });
    }

    /**
     * Applies languagePos through MultiLanguageUtil, then launches MainActivity with the clear-top
     * and clear-task flags.
     */
    private void setLanguage() {
        if (languagePos >= 0 && languagePos <= languages.size()) {
            MultiLanguageUtil.getInstance().updateLanguage(languagePos);
            Intent i = new Intent(LanguageActivtiy.this,MainActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
        }
        // Runs whether or not a language was applied, so any click closes this screen.
        finish();
    }


}
