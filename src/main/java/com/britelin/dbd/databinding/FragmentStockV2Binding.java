/*
 * Binds the fragment_stock_v2 layout, a stock-check form with barcode, item code, name, level and
 * minimum fields plus search, edit, clear and scan controls, to typed fields. Its static table
 * assigns each of the 19 listed ids a slot. The constructor has mapBindings fill a 20-slot array
 * and casts each slot to its field, with the root frame in slot 0. The factory methods reach the
 * constructor either through DataBindingUtil or through bind's exact tag check. The dirty flags
 * start set, are reset to 1 by invalidateAll and are zeroed by executeBindings, which touches no
 * view.
 */
package com.britelin.dbd.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.britelin.dbd.R;

public class FragmentStockV2Binding extends ViewDataBinding {

    /**
     * Null because this layout includes no other binding layouts, so only direct ids are resolved.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Resolves a view id to its slot in the mapBindings array, 1 to 19; slot 0 is the root frame.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    public final android.view.View btnCheckStockScan;
    public final android.widget.Button buttonCheckStockClear;
    public final android.widget.Button buttonCheckStockEditStock;
    public final android.widget.Button buttonCheckStockSearch;
    public final android.view.View checkStockBack;
    public final android.support.constraint.ConstraintLayout constraintLayout5;
    public final android.widget.EditText editTextCheckStockBarcode;
    public final android.widget.EditText editTextCheckStockItemCode;
    public final android.widget.EditText editTextCheckStockItemName;
    public final android.support.design.widget.TextInputEditText editTextCheckStockMin;
    public final android.support.design.widget.TextInputEditText edtCheckStockLevel;
    public final android.widget.FrameLayout frameCheckStock;
    public final android.widget.ImageView imageviewCheckStock;
    public final android.widget.LinearLayout linearLayout22;
    public final android.widget.TextView textViewCheckStockBarcode;
    public final android.widget.TextView textViewCheckStockItemCode;
    public final android.widget.TextView textViewCheckStockItemName;
    public final android.support.design.widget.TextInputLayout textViewCheckStockLevel;
    public final android.support.design.widget.TextInputLayout textViewCheckStockMin;
    public final android.widget.TextView tvTitleCheckStock;
    /**
     * -1 sets every bit, so hasPendingBindings is true from the moment the object exists.
     */
    private long mDirtyFlags = -1;

    static {
        // Built once per class load. Indexes must stay unique and below 20, the size passed to
        // mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout5, 1);
        sViewsWithIds.put(R.id.tv_title_check_stock, 2);
        sViewsWithIds.put(R.id.check_stock_back, 3);
        sViewsWithIds.put(R.id.btn_check_stock_scan, 4);
        sViewsWithIds.put(R.id.imageview_check_stock, 5);
        sViewsWithIds.put(R.id.textView_check_stock_barcode, 6);
        sViewsWithIds.put(R.id.editText_check_stock_barcode, 7);
        sViewsWithIds.put(R.id.textView_check_stock_item_code, 8);
        sViewsWithIds.put(R.id.editText_check_stock_item_code, 9);
        sViewsWithIds.put(R.id.textView_check_stock_item_name, 10);
        sViewsWithIds.put(R.id.editText_check_stock_item_name, 11);
        sViewsWithIds.put(R.id.textView_check_stock_level, 12);
        sViewsWithIds.put(R.id.edt_check_stock_level, 13);
        sViewsWithIds.put(R.id.textView_check_stock_min, 14);
        sViewsWithIds.put(R.id.editText_check_stock_min, 15);
        sViewsWithIds.put(R.id.linearLayout22, 16);
        sViewsWithIds.put(R.id.button_check_stock_search, 17);
        sViewsWithIds.put(R.id.button_check_stock_edit_stock, 18);
        sViewsWithIds.put(R.id.button_check_stock_clear, 19);
    }

    public FragmentStockV2Binding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // Zero observable fields are registered here, so no field listener is ever installed.
        super(bindingComponent, root, 0);
        // 20 = 19 listed ids + 1 root slot. An id absent from the inflated tree leaves its field
        // null.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        // Typed as a plain View, so only View methods such as click listeners are available on the
        // scan control without a cast.
        this.btnCheckStockScan = (android.view.View) bindings[4];
        this.buttonCheckStockClear = (android.widget.Button) bindings[19];
        this.buttonCheckStockEditStock = (android.widget.Button) bindings[18];
        this.buttonCheckStockSearch = (android.widget.Button) bindings[17];
        this.checkStockBack = (android.view.View) bindings[3];
        this.constraintLayout5 = (android.support.constraint.ConstraintLayout) bindings[1];
        this.editTextCheckStockBarcode = (android.widget.EditText) bindings[7];
        this.editTextCheckStockItemCode = (android.widget.EditText) bindings[9];
        this.editTextCheckStockItemName = (android.widget.EditText) bindings[11];
        this.editTextCheckStockMin = (android.support.design.widget.TextInputEditText) bindings[15];
        this.edtCheckStockLevel = (android.support.design.widget.TextInputEditText) bindings[13];
        this.frameCheckStock = (android.widget.FrameLayout) bindings[0];
        // Removes the layout tag; a later bind on this same frame would see null and throw.
        this.frameCheckStock.setTag(null);
        this.imageviewCheckStock = (android.widget.ImageView) bindings[5];
        this.linearLayout22 = (android.widget.LinearLayout) bindings[16];
        this.textViewCheckStockBarcode = (android.widget.TextView) bindings[6];
        this.textViewCheckStockItemCode = (android.widget.TextView) bindings[8];
        this.textViewCheckStockItemName = (android.widget.TextView) bindings[10];
        this.textViewCheckStockLevel = (android.support.design.widget.TextInputLayout) bindings[12];
        this.textViewCheckStockMin = (android.support.design.widget.TextInputLayout) bindings[14];
        this.tvTitleCheckStock = (android.widget.TextView) bindings[2];
        // Registers this binding on the root view, then invalidateAll marks it dirty and requests
        // a rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Sets only bit 0. The lock pairs with executeBindings' read-and-clear, and
                // requestRebind runs after the lock is released.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // With no child bindings, the answer depends only on this word: non-zero means
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable field was registered in the constructor.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        // Accepts no variables: nothing is kept, and true comes back for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Swaps the flags to 0 under the lock, which ends the pending state; there are no
        // expressions to evaluate against the copied value.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @android.support.annotation.NonNull
    public static FragmentStockV2Binding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates using the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static FragmentStockV2Binding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates fragment_stock_v2 under root; the tree is attached only when attachToRoot is
        // true.
        return android.databinding.DataBindingUtil.<FragmentStockV2Binding>inflate(inflater, com.britelin.dbd.R.layout.fragment_stock_v2, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static FragmentStockV2Binding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        // Single-argument form that inflates with no parent and the default component.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static FragmentStockV2Binding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflation with a null parent and attachToRoot false means the tree is returned detached
        // and then checked by bind.
        return bind(inflater.inflate(com.britelin.dbd.R.layout.fragment_stock_v2, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static FragmentStockV2Binding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static FragmentStockV2Binding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Requires the exact tag layout/fragment_stock_v2_0. For example, a view inflated from
        // fragment_item_refil, tagged layout/fragment_item_refil_0, fails here, as does any root
        // that was already bound and so has a null tag.
        if (!"layout/fragment_stock_v2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentStockV2Binding(bindingComponent, view);
    }
}
