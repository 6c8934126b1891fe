/*
 * Lists the ring sounds from the sound_values array in a vertical RecyclerView and saves the
 * tapped position as the defined ring through MessageUtil. onCreate reads the stored index before
 * initView, because initView passes it to the adapter as the chosen item.
 */
package com.aliyun.iot.ilop.mellaza.page.my.message;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.iot.ilop.mellaza.ui.adapter.AlarmSoundAdapter;
import com.aliyun.iot.ilop.mellaza.utils.MessageUtil;
import com.hs.smart.base.BaseActivity;
import com.hs.smart.view.TitleView;
import com.xc.lvision.R;

import java.util.ArrayList;
import java.util.Collections;

public class MessageVoiceTypeActivtiy extends BaseActivity{

    private TitleView mTitleView;
    private RecyclerView mRecycleView;
    private String[] mSoundId;
    private ArrayList<String> sounds;
    private AlarmSoundAdapter adapter;
    private int sound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_msg_voice_type);
        // The ring is stored as a string index; parseInt throws if it is not numeric.
        sound = Integer.parseInt(MessageUtil.getDefinedRing());
        initView();
    }

    private void initView() {
        mTitleView = findViewById(R.id.sound_type_toolbar);
        mRecycleView = findViewById(R.id.sound_recycle_view);
        mTitleView.setTitle(com.hs.http.R.string.custom_ringtone);
        mTitleView.setLeftButtonOnClickListener(view -> finish());
        mSoundId = getResources().getStringArray(com.hs.http.R.array.sound_values);
        sounds = new ArrayList<>();
        // The adapter takes a list, so the array is copied into one in resource order.
        Collections.addAll(sounds, mSoundId);

        mRecycleView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new AlarmSoundAdapter(this, sounds);
        mRecycleView.setAdapter(adapter);
        // Saves the position in the same string form that onCreate parses, so index i always
        // refers to the i-th entry of sound_values.
        adapter.setOnItemClickListener(position -> {
            MessageUtil.setDefinedRing(String.valueOf(position));
        });
        // Marks the stored ring as selected when the list opens.
        adapter.setChoosePosition(sound);
    }
}
