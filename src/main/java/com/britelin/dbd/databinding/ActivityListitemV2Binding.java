/*
 * Binds the views of the activity_listitem_v2 layout to typed final fields, so callers reach the
 * title, search box, scan and search controls, refreshable list and summary texts without
 * findViewById. Two inflate overloads inflate the layout through DataBindingUtil, and the other
 * two inflate it directly and pass the root to bind. bind checks the root's layout tag before the
 * constructor runs. The constructor has mapBindings fill a 14-slot array from sViewsWithIds, casts
 * each slot into its field, then tags the root and marks the binding dirty. The layout declares no
 * variables, so the dirty flag only records whether executeBindings has run since the last
 * invalidateAll.
 */
package com.britelin.dbd.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.britelin.dbd.R;

public class ActivityListitemV2Binding extends ViewDataBinding {
  /**
   * Null tells mapBindings that this layout has no included layouts with bindings of their own.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view resource id to its slot in the bindings array. Slot 0 is left for the root,
   * which mapBindings finds by its tag rather than by an id, so the ids start at 1. For example,
   * R.id.btn_list_item_scan maps to 4, so bindings[4] becomes btnListItemScan.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.constraintLayout5, 1);
    sViewsWithIds.put(R.id.tv_list_item_title, 2);
    sViewsWithIds.put(R.id.list_item_back, 3);
    sViewsWithIds.put(R.id.btn_list_item_scan, 4);
    sViewsWithIds.put(R.id.linearLayout11, 5);
    sViewsWithIds.put(R.id.editText_list_item_Search, 6);
    sViewsWithIds.put(R.id.button_list_item_Search, 7);
    sViewsWithIds.put(R.id.swiperefreshlayout, 8);
    sViewsWithIds.put(R.id.listview_ListItem_Showitem, 9);
    sViewsWithIds.put(R.id.view7, 10);
    sViewsWithIds.put(R.id.constraintLayout4, 11);
    sViewsWithIds.put(R.id.tv_list_summary, 12);
    sViewsWithIds.put(R.id.tv_list_summary_result, 13);
  }
  // views
  @NonNull
  public final android.view.View btnListItemScan;
  @NonNull
  public final android.widget.ImageButton buttonListItemSearch;
  @NonNull
  public final android.support.constraint.ConstraintLayout constraintLayout4;
  @NonNull
  public final android.support.constraint.ConstraintLayout constraintLayout5;
  @NonNull
  public final android.widget.EditText editTextListItemSearch;
  /**
   * Root of the layout, taken from slot 0; the constructor clears its plain tag once mapping is
   * done.
   */
  @NonNull
  public final android.widget.FrameLayout frameItem;
  @NonNull
  public final android.widget.LinearLayout linearLayout11;
  /**
   * Declared as a plain View, like btnListItemScan and view7, so callers must cast it before using
   * anything beyond View methods.
   */
  @NonNull
  public final android.view.View listItemBack;
  @NonNull
  public final android.widget.ListView listviewListItemShowitem;
  @NonNull
  public final android.support.v4.widget.SwipeRefreshLayout swiperefreshlayout;
  @NonNull
  public final android.widget.TextView tvListItemTitle;
  @NonNull
  public final android.widget.TextView tvListSummary;
  @NonNull
  public final android.widget.TextView tvListSummaryResult;
  @NonNull
  public final android.view.View view7;

  /**
   * Starts at -1 (all bits set), so a new instance reports pending bindings even before the
   * constructor's invalidateAll narrows it to 1. Zero means nothing is pending.
   */
  private long mDirtyFlags = -1;
  public ActivityListitemV2Binding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The 0 says no observable fields are tracked, which is why onFieldChange never asks for a
    // rebind.
    super(bindingComponent, root, 0);
    // 14 is the slot count: 13 id entries plus the root in slot 0.
    final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
    // Each cast must match the element type in the layout, or construction fails with a
    // ClassCastException.
    this.btnListItemScan = (android.view.View) bindings[4];
    this.buttonListItemSearch = (android.widget.ImageButton) bindings[7];
    this.constraintLayout4 = (android.support.constraint.ConstraintLayout) bindings[11];
    this.constraintLayout5 = (android.support.constraint.ConstraintLayout) bindings[1];
    this.editTextListItemSearch = (android.widget.EditText) bindings[6];
    this.frameItem = (android.widget.FrameLayout) bindings[0];
    // After this the root no longer carries the "layout/activity_listitem_v2_0" tag, so calling
    // bind on the same root again throws.
    this.frameItem.setTag(null);
    this.linearLayout11 = (android.widget.LinearLayout) bindings[5];
    this.listItemBack = (android.view.View) bindings[3];
    this.listviewListItemShowitem = (android.widget.ListView) bindings[9];
    this.swiperefreshlayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[8];
    this.tvListItemTitle = (android.widget.TextView) bindings[2];
    this.tvListSummary = (android.widget.TextView) bindings[12];
    this.tvListSummaryResult = (android.widget.TextView) bindings[13];
    this.view7 = (android.view.View) bindings[10];
    // Stores this binding on the root under a keyed tag, so DataBindingUtil can later return it
    // for that view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // mDirtyFlags is read and written only while holding this object's lock.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings to run later rather than running it now.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit counts as pending, both the initial -1 and the 1 set by invalidateAll.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Stores nothing and returns true for every id, because the layout has no variables to assign.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Taking and clearing the flags under one lock means an invalidateAll that comes in afterwards
    // sets a fresh flag rather than being wiped out.
    long dirtyFlags = 0;
    // the layout has no variables, so only the dirty flags are reset
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  /**
   * Same as the four-argument form, using the default binding component.
   */
  @NonNull
  public static ActivityListitemV2Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * DataBindingUtil inflates the layout against the given parent, attaches it only when
   * attachToRoot is true, and returns the bound instance.
   */
  @NonNull
  public static ActivityListitemV2Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return android.databinding.DataBindingUtil.<ActivityListitemV2Binding>inflate(inflater, R.layout.activity_listitem_v2, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityListitemV2Binding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into layout params.
   * The view then goes through bind, which applies the tag check.
   */
  @NonNull
  public static ActivityListitemV2Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.activity_listitem_v2, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityListitemV2Binding bind(@NonNull android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityListitemV2Binding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Calling equals on the literal makes a null tag fail the check instead of throwing a
    // NullPointerException; the message then reads "view:null".
    if (!"layout/activity_listitem_v2_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityListitemV2Binding(bindingComponent, view);
  }
}
