/*
 * Shows one remote image: the "Path" argument is appended to ConfigHTTP.URLimage, and Picasso
 * loads the result into the ImageView.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.britelin.dbd.R;
import com.britelin.dbd.UI.Manager.ConfigHTTP;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.squareup.picasso.Picasso;

public class ViewerImageFragment extends Fragment {
    View myViewImage;
    ImageView photo_view;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ConfigTheme.setTheme(getActivity());
        myViewImage = inflater.inflate(R.layout.fragment_image_viewer, container, false);
        photo_view = (ImageView)myViewImage.findViewById(R.id.photo_view);
        // The catch sees only errors raised while building the request, such as an empty URL; the
        // download runs asynchronously, so its failures never reach the popup.
        try{
            Picasso.get()
                    .load(ConfigHTTP.URLimage+getArguments().getString("Path"))
                    .into(photo_view);
        }catch (Exception e){
            new DialogPopup(getContext(),getActivity()).Alert(e.getMessage());
        }
        return myViewImage;
    }
}
