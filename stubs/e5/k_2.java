// Stands in for e5.k_2, the obfuscated name of DialogPlus' OnDismissListener (served
// com.orhanobut:dialogplus 1.11), receiving the dialog as e5.a.
package e5;

public interface k_2 {

    void onDismiss(a dialog);
}
