/*
 * Registers itself with LocationManager as the listener for each enabled provider and keeps only
 * the latest coordinates in two fields. All the work happens in the constructor through
 * getLocation, which seeds the values from each provider's last known fix. After that,
 * onLocationChanged overwrites them until stopUsingGPS unregisters. getLocation does not run
 * again, so a permission granted after construction takes effect only in a new instance.
 */
package com.britelin.dbd;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Follows the device's position from the GPS or network provider, starting from the last known
 * fix. canGetLocation() is false while location is off or not permitted; the permission is then
 * asked for on the given activity. Latitude and longitude stay 0 until a fix is known.
 */
public class LocationService implements LocationListener {

    /**
     * 60,000 ms, so updates are asked for at most about once a minute.
     */
    private static final long MIN_TIME_BW_UPDATES = 1000 * 60;
    /**
     * In metres, so moves shorter than 10 m are not reported.
     */
    private static final float MIN_DISTANCE_CHANGE_FOR_UPDATES = 10;

    private Context mContext;
    private Activity mActivity;
    private LocationManager locationManager;
    private boolean canGetLocation = false;
    private double latitude;
    private double longitude;

    public LocationService(Context context, Activity activity) {
        this.mContext = context;
        this.mActivity = activity;
        getLocation();
    }

    private void getLocation() {
        // Uses request code 1; the user's answer arrives in the activity's
        // onRequestPermissionsResult, not here.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            return;
        }
        locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (!isGPSEnabled && !isNetworkEnabled) {
            return;
        }
        canGetLocation = true;
        // Network is handled first and GPS second, so when both have a last known fix, the GPS one
        // remains. After that, whichever provider reports last wins.
        if (isNetworkEnabled) {
            // Without a Looper argument, updates are delivered on the calling thread's looper, so
            // the constructor must run on a thread that has one, such as the main thread.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
            setLocation(locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER));
        }
        if (isGPSEnabled) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
            setLocation(locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
        }
    }

    private void setLocation(Location newLocation) {
        if (newLocation != null) {
            latitude = newLocation.getLatitude();
            longitude = newLocation.getLongitude();
        }
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void stopUsingGPS() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        setLocation(location);
    }

    /**
     * Status and enable or disable changes are ignored, so canGetLocation keeps the value set at
     * construction.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
