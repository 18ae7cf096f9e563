/*
 * Binds the views of the fragment_adj_item_price layout to typed final fields: the barcode, item
 * code, item name and price inputs, the item image, and the search, barcode, edit-price and clear
 * buttons. Two inflate overloads go through DataBindingUtil, and the other two inflate the layout
 * directly and pass the root to bind. bind accepts only a root tagged
 * "layout/fragment_adj_item_price_0" before constructing. The constructor fills a 19-slot array
 * through mapBindings and sViewsWithIds, casts each slot into a field, tags the root and marks the
 * binding dirty. Without declared variables, executeBindings only clears that dirty flag.
 */
package com.britelin.dbd.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.britelin.dbd.R;

public class FragmentAdjItemPriceBinding extends ViewDataBinding {
  /**
   * Null tells mapBindings that this layout has no included layouts with bindings of their own.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view resource ids to slots 1 through 18; slot 0 is the root, found by its layout tag. For
   * example, R.id.button_adj_itp_edit_price maps to 17, which the constructor casts into
   * buttonAdjItpEditPrice.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.constraintLayout5, 1);
    sViewsWithIds.put(R.id.tv_title_adj_itp, 2);
    sViewsWithIds.put(R.id.adj_itp_back, 3);
    sViewsWithIds.put(R.id.btn_adj_itp_scan, 4);
    sViewsWithIds.put(R.id.imageview_adj_itp, 5);
    sViewsWithIds.put(R.id.textView_adj_itp_barcode, 6);
    sViewsWithIds.put(R.id.editText_adj_itp_barcode, 7);
    sViewsWithIds.put(R.id.textView_adj_itp_item_code, 8);
    sViewsWithIds.put(R.id.editText_adj_itp_item_code, 9);
    sViewsWithIds.put(R.id.textView_adj_itp_item_name, 10);
    sViewsWithIds.put(R.id.editText_adj_itp_item_name, 11);
    sViewsWithIds.put(R.id.textView_adj_itp_price, 12);
    sViewsWithIds.put(R.id.editText_adj_itp_price, 13);
    sViewsWithIds.put(R.id.linearLayout22, 14);
    sViewsWithIds.put(R.id.button_adj_itp_search, 15);
    sViewsWithIds.put(R.id.button_adj_itp_barcode, 16);
    sViewsWithIds.put(R.id.button_adj_itp_edit_price, 17);
    sViewsWithIds.put(R.id.button_adj_itp_clear, 18);
  }
  // views
  @NonNull
  public final android.view.View adjItpBack;
  /**
   * Declared as a plain View, as is adjItpBack, so callers must cast it before using more specific
   * methods.
   */
  @NonNull
  public final android.view.View btnAdjItpScan;
  @NonNull
  public final android.widget.Button buttonAdjItpBarcode;
  @NonNull
  public final android.widget.Button buttonAdjItpClear;
  @NonNull
  public final android.widget.Button buttonAdjItpEditPrice;
  @NonNull
  public final android.widget.Button buttonAdjItpSearch;
  @NonNull
  public final android.support.constraint.ConstraintLayout constraintLayout5;
  @NonNull
  public final android.widget.EditText editTextAdjItpBarcode;
  @NonNull
  public final android.widget.EditText editTextAdjItpItemCode;
  @NonNull
  public final android.widget.EditText editTextAdjItpItemName;
  @NonNull
  public final android.widget.EditText editTextAdjItpPrice;
  /**
   * Root of the layout from slot 0; its plain tag is cleared once mapping is done.
   */
  @NonNull
  public final android.widget.FrameLayout frameAdjItp;
  @NonNull
  public final android.widget.ImageView imageviewAdjItp;
  @NonNull
  public final android.widget.LinearLayout linearLayout22;
  @NonNull
  public final android.widget.TextView textViewAdjItpBarcode;
  @NonNull
  public final android.widget.TextView textViewAdjItpItemCode;
  @NonNull
  public final android.widget.TextView textViewAdjItpItemName;
  @NonNull
  public final android.widget.TextView textViewAdjItpPrice;
  @NonNull
  public final android.widget.TextView tvTitleAdjItp;

  /**
   * Begins at -1, all bits set, so the binding counts as pending until executeBindings first
   * clears it.
   */
  private long mDirtyFlags = -1;
  public FragmentAdjItemPriceBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Zero observable fields are registered, which matches onFieldChange always returning false.
    super(bindingComponent, root, 0);
    // 19 slots hold the 18 mapped ids plus the root at index 0.
    final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
    // A view whose element type differs from the cast here makes construction throw a
    // ClassCastException.
    this.adjItpBack = (android.view.View) bindings[3];
    this.btnAdjItpScan = (android.view.View) bindings[4];
    this.buttonAdjItpBarcode = (android.widget.Button) bindings[16];
    this.buttonAdjItpClear = (android.widget.Button) bindings[18];
    this.buttonAdjItpEditPrice = (android.widget.Button) bindings[17];
    this.buttonAdjItpSearch = (android.widget.Button) bindings[15];
    this.constraintLayout5 = (android.support.constraint.ConstraintLayout) bindings[1];
    this.editTextAdjItpBarcode = (android.widget.EditText) bindings[7];
    this.editTextAdjItpItemCode = (android.widget.EditText) bindings[9];
    this.editTextAdjItpItemName = (android.widget.EditText) bindings[11];
    this.editTextAdjItpPrice = (android.widget.EditText) bindings[13];
    this.frameAdjItp = (android.widget.FrameLayout) bindings[0];
    // Removes the layout marker tag, so bind rejects this root if it is passed in a second time.
    this.frameAdjItp.setTag(null);
    this.imageviewAdjItp = (android.widget.ImageView) bindings[5];
    this.linearLayout22 = (android.widget.LinearLayout) bindings[14];
    this.textViewAdjItpBarcode = (android.widget.TextView) bindings[6];
    this.textViewAdjItpItemCode = (android.widget.TextView) bindings[8];
    this.textViewAdjItpItemName = (android.widget.TextView) bindings[10];
    this.textViewAdjItpPrice = (android.widget.TextView) bindings[12];
    this.tvTitleAdjItp = (android.widget.TextView) bindings[2];
    // Attaches this binding to the root under a keyed tag, so DataBindingUtil can find it from the
    // view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings for later; the flag set just above keeps hasPendingBindings true
    // until then.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero value, whether -1 or 1, means executeBindings has not run since the last
      // invalidation.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns true for every id without storing anything, because the layout has no variables.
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
    // The flags are read and zeroed in one locked step, so a concurrent invalidateAll either
    // happens before and is consumed, or after and leaves a new flag set.
    long dirtyFlags = 0;
    // the layout has no variables, so only the dirty flags are reset
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  @NonNull
  public static FragmentAdjItemPriceBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * DataBindingUtil inflates against the given parent, attaching only when attachToRoot is true,
   * and returns the bound instance.
   */
  @NonNull
  public static FragmentAdjItemPriceBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return android.databinding.DataBindingUtil.<FragmentAdjItemPriceBinding>inflate(inflater, R.layout.fragment_adj_item_price, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static FragmentAdjItemPriceBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * Inflates with a null parent and no attachment, then routes the root through bind so the tag
   * check still applies.
   */
  @NonNull
  public static FragmentAdjItemPriceBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.fragment_adj_item_price, null, false), bindingComponent);
  }
  @NonNull
  public static FragmentAdjItemPriceBinding bind(@NonNull android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentAdjItemPriceBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Calling equals on the literal lets a null tag fail the check instead of throwing; the
    // message then shows "view:null".
    if (!"layout/fragment_adj_item_price_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentAdjItemPriceBinding(bindingComponent, view);
  }
}
