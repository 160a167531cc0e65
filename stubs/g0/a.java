// Stands in for g0.a, the obfuscated name of PickerView's TimePickerBuilder (Bigkoo/contrarywind
// Android-PickerView, not served), with the calls the app makes: new a(context, listener),
// d = setDecorView, i = setType, b = setCancelColor, f = setSubmitColor, g = setTitleBgColor,
// h = setTitleText, e = setRangDate, c = setDate, a() = build; t() on the built picker = show.
// The picker is a panel at the bottom of the decor view with cancel / title / confirm and one
// com.contrarywind.view.WheelView per field (year, month, day, hour, minute, second) that setType
// turns on; confirming calls the i0.e_2 listener with the chosen date.
package g0;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.contrarywind.view.WheelView;

import java.util.Calendar;

import i0.e_2;

public class a {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final Context context;
    private final e_2 listener;
    private ViewGroup decorView;
    private boolean[] type = {true, true, true, false, false, false};
    private int cancelColor = 0xFF057DFF;
    private int submitColor = 0xFF057DFF;
    private int titleBgColor = 0xFFF5F5F5;
    private String title = "";
    private Calendar start;
    private Calendar end;
    private Calendar date;

    public a(Context context, e_2 listener) {
        this.context = context;
        this.listener = listener;
    }

    /** setDecorView: the view group the picker is shown in. */
    public a d(ViewGroup decorView) {
        this.decorView = decorView;
        return this;
    }

    /** setType: which of year, month, day, hour, minute, second get a wheel. */
    public a i(boolean[] type) {
        this.type = type;
        return this;
    }

    /** setCancelColor */
    public a b(int color) {
        cancelColor = color;
        return this;
    }

    /** setSubmitColor */
    public a f(int color) {
        submitColor = color;
        return this;
    }

    /** setTitleBgColor */
    public a g(int color) {
        titleBgColor = color;
        return this;
    }

    /** setTitleText */
    public a h(String title) {
        this.title = title;
        return this;
    }

    /** setRangDate */
    public a e(Calendar start, Calendar end) {
        this.start = start;
        this.end = end;
        return this;
    }

    /** setDate: the date selected when the picker opens. */
    public a c(Calendar date) {
        this.date = date;
        return this;
    }

    /** build */
    public TimePickerView a() {
        return new TimePickerView(this);
    }

    /** PickerView's TimePickerView: the built picker; t() = show. */
    public static final class TimePickerView {

        private final Calendar start;
        private final Calendar end;
        private final Calendar selected;
        private final WheelView[] wheels = new WheelView[FIELDS.length];
        private final ViewGroup parent;
        private final FrameLayout root;

        TimePickerView(a options) {
            Context context = options.context;
            start = options.start != null ? (Calendar) options.start.clone() : yearsFromNow(-100);
            end = options.end != null ? (Calendar) options.end.clone() : yearsFromNow(100);
            selected = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
            clampSelected();

            parent = options.decorView != null ? options.decorView
                    : ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);

            root = new FrameLayout(context);
            root.setBackgroundColor(0x60000000);
            root.setClickable(true);
            root.setOnClickListener(v -> dismiss());

            LinearLayout panel = new LinearLayout(context);
            panel.setOrientation(LinearLayout.VERTICAL);
            panel.setBackgroundColor(Color.WHITE);
            panel.setClickable(true);
            root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

            LinearLayout bar = new LinearLayout(context);
            bar.setBackgroundColor(options.titleBgColor);
            bar.setGravity(Gravity.CENTER_VERTICAL);
            TextView cancel = button(context, "取消", options.cancelColor);
            cancel.setOnClickListener(v -> dismiss());
            TextView titleView = button(context, options.title, 0xFF000000);
            titleView.setGravity(Gravity.CENTER);
            TextView submit = button(context, "确定", options.submitColor);
            submit.setOnClickListener(v -> {
                if (options.listener != null) {
                    options.listener.onTimeSelect(selected.getTime(), v);
                }
                dismiss();
            });
            bar.addView(cancel);
            bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            bar.addView(submit);
            panel.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 44)));

            LinearLayout row = new LinearLayout(context);
            for (int field = 0; field < FIELDS.length; field++) {
                if (field >= options.type.length || !options.type[field]) {
                    continue;
                }
                WheelView wheel = new WheelView(context);
                wheel.setCyclic(false);
                final int changed = field;
                wheel.setOnItemSelectedListener(index -> onWheelChanged(changed, index));
                wheels[field] = wheel;
                row.addView(wheel, new LinearLayout.LayoutParams(0, dp(context, 200), 1));
            }
            panel.addView(row);
            refreshWheels(0);
        }

        /** show */
        public void t() {
            if (root.getParent() == null) {
                parent.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }

        private void dismiss() {
            parent.removeView(root);
        }

        private void onWheelChanged(int field, int index) {
            int value = lowest(field) + index;
            if (field == 2) {
                selected.set(Calendar.DAY_OF_MONTH, value);
            } else {
                // The day is kept, but not past the end of the new month (31 March -> 30 April).
                int day = selected.get(Calendar.DAY_OF_MONTH);
                selected.set(Calendar.DAY_OF_MONTH, 1);
                selected.set(FIELDS[field], value);
                selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
            }
            clampSelected();
            refreshWheels(field + 1);
        }

        /** Gives every wheel from field `from` on its range for the current selection, and its value. */
        private void refreshWheels(int from) {
            for (int field = 0; field < FIELDS.length; field++) {
                if (wheels[field] == null) {
                    continue;
                }
                int low = lowest(field);
                int high = highest(field);
                if (field >= from) {
                    wheels[field].setAdapter(new NumberAdapter(low, high, field));
                }
                wheels[field].setCurrentItem(selected.get(FIELDS[field]) - low);
            }
        }

        /** Whether every field above `field` of the selection equals that of the bound. */
        private boolean sameAbove(int field, Calendar bound) {
            for (int above = 0; above < field; above++) {
                if (selected.get(FIELDS[above]) != bound.get(FIELDS[above])) {
                    return false;
                }
            }
            return true;
        }

        /** Lowest value of field allowed by the range, as the calendar stores it. */
        private int lowest(int field) {
            if (sameAbove(field, start)) {
                return start.get(FIELDS[field]);
            }
            return selected.getActualMinimum(FIELDS[field]);
        }

        private int highest(int field) {
            if (sameAbove(field, end)) {
                return end.get(FIELDS[field]);
            }
            return selected.getActualMaximum(FIELDS[field]);
        }

        private void clampSelected() {
            selected.set(Calendar.MILLISECOND, 0);
            if (selected.before(start)) {
                selected.setTimeInMillis(start.getTimeInMillis());
            } else if (selected.after(end)) {
                selected.setTimeInMillis(end.getTimeInMillis());
            }
        }

        private static Calendar yearsFromNow(int years) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.YEAR, years);
            return calendar;
        }

        private static TextView button(Context context, String text, int color) {
            TextView view = new TextView(context);
            view.setText(text);
            view.setTextColor(color);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            int padding = dp(context, 16);
            view.setPadding(padding, 0, padding, 0);
            return view;
        }

        private static int dp(Context context, int value) {
            return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
        }
    }

    /** The numbers low..high of one field, shown with the field's label (months shown from 1). */
    private static final class NumberAdapter implements v0.a<String> {

        private final int low;
        private final int high;
        private final int field;

        NumberAdapter(int low, int high, int field) {
            this.low = low;
            this.high = high;
            this.field = field;
        }

        @Override
        public int getItemsCount() {
            return high - low + 1;
        }

        @Override
        public String getItem(int index) {
            int value = low + index;
            return (field == 1 ? value + 1 : value) + LABELS[field];
        }

        @Override
        public int indexOf(String item) {
            for (int index = 0; index < getItemsCount(); index++) {
                if (getItem(index).equals(item)) {
                    return index;
                }
            }
            return -1;
        }
    }
}
