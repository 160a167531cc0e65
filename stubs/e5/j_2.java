// Stands in for e5.j_2, the obfuscated name of DialogPlus' OnClickListener (served
// com.orhanobut:dialogplus 1.11), receiving the dialog as e5.a.
package e5;

import android.view.View;

public interface j_2 {

    void onClick(a dialog, View view);
}
