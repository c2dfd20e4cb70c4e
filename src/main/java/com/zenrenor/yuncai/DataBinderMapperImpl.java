/*
 * Maps layout resource ids to the data-binding classes for six of this app's layouts, so a binding
 * object of the right type can be built for an inflated root view. getDataBinder first turns the
 * resource id into a private constant through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root
 * view's tag against that layout's expected tag string before constructing the binding.
 * getLayoutId works the other way, from tag string to resource id, and unknown ids or tags give
 * null or 0. All lookup tables are static, filled once during class initialization and only read
 * afterwards.
 */
package com.zenrenor.yuncai;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.zenrenor.yuncai.databinding.ActivityControlBindingImpl;
import com.zenrenor.yuncai.databinding.ActivityLoginBindingImpl;
import com.zenrenor.yuncai.databinding.ActivityMainBindingImpl;
import com.zenrenor.yuncai.databinding.DeviceListBindingImpl;
import com.zenrenor.yuncai.databinding.DeviceViewBindingImpl;
import com.zenrenor.yuncai.databinding.FragmentControlBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The private constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * can only mean the layout is not one of this mapper's.
   */
  private static final int LAYOUT_ACTIVITYCONTROL = 1;

  private static final int LAYOUT_ACTIVITYLOGIN = 2;

  private static final int LAYOUT_ACTIVITYMAIN = 3;

  private static final int LAYOUT_DEVICELIST = 4;

  private static final int LAYOUT_DEVICEVIEW = 5;

  private static final int LAYOUT_FRAGMENTCONTROL = 6;

  /**
   * The capacity of 6 matches the six entries put in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenrenor.yuncai.R.layout.activity_control, LAYOUT_ACTIVITYCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenrenor.yuncai.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenrenor.yuncai.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenrenor.yuncai.R.layout.device_list, LAYOUT_DEVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenrenor.yuncai.R.layout.device_view, LAYOUT_DEVICEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenrenor.yuncai.R.layout.fragment_control, LAYOUT_FRAGMENTCONTROL);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_login maps to 2 and selects the activity_login case. A
    // resource id not put in the static block yields 0, skips the whole block and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A null tag throws before any case is tried. Each case then compares the tag to one exact
      // string such as layout/device_list_0, and any other value throws IllegalArgumentException.
      // A binding is therefore built only for a view whose tag matches its layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCONTROL: {
          if ("layout/activity_control_0".equals(tag)) {
            return new ActivityControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_control is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICELIST: {
          if ("layout/device_list_0".equals(tag)) {
            return new DeviceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEVIEW: {
          if ("layout/device_view_0".equals(tag)) {
            return new DeviceViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTROL: {
          if ("layout/fragment_control_0".equals(tag)) {
            return new FragmentControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_control is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, and otherwise only the first view's
    // tag is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Returns 0 both for a null tag and for any tag that is not one of the six keys. For example,
    // layout/device_view_0 returns R.layout.device_view.
    if (tag == null) {
      return 0;
    }
    // InnerLayoutIdLookup is initialized on its first use, so its HashMap is built only when
    // getLayoutId first gets a non-null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, mapping to "_all"; SparseArray.get returns null for every other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Both mappers are newly constructed on each call, and the list is sized for exactly these
    // two.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zjy.simplemodule.DataBinderMapperImpl());
    return result;
  }

  /**
   * This holder class is loaded only on first access to sKeys, which delays building the table
   * until convertBrIdToString needs it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/activity_control_0", com.zenrenor.yuncai.R.layout.activity_control);
      sKeys.put("layout/activity_login_0", com.zenrenor.yuncai.R.layout.activity_login);
      sKeys.put("layout/activity_main_0", com.zenrenor.yuncai.R.layout.activity_main);
      sKeys.put("layout/device_list_0", com.zenrenor.yuncai.R.layout.device_list);
      sKeys.put("layout/device_view_0", com.zenrenor.yuncai.R.layout.device_view);
      sKeys.put("layout/fragment_control_0", com.zenrenor.yuncai.R.layout.fragment_control);
    }
  }
}
