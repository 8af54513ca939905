/*
 * Declares the typed binding for the chat layout. It exposes sixteen id-bearing views and the
 * bound ChatVM variable. The static inflate and bind methods all route to the library's
 * inflateInternal or bind with R.layout.activity_chat. The overloads without a component use the
 * default binding component.
 */
package com.evsatec.qilii.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evsatec.qilii.R;
import com.evsatec.qilii.vm.ChatVM;

/**
 * Abstract, so the inflate and bind methods return the concrete class the data binding library
 * creates for activity_chat.
 */
public abstract class ActivityChatBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarSmall;

  @NonNull
  public final EditText edtContent;

  @NonNull
  public final ImageView imgStartWebView;

  @NonNull
  public final ImageView ivMicKeyboard;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final ImageView ivShowInspiration;

  @NonNull
  public final ImageView ivShowReset;

  @NonNull
  public final LinearLayout llBottomDialog;

  @NonNull
  public final LinearLayout llInspiration;

  @NonNull
  public final LinearLayout llReset;

  @NonNull
  public final FrameLayout main;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final RecyclerView rvReply;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvPressToSpeak;

  @NonNull
  public final WebView webview;

  /**
   * Read through getVm and changed only through the abstract setVm that implementations provide.
   */
  @Bindable
  protected ChatVM mVm;

  /**
   * The base class stores the binding component, root view and observed-field count. Each view
   * argument is kept in the public final field of the same name, and they arrive in the order the
   * implementation passes them.
   */
  protected ActivityChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarSmall, EditText edtContent, ImageView imgStartWebView, ImageView ivMicKeyboard,
      ImageView ivSend, ImageView ivShowInspiration, ImageView ivShowReset,
      LinearLayout llBottomDialog, LinearLayout llInspiration, LinearLayout llReset, FrameLayout main,
      RecyclerView rvList, RecyclerView rvReply, TextView title, TextView tvPressToSpeak,
      WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarSmall = avatarSmall;
    this.edtContent = edtContent;
    this.imgStartWebView = imgStartWebView;
    this.ivMicKeyboard = ivMicKeyboard;
    this.ivSend = ivSend;
    this.ivShowInspiration = ivShowInspiration;
    this.ivShowReset = ivShowReset;
    this.llBottomDialog = llBottomDialog;
    this.llInspiration = llInspiration;
    this.llReset = llReset;
    this.main = main;
    this.rvList = rvList;
    this.rvReply = rvReply;
    this.title = title;
    this.tvPressToSpeak = tvPressToSpeak;
    this.webview = webview;
  }

  /**
   * Implementations store the view model and schedule a rebind, so bound views reflect the new
   * model.
   */
  public abstract void setVm(@Nullable ChatVM vm);

  @Nullable
  public ChatVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot decides whether the view is added to the given
    // parent at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells the library which binding class to construct for the inflated tree.
    return ViewDataBinding.<ActivityChatBinding>inflateInternal(inflater, R.layout.activity_chat, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving the caller to place the root view.
    return ViewDataBinding.<ActivityChatBinding>inflateInternal(inflater, R.layout.activity_chat, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_chat instead of inflating a new one.
   */
  public static ActivityChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the library builds the binding class registered for activity_chat.
    return (ActivityChatBinding)bind(component, view, R.layout.activity_chat);
  }
}
