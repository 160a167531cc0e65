// Stands in for b6.b, the obfuscated name of SmartRefreshLayout's SpinnerStyle. Only d (Translate:
// the header/footer moves along with the content) is used, and it is the style SmartRefreshLayout
// here lays out.
package b6;

public final class b {

    /** Translate */
    public static final b d = new b();

    private b() {
    }
}
