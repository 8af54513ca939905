/*
 * Implements the about-screen binding by tracking changes in a bit mask and applying them to the
 * views in one pass. setPage and changes to the page's versionDes LiveData each set a bit and
 * request a rebind. executeBindings takes and clears the mask under the lock, reads the page,
 * re-registers the LiveData observer and writes only the views whose inputs changed. The image
 * view in slot 1 gets its click handler from a listener object that is reused and forwards to the
 * page's onClickBack. The text view in slot 2 shows the LiveData's current value.
 */
package com.evsatec.qilii.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evsatec.qilii.R;

public class ActivityAboutBindingImpl extends ActivityAboutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps view ids to slots in the bindings array: tv_contact goes to slot 3 and tv_company to
    // slot 4. Slots 0 to 2 hold the tagged views bound below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_contact, 3);
    sViewsWithIds.put(R.id.tv_company, 4);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  private final ImageView mboundView1;

  @NonNull
  private final TextView mboundView2;

  // variables
  private OnClickListenerImpl mPageOnClickBackAndroidViewViewOnClickListener;

  // View Binding Constructor
  public ActivityAboutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots are collected from the view tree: three bound views plus the two id-only text
    // views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityAboutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 reserves one observed field, which is the versionDes LiveData at
    // index 0. Slot 4 becomes tvCompany and slot 3 becomes tvContact, in the order the base
    // constructor expects.
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    // Starts with every bit set. invalidateAll just below then replaces this with the
    // initial-binding bit.
    this.mDirtyFlags = -1;
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Tags are cleared once the views are captured.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only the initial-binding bit. The masks in executeBindings include it, so a full
        // rebind recomputes every view.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any bit still set means executeBindings has work to do.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Id 1 is the page variable. Any other id leaves the binding unchanged and returns false, so
      // callers can tell the variable does not belong to this layout.
      if (1 == variableId) {
        setPage((com.evsatec.qilii.activity.AboutActivity) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setPage(@Nullable com.evsatec.qilii.activity.AboutActivity Page) {
    this.mPage = Page;
    synchronized(this) {
      // Marks the page bit, so the next pass recomputes both the click listener and the version
      // text.
      mDirtyFlags |= 0x2L;
    }
    // Notifies observers of property id 1 before the rebind is queued.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the versionDes LiveData, is observed. Changes reported for any other
    // field are ignored.
    switch (localFieldId) {
        case 0 :
            return onChangePageVersionDes((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangePageVersionDes(androidx.lifecycle.MutableLiveData<java.lang.String> PageVersionDes, int fieldId) {
    // Only a whole-value change, field id 0, marks the text as dirty; other field ids are not
    // handled.
    if (fieldId == 0) {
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
      // The mask is read and cleared inside one lock, so a change arriving during this pass sets
      // fresh bits for the next rebind instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.lifecycle.MutableLiveData<java.lang.String> pageVersionDes = null;
    java.lang.String pageVersionDesGetValue = null;
    com.evsatec.qilii.activity.AboutActivity page = mPage;
    OnClickListenerImpl pageOnClickBackAndroidViewViewOnClickListener = null;

    // 0x7 is any of the three bits. A version change (0x1), a page change (0x2) or the initial
    // pass (0x4) means the LiveData must be read again.
    if ((dirtyFlags & 0x7L) != 0) {



        if (page != null) {
            // read Page.versionDes
            pageVersionDes = page.getVersionDes();
        }
        // Points field 0 at the current page's LiveData, or at null when there is no page, so the
        // old LiveData's updates stop reaching this binding.
        updateLiveDataRegistration(0, pageVersionDes);


        if (pageVersionDes != null) {
            // read Page.versionDes.getValue()
            pageVersionDesGetValue = pageVersionDes.getValue();
        }
        // 0x6 means the page changed or this is the initial pass. The listener depends only on the
        // page, so a version change alone (0x1) skips this.
        if ((dirtyFlags & 0x6L) != 0) {

                if (page != null) {
                    // read Page::onClickBack
                    pageOnClickBackAndroidViewViewOnClickListener = (((mPageOnClickBackAndroidViewViewOnClickListener == null) ? (mPageOnClickBackAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPageOnClickBackAndroidViewViewOnClickListener).setValue(page));
                }
        }
    }
    // Runs only on the initial pass, since 0x4 is set only by invalidateAll.
    if ((dirtyFlags & 0x4L) != 0) {

        com.evsatec.qilii.jy.ext.AdapterExtKt.clickDefault(this.mboundView1, true);
    }
    if ((dirtyFlags & 0x6L) != 0) {

        this.mboundView1.setOnClickListener(pageOnClickBackAndroidViewViewOnClickListener);
    }
    if ((dirtyFlags & 0x7L) != 0) {

        // A null page or LiveData leaves the value null, and that null is passed to the text
        // setter.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, pageVersionDesGetValue);
    }
  }
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private com.evsatec.qilii.activity.AboutActivity value;
    public OnClickListenerImpl setValue(com.evsatec.qilii.activity.AboutActivity value) {
        this.value = value;
        // Returning null for a null page makes the click setter remove the handler instead of
        // installing one that has no target.
        return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
        this.value.onClickBack(arg0); 
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): Page.versionDes
      flag 1 (0x2L): Page
      flag 2 (0x4L): initial binding
    flag mapping end*/
}
