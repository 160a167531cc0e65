// Stands in for g8.a, the obfuscated name of the Kotlin stdlib's kotlin.math facade as the code calls
// it: b(Float) = Float.roundToInt(), handed on to the served kotlin-stdlib.
package g8;

import kotlin.math.MathKt;

public final class a {

    private a() {
    }

    public static int b(float value) {
        return MathKt.roundToInt(value);
    }
}
