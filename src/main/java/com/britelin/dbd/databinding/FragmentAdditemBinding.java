/*
 * Binds the views of the fragment_additem form to typed final fields, so a caller can read and set
 * the barcode, code, name, category, description, unit, cost, price, level and minimum inputs. It
 * also exposes the three switches, the product image, the image list and the add button. Two
 * inflate overloads go through DataBindingUtil, and the other two inflate the layout directly and
 * hand the root to bind. bind accepts only a root tagged "layout/fragment_additem_0" and then runs
 * the constructor. The constructor has mapBindings fill a 38-slot array from sViewsWithIds, casts
 * each slot into a field, tags the root and marks the binding dirty. No variables are declared, so
 * the dirty flag only tracks whether executeBindings has run.
 */
package com.britelin.dbd.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.britelin.dbd.R;

public class FragmentAdditemBinding extends ViewDataBinding {
  /**
   * Null tells mapBindings that no included layout carries its own binding.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view resource id to a slot in the bindings array, from 1 to 37. Slot 0 is the root,
   * found by its layout tag rather than an id. For example, R.id.switch_add_item_vat maps to 26,
   * and the constructor reads bindings[26] into switchAddItemVat.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.constraintLayout5, 1);
    sViewsWithIds.put(R.id.tv_title_additem, 2);
    sViewsWithIds.put(R.id.back, 3);
    sViewsWithIds.put(R.id.btn_scan, 4);
    sViewsWithIds.put(R.id.textViewAddImage, 5);
    sViewsWithIds.put(R.id.imageview_product_item, 6);
    sViewsWithIds.put(R.id.rv_image_item, 7);
    sViewsWithIds.put(R.id.textView_add_item_barcode, 8);
    sViewsWithIds.put(R.id.editText_add_item_barcode, 9);
    sViewsWithIds.put(R.id.textView_add_item_code, 10);
    sViewsWithIds.put(R.id.editText_add_item_code, 11);
    sViewsWithIds.put(R.id.textView_add_item_name, 12);
    sViewsWithIds.put(R.id.editText_add_item_name, 13);
    sViewsWithIds.put(R.id.box_Catalog, 14);
    sViewsWithIds.put(R.id.textView_add_item_catagory, 15);
    sViewsWithIds.put(R.id.editText_add_item_catagory, 16);
    sViewsWithIds.put(R.id.textView_add_item_desc, 17);
    sViewsWithIds.put(R.id.editText_add_item_desc, 18);
    sViewsWithIds.put(R.id.textView_add_item_unit, 19);
    sViewsWithIds.put(R.id.editText_add_item_unit, 20);
    sViewsWithIds.put(R.id.textView_add_item_cost, 21);
    sViewsWithIds.put(R.id.editText_add_item_cost, 22);
    sViewsWithIds.put(R.id.textView_add_item_price, 23);
    sViewsWithIds.put(R.id.editText_add_item_price, 24);
    sViewsWithIds.put(R.id.textView_add_item_vat, 25);
    sViewsWithIds.put(R.id.switch_add_item_vat, 26);
    sViewsWithIds.put(R.id.textView_add_item_stock, 27);
    sViewsWithIds.put(R.id.switch_add_item_stock, 28);
    sViewsWithIds.put(R.id.textView_add_item_level, 29);
    sViewsWithIds.put(R.id.edt_add_item_level, 30);
    sViewsWithIds.put(R.id.textView_add_item_min, 31);
    sViewsWithIds.put(R.id.editText_add_item_min, 32);
    sViewsWithIds.put(R.id.linear_inactive, 33);
    sViewsWithIds.put(R.id.textView_add_item_inactive, 34);
    sViewsWithIds.put(R.id.imageView_add_item_inactive, 35);
    sViewsWithIds.put(R.id.switch_add_item_inactive, 36);
    sViewsWithIds.put(R.id.button_additem, 37);
  }
  // views
  @NonNull
  public final android.view.View back;
  /**
   * Slot 14, under R.id.box_Catalog.
   */
  @NonNull
  public final android.widget.LinearLayout boxCatalog;
  /**
   * Declared as a plain View, like back, so callers must cast it before using anything more
   * specific.
   */
  @NonNull
  public final android.view.View btnScan;
  /**
   * Slot 37, the last id entry in the map.
   */
  @NonNull
  public final android.widget.Button buttonAdditem;
  @NonNull
  public final android.support.constraint.ConstraintLayout constraintLayout5;
  @NonNull
  public final android.widget.EditText editTextAddItemBarcode;
  @NonNull
  public final android.widget.EditText editTextAddItemCatagory;
  @NonNull
  public final android.widget.EditText editTextAddItemCode;
  @NonNull
  public final android.widget.EditText editTextAddItemCost;
  /**
   * The description, minimum and level inputs are TextInputEditText. Their entries in the map, 17,
   * 29 and 31, are the TextInputLayout fields textViewAddItemDesc, textViewAddItemLevel and
   * textViewAddItemMin.
   */
  @NonNull
  public final android.support.design.widget.TextInputEditText editTextAddItemDesc;
  @NonNull
  public final android.support.design.widget.TextInputEditText editTextAddItemMin;
  @NonNull
  public final android.widget.EditText editTextAddItemName;
  @NonNull
  public final android.widget.EditText editTextAddItemPrice;
  @NonNull
  public final android.widget.EditText editTextAddItemUnit;
  @NonNull
  public final android.support.design.widget.TextInputEditText edtAddItemLevel;
  /**
   * Root of the layout, from slot 0. It is the only field whose view is not found through
   * sViewsWithIds.
   */
  @NonNull
  public final android.widget.FrameLayout frameItem;
  @NonNull
  public final android.widget.ImageView imageViewAddItemInactive;
  @NonNull
  public final android.widget.ImageView imageviewProductItem;
  @NonNull
  public final android.widget.LinearLayout linearInactive;
  /**
   * RecyclerView from slot 7. Nothing here sets its adapter or layout manager.
   */
  @NonNull
  public final android.support.v7.widget.RecyclerView rvImageItem;
  /**
   * switchAddItemInactive, switchAddItemStock and switchAddItemVat are android.widget.Switch, from
   * slots 36, 28 and 26.
   */
  @NonNull
  public final android.widget.Switch switchAddItemInactive;
  @NonNull
  public final android.widget.Switch switchAddItemStock;
  @NonNull
  public final android.widget.Switch switchAddItemVat;
  @NonNull
  public final android.widget.TextView textViewAddImage;
  @NonNull
  public final android.widget.TextView textViewAddItemBarcode;
  @NonNull
  public final android.widget.TextView textViewAddItemCatagory;
  @NonNull
  public final android.widget.TextView textViewAddItemCode;
  @NonNull
  public final android.widget.TextView textViewAddItemCost;
  /**
   * Typed as TextInputLayout, not TextView, despite the textView prefix; casting it to TextView
   * would fail.
   */
  @NonNull
  public final android.support.design.widget.TextInputLayout textViewAddItemDesc;
  @NonNull
  public final android.widget.TextView textViewAddItemInactive;
  @NonNull
  public final android.support.design.widget.TextInputLayout textViewAddItemLevel;
  @NonNull
  public final android.support.design.widget.TextInputLayout textViewAddItemMin;
  @NonNull
  public final android.widget.TextView textViewAddItemName;
  @NonNull
  public final android.widget.TextView textViewAddItemPrice;
  @NonNull
  public final android.widget.TextView textViewAddItemStock;
  @NonNull
  public final android.widget.TextView textViewAddItemUnit;
  @NonNull
  public final android.widget.TextView textViewAddItemVat;
  @NonNull
  public final android.widget.TextView tvTitleAdditem;

  /**
   * Starts at -1, all bits set, so hasPendingBindings is true from the first moment; zero means no
   * bindings are waiting.
   */
  private long mDirtyFlags = -1;
  public FragmentAdditemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Passes 0 observable fields to the base class, so onFieldChange has nothing to watch.
    super(bindingComponent, root, 0);
    // 38 slots: the 37 id entries plus the root in slot 0. If this were smaller than the highest
    // mapped index plus one, mapBindings could not store the last views.
    final Object[] bindings = mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds);
    // Each cast must match the element type in fragment_additem, or construction throws a
    // ClassCastException.
    this.back = (android.view.View) bindings[3];
    this.boxCatalog = (android.widget.LinearLayout) bindings[14];
    this.btnScan = (android.view.View) bindings[4];
    this.buttonAdditem = (android.widget.Button) bindings[37];
    this.constraintLayout5 = (android.support.constraint.ConstraintLayout) bindings[1];
    this.editTextAddItemBarcode = (android.widget.EditText) bindings[9];
    this.editTextAddItemCatagory = (android.widget.EditText) bindings[16];
    this.editTextAddItemCode = (android.widget.EditText) bindings[11];
    this.editTextAddItemCost = (android.widget.EditText) bindings[22];
    this.editTextAddItemDesc = (android.support.design.widget.TextInputEditText) bindings[18];
    this.editTextAddItemMin = (android.support.design.widget.TextInputEditText) bindings[32];
    this.editTextAddItemName = (android.widget.EditText) bindings[13];
    this.editTextAddItemPrice = (android.widget.EditText) bindings[24];
    this.editTextAddItemUnit = (android.widget.EditText) bindings[20];
    this.edtAddItemLevel = (android.support.design.widget.TextInputEditText) bindings[30];
    this.frameItem = (android.widget.FrameLayout) bindings[0];
    // Clears the "layout/fragment_additem_0" tag after mapping; bind on this same root would now
    // fail its tag check.
    this.frameItem.setTag(null);
    this.imageViewAddItemInactive = (android.widget.ImageView) bindings[35];
    this.imageviewProductItem = (android.widget.ImageView) bindings[6];
    this.linearInactive = (android.widget.LinearLayout) bindings[33];
    this.rvImageItem = (android.support.v7.widget.RecyclerView) bindings[7];
    this.switchAddItemInactive = (android.widget.Switch) bindings[36];
    this.switchAddItemStock = (android.widget.Switch) bindings[28];
    this.switchAddItemVat = (android.widget.Switch) bindings[26];
    this.textViewAddImage = (android.widget.TextView) bindings[5];
    this.textViewAddItemBarcode = (android.widget.TextView) bindings[8];
    this.textViewAddItemCatagory = (android.widget.TextView) bindings[15];
    this.textViewAddItemCode = (android.widget.TextView) bindings[10];
    this.textViewAddItemCost = (android.widget.TextView) bindings[21];
    this.textViewAddItemDesc = (android.support.design.widget.TextInputLayout) bindings[17];
    this.textViewAddItemInactive = (android.widget.TextView) bindings[34];
    this.textViewAddItemLevel = (android.support.design.widget.TextInputLayout) bindings[29];
    this.textViewAddItemMin = (android.support.design.widget.TextInputLayout) bindings[31];
    this.textViewAddItemName = (android.widget.TextView) bindings[12];
    this.textViewAddItemPrice = (android.widget.TextView) bindings[23];
    this.textViewAddItemStock = (android.widget.TextView) bindings[27];
    this.textViewAddItemUnit = (android.widget.TextView) bindings[19];
    this.textViewAddItemVat = (android.widget.TextView) bindings[25];
    this.tvTitleAdditem = (android.widget.TextView) bindings[2];
    // Records this binding on the root under a keyed tag, separate from the plain tag just
    // cleared, so DataBindingUtil can look it up from the view.
    setRootTag(root);
    // Sets the dirty flag to 1 and schedules a rebind; with no variables, the rebind only clears
    // the flag.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // All access to mDirtyFlags happens under this lock, so hasPendingBindings gives a consistent
    // answer from any thread.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings to run later instead of running it at once.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True for the initial -1 and for the 1 left by invalidateAll, false only after
      // executeBindings has reset the flags.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Stores nothing and reports every variable id as set, since the layout defines none.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  /**
   * Never asks for a rebind, because no observable objects are registered.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and reset in one locked step, so an invalidateAll that arrives after
    // the reset marks new work instead of being lost.
    long dirtyFlags = 0;
    // the layout has no variables, so only the dirty flags are reset
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  /**
   * Uses the default binding component and otherwise behaves like the four-argument form.
   */
  @NonNull
  public static FragmentAdditemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * DataBindingUtil inflates fragment_additem against the given parent, attaches it only when
   * attachToRoot is true, and returns the bound instance.
   */
  @NonNull
  public static FragmentAdditemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return android.databinding.DataBindingUtil.<FragmentAdditemBinding>inflate(inflater, R.layout.fragment_additem, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static FragmentAdditemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * Inflates without a parent, so the root gets no layout params from its layout_ attributes. The
   * result goes through bind and its tag check.
   */
  @NonNull
  public static FragmentAdditemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.fragment_additem, null, false), bindingComponent);
  }
  @NonNull
  public static FragmentAdditemBinding bind(@NonNull android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * Rejects any view not inflated from fragment_additem, including a view whose tag is null,
   * before the constructor casts its children.
   */
  @NonNull
  public static FragmentAdditemBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // The literal is the receiver of equals, so a null tag fails the check rather than throwing a
    // NullPointerException.
    if (!"layout/fragment_additem_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentAdditemBinding(bindingComponent, view);
  }
}
