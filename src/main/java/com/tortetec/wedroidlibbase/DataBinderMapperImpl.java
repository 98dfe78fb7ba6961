package com.tortetec.wedroidlibbase;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortetec.wedroidlibbase.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding2.ActivityWeCameraBinding;
import app.databinding2.CarouselImageCardBinding;
import app.databinding2.NumberToTextBinding;
import app.databinding2.OneBuildActivityWedroidBinding;
import app.databinding2.BannerBinding2;
import app.databinding2.WeBannerView1Binding;
import app.databinding2.FullScreenVideoBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static final SparseIntArray layoutIds = new SparseIntArray(7);

  static {
    layoutIds.put(R.layout.activity_we_camera, 1);
    layoutIds.put(R.layout.carousel_image_card, 2);
    layoutIds.put(R.layout.number_to_text, 3);
    layoutIds.put(R.layout.one_build_activity_wedroid, 4);
    layoutIds.put(R.layout.we_banner_view, 5);
    layoutIds.put(R.layout.we_banner_view_1, 6);
    layoutIds.put(R.layout.we_you_tube_activity, 7);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_we_camera_0".equals(tag)) {
            return new ActivityWeCameraBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_we_camera is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/carousel_image_card_0".equals(tag)) {
            return new CarouselImageCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for carousel_image_card is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/number_to_text_0".equals(tag)) {
            return new NumberToTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for number_to_text is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/one_build_activity_wedroid_0".equals(tag)) {
            return new OneBuildActivityWedroidBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for one_build_activity_wedroid is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/we_banner_view_0".equals(tag)) {
            return new BannerBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for we_banner_view is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/we_banner_view_1_0".equals(tag)) {
            return new WeBannerView1Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for we_banner_view_1 is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/we_you_tube_activity_0".equals(tag)) {
            return new FullScreenVideoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for we_you_tube_activity is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component,
      View[] views, int layoutId) {
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdLookup.layoutIdMap.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  private static class LayoutIdLookup {
    static final HashMap<String, Integer> layoutIdMap = new HashMap<String, Integer>(7);

    static {
      layoutIdMap.put("layout/activity_we_camera_0", R.layout.activity_we_camera);
      layoutIdMap.put("layout/carousel_image_card_0", R.layout.carousel_image_card);
      layoutIdMap.put("layout/number_to_text_0", R.layout.number_to_text);
      layoutIdMap.put("layout/one_build_activity_wedroid_0", R.layout.one_build_activity_wedroid);
      layoutIdMap.put("layout/we_banner_view_0", R.layout.we_banner_view);
      layoutIdMap.put("layout/we_banner_view_1_0", R.layout.we_banner_view_1);
      layoutIdMap.put("layout/we_you_tube_activity_0", R.layout.we_you_tube_activity);
    }
  }
}
