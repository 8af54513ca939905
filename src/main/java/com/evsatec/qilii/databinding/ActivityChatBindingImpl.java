/*
 * Binds activity_chat to a ChatVM. setVm and changes to vm.inputStr set dirty bits, requestRebind
 * schedules executeBindings, and executeBindings reads the bits to refresh only what changed: the
 * EditText text, the five click listeners and, once, the text watcher. The watcher writes typed
 * text back into vm.inputStr, which makes the binding see a change and set the same text again.
 */
package com.evsatec.qilii.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evsatec.qilii.BR;
import com.evsatec.qilii.R;

public class ActivityChatBindingImpl extends ActivityChatBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot 0 is the root (main, found by its layout tag); every other view is found by its id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.avatar_small, 1);
    sViewsWithIds.put(R.id.edt_content, 2);
    sViewsWithIds.put(R.id.img_start_webView, 3);
    sViewsWithIds.put(R.id.iv_mic_keyboard, 4);
    sViewsWithIds.put(R.id.iv_send, 5);
    sViewsWithIds.put(R.id.iv_show_inspiration, 6);
    sViewsWithIds.put(R.id.iv_show_reset, 7);
    sViewsWithIds.put(R.id.ll_bottom_dialog, 8);
    sViewsWithIds.put(R.id.ll_inspiration, 9);
    sViewsWithIds.put(R.id.ll_reset, 10);
    sViewsWithIds.put(R.id.rv_list, 11);
    sViewsWithIds.put(R.id.rv_reply, 12);
    sViewsWithIds.put(R.id.title, 13);
    sViewsWithIds.put(R.id.tv_press_to_speak, 14);
    sViewsWithIds.put(R.id.webview, 15);
  }

  // Two-way text of edt_content: typing writes vm.inputStr.
  private final InverseBindingListener edtContentandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      com.evsatec.qilii.vm.ChatVM vm = mVm;
      if (vm != null) {
        // Typing writes through whatever vm is set at the time of the change; with no vm set,
        // input is not stored.
        vm.getInputStr().setValue(edtContent.getText().toString());
      }
    }
  };

  // View Binding Constructor
  public ActivityChatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 16 slots: the root at 0 plus the 15 ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private ActivityChatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 1 observed local field: vm.inputStr.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[1]
        , (android.widget.EditText) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.FrameLayout) bindings[0]
        , (androidx.recyclerview.widget.RecyclerView) bindings[11]
        , (androidx.recyclerview.widget.RecyclerView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.webkit.WebView) bindings[15]
        );
    // -1 marks all flags dirty; invalidateAll right below narrows it to 0x4, which still enters
    // every branch of executeBindings because the masks 0x7, 0x6 and 0x4 all contain it.
    this.mDirtyFlags = -1;
    // The root's layout tag was needed only to find it during mapping, so it is cleared.
    this.main.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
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
        setVm((com.evsatec.qilii.vm.ChatVM) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable com.evsatec.qilii.vm.ChatVM Vm) {
    this.mVm = Vm;
    synchronized(this) {
      // The lock guards mDirtyFlags between setters and executeBindings, which clears it under the
      // same lock.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is vm.inputStr, and LiveData reports its changes with field id 0 (BR._all);
    // returning true asks for a rebind.
    if (localFieldId == 0 && fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Flags are copied and cleared under the lock, so a change arriving during this pass sets
      // fresh bits for the next one.
      mDirtyFlags = 0;
    }
    com.evsatec.qilii.vm.ChatVM vm = mVm;
    androidx.lifecycle.MutableLiveData<java.lang.String> vmInputStr = null;
    java.lang.String vmInputStrGetValue = null;

    if ((dirtyFlags & 0x7L) != 0) {
        if (vm != null) {
            // read vm.inputStr
            vmInputStr = vm.getInputStr();
        }
        // Swaps the LiveData observed in slot 0 for the current vm's; with no vm it passes null
        // and observation stops.
        updateLiveDataRegistration(0, vmInputStr);
        if (vmInputStr != null) {
            vmInputStrGetValue = vmInputStr.getValue();
        }
    }
    // Only a new vm or the initial pass resets listeners; a change to inputStr alone (0x1) skips
    // them, since 0x1 & 0x6 is 0.
    if ((dirtyFlags & 0x6L) != 0) {
        // onClick: vm::onClickSend, onClickMicKeyboard, onClickInspiration, onClickReset, onClickConfirmReset
        this.ivSend.setOnClickListener(vm == null ? null : v -> vm.onClickSend());
        this.ivMicKeyboard.setOnClickListener(vm == null ? null : v -> vm.onClickMicKeyboard());
        this.ivShowInspiration.setOnClickListener(vm == null ? null : v -> vm.onClickInspiration());
        this.ivShowReset.setOnClickListener(vm == null ? null : v -> vm.onClickReset());
        this.llReset.setOnClickListener(vm == null ? null : v -> vm.onClickConfirmReset());
    }
    if ((dirtyFlags & 0x7L) != 0) {
        // When the watcher has just written the same text back, setText leaves the EditText
        // unchanged, so the round trip ends there.
        TextViewBindingAdapter.setText(this.edtContent, vmInputStrGetValue);
    }
    if ((dirtyFlags & 0x4L) != 0) {
        // The watcher is installed once, on the initial pass, and reads mVm when fired, so a later
        // vm needs no new watcher.
        TextViewBindingAdapter.setTextWatcher(this.edtContent, null, null, null, edtContentandroidTextAttrChanged);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): vm.inputStr
      flag 1 (0x2L): vm
      flag 2 (0x4L): initial binding
    flag mapping end*/
}
