/*
 * Resolves data-binding objects for three layouts of this module by turning a layout resource id
 * into a small local code, then checking the root view's tag before building the matching binding
 * class. getLayoutId maps a layout tag string back to its resource id. A one-entry table turns
 * binding variable id 0 into "_all". collectDependencies hands the framework the mappers of five
 * libraries, which resolve layouts not listed here.
 */
package com.chat.base;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.chat.base.databinding.CommonToolBarLayoutBindingImpl;
import com.chat.base.databinding.JsWebActivityBindingImpl;
import com.chat.base.databinding.JsWebFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_COMMONTOOLBARLAYOUT = 1;

  private static final int LAYOUT_JSWEBACTIVITY = 2;

  private static final int LAYOUT_JSWEBFRAGMENT = 3;

  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so
   * getDataBinder can treat 0 as "not one of these layouts".
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_tool_bar_layout, LAYOUT_COMMONTOOLBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.js_web_activity, LAYOUT_JSWEBACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.js_web_fragment, LAYOUT_JSWEBFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from another library gets 0 here, skips the block and returns null, leaving it
    // to another mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag must equal the string written into the layout root exactly, such as
      // "layout/js_web_activity_0". A null tag fails with a RuntimeException, and any other value
      // fails with an IllegalArgumentException naming the layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_COMMONTOOLBARLAYOUT: {
          if("layout/common_tool_bar_layout_0".equals(tag)) {
            return new CommonToolBarLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_tool_bar_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_JSWEBACTIVITY: {
          if("layout/js_web_activity_0".equals(tag)) {
            return new JsWebActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for js_web_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_JSWEBFRAGMENT: {
          if("layout/js_web_fragment_0".equals(tag)) {
            return new JsWebFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for js_web_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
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
    // A null tag, or one absent from InnerLayoutIdLookup, gives 0, the value the framework reads
    // as no layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, so any other id returns null from the SparseArray.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.viewpager2.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/common_tool_bar_layout_0", com.chat.base.R.layout.common_tool_bar_layout);
      sKeys.put("layout/js_web_activity_0", com.chat.base.R.layout.js_web_activity);
      sKeys.put("layout/js_web_fragment_0", com.chat.base.R.layout.js_web_fragment);
    }
  }
}
