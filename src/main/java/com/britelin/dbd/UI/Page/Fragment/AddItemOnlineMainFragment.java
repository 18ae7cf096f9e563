/*
 * Edits a list of online sale items for the current outlet and submits them to the server in one
 * request. onCreateView inflates the layout, then setView attaches the RecyclerView and either
 * loads an existing document ("Edit") or starts one blank row ("Add"). setOnEvent must run after
 * setView, because its listeners use the views and adapter that setView creates. Adapter callbacks
 * write field edits, selections, image picks and barcode scans back into arrItemOnline, the list
 * the adapter shows, and record the affected row so that later results land on the right row.
 * Saving validates every row, builds one JSON request from the list and closes the screen after a
 * successful reply.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.features.ReturnMode;
import com.esafirm.imagepicker.model.Image;
import com.google.zxing.integration.android.IntentIntegrator;
import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.Constants.RequestCodes;
import com.britelin.dbd.DBConnect.MongoDB.runService;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Adapter.AddItemOnlineAdapter;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.UI.Manager.InternetCheckTask;
import com.britelin.dbd.UI.Manager.SyncImage;
import com.britelin.dbd.UI.Model.AddItemOnlineModel;
import com.britelin.dbd.Utility.Utility;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddItemOnlineMainFragment extends Fragment {
    //declare
    private View myViewAddOnlineItemMain ,back,submititem;
    private Fonts fonts;
    private CenterParam shareData;
    private DialogPopup dialogPopup;
    private InternetCheckTask netCheck;
    private runService runImage;
    /**
     * Built in setView over arrItemOnline; setOnEvent registers its row callbacks on it, so it
     * must exist before setOnEvent runs.
     */
    public AddItemOnlineAdapter addItemOnlineAdapter;
    /**
     * Image path list whose first entry is an empty placeholder; setNewItem replaces it with a
     * fresh list on each call, so rows never share one list.
     */
    ArrayList<String> arrBMImgs;

    private LinearLayoutManager linearLayoutManager;
    private RecyclerView rv_additemonlinelist;
    private TextView tv_title_additem;
    /**
     * Rows shown by the adapter and sent by saveData; every callback indexes into it by adapter
     * position, so removing a row shifts the indexes of all later rows.
     */
    public List<AddItemOnlineModel> arrItemOnline = new ArrayList<>();
    private Button btn_add_item;
    /**
     * Index of the row that the next asynchronous result belongs to. Barcode results read it
     * directly, while image uploads capture the row object and recompute this index when the
     * upload returns, since rows may be added or removed meanwhile.
     */
    public int onPosition = 0;
    private JSONObject jsItem;



    /**
     * Reinstalls the back-key listener on each resume; the view has to be focusable and focused,
     * or key events never reach the listener.
     */
    @Override
    public void onResume() {
        super.onResume();
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener( new View.OnKeyListener()
        {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event )
            {
                // Acting only on ACTION_UP keeps one press from running the removal twice, since
                // both DOWN and UP reach this listener; returning true consumes the key so the
                // activity does not handle it as well.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK )
                {
                    // Pops the back stack entry named ADDONLINEITEMMAIN together with everything
                    // above it, then removes the fragment found by the same tag, with slide
                    // animations.
                    getActivity().getSupportFragmentManager().popBackStack("ADDONLINEITEMMAIN", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left, R.animator.anim_slide_in_right,
                                    R.animator.anim_slide_out_right)
                            .remove(getActivity().getSupportFragmentManager().findFragmentByTag("ADDONLINEITEMMAIN"))
                            .commit();
                    return true;
                }
                return false;
            }
        } );
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ConfigTheme.setTheme(getActivity());
        myViewAddOnlineItemMain = inflater.inflate(R.layout.fragment_add_item_online_main, container, false);
        // The Application object is cast to CenterParam and used as shared state for user info,
        // outlet info and the pending image path.
        shareData = (CenterParam) getActivity().getApplication();
        fonts = new Fonts(getActivity());
        // This popup shows the validation and save alerts; the submit handler and saveData reuse
        // it.
        dialogPopup = new DialogPopup(getActivity(), getActivity());
        // Order matters: setOnEvent attaches listeners to the views and the adapter that setView
        // creates.
        setView();
        setOnEvent();
        return myViewAddOnlineItemMain;
    }

    private void setupViewTheme() {
        //set Background
        ConfigTheme.setBGTextViewTitle(tv_title_additem);
        tv_title_additem.setTypeface(fonts.getFontContent());

        ConfigTheme.setBGButton(btn_add_item);
        btn_add_item.setTypeface(fonts.getFontContent());

    }


    //เซตค่า
    public void setView() {
        // Any failure here, such as missing arguments, is only logged; the adapter is then never
        // attached and the list stays empty.
        try {
            tv_title_additem =  myViewAddOnlineItemMain.findViewById(R.id.tv_title_additem);
            rv_additemonlinelist =  myViewAddOnlineItemMain.findViewById(R.id.rv_additemonlinelist);
            back =  myViewAddOnlineItemMain.findViewById(R.id.back);
            btn_add_item = myViewAddOnlineItemMain.findViewById(R.id.btn_add_item);
            submititem =  myViewAddOnlineItemMain.findViewById(R.id.vSummitItem);

            rv_additemonlinelist.setNestedScrollingEnabled(false);

            setupViewTheme();
            // Created before any rows load, so setOnEvent can register callbacks on it straight
            // away.
            addItemOnlineAdapter = new AddItemOnlineAdapter(getContext(),getActivity(),getActivity(), arrItemOnline);

            linearLayoutManager = new LinearLayoutManager(getContext());
            rv_additemonlinelist.setLayoutManager(linearLayoutManager);

            // Arguments must carry Mode, and Edit also needs DocID as a numeric string. Any other
            // Mode leaves the list empty. Edit loads asynchronously, so the adapter attached below
            // starts empty and LoadItemQO reattaches it as rows arrive.
            if(getArguments().getString("Mode").equals("Edit")){
                LoadItemQO(getArguments().getString("DocID"));
            }else if(getArguments().getString("Mode").equals("Add")){
                setNewItem();
            }

            // Attached after setNewItem, so the blank row in Add mode is present on first layout.
            rv_additemonlinelist.setAdapter(addItemOnlineAdapter);

        } catch (Exception err) {
            Log.w("ErrorItemOnline", "" + err);
        }
    }

    //คลิกอีเว้น
    private void setOnEvent() {
        // Registers every UI and adapter listener; an exception while wiring is logged and leaves
        // the listeners after it unset.
        try {
            //กดย้อนกลับ
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears the pending image path kept in shared state before leaving, as the
                    // successful save path also does.
                    shareData.setURI(null);
                    getActivity().getSupportFragmentManager().popBackStack("ADDONLINEITEMMAIN", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                            .remove(getActivity().getSupportFragmentManager().findFragmentByTag("ADDONLINEITEMMAIN"))
                            .commit();
                }
            });
            //บันทึก
            submititem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On false, checkValidate has already shown an alert for the specific field,
                    // and a second, general alert follows.
                    if(checkValidate()){
                        saveData();
                    }else{
                        dialogPopup = new DialogPopup(getActivity(), getActivity());
                        dialogPopup.Alert("กรุณาระบข้อมูลให้ครบถ้วน!!");
                    }
                }
            });
            //เพิ่มสินค้าใหม่
            btn_add_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   // Appends one blank row; resetting the adapter rebinds every row so the new one
                   // appears.
                   setNewItem();
                   rv_additemonlinelist.setAdapter(addItemOnlineAdapter);
                }
            });


            //eventจากAdapter คลิกเอารูป
            addItemOnlineAdapter.setOnItemClickListener(new AddItemOnlineAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Deletes the row at this position; setAdapter then rebinds the list from the
                    // updated arrItemOnline so later rows show their shifted positions.
                    onPosition = position;
                    arrItemOnline.remove(position);
                    rv_additemonlinelist.setAdapter(addItemOnlineAdapter);
                }

                @Override
                public void onItemImgClick(int position, int Type, AddItemOnlineModel itemModel) {
                    try {

                        // Stores the model the adapter passes for this row before the picker
                        // opens, so the image that returns is added to the row's latest field
                        // values.
                        arrItemOnline.set(position, itemModel);
                        onPosition = position;
                        // Only Type 0 opens the camera/gallery menu; other types only store the
                        // row.
                        if(Type == 0){
                            DialogPopup pp = new DialogPopup(getActivity(), getActivity());
                            pp.MenuBottomEtc();
                            pp.setOnDialogListener(new DialogPopup.CallBackListener() {
                                @Override
                                public void onSuccess(int id) {
                                    // The chosen menu id picks the request code, and
                                    // onActivityResult uses that code to route the result to
                                    // setImageCamera or setImageGallary.
                                    if(id == R.id.camera){
                                        //ถ้าเรียกใช้กล้อง
                                        ImagePicker.cameraOnly().start(AddItemOnlineMainFragment.this, RequestCodes.REQUEST_CAMERA_ADD_ONLINE_ITEM);
                                    }else if(id == R.id.gallery){
                                        //ถ้าเรียกใช้เบบ็จๆ
                                        ImagePicker.create(AddItemOnlineMainFragment.this) // Activity or Fragment
                                                .returnMode(ReturnMode.ALL)
                                                .folderMode(true)
                                                .single()
                                                .showCamera(false)
                                                .theme(ConfigTheme.getTheme())
                                                .toolbarFolderTitle("Folder")
                                                .toolbarImageTitle("Tap to select")
                                                .toolbarDoneButtonText("DONE")
                                                .start(RequestCodes.REQUEST_GALLERY_ADD_ONLINE_ITEM);
                                    }
                                }
                            });
                        }

                    }catch (Exception err) {
                        Log.w("ErrorItemOnlineMain", "" + err);
                    }
                }

                @Override
                public void onItemBarcodeClick(int position ,AddItemOnlineModel itemModel) {
                    try{
                        // Request code 5002 must match the barcode branch in onActivityResult,
                        // which writes the scanned text into the row at onPosition.
                        onPosition = position;
                        arrItemOnline.set(position, itemModel);
                        IntentIntegrator.forSupportFragment(AddItemOnlineMainFragment.this)
                                .setRequestCode(5002).initiateScan();

                    }catch(Exception err){
                        Log.w("ErrorItemOnline",""+err);
                    }
                }
            });

            //eventจากAdapter เวลาเปลี่ยนข้อมูล แล้ว เอามาเก็บไว้ใน model
            addItemOnlineAdapter.setOnTextChanged(new AddItemOnlineAdapter.OnItemTextChanged() {
                @Override
                public void OnChange(int position ,String text , String Type) {
                    try{
                        onPosition = position;
                        AddItemOnlineModel model = new AddItemOnlineModel();
                        // model ends up as the list element itself, so each setter below changes
                        // the row in place, and set(position, model) puts the same object back.
                        model = arrItemOnline.get(position);

                        // Type names the edited field, and an unknown Type leaves the row
                        // unchanged. Values are kept as raw text: a price typed as "12.50" is
                        // stored as-is and is only checked for being non-blank in checkValidate.
                        if(Type.equals("item_name")) {
                            model.setItem_name(text);
                            arrItemOnline.set(position, model);
                        }else if(Type.equals("item_desc")){
                            model.setItem_desc(text);
                            arrItemOnline.set(position, model);
                        }else if(Type.equals("barcode")){
                            model.setBarcode(text);
                            arrItemOnline.set(position, model);
                        }else if(Type.equals("price")){
                            model.setSale_price(text);
                            arrItemOnline.set(position, model);
                        }else if(Type.equals("trans_day")){
                            model.setDelivery_day(text);
                            arrItemOnline.set(position, model);
                        }else if(Type.equals("baseunit_qty")) {
                            model.setBase_unit_rate_qty(text);
                            arrItemOnline.set(position, model);
                        }

                    }catch (Exception err){
                        Log.w("ErrorItemOnline", "" + err);
                    }
                }

                @Override
                public void OnSelectChange(int position ,String id ,String name, String Type) {
                    try{
                        // Each selection stores both the id and the display name; checkValidate
                        // later treats an id of null or "0" as not chosen.
                        onPosition = position;
                        AddItemOnlineModel model = new AddItemOnlineModel();
                        model = arrItemOnline.get(position);

                        if(Type.equals("unit")){
                            model.setUnit_id(id);
                            model.setUnit_name(name);
                            arrItemOnline.set(position, model);
                        }else if(Type.equals("category")){
                            model.setIc_id(id);
                            model.setIc_name(name);
                            arrItemOnline.set(position, model);
                        }else if(Type.equals("group")){
                            model.setIg_id(id);
                            model.setIg_name(name);
                            arrItemOnline.set(position, model);
                        }else if(Type.equals("subgroup")){
                            model.setIsg_id(id);
                            model.setIsg_name(name);
                            arrItemOnline.set(position, model);
                        }

                    }catch (Exception err){
                        Log.w("ErrorItemOnline", "" + err);
                    }
                }
            });

        } catch (Exception err) {
            Log.w("ErrorItemOnline", "" + err);
        }
    }

//รับค่าจาก สแกน หรือ ค่ารูป
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Images are parsed for every request code, including the barcode scan; only the camera
        // and gallery branches use them.
        List<Image> images = intent != null ? ImagePicker.getImages(intent) : null;

        // A cancelled scan or pick arrives with a null intent and is ignored.
        if (requestCode == 5002) {
            if (intent != null) {
                AddItemOnlineModel model = new AddItemOnlineModel();
                 // Changes the row at onPosition, set by onItemBarcodeClick, in place, so only a
                 // redraw is needed.
                 model = arrItemOnline.get(onPosition);
                 model.setBarcode(intent.getStringExtra("SCAN_RESULT"));
                 addItemOnlineAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == RequestCodes.REQUEST_CAMERA_ADD_ONLINE_ITEM){
            //รับรูปจากกล้อง
             if(intent != null){
                 // Each image gets a new UUID as its file name, and only the first returned image
                 // is used.
                 String UUID = Utility.generateUUID();
                 Uri uri = Uri.parse( images.get(0).getPath());
                 setImageCamera(uri, "ITEM", UUID);
             }
        }else if (requestCode == RequestCodes.REQUEST_GALLERY_ADD_ONLINE_ITEM){
            //รับรูปจากเบบ็จ
            if(intent != null) {
                // Same handling as the camera branch, but routed to setImageGallary.
                String UUID = Utility.generateUUID();
                Uri uri = Uri.parse(images.get(0).getPath());
                setImageGallary(uri, "ITEM", UUID);
            }
        }

    }

    //เซฟรูปที่รับจากเบบ็จ
    private void setImageGallary(Uri uri , String Flag , String IMGfileName) {

        try {
            Picasso.get().load(uri).resize(100, 100).into(new Target() {
                @Override
                public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                    if (Flag.equals("ITEM")) {
                    }
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }
            });
        } catch (Exception err) {
            Log.w("ErrorItemOnline", "" + err);
        }

        // The upload chain runs only for a non-null uri with the ITEM flag: network check, then
        // SyncImage, then the server upload, each step started from the previous step's callback.
        if (uri != null && Flag.equalsIgnoreCase("ITEM")) {

            // Records the path item/<uuid>.png in shared state; the back button and a successful
            // save set it back to null.
            shareData.setURI("item/" + IMGfileName + ".png");
            // The row object is captured now because onPosition can change before the upload
            // returns; indexOf later finds where that row currently sits.
            final AddItemOnlineModel target = arrItemOnline.get(onPosition);

            netCheck = new InternetCheckTask(getContext(),getActivity());
            netCheck.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
                @Override
                public void returnVal(Boolean data) {
                    // Without a connection nothing is uploaded and no message is shown.
                    if (data) {
                        SyncImage sync = new SyncImage(getContext(), getActivity(), uri, IMGfileName, "item", false , false);
                        sync.setOnInternetCheckListener(new SyncImage.CallBackListener() {
                            @Override
                            public void returnVal(String data) {
                                try {
                                    // data from SyncImage is the image path handed to
                                    // uploadImageToServer below.
                                    runImage = new runService(getContext(), getActivity());
                                    runImage.setOnServiceListener(new runService.CallBackListener() {
                                        @Override
                                        public void returnVal(JSONObject data) throws JSONException {
                                            // A row deleted during the upload gives -1 and the
                                            // result is dropped. Example: an upload starts on row
                                            // 2 and row 0 is deleted meanwhile, so indexOf gives 1
                                            // and the image is attached to that row.
                                            int pos = arrItemOnline.indexOf(target);
                                            if (pos < 0) return;
                                            onPosition = pos;
                                            // Data.content_id and Data.file_path from the upload
                                            // reply become the row's image id and path; a missing
                                            // key throws out of this callback.
                                            uriCheck(uri.toString(),
                                                    data.getJSONObject("Data").getString("content_id"),
                                                    data.getJSONObject("Data").getString("file_path")
                                            );
                                        }
                                    });
                                    //data =  PathImage
                                    runImage.uploadImageToServer(data,
                                            "1",
                                            shareData.getUserInfo().getString("user_id"),
                                            shareData.getOutletInfo().getString("outlet_id")
                                    );
                                } catch (JSONException err) {
                                    Log.w("ErrorItemOnline", "" + err);
                                }
                            }
                        });
                        sync.execute();
                    }
                }
            });
            netCheck.execute();
        }
    }

    //รับรูปจากกล้อง
    private void setImageCamera(Uri uri , String Flag , String IMGfileName) {

        try {
            Picasso.get().load(uri).resize(100, 100).into(new Target() {
                @Override
                public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                    if (Flag.equals("ITEM")) {
                    }
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }
            });
        } catch (Exception err) {
            Log.w("ErrorItemOnline", "" + err);
        }

        // Same chain as setImageGallary: network check, SyncImage, upload, then uriCheck on the
        // row captured below.
        if (uri != null && Flag.equalsIgnoreCase("ITEM")) {

            shareData.setURI("item/" + IMGfileName + ".png");
            // Captured before any async work so that later edits to onPosition cannot redirect the
            // image to another row.
            final AddItemOnlineModel target = arrItemOnline.get(onPosition);

            netCheck = new InternetCheckTask(getContext(),getActivity());
            netCheck.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
                @Override
                public void returnVal(Boolean data) {
                    if (data) {
                        SyncImage sync = new SyncImage(getContext(), getActivity(), uri, IMGfileName, "item", false , false);
                        sync.setOnInternetCheckListener(new SyncImage.CallBackListener() {
                            @Override
                            public void returnVal(String data) {
                                try {
                                    runImage = new runService(getContext(), getActivity());
                                    runImage.setOnServiceListener(new runService.CallBackListener() {
                                        @Override
                                        public void returnVal(JSONObject data) throws JSONException {
                                            // Finds the captured row's current index; -1 means it
                                            // was deleted and the image is discarded.
                                            int pos = arrItemOnline.indexOf(target);
                                            if (pos < 0) return;
                                            onPosition = pos;
                                            uriCheck(uri.toString(),
                                                    data.getJSONObject("Data").getString("content_id"),
                                                    data.getJSONObject("Data").getString("file_path")
                                            );
                                        }
                                    });
                                    //data =  PathImage
                                    runImage.uploadImageToServer(data,
                                            "1",
                                            shareData.getUserInfo().getString("user_id"),
                                            shareData.getOutletInfo().getString("outlet_id")
                                    );
                                } catch (JSONException err) {
                                    Log.w("ErrorItemOnline", "" + err);
                                }
                            }
                        });
                        sync.execute();
                    }
                }
            });
            netCheck.execute();
        }
    }

    //เช็คหลังจาก รูปเสร็จ เก็บไว้ใน ModelItem
    public void  uriCheck(String Uri ,String ID , String Path){
        try{


                    // onPosition is set by the caller to the row that started the upload, just
                    // before this is called.
                    ArrayList<String>  arrimg = arrItemOnline.get(onPosition).getArrBMImgs();
                    // A row without an image list gets a new one. Rows from setNewItem or
                    // LoadItemQO already start with the "" placeholder, so after one upload the
                    // list has two entries, which is what checkValidate requires.
                    if(arrimg == null){
                        arrimg = new ArrayList<>();
                    }
                    arrimg.add(Path);

                   // The {content_id, content_path} object is the form saveData sends in the
                   // item's pics array, and the same form LoadItemQO reads back from
                   // item_pic_path.
                   JSONObject jsIMG = new JSONObject();
                   jsIMG.put("content_id",ID);
                   jsIMG.put("content_path",Path);

                   JSONArray jarrimg = new JSONArray();
                   jarrimg = arrItemOnline.get(onPosition).getJarrImg();
                   if (jarrimg == null) {
                       jarrimg = new JSONArray();
                   }
                   jarrimg.put(jsIMG);
                   AddItemOnlineModel model = new AddItemOnlineModel();
                   model = arrItemOnline.get(onPosition);
                   model.setJarrImg(jarrimg);
                   model.setArrBMImgs(arrimg);
                   arrItemOnline.set(onPosition, model);
                   // Redraw so the row shows its new image.
                   addItemOnlineAdapter.notifyDataSetChanged();

        }catch(Exception err){
            Log.w("ErrorItemOnline",""+err);
        }
    }

   //ค่าเริ่มต้นใน Model
    public void setNewItem(){
        // The empty first entry is a placeholder, so a row counts as having an image only once its
        // list holds two or more entries.
        arrBMImgs = new ArrayList<>();
        arrBMImgs.add("");
        AddItemOnlineModel model = new AddItemOnlineModel();
        model.setItem_name("");
        model.setItem_desc("");
        model.setSale_price("");
        model.setIc_id("");
        model.setIc_name("");
        model.setIg_id("");
        model.setIg_name("");
        model.setUnit_id("");
        model.setUnit_name("");
        // New rows default to a base unit. Subgroup id and item_id stay unset, so checkValidate
        // rejects the row until a subgroup is chosen, and saveData sends no item id.
        model.setIs_base_unit(true);
        model.setBase_unit_rate_qty("");
        model.setBarcode("");
        model.setDelivery_day("");
        model.setE_date("");
        model.setS_date("");
        model.setArrBMImgs(arrBMImgs);
        // Only appends; the caller must rebind the adapter for the row to appear.
        arrItemOnline.add(model);
    }

    //รวบรวมข้อมูล
    private void saveData(){
        try{
            // Builds one request: outlet and user ids from shared state, a fixed doc_type, an
            // empty outlet_pics entry and one object per row under items.
            JSONObject jsRQ = new JSONObject();
            JSONObject jsoutletpics = new JSONObject();
            // Collects one object per row and is sent under the items key.
            JSONArray jsImg = new JSONArray();
            jsRQ.put("outlet_id",shareData.getOutletInfo().getString("outlet_id"));
            jsRQ.put("outlet_name",shareData.getOutletInfo().getString("outlet_name"));
            jsRQ.put("user_id",shareData.getUserInfo().getString("user_id"));

            jsRQ.put("doc_type","200120");
            jsoutletpics.put("content_id","");
            jsoutletpics.put("content_path","");
            jsRQ.put("outlet_pics",jsoutletpics);



            //รวบรวมสินค้า
            for(int x =0; x < arrItemOnline.size(); x++){
                JSONObject jsi = new JSONObject();

                // A blank or missing item id becomes null, and org.json removes a key whose value
                // is put as null. New items therefore go without item_id while loaded ones keep
                // theirs; s_date and e_date below are dropped the same way.
                jsi.put("item_id",(arrItemOnline.get(x).getItem_id() == null || arrItemOnline.get(x).getItem_id().equals("")) ? null : arrItemOnline.get(x).getItem_id());
                jsi.put("item_name",arrItemOnline.get(x).getItem_name());
                jsi.put("item_desc",arrItemOnline.get(x).getItem_desc());
                jsi.put("sale_price",arrItemOnline.get(x).getSale_price());
                // pics is the row's {content_id, content_path} array built by uriCheck or
                // LoadItemQO.
                jsi.put("pics",arrItemOnline.get(x).getJarrImg());
                jsi.put("ic_id",arrItemOnline.get(x).getIc_id());
                jsi.put("ic_name",arrItemOnline.get(x).getIc_name());
                jsi.put("ig_id",arrItemOnline.get(x).getIg_id());
                jsi.put("ig_name",arrItemOnline.get(x).getIg_name());
                jsi.put("isg_id",arrItemOnline.get(x).getIsg_id());
                jsi.put("isg_name",arrItemOnline.get(x).getIsg_name());
                jsi.put("unit_id",arrItemOnline.get(x).getUnit_id());
                jsi.put("unit_name",arrItemOnline.get(x).getUnit_name());
                jsi.put("is_base_unit",arrItemOnline.get(x).getIs_base_unit());
                jsi.put("base_unit_rate_qty",arrItemOnline.get(x).getBase_unit_rate_qty());
                jsi.put("barcode",arrItemOnline.get(x).getBarcode());
                jsi.put("delivery_day",arrItemOnline.get(x).getDelivery_day());
                jsi.put("s_date",null);
                jsi.put("e_date",null);

                jsImg.put(jsi);
            }

            jsRQ.put("items",jsImg);


            Log.d("AddItemQO", "Response" + jsRQ);


            //service สั่ง add สินค้า
            netCheck = new InternetCheckTask(getContext(), getActivity());
            netCheck.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
                @Override
                public void returnVal(Boolean data) {
                    // Offline, a network alert is shown and nothing is sent; the rows remain for
                    // another attempt.
                    if (data) {
                        runService service = new runService(getActivity(), getActivity());
                        service.setOnServiceListener(new runService.CallBackListener() {
                            @Override
                            public void returnVal(JSONObject data) {
                                try {
                                    // Only ErrorCode 1 is treated as success. Any other code shows
                                    // a failure message, and the screen stays open.
                                    if (data.getInt("ErrorCode") == ErrorCode.SUCCESS) {

                                        // The closing steps run in the alert's callback: they
                                        // clear the pending image path and remove this fragment
                                        // the same way the back button does.
                                        dialogPopup.Alert("บันทึกสำเร็จ");
                                        dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                            @Override
                                            public void onSuccess (int page){
                                                 shareData.setURI(null);
                                                 getActivity().getSupportFragmentManager().popBackStack("ADDONLINEITEMMAIN", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                                    getActivity().getSupportFragmentManager().beginTransaction()
                                                                .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                                                                .remove(getActivity().getSupportFragmentManager().findFragmentByTag("ADDONLINEITEMMAIN"))
                                                                .commit();
                                                }

                                            });
                                        } else {
                                            dialogPopup.Alert("บันทึกไม่สำเร็จ");
                                        }

                                } catch (Exception err) {
                                    Log.w("ErrorItemOnline", "" + err);
                                }
                            }
                        });
                        // Sends the whole request built above; the listener set just before
                        // handles the reply.
                        service.addItemOnline(jsRQ);

                    } else {
                        dialogPopup.Alert("กรุณาตรวจสอบเครือข่าย");
                        dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                            @Override
                            public void onSuccess(int page) {

                            }
                        });
                    }
                }

            });
            netCheck.execute();


        }catch(Exception err){
            Log.w("ErrorItemOnline",""+err);
        }
    }
    //เชคข้อมูลก่อน บันทึก
    private boolean checkValidate(){
        // Returns true only when every row passes. An exception, such as a row whose image list is
        // null, counts as failure without any alert.
        boolean result = false;
        try{
            for(int x =0; x< arrItemOnline.size(); x++) {
                AddItemOnlineModel model = new AddItemOnlineModel();
               // Checks run in a fixed order and stop at the first failure: image, name, price,
               // unit, category, subgroup, group. A row holding only the "" placeholder (size 1)
               // fails the image check; one upload makes it 2, which passes. Name and price fail
               // when null or blank after trimming.
               model =  arrItemOnline.get(x);

                //check ข้อมูล
                               //ความยาวของรูป
                              if(model.getArrBMImgs().size() < 2){
                                  dialogPopup.Alert("กรุณาเลือกรูปภาพอย่างน้อย 1 รูป");
                                  return false;
                              }else if(model.getItem_name() == null || model.getItem_name().trim().length() < 1){
                            dialogPopup.Alert("กรุณาระบุชื่อสินค้า");
                            return false;
                         }else if(model.getSale_price() == null ||model.getSale_price().trim().length() < 1){
                            dialogPopup.Alert("กรุณาระบุราคาขาย");
                            return false;
                         }else if("0".equals(model.getUnit_id()) || model.getUnit_id() == null){
                            dialogPopup.Alert("กรุณาเลือกหน่วยสินค้า");
                            return false;
                         }else if("0".equals(model.getIc_id()) || model.getIc_id() == null){
                            dialogPopup.Alert("กรุณาเลือกหมวดสินค้า");
                            return false;
                        }else if("0".equals(model.getIsg_id()) || model.getIsg_id() == null){
                             dialogPopup.Alert("กรุณาเลือกกลุ่มย่อยสินค้า");
                             return false;
                         }else if("0".equals(model.getIg_id()) || model.getIg_id() == null){
                             dialogPopup.Alert("กรุณาเลือกกลุ่มสินค้า");
                             return false;
                         }


            }
            //ผ่านทุกรายการ
            result = true;
        }catch(Exception err){
            result = false;
        }
        return result;
    }

    private void  LoadItemQO(String DocID) {

        try {
            // outlet_id is parsed before the network check, so a non-numeric value throws here and
            // nothing loads.
            int outletid = Integer.parseInt(shareData.getOutletInfo().getString("outlet_id"));
            netCheck = new InternetCheckTask(getContext(), getActivity());
            netCheck.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
                @Override
                public void returnVal(Boolean data) {
                    if (data) {
                        runService service = new runService(getActivity(), getActivity());
                        service.setOnServiceListener(new runService.CallBackListener() {
                            @Override
                            public void returnVal(JSONObject data) {
                                try {
                                    // A reply with any other ErrorCode, or an empty Data array,
                                    // leaves the list unchanged and shows no message.
                                    if (data.getInt("ErrorCode") == ErrorCode.SUCCESS) {
                                        JSONArray joaQO = new JSONArray();
                                        joaQO = data.getJSONArray("Data");
                                        if (joaQO.length() > 0) {

                                            // Each entry becomes one row. Numbers become strings
                                            // for the text fields: a sale_price of 25 becomes
                                            // "25.0" through Double.toString, and a unit_id of 3
                                            // becomes "3".
                                            for (int x = 0; x < joaQO.length(); x++) {
                                                AddItemOnlineModel itemOnline = new AddItemOnlineModel();
                                                JSONObject joQI = new JSONObject();
                                                joQI = joaQO.getJSONObject(x);

                                                itemOnline.setDoc_id(joQI.getInt("doc_id"));
                                                itemOnline.setItem_id(Integer.toString(joQI.getInt("item_id")));
                                                // Only item_name, item_desc and barcode accept null.
                                                // unit_name, the category and group names and the
                                                // numeric keys throw if absent, which stops the loop
                                                // but keeps the rows already added.
                                                itemOnline.setItem_name(joQI.isNull("item_name") ? "" : joQI.getString("item_name"));
                                                itemOnline.setItem_desc(joQI.isNull("item_desc") ? "" : joQI.getString("item_desc"));
                                                itemOnline.setSale_price(Double.toString(joQI.getDouble("sale_price")));
                                                itemOnline.setBarcode(joQI.isNull("barcode") ? "" : joQI.getString("barcode"));
                                                itemOnline.setUnit_id(Integer.toString(joQI.getInt("unit_id")));
                                                itemOnline.setUnit_name(joQI.getString("unit_name"));
                                                itemOnline.setBase_unit_rate_qty(Double.toString(joQI.getDouble("base_unit_rate_qty")));
                                                itemOnline.setIc_id(Integer.toString(joQI.getInt("ic_id")));
                                                itemOnline.setIc_name(joQI.getString("ic_name"));
                                                itemOnline.setIg_id(Integer.toString(joQI.getInt("ig_id")));
                                                itemOnline.setIg_name(joQI.getString("ig_name"));
                                                itemOnline.setIsg_id(Integer.toString(joQI.getInt("isg_id")));
                                                itemOnline.setIsg_name(joQI.getString("isg_name"));
                                                // The reply's e_delivery_day fills the delivery_day
                                                // field that the form edits.
                                                itemOnline.setDelivery_day(Integer.toString(joQI.getInt("e_delivery_day")));

                                               itemOnline.setIs_base_unit(joQI.getBoolean("is_base_unit"));

                                                // รูป
                                                JSONArray joaImg = new JSONArray();
                                                // Image lists follow the placeholder-first layout of
                                                // setNewItem: "" first, then item_pic_path, then
                                                // each item_pics_path entry, and the extra pictures
                                                // are read only when item_pic_path is present.
                                                // Example: one main and two extra pictures give four
                                                // path entries and three pic objects.
                                                ArrayList<String> arrimg = new ArrayList<>();
                                                arrimg.add("");
                                                if (!joQI.isNull("item_pic_path")) {
                                                    arrimg.add(joQI.getJSONObject("item_pic_path").getString("content_path"));
                                                    joaImg.put(joQI.getJSONObject("item_pic_path"));
                                                    if (!joQI.isNull("item_pics_path")) {
                                                        for (int z = 0; z < joQI.getJSONArray("item_pics_path").length(); z++) {
                                                            arrimg.add(joQI.getJSONArray("item_pics_path").getJSONObject(z).getString("content_path"));
                                                            joaImg.put(joQI.getJSONArray("item_pics_path").getJSONObject(z));
                                                         }
                                                      }
                                                   }
                                               itemOnline.setJarrImg(joaImg);
                                               itemOnline.setArrBMImgs(arrimg);


                                                if(arrItemOnline == null){
                                                    arrItemOnline = new ArrayList<>();
                                                }
                                                arrItemOnline.add(itemOnline);

                                                // Rebinding after each row makes rows appear as they
                                                // are parsed.
                                                rv_additemonlinelist.setAdapter(addItemOnlineAdapter);
                                            }

                                        }
                                    }

                                } catch (Exception err) {
                                    Log.w("ErrorItemOnline", "" + err);
                                }
                            }
                        });

                        // DocID is parsed here, inside the network callback, and the reply is
                        // handled by the listener set above.
                        service.getQOItem(null,null,outletid,Integer.parseInt(DocID));

                    } else {
                        dialogPopup.Alert("กรุณาตรวจสอบเครือข่าย");
                    }
                }

            });
            netCheck.execute();

        } catch (Exception err) {
            Log.w("ErrorItemOnline", "" + err);
        }
    }
}
