/*
 * Gets a location in one of two ways and turns its coordinates into a JSON object of address
 * details. The selectPlaceLocation overloads open the Places place picker for a result under
 * PLACE_PICKER_REQUEST, either from the activity or from a fragment, and can start the map at a
 * given point. The caller's onActivityResult then passes the returned Intent to
 * onPlaceLocationResult. The device path reads the fused provider's last known location instead.
 * Both paths end in getPlaceInfo, which reverse-geocodes with a Thai locale and adds only the
 * address fields that come back non-empty.
 */
package com.britelin.dbd.UI.Manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class PlaceLocation {

    /**
     * Request code given to startActivityForResult; the result handler must match the incoming
     * request code against this value before passing the Intent on. It is a public, non-final
     * instance field, so a caller can change it per instance before launching.
     */
    public int PLACE_PICKER_REQUEST = 4001;

    private final Context mContext;
    private final Activity mActivity;
    private FusedLocationProviderClient mFusedLocationProviderClient;


    boolean isSelectLocation = true; // true: pick a place with PlacePicker, false: use the device's last known location

    public PlaceLocation(Context context, Activity activity) {
        mContext = context;
        mActivity = activity;
    }

    /**
     * Picks the location source from isSelectLocation: true opens the picker from the activity,
     * false reads the last known device location.
     */
    private void getLocationData() {
        if (isSelectLocation) {
            selectPlaceLocation();
        } else {
            getDeviceLocation();
        }
    }

    // 1=========== Get Location===========//

    public void selectPlaceLocation() {
        PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
        try {
            // Both catches only print the trace, so when Play services is missing or needs repair
            // no picker opens and the caller gets neither a result nor an error.
            mActivity.startActivityForResult(builder.build(mActivity), PLACE_PICKER_REQUEST);
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        }
    }

    public void selectPlaceLocation(@NonNull Double latitude, @NonNull Double longitude) {

        final LatLng mDefaultLocation;
        mDefaultLocation = new LatLng(latitude, longitude);

        // Southwest and northeast are the same point, so the bounds have zero size and only set
        // where the picker's map starts.
        LatLng southwest = new LatLng(mDefaultLocation.latitude, mDefaultLocation.longitude);
        LatLng northeast = new LatLng(mDefaultLocation.latitude, mDefaultLocation.longitude);
        LatLngBounds bounds = new LatLngBounds(southwest, northeast);

        PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
        try {
            mActivity.startActivityForResult(builder.setLatLngBounds(bounds).build(mActivity), PLACE_PICKER_REQUEST);
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        }
    }

    public void selectPlaceLocation(Fragment fragment) {
        PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
        try {
            // Started from the fragment so the result arrives in the fragment's onActivityResult,
            // while the intent is still built with the activity as context.
            fragment.startActivityForResult(builder.build(mActivity), PLACE_PICKER_REQUEST);
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        }
    }

    public void selectPlaceLocation(Fragment fragment, @NonNull Double latitude, @NonNull Double longitude) {

        final LatLng mDefaultLocation;
        mDefaultLocation = new LatLng(latitude, longitude);

        LatLng southwest = new LatLng(mDefaultLocation.latitude, mDefaultLocation.longitude);
        LatLng northeast = new LatLng(mDefaultLocation.latitude, mDefaultLocation.longitude);
        LatLngBounds bounds = new LatLngBounds(southwest, northeast);

        PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
        try {
            fragment.startActivityForResult(builder.setLatLngBounds(bounds).build(mActivity), PLACE_PICKER_REQUEST);
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        }
    }

    // 2=========== Device location (isSelectLocation = false) ===========//

    private void getDeviceLocation() {
        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(mContext);
        try {

            // getLastLocation can succeed with a null result when no fix is cached. That is why
            // the listener checks both success and a non-null result before reading coordinates;
            // any other outcome shows a short toast.
            Task<Location> taskLocation = mFusedLocationProviderClient.getLastLocation();
            taskLocation.addOnCompleteListener(new OnCompleteListener() {
                @Override
                public void onComplete(@NonNull Task task) {
                    if (task.isSuccessful() && task.getResult() != null) {

                        Location location = (Location) task.getResult();
                        getPlaceInfo(location.getLatitude(), location.getLongitude());

                    } else {
                        Toast.makeText(mContext, "unable to get current location", Toast.LENGTH_SHORT).show();

                    }

                }
            });

        } catch (SecurityException e) {
            // A missing location permission surfaces here as SecurityException; it is only
            // printed, and no toast is shown.
            e.printStackTrace();

        }
    }

    private JSONObject getPlaceInfo(double lat, double lng) {
        Geocoder geocoder;

        // With this locale, names such as the address, city and country come back in Thai where
        // the geocoder has them.
        geocoder = new Geocoder(mContext, new Locale("th", "TH"));

        try {
            JSONObject response = new JSONObject();
            response.put("latitude", lat);
            response.put("longitude", lng);

            // Asks for at most one match, and every field below is read from that first entry. An
            // empty list makes get(0) throw, which onPlaceLocationResult catches to fall back to
            // bare coordinates.
            List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);

            String addressText = "";
            // getMaxAddressLineIndex is -1 when the match has no address lines, so addressText
            // stays empty and the address key is left out.
            if (addresses.get(0).getMaxAddressLineIndex() >= 0) {
                addressText = addresses.get(0).getAddressLine(0);
            }

            String city = addresses.get(0).getLocality();
            String state = addresses.get(0).getAdminArea();
            String country = addresses.get(0).getCountryName();
            String postalCode = addresses.get(0).getPostalCode();
            String knownName = addresses.get(0).getFeatureName();

            // Each key is added only for a non-null, non-empty value, so consumers must treat
            // every key except latitude and longitude as optional. For example, a match without a
            // postal code yields no postalcode key.
            if (addressText != null && !addressText.equals(""))
                response.put("address", addressText);

            if (city != null && !city.equals(""))
                response.put("city", city);

            if (state != null && !state.equals(""))
                response.put("state", state);

            if (country != null && !country.equals(""))
                response.put("country", country);

            if (postalCode != null && !postalCode.equals(""))
                response.put("postalcode", postalCode);

            if (knownName != null && !knownName.equals(""))
                response.put("knownname", knownName);

            return response;

        } catch (IOException ex) {
            // An I/O failure from the geocoder shows a toast. Both this and a JSON error fall
            // through to return null, so callers must handle null.
            Toast.makeText(mContext, "Unable to retrieve your current location", Toast.LENGTH_SHORT).show();
            ex.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;

    }

    public JSONObject onPlaceLocationResult(Intent data) throws JSONException {

        Place place = PlacePicker.getPlace(mContext, data);
        JSONObject response;

        try {
            response = getPlaceInfo(place.getLatLng().latitude, place.getLatLng().longitude);
        } catch (Exception e) {

            // Any exception during the lookup, runtime ones included, falls back to a
            // coordinates-only object. The JSONException this method declares can only come from
            // these fallback puts.
            return new JSONObject()
                    .put("latitude", place.getLatLng().latitude)
                    .put("longitude", place.getLatLng().longitude);
        }

        if (response != null) {
            // A non-null first result triggers a second getPlaceInfo call with the same
            // coordinates, and the second object is what gets returned. The geocoder therefore
            // runs twice on this path.
            return getPlaceInfo(place.getLatLng().latitude, place.getLatLng().longitude);

        } else {
            // The geocoder gave null, so the caller still receives latitude and longitude, without
            // any address keys.
            JSONObject jObjectData = new JSONObject()
                    .put("latitude", place.getLatLng().latitude)
                    .put("longitude", place.getLatLng().longitude);

            return jObjectData;

        }

    }

}
