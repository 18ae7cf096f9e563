/*
 * Drives a ListView of community members: each row shows a name and an ID from parallel lists,
 * plus edit and delete icons. Edit copies the member's JSON at the same position from the
 * application's shared member info and opens a registration fragment over frame_member. Delete
 * asks for confirmation, checks connectivity, then posts a delete request with outlet, member and
 * user IDs, and reloads the list through MemberListActivity. Both actions assume the shared
 * member-info array is in the same order as the name list, since both look the member up by the
 * row position.
 */
package com.britelin.dbd.UI.Adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.DBConnect.MongoDB.runService;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Manager.AppPreference;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.UI.Manager.InternetCheckTask;
import com.britelin.dbd.UI.Page.Activity.MemberListActivity;
import com.britelin.dbd.UI.Page.Fragment.RegisCommunityMemberFragment;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses the plain BaseAdapter contract, so getView both creates and refreshes rows and must reset
 * every value a recycled row could carry.
 */
public class MemberListAdapter extends BaseAdapter
{
    Context mContext;
    private Activity mActivity;
    private DialogPopup dialogPopup;
    private CenterParam shareData;

    /**
     * Held only for its support fragment manager, which the edit action uses to look for and add
     * the member form.
     */
    public FragmentActivity mSupportFragmentManager;

    private ArrayList<String> mName = new ArrayList<String>();
    private ArrayList<String> mID = new ArrayList<String>();
    private ArrayList<String> mmemberID = new ArrayList<String>();
    private ArrayList<String> mMessage = new ArrayList<String>();

    /**
     * The activity passed as a is later cast to CenterParam's owner via getApplication() and to
     * MemberListActivity after a delete, so it must be that activity.
     */
    public MemberListAdapter(Context c, FragmentActivity FragmentActivity, Activity a, ArrayList<String> name, ArrayList<String> ID, ArrayList<String> memberid) {
        mContext = c;
        mName = name;
        mID = ID;
        mmemberID = memberid;
        mActivity = a;
        mSupportFragmentManager = FragmentActivity;
    }

    @Override
    public int getCount() {
        // The name list alone sets the row count; mID and the shared member-info array must have
        // at least as many entries.
        return mName.size();
    }
    @Override
    public Object getItem(int i)
    {
        return  0;
    }
    @Override
    public long getItemId(int i)
    {
        return  0;
    }
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup)
    {
        // Fetched from the application on every getView call; the edit listener reads this field
        // when tapped, not a per-row copy.
        shareData = ((CenterParam) mActivity.getApplication());

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled row view is reused as is, so every text, size, background and listener below
        // is set again for the new position.
        if (view == null) {
            view = inflater.inflate(R.layout.adapter_memberlist, viewGroup, false);
        }

        setBGrow(view,position);

        TextView memberName = (TextView)view.findViewById(R.id.textView_member_name);
        memberName.setText("ชื่อ " + mName.get(position));
        TextView memberTel = (TextView)view.findViewById(R.id.textView_member_tel);
        // The phone field is always cleared to an empty string, which also wipes any text a
        // recycled row had.
        memberTel.setText( "");
        TextView memberId = (TextView)view.findViewById(R.id.textView_member_id);
        memberId.setText("รหัส " + mID.get(position));

        //set font size
        if(AppPreference.getFontSize(this.mContext).equals(Fonts.FONT_SMALL)){
            // Small maps to font_meduim and large to font_meduim_meduim. Other preference values
            // keep the existing sizes.
            memberName.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.font_meduim));
            memberTel.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.font_meduim));
            memberId.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.font_meduim));
        }else if(AppPreference.getFontSize(mContext).equals(Fonts.FONT_LARGE)){
            memberName.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.font_meduim_meduim));
            memberTel.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.font_meduim_meduim));
            memberId.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.font_meduim_meduim));
        }

        // A fresh listener is set on each getView so the icon acts on this row's position rather
        // than the one the recycled view last showed.
        ImageView edit = (ImageView) view.findViewById(R.id.imageView_member_edit);

        edit.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                //เช็คว่าเปิด fragment edit ไปยัง
                if (mSupportFragmentManager.getSupportFragmentManager().findFragmentByTag("MEMBERREGIS") == null)
                {
                    // If the JSON lookup below fails, the edit form is not opened.
                    shareData.setFlagMember("EDIT");


                    try {
                        // Copies the row's member object into the shared MemberInfoObject, which
                        // the form opened below is expected to read; the flag set just above marks
                        // that it opens for editing.
                        shareData.MemberInfoObject = shareData.getMemberInfo().getJSONObject(position);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }

                    RegisCommunityMemberFragment mRegisCommunityMemberFragment = new RegisCommunityMemberFragment();
                    Bundle backInfosearch = new Bundle();
                    backInfosearch.putString("FLAG", "INFO");
                    mRegisCommunityMemberFragment.setArguments(backInfosearch);
                    // The four animations cover enter, exit, and the back-stack pop enter and
                    // exit, and adding to the back stack lets Back remove the form again.
                    FragmentTransaction ft = mSupportFragmentManager.getSupportFragmentManager().beginTransaction();
                    ft.setCustomAnimations(R.animator.anim_slide_in_left,
                            R.animator.anim_slide_out_left,
                            R.animator.anim_slide_in_right,
                            R.animator.anim_slide_out_right
                    );
                    // The same tag is used for the add and for the null check above, so a second
                    // tap while the form is open does nothing.
                    ft.add(R.id.frame_member, mRegisCommunityMemberFragment, "MEMBERREGIS");
                    ft.addToBackStack(("MEMBERREGIS"));
                    ft.commit();
                }

            }
        });


        ImageView delete = (ImageView) view.findViewById(R.id.imageView_member_delete);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is created on each tap and stored in the shared field, so the
                // nested callbacks below act on the most recent dialog.
                dialogPopup = new DialogPopup(mContext,mActivity);
                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                    @Override
                    public void onSuccess(int valButton) {
                        switch (valButton) {
                            case R.id.btnOK:
                                // Deletion waits for the asynchronous connectivity check; only a
                                // true result sends the request.
                                InternetCheckTask mInternetCheckTask = new InternetCheckTask(mContext, mActivity);
                                mInternetCheckTask.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
                                    @Override
                                    public void returnVal(Boolean isFlag) {
                                        if (isFlag) {
                                            DeleteMember(position);
                                        }else {
                                            dialogPopup.Alert("แจ้งข้อมูล", "การเชื่อมต่อขัดข้อง\nกรุณาตรวจสอบสัญญานอินเตอร์เน็ต");
                                            // Swapping in an empty handler stops the alert's
                                            // button from going back into the confirmation switch
                                            // that opened it.
                                            dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                                @Override
                                                public void onSuccess(int valButton) {
                                                }
                                            });
                                        }
                                    }
                                });
                                // The check runs in the background, so DimissChoice below runs
                                // before its result arrives.
                                mInternetCheckTask.execute();
                                break;
                            default:
                                break;
                        }
                        // Runs for every button, so both OK and any other choice close the
                        // confirmation.
                        dialogPopup.DimissChoice();
                    }
                });
                // The question names the member taken from mName at this row, so the list and the
                // shared JSON array must stay aligned for the right member to be deleted.
                dialogPopup.Choice("คำถาม", "ต้องการลบ " + mName.get(position) + " ใช่หรือไม่?");
            }
        });

        return view;

    }

    /**
     * Position parity picks the shade: row 1 gives 1 % 2 == 1 and so dark_grey, row 0 or 2 gives
     * grey.
     */
    private void setBGrow(View view, int position){

        if(position%2==1){
            view.setBackgroundResource(R.color.dark_grey);
        }else{
            view.setBackgroundResource(R.color.grey);
        }
    }


    //ลบสมาชิกผ่าน service แล้วโหลดรายการใหม่เมื่อปิด popup
    private void DeleteMember(final int pos) {

        // The member is read by position from shared member info. If that lookup fails, no
        // request is sent.
        final CenterParam centerParam = ((CenterParam) mActivity.getApplication());
        JSONObject jsonObject = null;
        try {
            jsonObject = centerParam.getMemberInfo().getJSONObject(pos);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        Log.d("jsonObject",""+jsonObject);

        runService mrun = new runService(mContext, mActivity);
        // The success callback only shows a confirmation; the list is reloaded after that alert's
        // button is pressed, and that cast needs mActivity to be MemberListActivity.
        mrun.setOnServiceListener(new runService.CallBackListener() {
            @Override
            public void returnVal(JSONObject jsonObject) throws JSONException {

                Log.d("Val",""+jsonObject);
                DialogPopup dp = new DialogPopup(mContext, mActivity);
                dp.Alert("ลบสมาชิกเรียบร้อย");
                dp.setOnDialogListener(new DialogPopup.CallBackListener() {
                    @Override
                    public void onSuccess(int valButton) {
                        ((MemberListActivity) mActivity).loadList();
                    }
                });
            }

        });

        try {
            // Each getInt throws JSONException if its key is missing or not a number. The
            // exception is then logged and no request is posted.
            mrun.postDeleteMember(
                    centerParam.getOutletInfo().getInt("outlet_id"),
                    jsonObject.getInt("member_id"),
                    centerParam.getUserInfo().getInt("user_id")
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
