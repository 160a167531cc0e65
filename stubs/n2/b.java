// Stands in for n2.b, the obfuscated name of hwangjr RxBus as the app code calls it:
// a() = RxBus.get(), h(tag, event) = post(tag, event), i(obj) = register(obj), j(obj) = unregister(obj).
// Every call goes to the served com.hwangjr.rxbus:rxbus 2.0.1 default bus, so posts reach the
// @com.hwangjr.rxbus.annotation.Subscribe methods (and the o2 aliases, which are the same annotation).
package n2;

import com.hwangjr.rxbus.RxBus;

public final class b {

    private static final b INSTANCE = new b();

    private b() {
    }

    public static b a() {
        return INSTANCE;
    }

    public void h(String tag, Object event) {
        RxBus.get().post(tag, event);
    }

    public void i(Object target) {
        RxBus.get().register(target);
    }

    public void j(Object target) {
        RxBus.get().unregister(target);
    }
}
