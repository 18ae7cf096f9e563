/*
 * Holds direct references to the views of the fragment_item_info_v2 layout, so callers can reach
 * them without looking them up by id. A static table gives each view id a slot number. The
 * constructor asks mapBindings to walk the inflated tree and fill a 33-slot array, then casts each
 * slot into a public field, with the root frame in slot 0. Every inflate and bind factory ends in
 * that constructor, and bind rejects any root whose tag does not name this layout. A single
 * dirty-flag word tracks whether a rebind is pending; no variables or observable fields feed the
 * views, so executeBindings only clears it.
 */
package com.britelin.dbd.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.britelin.dbd.R;

public class FragmentItemInfoV2Binding extends ViewDataBinding {

    /**
     * There are no included sub-layouts, so mapBindings receives null here and resolves only the
     * ids listed in sViewsWithIds.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the array that mapBindings returns. Slots run from 1 to 32;
     * slot 0 is kept for the root frame, which is not listed.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    public final android.widget.LinearLayout boxItemInfoCatagory;
    public final android.support.constraint.ConstraintLayout constraintLayout5;
    public final android.widget.EditText editTextItemInfoItemBarcode;
    public final android.widget.EditText editTextItemInfoItemCatagory;
    public final android.widget.EditText editTextItemInfoItemCode;
    public final android.widget.EditText editTextItemInfoItemCost;
    public final android.support.design.widget.TextInputEditText editTextItemInfoItemDesc;
    public final android.support.design.widget.TextInputEditText editTextItemInfoItemMin;
    public final android.widget.EditText editTextItemInfoItemName;
    public final android.widget.EditText editTextItemInfoItemPrice;
    public final android.widget.EditText editTextItemInfoItemUnit;
    public final android.support.design.widget.TextInputEditText edtItemInfoItemLevel;
    public final android.widget.FrameLayout frameItem;
    public final android.widget.ImageView imageviewItemInfoProductItem;
    public final android.support.v7.widget.RecyclerView rvImageItem;
    public final android.widget.Switch switchItemInfoItemStock;
    public final android.widget.Switch switchItemInfoItemVat;
    public final android.widget.TextView textViewItemInfoEditItem;
    public final android.widget.TextView textViewItemInfoItemBarcode;
    public final android.widget.TextView textViewItemInfoItemCatagory;
    public final android.widget.TextView textViewItemInfoItemCode;
    public final android.widget.TextView textViewItemInfoItemCost;
    public final android.support.design.widget.TextInputLayout textViewItemInfoItemDesc;
    public final android.support.design.widget.TextInputLayout textViewItemInfoItemLevel;
    public final android.support.design.widget.TextInputLayout textViewItemInfoItemMin;
    public final android.widget.TextView textViewItemInfoItemName;
    public final android.widget.TextView textViewItemInfoItemPrice;
    public final android.widget.TextView textViewItemInfoItemStock;
    public final android.widget.TextView textViewItemInfoItemUnit;
    public final android.widget.TextView textViewItemInfoItemVat;
    public final android.widget.TextView tvTitleItemInfo;
    public final android.view.View view11;
    public final android.view.View viewItemInfoBack;
    /**
     * Bit set of pending rebinds. Starting at -1 marks every bit dirty, so hasPendingBindings
     * reports true even before the constructor's invalidateAll narrows the value to 1.
     */
    private long mDirtyFlags = -1;

    static {
        // Filled once, when the class loads. Each index put here must stay below the array size of
        // 33 that the constructor passes to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout5, 1);
        sViewsWithIds.put(R.id.tv_title_item_info, 2);
        sViewsWithIds.put(R.id.view_item_info_back, 3);
        sViewsWithIds.put(R.id.view11, 4);
        sViewsWithIds.put(R.id.textView_item_info_edit_item, 5);
        sViewsWithIds.put(R.id.imageview_item_info_product_item, 6);
        sViewsWithIds.put(R.id.rv_image_item, 7);
        sViewsWithIds.put(R.id.textView_item_info_item_barcode, 8);
        sViewsWithIds.put(R.id.editText_item_info_item_barcode, 9);
        sViewsWithIds.put(R.id.textView_item_info_item_code, 10);
        sViewsWithIds.put(R.id.editText_item_info_item_code, 11);
        sViewsWithIds.put(R.id.textView_item_info_item_name, 12);
        sViewsWithIds.put(R.id.editText_item_info_item_name, 13);
        sViewsWithIds.put(R.id.box_item_info_Catagory, 14);
        sViewsWithIds.put(R.id.textView_item_info_item_catagory, 15);
        sViewsWithIds.put(R.id.editText_item_info_item_catagory, 16);
        sViewsWithIds.put(R.id.textView_item_info_item_desc, 17);
        sViewsWithIds.put(R.id.editText_item_info_item_desc, 18);
        sViewsWithIds.put(R.id.textView_item_info_item_unit, 19);
        sViewsWithIds.put(R.id.editText_item_info_item_unit, 20);
        sViewsWithIds.put(R.id.textView_item_info_item_cost, 21);
        sViewsWithIds.put(R.id.editText_item_info_item_cost, 22);
        sViewsWithIds.put(R.id.textView_item_info_item_price, 23);
        sViewsWithIds.put(R.id.editText_item_info_item_price, 24);
        sViewsWithIds.put(R.id.textView_item_info_item_vat, 25);
        sViewsWithIds.put(R.id.switch_item_info_item_vat, 26);
        sViewsWithIds.put(R.id.textView_item_info_item_stock, 27);
        sViewsWithIds.put(R.id.switch_item_info_item_stock, 28);
        sViewsWithIds.put(R.id.textView_item_info_item_level, 29);
        sViewsWithIds.put(R.id.edt_item_info_item_level, 30);
        sViewsWithIds.put(R.id.textView_item_info_item_min, 31);
        sViewsWithIds.put(R.id.editText_item_info_item_min, 32);
    }

    /**
     * Builds the fields from a root that is already inflated. The 0 passed to super is the count
     * of observable fields to track, which is why onFieldChange has nothing to react to.
     */
    public FragmentItemInfoV2Binding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // 33 is one slot for the root plus the 32 ids registered in the static block. A listed id
        // that is not found in the tree leaves its slot null, so the matching field ends up null.
        final Object[] bindings = mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds);
        this.boxItemInfoCatagory = (android.widget.LinearLayout) bindings[14];
        this.constraintLayout5 = (android.support.constraint.ConstraintLayout) bindings[1];
        this.editTextItemInfoItemBarcode = (android.widget.EditText) bindings[9];
        this.editTextItemInfoItemCatagory = (android.widget.EditText) bindings[16];
        this.editTextItemInfoItemCode = (android.widget.EditText) bindings[11];
        this.editTextItemInfoItemCost = (android.widget.EditText) bindings[22];
        this.editTextItemInfoItemDesc = (android.support.design.widget.TextInputEditText) bindings[18];
        this.editTextItemInfoItemMin = (android.support.design.widget.TextInputEditText) bindings[32];
        this.editTextItemInfoItemName = (android.widget.EditText) bindings[13];
        this.editTextItemInfoItemPrice = (android.widget.EditText) bindings[24];
        this.editTextItemInfoItemUnit = (android.widget.EditText) bindings[20];
        this.edtItemInfoItemLevel = (android.support.design.widget.TextInputEditText) bindings[30];
        this.frameItem = (android.widget.FrameLayout) bindings[0];
        // Clears the layout tag that bind uses to recognise this root. After this line, calling
        // bind on the same view again fails the tag check and throws.
        this.frameItem.setTag(null);
        this.imageviewItemInfoProductItem = (android.widget.ImageView) bindings[6];
        this.rvImageItem = (android.support.v7.widget.RecyclerView) bindings[7];
        this.switchItemInfoItemStock = (android.widget.Switch) bindings[28];
        this.switchItemInfoItemVat = (android.widget.Switch) bindings[26];
        this.textViewItemInfoEditItem = (android.widget.TextView) bindings[5];
        this.textViewItemInfoItemBarcode = (android.widget.TextView) bindings[8];
        this.textViewItemInfoItemCatagory = (android.widget.TextView) bindings[15];
        this.textViewItemInfoItemCode = (android.widget.TextView) bindings[10];
        this.textViewItemInfoItemCost = (android.widget.TextView) bindings[21];
        this.textViewItemInfoItemDesc = (android.support.design.widget.TextInputLayout) bindings[17];
        this.textViewItemInfoItemLevel = (android.support.design.widget.TextInputLayout) bindings[29];
        this.textViewItemInfoItemMin = (android.support.design.widget.TextInputLayout) bindings[31];
        this.textViewItemInfoItemName = (android.widget.TextView) bindings[12];
        this.textViewItemInfoItemPrice = (android.widget.TextView) bindings[23];
        this.textViewItemInfoItemStock = (android.widget.TextView) bindings[27];
        this.textViewItemInfoItemUnit = (android.widget.TextView) bindings[19];
        this.textViewItemInfoItemVat = (android.widget.TextView) bindings[25];
        this.tvTitleItemInfo = (android.widget.TextView) bindings[2];
        this.view11 = (android.view.View) bindings[4];
        this.viewItemInfoBack = (android.view.View) bindings[3];
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks the binding dirty and requests its first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under the same lock that executeBindings uses to read and clear it,
        // so a set and a read-and-clear cannot interleave. requestRebind is called after the lock
        // is released.
        synchronized (this) {
                // Only bit 0 is used; any non-zero value means a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // There are no child bindings, so this object's own flags are the whole answer: -1 or 1
        // before executeBindings runs, and 0 after it.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (0 was passed to super), so there is never a change
        // to act on.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        // Nothing is stored and variableSet never changes, so every variableId yields true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing the flags in one locked step is what turns hasPendingBindings false.
        // With no bound expressions, no view is touched and the copied value is not used
        // afterwards.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @android.support.annotation.NonNull
    public static FragmentItemInfoV2Binding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Supplies the app-wide default component and otherwise behaves exactly like the
        // four-argument form.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static FragmentItemInfoV2Binding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates fragment_item_info_v2 under root, attaches it only when attachToRoot is true,
        // and returns the binding for the new tree.
        return android.databinding.DataBindingUtil.<FragmentItemInfoV2Binding>inflate(inflater, com.britelin.dbd.R.layout.fragment_item_info_v2, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static FragmentItemInfoV2Binding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        // Parentless variant: with no ViewGroup, layout params that a parent would supply are not
        // applied to the root.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static FragmentItemInfoV2Binding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then goes through bind, so the tag
        // check applies on this path too.
        return bind(inflater.inflate(com.britelin.dbd.R.layout.fragment_item_info_v2, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static FragmentItemInfoV2Binding bind(@android.support.annotation.NonNull android.view.View view) {
        // Same check and construction as the two-argument bind, using the default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static FragmentItemInfoV2Binding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The tag must equal layout/fragment_item_info_v2_0 exactly. For example, a root inflated
        // from fragment_stock_v2 carries layout/fragment_stock_v2_0 and is rejected here. So is a
        // root that was already bound, because the constructor set its tag to null, which the
        // message shows as "null".
        if (!"layout/fragment_item_info_v2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentItemInfoV2Binding(bindingComponent, view);
    }
}
