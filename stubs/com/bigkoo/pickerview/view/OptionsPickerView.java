/*
 * Shows up to three linked option wheels made from Android's NumberPicker, unlike
 * Android-PickerView, which draws them with its own WheelView.
 */
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * Replaces Android-PickerView's OptionsPickerView (library not served): one to three linked
 * wheels of options (the second lists the children of the first's pick, the third those of the
 * second's); returnData() hands the picked positions to the OnOptionsSelectListener.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private NumberPicker wheel1;
    private NumberPicker wheel2;
    private NumberPicker wheel3;

    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions.context);
        mPickerOptions = pickerOptions;
        initViews("optionspicker");
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    /**
     * Every setPicker call here links the wheels to each other; the library also has setNPicker
     * for wheels that don't depend on each other, which this stub lacks.
     */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        wheelsLayout.removeAllViews();
        wheel1 = addWheel(null);
        wheel2 = options2Items == null ? null : addWheel(null);
        wheel3 = options3Items == null ? null : addWheel(null);
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                refresh2();
            }
        });
        if (wheel2 != null) {
            wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    refresh3();
                }
            });
        }
        setItems(wheel1, options1Items);
        wheel1.setValue(Math.min(mPickerOptions.option1, wheel1.getMaxValue()));
        refresh2();
    }

    // The wheels show what the kept lists hold when the picker opens (callers may fill them after setPicker)
    @Override
    public void show() {
        if (wheel1 != null) {
            setItems(wheel1, options1Items);
            refresh2();
        }
        super.show();
    }

    /**
     * Hands the positions on the wheels to the OnOptionsSelectListener.
     */
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            int options1 = wheel1 == null ? 0 : wheel1.getValue();
            int options2 = wheel2 == null ? 0 : wheel2.getValue();
            int options3 = wheel3 == null ? 0 : wheel3.getValue();
            mPickerOptions.optionsSelectListener.onOptionsSelect(options1, options2, options3, clickView);
        }
    }

    // The second wheel shows the children of the first's pick, keeping its position where it can
    private void refresh2() {
        if (wheel2 == null) {
            return;
        }
        int options1 = wheel1.getValue();
        setItems(wheel2, options1 < options2Items.size() ? options2Items.get(options1) : null);
        refresh3();
    }

    private void refresh3() {
        if (wheel3 == null) {
            return;
        }
        int options1 = wheel1.getValue();
        int options2 = wheel2.getValue();
        List<T> items = null;
        if (options1 < options3Items.size() && options3Items.get(options1) != null && options2 < options3Items.get(options1).size()) {
            items = options3Items.get(options1).get(options2);
        }
        setItems(wheel3, items);
    }

    private void setItems(NumberPicker wheel, List<T> items) {
        int size = items == null ? 0 : items.size();
        String[] texts = new String[Math.max(size, 1)];
        texts[0] = "";
        for (int i = 0; i < size; i++) {
            T item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        setWheelValues(wheel, 0, texts.length - 1, texts);
    }
}
