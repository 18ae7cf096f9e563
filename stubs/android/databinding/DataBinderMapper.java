package android.databinding;

import android.view.View;

/**
 * Stands in for the DataBinderMapper the databinding annotation processor generates. The served
 * library's DataBindingUtil creates it with new DataBinderMapper(), so it hands every call to
 * DataBinderMapperImpl, which extends it and overrides all four methods.
 */
public class DataBinderMapper {
    public static final int TARGET_MIN_SDK = 21;
    private DataBinderMapperImpl impl;

    private DataBinderMapperImpl impl() {
        if (impl == null) {
            impl = new DataBinderMapperImpl();
        }
        return impl;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return impl().getDataBinder(bindingComponent, view, layoutId);
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return impl().getDataBinder(bindingComponent, views, layoutId);
    }

    public int getLayoutId(String tag) {
        return impl().getLayoutId(tag);
    }

    public String convertBrIdToString(int id) {
        return impl().convertBrIdToString(id);
    }
}
