/*
 * Creates data binding objects for six layouts and translates between layout tags, layout ids and
 * binding variable ids. getDataBinder picks a case by layout id and checks the root view's tag
 * before it constructs the matching binding class. getLayoutId and convertBrIdToString read two
 * static tables held in nested classes. The switch cases and the tag table list the same six
 * layouts and must change together.
 */
package android.databinding;

import android.view.View;

import com.britelin.dbd.R;
import com.britelin.dbd.databinding.ActivityListitemV2Binding;
import com.britelin.dbd.databinding.FragmentAdditemBinding;
import com.britelin.dbd.databinding.FragmentAdjItemPriceBinding;
import com.britelin.dbd.databinding.FragmentItemInfoV2Binding;
import com.britelin.dbd.databinding.FragmentItemRefilBinding;
import com.britelin.dbd.databinding.FragmentStockV2Binding;

import java.util.HashMap;

class DataBinderMapperImpl extends DataBinderMapper {
  public DataBinderMapperImpl() {
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Every case follows the same pattern; an id that matches no case falls through to the null at
    // the end.
    switch(layoutId) {
      case  R.layout.activity_listitem_v2: {
        // A root view without a tag is rejected with an exception instead of getting a binding.
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // Only the exact variant-0 tag string is accepted; any other tag value throws below.
        if ("layout/activity_listitem_v2_0".equals(tag)) {
          return new ActivityListitemV2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_listitem_v2 is invalid. Received: " + tag);
      }
      case  R.layout.fragment_additem: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_additem_0".equals(tag)) {
          return new FragmentAdditemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_additem is invalid. Received: " + tag);
      }
      case  R.layout.fragment_adj_item_price: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_adj_item_price_0".equals(tag)) {
          return new FragmentAdjItemPriceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_adj_item_price is invalid. Received: " + tag);
      }
      case  R.layout.fragment_item_info_v2: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_item_info_v2_0".equals(tag)) {
          return new FragmentItemInfoV2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_item_info_v2 is invalid. Received: " + tag);
      }
      case  R.layout.fragment_item_refil: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_item_refil_0".equals(tag)) {
          return new FragmentItemRefilBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_item_refil is invalid. Received: " + tag);
      }
      case  R.layout.fragment_stock_v2: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_stock_v2_0".equals(tag)) {
          return new FragmentStockV2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stock_v2 is invalid. Received: " + tag);
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Returns null for every layoutId.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both yield 0, so callers cannot tell them apart.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/fragment_stock_v2_0" gives R.layout.fragment_stock_v2; the null check comes
    // before unboxing, so a missing key returns 0 instead of throwing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // With a single entry, only id 0 is valid and gives "_all"; -1 or 1 give null.
    if (localId >= 0 && localId < InnerBrLookup.sKeys.length) {
      return InnerBrLookup.sKeys[localId];
    }
    return null;
  }

  /**
   * Nested so that, by Java's class initialization rules, the array is built only on first use.
   */
  private static class InnerBrLookup {
    static String[] sKeys = new String[]{
      "_all"};
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys must equal the tag strings tested in getDataBinder.
     */
    static HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/fragment_additem_0", com.britelin.dbd.R.layout.fragment_additem);
      sKeys.put("layout/fragment_item_refil_0", com.britelin.dbd.R.layout.fragment_item_refil);
      sKeys.put("layout/activity_listitem_v2_0", com.britelin.dbd.R.layout.activity_listitem_v2);
      sKeys.put("layout/fragment_stock_v2_0", com.britelin.dbd.R.layout.fragment_stock_v2);
      sKeys.put("layout/fragment_adj_item_price_0", com.britelin.dbd.R.layout.fragment_adj_item_price);
      sKeys.put("layout/fragment_item_info_v2_0", com.britelin.dbd.R.layout.fragment_item_info_v2);
    }
  }
}
