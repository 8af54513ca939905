/*
 * Abstract base for the character-list binding: it holds the rv grid found at construction and the
 * current ChatListVM, while setVm is left to the implementation, which also rebinds the click
 * entries. inflate builds the layout with no parent and the default binding component, so the
 * caller attaches the root itself.
 */
package com.evsatec.qilii.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evsatec.qilii.R;
import com.evsatec.qilii.vm.ChatListVM;

/**
 * Binding for the character list: its grid and the ChatListVM whose entries the title bar calls.
 */
public abstract class ActivityChatListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rv;

  @Bindable
  protected ChatListVM mVm;

  protected ActivityChatListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
  }

  public abstract void setVm(@Nullable ChatListVM vm);

  @Nullable
  public ChatListVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityChatListBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityChatListBinding>inflateInternal(inflater, R.layout.activity_chat_list, null, false, DataBindingUtil.getDefaultComponent());
  }
}
