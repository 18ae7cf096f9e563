// Stand-in for com.esafirm.imagepicker.features.ReturnMode (esafirm ImagePicker library).
package com.esafirm.imagepicker.features;

public enum ReturnMode {
    ALL
}
