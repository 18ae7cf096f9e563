/*
 * Request codes passed when starting camera, gallery, crop, payment and web activities for a
 * result, so the result handler can tell which request returned. Every value is at most 10001,
 * inside the 16-bit range Android accepts for such codes.
 */
package com.britelin.dbd.Constants;

public class RequestCodes {
    public static final int REQUEST_CAMERA_ADD_ONLINE_ITEM  = 5000;
    public static final int REQUEST_GALLERY_ADD_ONLINE_ITEM = 5001;

    public static final int REQUEST_CAMERA_EDIT_OUTLET = 22;
    public static final int REQUEST_GALLERY_EDIT_OUTLET = 11;

    public static final int REQUEST_CAMERA_REGIS_OUTLET = 2;
    public static final int REQUEST_GALLERY_REGIS_OUTLET = 1;

    public static final int REQUEST_CAMERA_EDIT_USER = 222;
    public static final int REQUEST_GALLERY_EDIT_USER = 111;

    public static final int REQUEST_CAMERA_EDIT_ITEM = 1111;
    public static final int REQUEST_GALLERY_EDIT_ITEM = 1000;

    /**
     * REQUEST_GALLERY_ADD_ITEM shares the value 1 with REQUEST_GALLERY_REGIS_OUTLET, so a handler
     * receiving 1 sees the same code for both.
     */
    public static final int REQUEST_CAMERA_ADD_ITEM = 0;
    public static final int REQUEST_GALLERY_ADD_ITEM = 1;

    public static final int REQUEST_CROP_IMAGE = 10001;
    public static final int REQUEST_2C2P = 2001;
    public static final int REQUEST_WEBVIEW_GSB = 8001;

}
