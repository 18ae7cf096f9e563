/*
 * Full-screen pager over the image paths held in the shared application object, opening at the
 * index passed as "position". onCreateView builds one ViewerImageFragment per path, handing each
 * its path under "Path", and attaches them through an ImageViewerAdapter that uses the child
 * fragment manager. The close icon and the back key both leave by popping "IMAGEVIEWPAGER" and
 * removing the fragment with that tag, without animation.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.britelin.dbd.R;
import com.britelin.dbd.UI.Adapter.ImageViewerAdapter;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigTheme;

public class ViewPagerImageFragment extends Fragment {
    View myViewImage;
    ViewPager viewPagerImage;
    private CenterParam centerParam;
    ImageView btnClose;
    @Override
    public void onResume() {
        super.onResume();
        // The root view must hold focus for its key listener to see back; only ACTION_UP acts, and
        // returning true stops the activity from also handling the key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    getActivity().getSupportFragmentManager().popBackStack("IMAGEVIEWPAGER", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .remove(getActivity().getSupportFragmentManager().findFragmentByTag("IMAGEVIEWPAGER"))
                            .commit();
                    return true;
                }
                return false;
            }
        });
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ConfigTheme.setTheme(getActivity());
        myViewImage = inflater.inflate(R.layout.fragment_view_pager, container, false);
        centerParam = (CenterParam) getActivity().getApplication();
        viewPagerImage = (ViewPager)myViewImage.findViewById(R.id.viewPagerImage);
        btnClose = (ImageView)myViewImage.findViewById(R.id.btnClose);
        // Tints the close icon white, with SRC_IN replacing its own colour.
        btnClose.setColorFilter(ContextCompat.getColor(getActivity(), R.color.white), PorterDuff.Mode.SRC_IN);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack("IMAGEVIEWPAGER", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getActivity().getSupportFragmentManager().beginTransaction()
                        .remove(getActivity().getSupportFragmentManager().findFragmentByTag("IMAGEVIEWPAGER"))
                        .commit();
            }
        });
        // Uses the child fragment manager because the page fragments live inside this fragment,
        // not the activity.
        ImageViewerAdapter imageViewerAdapter = new ImageViewerAdapter(getChildFragmentManager());
        for(int i=0; i<centerParam.getArrayImage().size();i++){
            ViewerImageFragment fimg = new ViewerImageFragment();
            Bundle bundle = new Bundle();
            // String.valueOf converts whatever element type the list holds, so a null entry
            // becomes the text "null".
            bundle.putString("Path",String.valueOf(centerParam.getArrayImage().get(i)));
            fimg.setArguments(bundle);
            imageViewerAdapter.addFragment(fimg);
        }
        viewPagerImage.setAdapter(imageViewerAdapter);
        // Bundle.getInt gives 0 when "position" is absent, opening the first image; arguments must
        // be set, since getArguments() is used without a check.
        viewPagerImage.setCurrentItem(getArguments().getInt("position"));
        return myViewImage;
    }
}
