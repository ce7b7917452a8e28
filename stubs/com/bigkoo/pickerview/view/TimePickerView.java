/*
 * Shows date and time wheels made from Android's NumberPicker, unlike Android-PickerView, which
 * draws its own WheelView and can also show a lunar calendar, which this stub lacks.
 */
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * Replaces Android-PickerView's TimePickerView (library not served): wheels for year, month,
 * day, hour, minute and second (those setType turns on), kept inside the range date; returnData()
 * hands the picked date to the OnTimeSelectListener.
 */
public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    // wheel per field, null where the type hides it
    private final NumberPicker[] wheels = new NumberPicker[6];
    // picked year, month (1..12), day, hour, minute, second
    private final int[] values = new int[6];
    private final int[] start;
    private final int[] end;

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions.context);
        mPickerOptions = pickerOptions;
        initViews("timepicker");

        Calendar startDate = mPickerOptions.startDate;
        if (startDate == null) {
            startDate = Calendar.getInstance();
            startDate.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        }
        Calendar endDate = mPickerOptions.endDate;
        if (endDate == null) {
            endDate = Calendar.getInstance();
            endDate.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        start = fieldsOf(startDate);
        end = fieldsOf(endDate);

        for (int i = 0; i < wheels.length; i++) {
            if (!mPickerOptions.type[i]) {
                continue;
            }
            wheels[i] = addWheel(mPickerOptions.isCenterLabel ? mPickerOptions.labels[i] : null);
            final int index = i;
            wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    values[index] = newVal;
                    refresh(index + 1);
                }
            });
        }
        setDate(mPickerOptions.date);
    }

    /**
     * Moves the wheels to the given date (now when null), kept inside the range.
     */
    private void setDate(Calendar date) {
        // This method is private here, while the library's TimePickerView has a public setDate
        // that moves the wheels after build.
        int[] picked = fieldsOf(date == null ? Calendar.getInstance() : date);
        System.arraycopy(picked, 0, values, 0, values.length);
        refresh(0);
    }

    /**
     * Hands the date on the wheels to the OnTimeSelectListener.
     */
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            Calendar picked = Calendar.getInstance();
            picked.clear();
            picked.set(values[0], values[1] - 1, values[2], values[3], values[4], values[5]);
            mPickerOptions.timeSelectListener.onTimeSelect(picked.getTime(), clickView);
        }
    }

    // Recomputes the bounds of the fields from index on, as the fields above them now stand
    private void refresh(int from) {
        for (int i = from; i < values.length; i++) {
            boolean atStart = true;
            boolean atEnd = true;
            for (int j = 0; j < i; j++) {
                atStart &= values[j] == start[j];
                atEnd &= values[j] == end[j];
            }
            int min = atStart ? start[i] : lowest(i);
            int max = atEnd ? end[i] : highest(i);
            values[i] = Math.max(min, Math.min(max, values[i]));
            if (wheels[i] != null) {
                String label = mPickerOptions.isCenterLabel || mPickerOptions.labels[i] == null ? "" : mPickerOptions.labels[i];
                String[] texts = new String[max - min + 1];
                for (int v = min; v <= max; v++) {
                    texts[v - min] = v + label;
                }
                setWheelValues(wheels[i], min, max, texts);
                wheels[i].setValue(values[i]);
            }
        }
    }

    private int lowest(int field) {
        return field == 0 ? start[0] : (field == 1 || field == 2) ? 1 : 0;
    }

    private int highest(int field) {
        switch (field) {
            case 0:
                return end[0];
            case 1:
                return 12;
            case 2:
                Calendar month = Calendar.getInstance();
                month.clear();
                month.set(values[0], values[1] - 1, 1);
                return month.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 23;
            default:
                return 59;
        }
    }

    private static int[] fieldsOf(Calendar calendar) {
        int[] fields = new int[6];
        for (int i = 0; i < FIELDS.length; i++) {
            fields[i] = calendar.get(FIELDS[i]);
        }
        fields[1] += 1;
        return fields;
    }
}
