// Stands in for o7.a, the obfuscated name of RxAndroid 2's AndroidSchedulers: c() = mainThread(),
// handed on to the served rxandroid 2.1.1.
package o7;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class a {

    private a() {
    }

    public static Scheduler c() {
        return AndroidSchedulers.mainThread();
    }
}
