/*
 * Maps the app's three data-binding layouts to their binding classes and back. getDataBinder
 * builds a binding only when the layout id and the root view's tag agree; getLayoutId turns a tag
 * back into a layout id, and convertBrIdToString turns a BR id into its variable name.
 */
package com.evsatec.qilii;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evsatec.qilii.databinding.ActivityAboutBindingImpl;
import com.evsatec.qilii.databinding.ActivityChatBindingImpl;
import com.evsatec.qilii.databinding.ActivityChatListBindingImpl;

/**
 * The app's layout-id to binding-class table. The root view of each data-binding layout carries
 * the tag "layout/<name>_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    Object tag = view.getTag();
    // Every layout handled here tags its root, so an untagged view cannot be matched.
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    if (layoutId == R.layout.activity_about && "layout/activity_about_0".equals(tag)) {
      return new ActivityAboutBindingImpl(component, view);
    }
    if (layoutId == R.layout.activity_chat && "layout/activity_chat_0".equals(tag)) {
      return new ActivityChatBindingImpl(component, view);
    }
    if (layoutId == R.layout.activity_chat_list && "layout/activity_chat_list_0".equals(tag)) {
      return new ActivityChatListBindingImpl(component, view);
    }
    // A known layout id that reaches this point had a tag that didn't match, such as a view
    // inflated from another layout; that is an error rather than a miss.
    if (layoutId == R.layout.activity_about || layoutId == R.layout.activity_chat || layoutId == R.layout.activity_chat_list) {
      throw new IllegalArgumentException("The tag for layout " + layoutId + " is invalid. Received: " + tag);
    }
    // Layout ids this table doesn't know yield null.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Only layouts whose root is <merge> bind several views; none here.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    switch (tag) {
      case "layout/activity_about_0":
        return R.layout.activity_about;
      case "layout/activity_chat_0":
        return R.layout.activity_chat;
      case "layout/activity_chat_list_0":
        return R.layout.activity_chat_list;
      default:
        // Unknown tags map to 0, which is never a valid resource id.
        return 0;
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    switch (localId) {
      case BR._all:
        return "_all";
      case BR.page:
        return "page";
      case BR.vm:
        return "vm";
      default:
        return null;
    }
  }
}
