/*
 * Maps the app's own layouts to their data-binding classes. A static table turns each layout
 * resource id into a local number from 1 to 22. getDataBinder switches on that number, checks the
 * root view's tag against the expected "layout/<name>_0" string, and constructs the matching
 * binding on that view. An unknown layout yields null, an untagged view throws RuntimeException,
 * and a wrong tag throws IllegalArgumentException. collectDependencies adds the data binding
 * library's base-adapters mapper, which the framework also consults.
 */
package com.quaronia.easywifi;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaronia.easywifi.binding.AboutBinding;
import com.quaronia.easywifi.binding.FindListBinding;
import com.quaronia.easywifi.binding.HackInfoBinding;
import com.quaronia.easywifi.binding.ActivityLocalDeviceBindingImpl;
import com.quaronia.easywifi.binding.ActivityMainBindingImpl;
import com.quaronia.easywifi.binding.ActivitySettingBindingImpl;
import com.quaronia.easywifi.binding.ActivityWifiHomeBindingImpl;
import com.quaronia.easywifi.binding.DialogConnectWifiBindingImpl;
import com.quaronia.easywifi.binding.FragmentFindDetailBindingImpl;
import com.quaronia.easywifi.binding.ItemFindListBindingImpl;
import com.quaronia.easywifi.binding.ItemHomeFreeWifiBindingImpl;
import com.quaronia.easywifi.binding.ItemLocalDeviceBindingImpl;
import com.quaronia.easywifi.binding.PrivacyDialogBinding;
import com.quaronia.easywifi.binding.SettingFeedbackBindingImpl;
import com.quaronia.easywifi.binding.SettingItemBindingImpl;
import com.quaronia.easywifi.binding.SettingPermissionBindingImpl;
import com.quaronia.easywifi.binding.SettingSwitchBindingImpl;
import com.quaronia.easywifi.binding.SplashBindingImpl;
import com.quaronia.easywifi.binding.WifiDetailBindingImpl;
import com.quaronia.easywifi.binding.WifiHomeBindingImpl;
import com.quaronia.easywifi.binding.WifiScanFreeBindingImpl;
import com.quaronia.easywifi.binding.WifiSpeedBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Initial capacity 22 equals the number of entries the static block adds, so the array does not
   * need to grow. Keys are layout resource ids and values are the case numbers used in
   * getDataBinder.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(22);

  static {
    // Local numbers must be distinct and above zero, because the lookup treats 0 as an unmapped
    // layout. A layout mapped to 0 would never bind.
    layoutIdMap.put(R.layout.activity_about, 1);
    layoutIdMap.put(R.layout.activity_define_hack_info, 2);
    layoutIdMap.put(R.layout.activity_find_news_detail, 3);
    layoutIdMap.put(R.layout.activity_local_device, 4);
    layoutIdMap.put(R.layout.activity_main, 5);
    layoutIdMap.put(R.layout.activity_setting, 6);
    layoutIdMap.put(R.layout.activity_setting_feedback, 7);
    layoutIdMap.put(R.layout.activity_setting_notification, 8);
    layoutIdMap.put(R.layout.activity_setting_permission, 9);
    layoutIdMap.put(R.layout.activity_splash, 10);
    layoutIdMap.put(R.layout.activity_wifi_detail, 11);
    layoutIdMap.put(R.layout.activity_wifi_speed_test, 12);
    layoutIdMap.put(R.layout.dialog_connect_wifi, 13);
    layoutIdMap.put(R.layout.dialog_privacy, 14);
    layoutIdMap.put(R.layout.fragment_find, 15);
    layoutIdMap.put(R.layout.fragment_wifi_home, 16);
    layoutIdMap.put(R.layout.item_find_list, 17);
    layoutIdMap.put(R.layout.item_home_free_wifi, 18);
    layoutIdMap.put(R.layout.item_local_device, 19);
    layoutIdMap.put(R.layout.item_setting, 20);
    layoutIdMap.put(R.layout.wifi_home_layout_wifi_connect, 21);
    layoutIdMap.put(R.layout.wifi_home_layout_wifi_enable_but_not_connect, 22);
  }

  /**
   * Returns a fresh list on each call holding one dependency, the library's base-adapters mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a layout with a single root view. Example: layoutId
   * R.layout.item_setting maps to 20; if the view's tag equals "layout/item_setting_0", a
   * SettingItemBindingImpl wrapping that view is returned, and any other non-null tag throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so layouts not in the table skip the switch
    // and fall through to the null return.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once before the switch so that every mapped case shares one null check.
      final Object tag = view.getTag();
      // A null tag throws RuntimeException, whereas an unmapped layout id returns null quietly.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares with String.equals, so a tag that is not a String, or that names
      // another layout, fails and throws. Binding class names do not follow layout names: for
      // example, fragment_wifi_home builds ActivityWifiHomeBindingImpl and
      // activity_setting_notification builds SettingSwitchBindingImpl.
      switch(localizedLayoutId) {
        case  1: {
          // The "_0" suffix is part of the expected tag, so a view tagged only
          // "layout/activity_about" is rejected.
          if ("layout/activity_about_0".equals(tag)) {
            // AboutBinding maps the view's children and calls invalidateAll in its constructor, so
            // the returned binding already has a rebind pending.
            return new AboutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_define_hack_info_0".equals(tag)) {
            // HackInfoBinding maps only the toolbar id besides the root.
            return new HackInfoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_define_hack_info is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_find_news_detail_0".equals(tag)) {
            return new FragmentFindDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_find_news_detail is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_local_device_0".equals(tag)) {
            return new ActivityLocalDeviceBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_local_device is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/activity_setting_feedback_0".equals(tag)) {
            return new SettingFeedbackBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting_feedback is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/activity_setting_notification_0".equals(tag)) {
            return new SettingSwitchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting_notification is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/activity_setting_permission_0".equals(tag)) {
            return new SettingPermissionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting_permission is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new SplashBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/activity_wifi_detail_0".equals(tag)) {
            return new WifiDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_wifi_detail is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/activity_wifi_speed_test_0".equals(tag)) {
            return new WifiSpeedBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_wifi_speed_test is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/dialog_connect_wifi_0".equals(tag)) {
            return new DialogConnectWifiBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_connect_wifi is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/dialog_privacy_0".equals(tag)) {
            // PrivacyDialogBindingBase.inflate returns an object of this class when it inflates
            // dialog_privacy.
            return new PrivacyDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_privacy is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/fragment_find_0".equals(tag)) {
            // FindListBinding takes the refresh layout, list, no-data text and loading animation
            // from this view.
            return new FindListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_find is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/fragment_wifi_home_0".equals(tag)) {
            return new ActivityWifiHomeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wifi_home is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/item_find_list_0".equals(tag)) {
            return new ItemFindListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_find_list is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/item_home_free_wifi_0".equals(tag)) {
            return new ItemHomeFreeWifiBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_home_free_wifi is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/item_local_device_0".equals(tag)) {
            return new ItemLocalDeviceBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_local_device is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/item_setting_0".equals(tag)) {
            return new SettingItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_setting is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/wifi_home_layout_wifi_connect_0".equals(tag)) {
            return new WifiHomeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for wifi_home_layout_wifi_connect is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/wifi_home_layout_wifi_enable_but_not_connect_0".equals(tag)) {
            return new WifiScanFreeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for wifi_home_layout_wifi_enable_but_not_connect is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from layoutIdMap, since every mapped id either returns
    // from its case or throws.
    return null;
  }

  /**
   * Overload for layouts whose root is several views. It returns null on every path that does not
   * throw: for a null or empty array, for an unmapped layout, and for a mapped layout whose first
   * view carries a tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; for a mapped layout, a missing tag there throws before
      // null can be returned.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
