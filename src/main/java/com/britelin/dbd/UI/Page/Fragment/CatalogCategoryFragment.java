/*
 * Shows a three-level catalog browser (category, then group, then sub-group) in a three-column
 * grid, fetching each level from the remote service after an internet check. loadCategory issues
 * the request, and setCategoryToGrid parses the reply, refills the matching model list, installs
 * an adapter and rebuilds the breadcrumb labels. Two parallel lists act as a navigation stack of
 * level names and ids, and both the breadcrumb taps and the back key use them to reload an earlier
 * level. Tapping a sub-group hands its id to the registered ItemClickListener, and leaving the
 * category root returns control to the fragment tagged "CATALOG".
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.DBConnect.MongoDB.runService;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Adapter.ItemCategoryAdapter;
import com.britelin.dbd.UI.Adapter.ItemGroupAdapter;
import com.britelin.dbd.UI.Adapter.ItemSupGroupAdapter;
import com.britelin.dbd.UI.Manager.AppPreference;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.UI.Manager.InternetCheckTask;
import com.britelin.dbd.UI.Model.CategoryModel;
import com.britelin.dbd.UI.Model.GroupModel;
import com.britelin.dbd.UI.Model.SubGroupModel;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CatalogCategoryFragment extends Fragment {

    /**
     * Root view inflated in onCreateView; setView looks up every child view through it, so it must
     * be set first.
     */
    private View myViewCategory;
    private Fonts fonts;
    private DialogPopup dialogPopup;

    //Item Category
    private TextView textViewCategory;
    private TextView textViewGroup;
    private TextView textViewSubgroup;
    private ItemCategoryAdapter itemCategoryAdapter;
    private ItemGroupAdapter itemGroupAdapter;
    private ItemSupGroupAdapter itemSupGroupAdapter;

    /**
     * Single grid reused for all three levels; each load swaps in a fresh adapter and layout
     * manager.
     */
    RecyclerView gridview_category;

    /**
     * Static lists shared by every instance and refilled on each load; the item click handlers
     * index into them by adapter position.
     */
    public static ArrayList<CategoryModel> categoryModels = new ArrayList<CategoryModel>();
    public static ArrayList<GroupModel> groupModels = new ArrayList<GroupModel>();
    public static ArrayList<SubGroupModel> subGroupModels = new ArrayList<SubGroupModel>();

    /**
     * Navigation stack of level names: index 0 is "Category", index 1 "Group", index 2 "SubGroup".
     * It must stay the same length as stackPageCategory_id, which holds the id used to load each
     * level ("" for the root, then the category id, then the group id).
     */
    public ArrayList<String> stackPageCategory = new ArrayList<String>();
    public ArrayList<String> stackPageCategory_id = new ArrayList<String>();

    /**
     * Breadcrumb names: strCategory is reset to "" whenever the root loads and strGroup whenever a
     * group level loads, so the breadcrumb drops names of deeper levels that were left.
     */
    private String strCategory;
    private String strGroup;

    /**
     * Typed as LinearLayoutManager but given a GridLayoutManager, which is a subclass.
     */
    LinearLayoutManager linearLayoutManager;

    /**
     * Receives only sub-group taps; while it is null those taps do nothing beyond logging.
     */
    private ItemClickListener mClickListener;

    // receives the id of the chosen sub-group
    public interface ItemClickListener {
        void onItemClick(String id);
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        // Can be set at any time; the sub-group click handler reads the field when the tap
        // happens.
        this.mClickListener = itemClickListener;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The root view must be focusable in touch mode and hold focus, or it will not receive the
        // back key events handled below.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Acts only on key release so one back press is handled once; returning true
                // consumes it and any other key is passed on with false.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {

                    // With one entry the user is at the category root, and with none no load has
                    // succeeded yet; both cases leave this fragment, and deeper stacks step back
                    // one level.
                    if (stackPageCategory.size() > 0) {
                        // Restores the parent's search bar and tabs, pops the "CATALOG_CAT"
                        // back-stack entry inclusively, removes this fragment and refreshes the
                        // parent through onSetTab and onResume.
                        if (stackPageCategory.size() == 1) {
                            ((CatalogFragment) getActivity().getSupportFragmentManager().findFragmentByTag("CATALOG")).ll_search.setVisibility(View.VISIBLE);
                            ((CatalogFragment) getActivity().getSupportFragmentManager().findFragmentByTag("CATALOG")).ll_tab.setVisibility(View.VISIBLE);

                            getActivity().getSupportFragmentManager().popBackStack("CATALOG_CAT", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            getActivity().getSupportFragmentManager().beginTransaction()
                                    .remove(getActivity().getSupportFragmentManager()
                                    .findFragmentByTag("CATALOG_CAT")).commit();
                            ((CatalogFragment) getActivity().getSupportFragmentManager().
                                    findFragmentByTag("CATALOG")).onSetTab();
                            getActivity().getSupportFragmentManager()
                                    .findFragmentByTag("CATALOG").onResume();
                        } else {
                            // Drops the current level from both stacks together to keep them
                            // aligned, then reloads whatever is now on top with its stored id.
                            // Example: names [Category, Group, SubGroup] with ids ["", c1, g1]
                            // become [Category, Group] with ["", c1], so loadCategory("Group",
                            // "c1") runs.
                            stackPageCategory.remove(stackPageCategory.size()-1);
                            stackPageCategory_id.remove(stackPageCategory_id.size()-1);
                            // Going back to the root calls loadCategory, which clears both stacks
                            // and pushes "Category" again.
                            if (stackPageCategory.get(stackPageCategory.size() - 1).equals("Category")) {
                                loadCategory("Category","");
                            } else if (stackPageCategory.get(stackPageCategory.size() - 1).equals("Group")) {
                                loadCategory("Group",
                                        stackPageCategory_id.get(stackPageCategory_id.size()-1));
                            } else if (stackPageCategory.get(stackPageCategory.size() - 1).equals("SubGroup")) {
                                loadCategory("SubGroup",
                                        stackPageCategory_id.get(stackPageCategory_id.size()-1));
                            }
                        }
                    } else {
                        ((CatalogFragment) getActivity().getSupportFragmentManager().findFragmentByTag("CATALOG")).ll_search.setVisibility(View.VISIBLE);
                        ((CatalogFragment) getActivity().getSupportFragmentManager().findFragmentByTag("CATALOG")).ll_tab.setVisibility(View.VISIBLE);
                        // Same exit path as the single-entry case above.
                        getActivity().getSupportFragmentManager().popBackStack("CATALOG_CAT", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        getActivity().getSupportFragmentManager().beginTransaction()
                                .remove(getActivity().getSupportFragmentManager()
                                .findFragmentByTag("CATALOG_CAT")).commit();
                        ((CatalogFragment) getActivity().getSupportFragmentManager().
                                findFragmentByTag("CATALOG")).onSetTab();
                        getActivity().getSupportFragmentManager()
                                .findFragmentByTag("CATALOG").onResume();
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    public CatalogCategoryFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The theme is applied before inflating so the inflated views pick it up.
        ConfigTheme.setTheme(getActivity());
        myViewCategory = inflater.inflate(R.layout.fragment_category, container, false);

        dialogPopup = new DialogPopup(this.getContext(), this.getActivity());
        fonts = new Fonts(this.getActivity());
        // Stack fields live on the fragment instance and can outlast its view, so they are emptied
        // before the root is loaded again.
        stackPageCategory.clear();
        stackPageCategory_id.clear();
        setView();
        onClick();
        // Starts at the root; the stacks stay empty until this request succeeds.
        loadCategory("Category", "");
        return myViewCategory;
    }

    public void setView() {
        textViewCategory = (TextView) myViewCategory.findViewById(R.id.textViewCategory);

        gridview_category = (RecyclerView) myViewCategory.findViewById(R.id.gridview_category);

        textViewGroup = (TextView) myViewCategory.findViewById(R.id.textViewGroup);
        textViewSubgroup = (TextView) myViewCategory.findViewById(R.id.textViewSubgroup);

        //Set Text
        textViewCategory.setText("หมวดหมู่");

        // FONT_SMALL maps to the font_large dimension and FONT_LARGE to font_meduim_large; any
        // other preference keeps the layout's sizes. getDimension returns pixels, hence
        // COMPLEX_UNIT_PX.
        if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_SMALL)) {
            textViewCategory.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_large));
            textViewGroup.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_large));
            textViewSubgroup.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_large));
        } else if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_LARGE)) {
            textViewCategory.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_large));
            textViewGroup.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_large));
            textViewSubgroup.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_large));
        }

        textViewCategory.setTypeface(fonts.getFontContent());
        textViewGroup.setTypeface(fonts.getFontContent());
        textViewSubgroup.setTypeface(fonts.getFontContent());

    }

    /**
     * Makes each breadcrumb label a jump back to its level.
     */
    public void onClick() {
        textViewCategory.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reloading the root also resets the stacks and both breadcrumb names.
                        loadCategory("Category", "");
                    }
                }
        );

        textViewGroup.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Trims both stacks to [Category, Group] so the group level is on top. For
                        // example, three entries become two before the group at index 1 reloads.
                        while (stackPageCategory.size() > 2) {
                            stackPageCategory.remove(stackPageCategory.size()-1);
                            stackPageCategory_id.remove(stackPageCategory_id.size()-1);
                        }
                        // Index 1 holds the category id that the group list was loaded with.
                        loadCategory("Group", stackPageCategory_id.get(1));
                    }
                }
        );

        textViewSubgroup.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Index 2 holds the group id for the sub-group level; the stack is not
                        // trimmed because that level is already the deepest.
                        loadCategory("SubGroup", stackPageCategory_id.get(2));
                    }
                }
        );
    }

    /**
     * Runs in two steps: an internet check, then a service request chosen by flag, whose reply is
     * passed to setCategoryToGrid with the same flag. A flag other than the three level names
     * sends no request, and the id is ignored for "Category".
     */
    public void loadCategory(final String flag, final String id) {

        InternetCheckTask task = new InternetCheckTask(this.getContext(), this.getActivity());
        task.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
            @Override
            public void returnVal(Boolean val) {
                // Without a connection the user gets an alert and nothing else changes; the dialog
                // listener does nothing.
                if (val) {
                    runService run = new runService(getContext(), getActivity());
                    run.setOnServiceListener(new runService.CallBackListener() {
                        @Override
                        public void returnVal(JSONObject getData) {
                            Log.d("ValJJ", "Response" + getData);
                            try {
                                // Only a reply whose ErrorCode equals ErrorCode.SUCCESS updates
                                // the grid; other codes are dropped without notice.
                                if (getData.getInt("ErrorCode") == ErrorCode.SUCCESS) {
                                    setCategoryToGrid(flag, getData);
                                }
                            } catch (Exception e) {
                                // Parse failures, such as a missing key, are logged and swallowed,
                                // so the screen keeps the previous level.
                                e.printStackTrace();
                            }
                        }
                    });

                    if (flag.equals("Category")) {
                        run.getCategory();
                    } else if (flag.equals("Group")) {
                        run.getGroup(id);
                    } else if (flag.equals("SubGroup")) {
                        run.getSubGroup(id);
                    }

                } else {
                    dialogPopup.Alert(
                            "แจ้งข้อมูล",
                            "การเชื่อมต่อขัดข้อง\nกรุณาตรวจสอบสัญญาณอินเตอร์เน็ต");
                    dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                                        @Override
                                                        public void onSuccess(int redircet) {

                                                        }
                                                    }
                    );
                }
            }
        });
        // The callback above runs only once execute has been called.
        task.execute();

    }

    /**
     * For each level, rebuilds the model list from Data.<GetCategory|GetGroup|GetSubGroup> and
     * installs a new adapter whose click handler loads the next level. It then sets the breadcrumb
     * from strCategory and strGroup. Throws JSONException when the reply lacks Data or the level's
     * array.
     */
    public void setCategoryToGrid(String flag, JSONObject getData) throws JSONException {

        if (flag.equals("Category")) {

            itemCategoryAdapter = new ItemCategoryAdapter(getActivity());
            // Three items per row at every level.
            linearLayoutManager = new GridLayoutManager(getActivity(),3);
            gridview_category.setLayoutManager(linearLayoutManager);
            // Only the root load clears and reseeds the stacks; group and sub-group loads rely on
            // the click handlers to have pushed their entries.
            categoryModels.clear();
            stackPageCategory.clear();
            stackPageCategory_id.clear();
            strCategory = "";

            // Each entry supplies value_id and value_name, plus an optional pic object whose
            // content_path is the image path.
            for (int i = 0; i < getData.getJSONObject("Data").getJSONArray("GetCategory").length(); i++) {
                CategoryModel categoryModel = new CategoryModel();
                categoryModel.setCategoryID(
                        getData.getJSONObject("Data").getJSONArray("GetCategory").
                                getJSONObject(i).getString("value_id"));
                categoryModel.setCategoryName(
                        getData.getJSONObject("Data").getJSONArray("GetCategory").
                                getJSONObject(i).getString("value_name"));

                // isNull is true both for a missing pic key and for an explicit JSON null; either
                // case stores an empty path.
                if (!getData.getJSONObject("Data").getJSONArray("GetCategory").
                        getJSONObject(i).isNull("pic")) {

                    categoryModel.setPic_path(
                            getData.getJSONObject("Data").getJSONArray("GetCategory").
                                    getJSONObject(i).getJSONObject("pic").getString("content_path"));
                } else {
                    categoryModel.setPic_path("");
                }
                categoryModels.add(categoryModel);
            }

            gridview_category.setAdapter(itemCategoryAdapter);

            // The root entry gets an empty id to keep the id stack aligned with the name stack.
            stackPageCategory.add("Category");
            stackPageCategory_id.add("");

            itemCategoryAdapter.setClickListener(new ItemCategoryAdapter.ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Requests the group level and pushes "Group" with its category id onto both
                    // stacks, then records the name shown in the breadcrumb.
                    loadCategory("Group", categoryModels.get(position).getCategoryID());
                    stackPageCategory.add("Group");
                    stackPageCategory_id.add(categoryModels.get(position).getCategoryID());
                    strCategory = categoryModels.get(position).getCategoryName();
                }
            });

        } else if (flag.equals("Group")) {
            itemGroupAdapter = new ItemGroupAdapter(getActivity());
            linearLayoutManager = new GridLayoutManager(getActivity(),3);
            gridview_category.setLayoutManager(linearLayoutManager);
            groupModels.clear();
            // Clearing strGroup here means returning to a group level shows only the category in
            // the breadcrumb.
            strGroup = "";

            for (int i = 0; i < getData.getJSONObject("Data").getJSONArray("GetGroup").length(); i++) {
                GroupModel groupModel = new GroupModel();
                groupModel.setGroupID(
                        getData.getJSONObject("Data").getJSONArray("GetGroup").
                                getJSONObject(i).getString("value_id"));
                groupModel.setGroupName(
                        getData.getJSONObject("Data").getJSONArray("GetGroup").
                                getJSONObject(i).getString("value_name"));

                if (!getData.getJSONObject("Data").getJSONArray("GetGroup").
                        getJSONObject(i).isNull("pic")) {
                    groupModel.setPic_path(
                            getData.getJSONObject("Data").getJSONArray("GetGroup").
                                    getJSONObject(i).getJSONObject("pic").getString("content_path"));
                } else {
                    groupModel.setPic_path("");
                }
                groupModels.add(groupModel);
            }

            gridview_category.setAdapter(itemGroupAdapter);
            // Same pattern one level down: requests sub-groups for the tapped group and pushes
            // "SubGroup" with the group id.
            itemGroupAdapter.setClickListener(new ItemGroupAdapter.ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    loadCategory("SubGroup", groupModels.get(position).getGroupID());
                    stackPageCategory.add("SubGroup");
                    stackPageCategory_id.add(groupModels.get(position).getGroupID());
                    strGroup = groupModels.get(position).getGroupName();

                }
            });
        } else if (flag.equals("SubGroup")) {
            itemSupGroupAdapter = new ItemSupGroupAdapter(getActivity());
            linearLayoutManager = new GridLayoutManager(getActivity(),3);
            gridview_category.setLayoutManager(linearLayoutManager);
            // Sub-groups are the last level, so no stack entry or breadcrumb name is added here.
            subGroupModels.clear();

            for (int i = 0; i < getData.getJSONObject("Data").getJSONArray("GetSubGroup").length(); i++) {
                SubGroupModel subGroupModel = new SubGroupModel();
                subGroupModel.setSubGroupID(
                        getData.getJSONObject("Data").getJSONArray("GetSubGroup").
                                getJSONObject(i).getString("value_id"));
                subGroupModel.setSubGroupName(
                        getData.getJSONObject("Data").getJSONArray("GetSubGroup").
                                getJSONObject(i).getString("value_name"));

                if (!getData.getJSONObject("Data").getJSONArray("GetSubGroup").
                        getJSONObject(i).isNull("pic")) {

                    subGroupModel.setPic_path(
                            getData.getJSONObject("Data").getJSONArray("GetSubGroup").
                                    getJSONObject(i).getJSONObject("pic").getString("content_path"));
                } else {
                    subGroupModel.setPic_path("");
                }
                subGroupModels.add(subGroupModel);
            }

            gridview_category.setAdapter(itemSupGroupAdapter);
            // A sub-group tap does not navigate; it only reports the sub-group id outward.
            itemSupGroupAdapter.setClickListener(new ItemSupGroupAdapter.ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Log.d("DATA", "RESPONSE " + subGroupModels.get(position).getSubGroupID());
                    if (mClickListener != null)
                        mClickListener.onItemClick(subGroupModels.get(position).getSubGroupID());
                }
            });
        }

        // The breadcrumb has three states. Root: category label only. After picking category "A":
        // "… > " then "A". After also picking group "B": "… > ", "A > ", then "B".
        if (!strCategory.equals("")) {
            textViewCategory.setText("หมวดหมู่ > ");
            textViewGroup.setText(strCategory);
            textViewSubgroup.setText("");

            if (!strGroup.equals("")) {
                textViewCategory.setText("หมวดหมู่ > ");
                textViewGroup.setText(strCategory+" > ");
                textViewSubgroup.setText(strGroup);
            }
        } else {
            // Both stacks and strCategory were just reset by the root load, so the deeper labels
            // are blanked.
            textViewCategory.setText("หมวดหมู่");
            textViewGroup.setText("");
            textViewSubgroup.setText("");
        }

    }
}
