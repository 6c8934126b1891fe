/*
 * Maps layout resource ids and view tags to the binding classes for the five layouts listed here,
 * and names two other mappers as dependencies. getDataBinder turns the R.layout id into a small
 * local constant, checks the root view's tag against the expected "layout/<name>_0" string, and
 * constructs the matching binding. getLayoutId does the reverse lookup from tag to R.layout id,
 * and convertBrIdToString turns a local property id into its name. The lookup tables are static
 * and are filled once by static initialisers.
 */
package com.mellaza.longsevideo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mellaza.longsevideo.databinding.ActivityHsLiveBindingImpl;
import com.mellaza.longsevideo.databinding.FragmentHsCloudBindingImpl;
import com.mellaza.longsevideo.databinding.FragmentHsLiveBindingImpl;
import com.mellaza.longsevideo.databinding.FragmentHsPlaybackBindingImpl;
import com.mellaza.longsevideo.databinding.HsCloudVideoListItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, which lets
   * getDataBinder treat 0 as a layout not handled here.
   */
  private static final int LAYOUT_ACTIVITYHSLIVE = 1;

  private static final int LAYOUT_FRAGMENTHSCLOUD = 2;

  private static final int LAYOUT_FRAGMENTHSLIVE = 3;

  private static final int LAYOUT_FRAGMENTHSPLAYBACK = 4;

  private static final int LAYOUT_HSCLOUDVIDEOLISTITEM = 5;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hs_live, LAYOUT_ACTIVITYHSLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hs_cloud, LAYOUT_FRAGMENTHSCLOUD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hs_live, LAYOUT_FRAGMENTHSLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hs_playback, LAYOUT_FRAGMENTHSPLAYBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hs_cloud_video_list_item, LAYOUT_HSCLOUDVIDEOLISTITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // For example, R.layout.fragment_hs_live maps to 3, while a layout id not in the table gives 0
    // and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Once the layout id has matched, a missing tag fails fast with an exception instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYHSLIVE: {
          // Only the exact _0 tag is accepted for each layout, and any other tag string throws
          // IllegalArgumentException naming the tag received.
          if ("layout/activity_hs_live_0".equals(tag)) {
            return new ActivityHsLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hs_live is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHSCLOUD: {
          if ("layout/fragment_hs_cloud_0".equals(tag)) {
            return new FragmentHsCloudBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hs_cloud is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHSLIVE: {
          if ("layout/fragment_hs_live_0".equals(tag)) {
            return new FragmentHsLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hs_live is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHSPLAYBACK: {
          if ("layout/fragment_hs_playback_0".equals(tag)) {
            return new FragmentHsPlaybackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hs_playback is invalid. Received: " + tag);
        }
        case  LAYOUT_HSCLOUDVIDEOLISTITEM: {
          if ("layout/hs_cloud_video_list_item_0".equals(tag)) {
            return new HsCloudVideoListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hs_cloud_video_list_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // The null or empty check runs before views[0] is read, so neither case can throw here.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases, so even a matching layout id returns null after the tag check.
      // None of the five layouts is built through this overload.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without a lookup. An unknown tag also returns 0, because the boxed
    // value is checked for null before it is unboxed.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id missing from InnerBrLookup, such as 23 or above.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.fenlenia.lsapp.bitdogbro.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Property names indexed 0 to 22 in ASCII order of this module's subset. A BR constant passed
   * here gives another name: BR.device, which is 16, returns recordingStatus.
   */
  private static class InnerBrLookup {
    /**
     * The JVM initialises nested holder classes on first use, so this table is built only when
     * convertBrIdToString first runs.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(23);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "alarmSoundStatus");
      sKeys.put(2, "alarmStatus");
      sKeys.put(3, "audioEnable");
      sKeys.put(4, "currentOrientation");
      sKeys.put(5, "device");
      sKeys.put(6, "flipStatus");
      sKeys.put(7, "fullScreen");
      sKeys.put(8, "hasCloudService");
      sKeys.put(9, "lightStatus");
      sKeys.put(10, "mCurrentSelectedDeviceMD");
      sKeys.put(11, "mPlayType");
      sKeys.put(12, "mShowFullBtn");
      sKeys.put(13, "motionTrackStatus");
      sKeys.put(14, "playing");
      sKeys.put(15, "playingStatus");
      sKeys.put(16, "recordingStatus");
      sKeys.put(17, "revolution");
      sKeys.put(18, "speed");
      sKeys.put(19, "supportTalk");
      sKeys.put(20, "talking");
      sKeys.put(21, "videoInfo");
      sKeys.put(22, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The keys are the same tag strings that getDataBinder checks, so
     * getLayoutId("layout/fragment_hs_cloud_0") returns R.layout.fragment_hs_cloud.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/activity_hs_live_0", com.mellaza.longsevideo.R.layout.activity_hs_live);
      sKeys.put("layout/fragment_hs_cloud_0", com.mellaza.longsevideo.R.layout.fragment_hs_cloud);
      sKeys.put("layout/fragment_hs_live_0", com.mellaza.longsevideo.R.layout.fragment_hs_live);
      sKeys.put("layout/fragment_hs_playback_0", com.mellaza.longsevideo.R.layout.fragment_hs_playback);
      sKeys.put("layout/hs_cloud_video_list_item_0", com.mellaza.longsevideo.R.layout.hs_cloud_video_list_item);
    }
  }
}
