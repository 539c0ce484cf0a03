/*
 * Feeds a RecyclerView one row per year in the picker's allowed range, starting at the range's
 * first year. Each row is styled as the current year, a selected year or a plain year. A tap moves
 * the picker to the shown month in the tapped year, clamped into the range, then switches it back
 * to day selection. All state is read from the shared PickerCalendar, so the adapter keeps no data
 * of its own.
 */
package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.Month;

import java.util.Calendar;
import java.util.Locale;

/**
 * An adapter for the years of a {@link PickerCalendar}.
 */
final class YearAdapter extends RecyclerView.Adapter<YearAdapter.YearViewHolder> {

    final PickerCalendar<?> calendar;

    /**
     * A ViewHolder that displays a year TextView for {@link YearAdapter}.
     */
    public static final class YearViewHolder extends RecyclerView.ViewHolder {

        final TextView textView;

        YearViewHolder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }

    YearAdapter(PickerCalendar<?> calendar) {
        this.calendar = calendar;
    }

    @NonNull
    @Override
    public YearViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        TextView textView = (TextView) LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.mtrl_calendar_year, viewGroup, false);
        return new YearViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull YearViewHolder yearViewHolder, int position) {
        // Position 0 is the first allowed year; for example, start year 100 and position 3 give
        // 103.
        final int year = calendar.calendarConstraints.start.year + position;
        final String yearContentDescription = yearViewHolder.textView.getContext()
                .getString(R.string.mtrl_picker_navigate_to_year_description);
        yearViewHolder.textView.setText(String.format(Locale.getDefault(), "%d", year));
        yearViewHolder.textView.setContentDescription(String.format(yearContentDescription, year));

        CalendarStyle calendarItemStyles = calendar.calendarStyle;
        Calendar temp = CalendarDates.getTodayCalendar();
        // Today's year gets its own style first; the loop below replaces it when any selected day
        // falls in this year, so selection wins over today.
        CalendarItemStyle itemStyle =
                temp.get(Calendar.YEAR) == year
                        ? calendarItemStyles.todayYear
                        : calendarItemStyles.year;

        // Reuses the today calendar as scratch space, so it no longer holds today once this loop
        // has run.
        for (long day : calendar.dateSelector.getSelectedDays()) {
            temp.setTimeInMillis(day);
            if (temp.get(Calendar.YEAR) == year) {
                itemStyle = calendarItemStyles.selectedYear;
            }
        }

        itemStyle.styleItem(yearViewHolder.textView);

        yearViewHolder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps the month now shown but moves it to the tapped year, then clamps it to the
                // first or last allowed month if it falls outside the range.
                Month firstOfYear = Month.create(year, calendar.currentMonth.month);
                CalendarConstraints constraints = calendar.calendarConstraints;
                if (firstOfYear.firstOfMonth.compareTo(constraints.start.firstOfMonth) < 0) {
                    firstOfYear = constraints.start;
                } else if (firstOfYear.firstOfMonth.compareTo(constraints.end.firstOfMonth) > 0) {
                    firstOfYear = constraints.end;
                }
                calendar.setCurrentMonth(firstOfYear);
                calendar.setSelector(PickerCalendar.Selector.DAY);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per year of the span, matching the offset from the start year used when binding.
        return calendar.calendarConstraints.yearSpan;
    }
}
