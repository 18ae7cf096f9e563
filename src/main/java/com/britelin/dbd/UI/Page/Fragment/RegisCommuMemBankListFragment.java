/*
 * Shows a list of banks fetched from a remote service and hands the row the user picks to a
 * registered listener. onCreateView inflates the layout and then runs ngOnInit, setFonts, loadBank
 * and setOnClick in that order. The adapter built in ngOnInit holds the same arrID/arrName lists
 * that loadBank fills later, so it shows the loaded rows without being rebuilt. Picking a row,
 * tapping the back view and pressing the back key all pop the "COMMU_BANK_LIST" back-stack entry
 * and remove the fragment found by that tag, so the host must add it under that tag.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.DBConnect.MongoDB.runService;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Adapter.SelectDataAdapter;
import com.britelin.dbd.UI.Manager.AppPreference;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.InternetCheckTaskNondialog;

import java.util.ArrayList;

import org.json.JSONObject;

public class RegisCommuMemBankListFragment extends Fragment
{
    private TextView tv_title;
    private View view,back;
    private RecyclerView rv_select_data;
    private SelectDataAdapter adapter;
    /**
     * arrName and arrID are parallel lists: index i in each comes from the same GetBank entry.
     */
    private ArrayList<String> arrName = new ArrayList<>();
    private ArrayList<String> arrID = new ArrayList<>();
    private Fonts fonts;
    private LinearLayoutManager linearLayoutManager;
    private EditText xx;
    /**
     * The item-click handler calls this without a null check, so setOnItemSelectListener must be
     * called before the user can pick a row.
     */
    private OnItemSelectListener listener;

    public interface OnItemSelectListener
    {
        /**
         * Receives the id and display name of the picked row, as passed up from SelectDataAdapter.
         */
        void onClick(int bank_id , String bank_name);
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener  = listener;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The root view must be focusable and hold focus, or it receives no key events and the
        // back-key listener below never fires.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_UP is handled, so one press, which delivers both a down and an up
                // event, closes the fragment once. Returning true consumes the back key; every
                // other key returns false and passes on.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK ) {
                    // handle your back button code here

                    getActivity().getSupportFragmentManager().popBackStack("COMMU_BANK_LIST",
                            FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                            .remove(getActivity().getSupportFragmentManager().findFragmentByTag("COMMU_BANK_LIST")).commit();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        try
        {
            ConfigTheme.setTheme(getActivity());

            // attachToRoot is false because the fragment manager attaches the returned view
            // itself.
            view = inflater.inflate(R.layout.fragment_commu_mem_bank_list, container, false);
            // ngOnInit must come first: setFonts needs tv_title, loadBank needs the adapter and
            // layout manager, and setOnClick needs the adapter and back view.
            ngOnInit();
            setFonts();
            loadBank();
            setOnClick();
        }
        catch (Exception ex)
        {
            // Any setup failure is shown as a toast with the class name and message, and the
            // possibly half-set-up view is still returned.
            ex.printStackTrace();
            Toast.makeText(getContext(), getClass().getName() + " -> " + ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
        return view;
    }

    private void ngOnInit() throws Exception
    {
        back = view.findViewById(R.id.back);
        tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText("รายชื่อธนาคาร");
        rv_select_data = view.findViewById(R.id.rv_select_data);
        // The adapter gets references to the still-empty lists that loadBank fills later.
        adapter = new SelectDataAdapter(getContext(), arrID, arrName);
        linearLayoutManager = new LinearLayoutManager(getContext());
    }

    private void setFonts() throws Exception
    {
        ConfigTheme.setBGViewTitle(tv_title);
        fonts = new Fonts(getActivity());

        // Only the small and large settings change the size; any other value keeps the size from
        // the layout.
        if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_SMALL))
        {
            tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_header_size_24));
        } else if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_LARGE))
        {
            tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_meduim_header_size_24));
        }
        tv_title.setTypeface(fonts.getFontContent());
    }

    private void loadBank()
    {
        // Clearing first means a repeated load replaces the rows instead of appending duplicates.
        arrID.clear();
        arrName.clear();

        InternetCheckTaskNondialog task = new InternetCheckTaskNondialog(getContext(), getActivity());
        task.setOnInternetCheckListener(new InternetCheckTaskNondialog.CallBackListener()
        {
            @Override
            public void returnVal(Boolean val)
            {
                try
                {
                    // When the check reports no connection, nothing is requested and the list
                    // stays empty with no message.
                    if (val)
                    {
                        runService runservice = new runService(getContext(), getActivity());
                        runservice.setOnServiceListener(new runService.CallBackListener()
                        {
                            @Override
                            public void returnVal(JSONObject response)
                            {
                                Log.d("Val", "Response" + response);
                                try
                                {
                                    // Only a SUCCESS code fills the list; any other code leaves it
                                    // empty without telling the user.
                                    if (response.getInt("ErrorCode") == ErrorCode.SUCCESS)
                                    {
                                        // For example, a GetBank array of three entries gives
                                        // arrID and arrName three items each, in response order.
                                        for (int i = 0 ; i < response.getJSONObject("Data").getJSONArray("GetBank").length() ; i++)
                                        {
                                            JSONObject jsonObject = response.getJSONObject("Data").getJSONArray("GetBank").getJSONObject(i);
                                            arrID.add(jsonObject.getString("value_id"));
                                            arrName.add(jsonObject.getString("value_name"));
                                        }
                                        // The layout manager and adapter are attached only after a
                                        // successful response, so until then the RecyclerView has
                                        // no adapter at all.
                                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                        rv_select_data.setLayoutManager(linearLayoutManager);
                                        rv_select_data.setAdapter(adapter);
                                    }
                                } catch (Exception ex)
                                {
                                    ex.printStackTrace();
                                    Toast.makeText(getContext(), getClass().getName() + " -> " + ex.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        // The bank request is sent with the WSP id from CenterParam; its response
                        // arrives in the callback above.
                        runservice.getBank(CenterParam.getWSP_ID());
                    }
                } catch (Exception ex)
                {
                    ex.printStackTrace();
                    Toast.makeText(getContext(), getClass().getName() + " -> " + ex.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The connectivity check and the service call run asynchronously, so onCreateView returns
        // before the list is filled.
        task.execute();
    }

    private void setOnClick() throws Exception
    {
        adapter.setOnItemClickListener(new SelectDataAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int id, String name)
            {
                System.out.println("bank_id = " + id + " bank_name = " + name);
                // The listener is told of the choice before the fragment closes, so the caller has
                // the selection by the time this screen is removed.
                listener.onClick(id , name);
                // Popping inclusively drops the entry named "COMMU_BANK_LIST" and everything above
                // it; the separate remove then plays the slide-out animation on the tagged
                // fragment.
                getActivity().getSupportFragmentManager().popBackStack("COMMU_BANK_LIST",
                        FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                        .remove(getActivity().getSupportFragmentManager().findFragmentByTag("COMMU_BANK_LIST")).commit();
            }
        });

        // The back view closes the screen the same way as the hardware back key, without notifying
        // the listener.
        back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                getActivity().getSupportFragmentManager().popBackStack("COMMU_BANK_LIST",
                        FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                        .remove(getActivity().getSupportFragmentManager().findFragmentByTag("COMMU_BANK_LIST")).commit();
            }
        });
    }
}
