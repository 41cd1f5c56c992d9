// Stand-in for SpinnerDatePicker's DatePicker view (not served): day, month and year spinners
// (NumberPickers) whose choices stay between a minimum and a maximum date.
package com.tsongkha.spinnerdatepicker;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;

public class DatePicker extends LinearLayout {

    /** Called whenever the shown date changes. */
    interface OnDateChangedListener {
        void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    private final NumberPicker daySpinner;
    private final NumberPicker monthSpinner;
    private final NumberPicker yearSpinner;
    private final String[] monthNames;
    private final Calendar minDate = Calendar.getInstance();
    private final Calendar maxDate = Calendar.getInstance();
    private final Calendar current = Calendar.getInstance();
    private OnDateChangedListener listener;

    DatePicker(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        monthNames = Arrays.copyOf(new DateFormatSymbols().getShortMonths(), 12);
        daySpinner = addSpinner(context);
        monthSpinner = addSpinner(context);
        yearSpinner = addSpinner(context);
        NumberPicker.OnValueChangeListener onChange = (picker, oldVal, newVal) -> onSpinnerChanged();
        daySpinner.setOnValueChangedListener(onChange);
        monthSpinner.setOnValueChangedListener(onChange);
        yearSpinner.setOnValueChangedListener(onChange);
    }

    private NumberPicker addSpinner(Context context) {
        NumberPicker spinner = new NumberPicker(context);
        spinner.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(8, 0, 8, 0);
        addView(spinner, params);
        return spinner;
    }

    void setOnDateChangedListener(OnDateChangedListener listener) {
        this.listener = listener;
    }

    /** Sets the range and the date, which is moved into the range. */
    void init(Calendar min, Calendar max, Calendar date) {
        minDate.setTimeInMillis(min.getTimeInMillis());
        maxDate.setTimeInMillis(Math.max(min.getTimeInMillis(), max.getTimeInMillis()));
        setDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
    }

    void setDaySpinnerShown(boolean shown) {
        daySpinner.setVisibility(shown ? VISIBLE : GONE);
    }

    /** Moves the shown date, kept between the minimum and the maximum date. */
    public void updateDate(int year, int monthOfYear, int dayOfMonth) {
        setDate(year, monthOfYear, dayOfMonth);
        // The listener hears every call, even when the date did not change, while the platform
        // DatePicker returns early for an unchanged date.
        if (listener != null) listener.onDateChanged(this, getYear(), getMonth(), getDayOfMonth());
    }

    public int getYear() {
        return current.get(Calendar.YEAR);
    }

    /** Month of the year, 0-based as in Calendar. */
    public int getMonth() {
        return current.get(Calendar.MONTH);
    }

    public int getDayOfMonth() {
        return current.get(Calendar.DAY_OF_MONTH);
    }

    private void onSpinnerChanged() {
        updateDate(yearSpinner.getValue(), monthSpinner.getValue(), daySpinner.getValue());
    }

    private void setDate(int year, int month, int day) {
        current.clear();
        current.set(Calendar.YEAR, year);
        current.set(Calendar.MONTH, month);
        // A day past the month's end (e.g. 31 after moving to February) becomes its last day.
        current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (current.before(minDate)) setDay(minDate);
        else if (current.after(maxDate)) setDay(maxDate);
        updateSpinners();
    }

    private void setDay(Calendar day) {
        current.clear();
        current.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
    }

    private void updateSpinners() {
        int year = getYear(), month = getMonth();
        boolean minYear = year == minDate.get(Calendar.YEAR);
        boolean maxYear = year == maxDate.get(Calendar.YEAR);
        int firstMonth = minYear ? minDate.get(Calendar.MONTH) : 0;
        int lastMonth = maxYear ? maxDate.get(Calendar.MONTH) : 11;
        int firstDay = minYear && month == firstMonth ? minDate.get(Calendar.DAY_OF_MONTH) : 1;
        int lastDay = maxYear && month == lastMonth ? maxDate.get(Calendar.DAY_OF_MONTH)
                : current.getActualMaximum(Calendar.DAY_OF_MONTH);

        setRange(yearSpinner, minDate.get(Calendar.YEAR), maxDate.get(Calendar.YEAR), null);
        setRange(monthSpinner, firstMonth, lastMonth,
                Arrays.copyOfRange(monthNames, firstMonth, lastMonth + 1));
        setRange(daySpinner, firstDay, lastDay, null);
        yearSpinner.setValue(year);
        monthSpinner.setValue(month);
        daySpinner.setValue(getDayOfMonth());
    }

    private static void setRange(NumberPicker spinner, int min, int max, String[] labels) {
        // The labels must be cleared before the range shrinks, and set after it is in place.
        spinner.setDisplayedValues(null);
        spinner.setMinValue(min);
        spinner.setMaxValue(max);
        // Wheels never wrap here, so day 31 does not roll on into the next month, unlike the
        // platform DatePicker, which wraps away from the range ends and carries the roll into the
        // month or year.
        spinner.setWrapSelectorWheel(false);
        spinner.setDisplayedValues(labels);
    }
}
