// Stand-in for the place picker screen of play-services-places. Instead of a map, the user types
// a latitude and a longitude (prefilled from the starting point, if any) and presses OK; the
// result carries them for PlacePicker.getPlace. Back cancels with no data.
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class PlacePickerActivity extends Activity {

    private EditText editLatitude;
    private EditText editLongitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        editLatitude = newCoordinateField("Latitude", PlacePicker.EXTRA_LATITUDE);
        editLongitude = newCoordinateField("Longitude", PlacePicker.EXTRA_LONGITUDE);
        Button buttonOk = new Button(this);
        buttonOk.setText(android.R.string.ok);
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOk();
            }
        });
        layout.addView(editLatitude);
        layout.addView(editLongitude);
        layout.addView(buttonOk);
        setContentView(layout);
    }

    private EditText newCoordinateField(String hint, String extra) {
        EditText editText = new EditText(this);
        editText.setHint(hint);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        if (getIntent().hasExtra(extra)) {
            editText.setText(String.valueOf(getIntent().getDoubleExtra(extra, 0)));
        }
        return editText;
    }

    /**
     * Any number that parses is returned as typed, with no check that it lies in the latitude or
     * longitude range, whereas the library's map picker only returns points chosen on its map.
     */
    private void onOk() {
        double latitude;
        double longitude;
        try {
            latitude = Double.parseDouble(editLatitude.getText().toString().trim());
        } catch (NumberFormatException e) {
            editLatitude.setError("Invalid number");
            return;
        }
        try {
            longitude = Double.parseDouble(editLongitude.getText().toString().trim());
        } catch (NumberFormatException e) {
            editLongitude.setError("Invalid number");
            return;
        }
        Intent data = new Intent();
        data.putExtra(PlacePicker.EXTRA_LATITUDE, latitude);
        data.putExtra(PlacePicker.EXTRA_LONGITUDE, longitude);
        setResult(RESULT_OK, data);
        finish();
    }
}
