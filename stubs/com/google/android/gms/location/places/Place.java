// Stand-in for com.google.android.gms.location.places.Place (play-services-places): the place
// chosen in the PlacePicker stand-in, known by its coordinates.
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

public class Place {

    private final LatLng latLng;

    public Place(LatLng latLng) {
        this.latLng = latLng;
    }

    public LatLng getLatLng() {
        return latLng;
    }
}
