// Stands in for e5.p_2, the obfuscated name of DialogPlus' ViewHolder (served com.orhanobut:dialogplus
// 1.11): a content holder built from a layout id or a view; a() = getInflatedView().
package e5;

import android.view.View;

import com.orhanobut.dialogplus.ViewHolder;

public class p_2 extends ViewHolder {

    public p_2(int layoutId) {
        super(layoutId);
    }

    public p_2(View view) {
        super(view);
    }

    /** getInflatedView */
    public View a() {
        return getInflatedView();
    }
}
