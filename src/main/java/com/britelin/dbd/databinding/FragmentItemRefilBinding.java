/*
 * Gives typed access to the twelve views of the fragment_item_refil layout: a header area, a back
 * control, two summary texts and a swipe-to-refresh list. The constructor maps each registered id
 * to an array slot through mapBindings and copies the slots into fields; the root ConstraintLayout
 * stays private. The inflate and bind factories all construct through the tag-checked bind or
 * through DataBindingUtil. A dirty-flag word is set on creation and cleared by executeBindings,
 * which binds nothing else.
 */
package com.britelin.dbd.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.britelin.dbd.R;

public class FragmentItemRefilBinding extends ViewDataBinding {

    /**
     * With no included layouts, mapBindings looks up only the ids below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table; slots 1 to 11 are listed, and slot 0 belongs to the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @android.support.annotation.NonNull
    public final android.view.View back;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout linearLayout2;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout llBack;
    /**
     * The root is kept private, so callers reach it only through the binding's root view, not
     * through a field of its own.
     */
    @android.support.annotation.NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout panalHead;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.RecyclerView rvItemRefil;
    @android.support.annotation.NonNull
    public final android.support.v4.widget.SwipeRefreshLayout swiperefreshlayout;
    @android.support.annotation.NonNull
    public final android.widget.TextView textViewRetailsaleDetailSum;
    @android.support.annotation.NonNull
    public final android.widget.TextView textViewRetailsaleSum;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvBack;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvTitleAdditem;
    @android.support.annotation.NonNull
    public final android.view.View view;

    /**
     * All bits set at start, so a pending rebind is reported until executeBindings runs.
     */
    private long mDirtyFlags = -1;

    static {
        // Every index here must stay below the array size of 12 used in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout2, 1);
        sViewsWithIds.put(R.id.tv_title_additem, 2);
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.view, 4);
        sViewsWithIds.put(R.id.panalHead, 5);
        sViewsWithIds.put(R.id.ll_back, 6);
        sViewsWithIds.put(R.id.tv_back, 7);
        sViewsWithIds.put(R.id.textView_retailsale_sum, 8);
        sViewsWithIds.put(R.id.textView_retailsale_detail_sum, 9);
        sViewsWithIds.put(R.id.swiperefreshlayout, 10);
        sViewsWithIds.put(R.id.rvItemRefil, 11);
    }

    public FragmentItemRefilBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // 0 observable fields are tracked, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // 12 slots are the 11 listed ids plus the root. A listed view that is missing from the
        // tree leaves a null field.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.back = (android.view.View) bindings[3];
        this.linearLayout2 = (android.widget.LinearLayout) bindings[1];
        this.llBack = (android.widget.LinearLayout) bindings[6];
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clearing the root's layout tag means a second bind on this same view fails the tag
        // check.
        this.mboundView0.setTag(null);
        this.panalHead = (android.widget.LinearLayout) bindings[5];
        this.rvItemRefil = (android.support.v7.widget.RecyclerView) bindings[11];
        this.swiperefreshlayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[10];
        this.textViewRetailsaleDetailSum = (android.widget.TextView) bindings[9];
        this.textViewRetailsaleSum = (android.widget.TextView) bindings[8];
        this.tvBack = (android.widget.TextView) bindings[7];
        this.tvTitleAdditem = (android.widget.TextView) bindings[2];
        this.view = (android.view.View) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; the write is locked against executeBindings'
                // read-and-clear.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can request a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        // No variable is kept, yet true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // The locked swap to 0 is the only lasting effect; no view values are set.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @android.support.annotation.NonNull
    public static FragmentItemRefilBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static FragmentItemRefilBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates fragment_item_refil under root, attaching only when attachToRoot is true.
        return android.databinding.DataBindingUtil.<FragmentItemRefilBinding>inflate(inflater, R.layout.fragment_item_refil, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static FragmentItemRefilBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static FragmentItemRefilBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, then passed through the tag-checked bind.
        return bind(inflater.inflate(R.layout.fragment_item_refil, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static FragmentItemRefilBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static FragmentItemRefilBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged exactly layout/fragment_item_refil_0 is accepted; a null tag or
        // another layout's tag throws a RuntimeException that includes the tag.
        if (!"layout/fragment_item_refil_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentItemRefilBinding(bindingComponent, view);
    }
}
