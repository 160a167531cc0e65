// Stands in for i0.e_2, the obfuscated name of PickerView's OnTimeSelectListener (not served): called
// by the time picker (g0.a) with the chosen date and the view that confirmed it.
package i0;

import android.view.View;

import java.util.Date;

public interface e_2 {

    void onTimeSelect(Date date, View view);
}
