package com.contrarywind.interfaces;

/**
 * Stands in for Android-PickerView's IPickerViewData (library not served): an option item that
 * gives the text its wheel shows.
 */
public interface IPickerViewData {

    String getPickerViewText();
}
