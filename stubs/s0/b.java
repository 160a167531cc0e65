// Plain stand-in for s0.b, the obfuscated ShanYanUIConfig of the Shanyan one-key login SDK (not
// served), and its builder s0.b.b_2 as utils/OneKeyLoginHelper.createOneKeyLoginView calls it. The
// stand-in SDK never shows its auth page, so the builder takes every setting and K1() (build)
// returns an empty config. Setter meanings (SDK names): P1/Y1/m2/a2/V1/Q1/h2/d2/f2 switches,
// b2/c2 title colour/size, Z1/W1/X1/U1 logo/button offsets, colour and size, T1 button background,
// J1 addCustomView(view, finishOnClick, keepOnPage, listener), S1/n2 checked/unchecked box,
// R1/o2 box size/margins, L1 enter/exit animations, j2 checked by default, g2/i2 privacy offsets,
// M1 privacy colours, N1/O1 agreement links, k2 privacy texts, l2 privacy size, e2 toast.
package s0;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

public final class b {

    b() {
    }

    /** ShanYanCustomInterface: a click on a custom view added with J1. */
    public interface CustomViewListener {
        void onClick(Context context, View view);
    }

    public static final class b_2 {

        public b_2() {
        }

        public b_2 P1(boolean value) { return this; }
        public b_2 Y1(boolean value) { return this; }
        public b_2 m2(boolean value) { return this; }
        public b_2 a2(boolean value) { return this; }
        public b_2 b2(int color) { return this; }
        public b_2 c2(int size) { return this; }
        public b_2 Z1(int offset) { return this; }
        public b_2 W1(int color) { return this; }
        public b_2 X1(int size) { return this; }
        public b_2 V1(boolean value) { return this; }
        public b_2 U1(int offset) { return this; }
        public b_2 Q1(boolean value) { return this; }
        public b_2 T1(Drawable background) { return this; }
        public b_2 J1(View view, boolean finishOnClick, boolean keepOnPage, CustomViewListener listener) { return this; }
        public b_2 S1(Drawable checked) { return this; }
        public b_2 n2(Drawable unchecked) { return this; }
        public b_2 R1(int width, int height) { return this; }
        public b_2 o2(int first, int second) { return this; }
        public b_2 L1(String enterAnim, String exitAnim) { return this; }
        public b_2 h2(boolean value) { return this; }
        public b_2 d2(boolean value) { return this; }
        public b_2 j2(boolean checked) { return this; }
        public b_2 g2(int offset) { return this; }
        public b_2 i2(int offset) { return this; }
        public b_2 M1(int normalColor, int linkColor) { return this; }
        public b_2 f2(boolean value) { return this; }
        public b_2 N1(String name, String url) { return this; }
        public b_2 O1(String name, String url) { return this; }
        public b_2 k2(String before, String between1, String between2, String between3, String after) { return this; }
        public b_2 l2(int size) { return this; }
        public b_2 e2(Toast toast) { return this; }

        public b K1() {
            return new b();
        }
    }
}
