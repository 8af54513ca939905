/*
 * Binds activity_chat_list to a ChatListVM. It observes no fields, so only setVm and the initial
 * pass set dirty bits, and executeBindings then points the two tagged image entries at the vm's
 * onClickToVip and onClickToMine.
 */
package com.evsatec.qilii.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evsatec.qilii.BR;
import com.evsatec.qilii.R;

public class ActivityChatListBindingImpl extends ActivityChatListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots: 0 root, 1 to-VIP entry, 2 to-messages entry (both tagged), 3 the grid.
    sViewsWithIds = new SparseIntArray();
    // Only the grid is found by id; slots 1 and 2 are located by their tags.
    sViewsWithIds.put(R.id.rv, 3);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  @NonNull
  private final android.widget.ImageView mboundView1;

  @NonNull
  private final android.widget.ImageView mboundView2;

  public ActivityChatListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: root, two tagged images and the grid.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityChatListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 observed local fields, which is why onFieldChange always returns false.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        );
    // -1 marks all flags dirty before invalidateAll sets just 0x2, the initial-binding flag.
    this.mDirtyFlags = -1;
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Each tag was needed only to find its view while mapping, so it is cleared.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.ImageView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (BR.vm == variableId) {
        setVm((com.evsatec.qilii.vm.ChatListVM) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable com.evsatec.qilii.vm.ChatListVM Vm) {
    this.mVm = Vm;
    synchronized(this) {
      // 0x1 marks a new vm; the lock guards the flags shared with executeBindings.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Copying and clearing under the lock means a setVm during this pass sets a bit for the next
      // pass instead of being lost.
      mDirtyFlags = 0;
    }
    com.evsatec.qilii.vm.ChatListVM vm = mVm;
    // Either a new vm (0x1) or the initial pass (0x2) resets both listeners; with no vm they are
    // set to null, so the entries do nothing.
    if ((dirtyFlags & 0x3L) != 0) {
        // onClick: vm::onClickToVip, vm::onClickToMine
        this.mboundView1.setOnClickListener(vm == null ? null : v -> vm.onClickToVip());
        this.mboundView2.setOnClickListener(vm == null ? null : v -> vm.onClickToMine());
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): vm
      flag 1 (0x2L): initial binding
    flag mapping end*/
}
