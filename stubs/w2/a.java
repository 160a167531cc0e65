// Stands in for w2.a, the obfuscated name of LiveEventBus as the app code calls it:
// a(key) = LiveEventBus.get(key), and .a(value) on the result = post(value). The work is done by the
// served io.github.jeremyliao:live-event-bus-x 1.8.0.
package w2;

import com.jeremyliao.liveeventbus.LiveEventBus;

public final class a {

    private a() {
    }

    public static Channel a(String key) {
        return new Channel(key);
    }

    /** The LiveEventBus observable of one key; only posting is used by the code. */
    public static final class Channel {
        private final String key;

        Channel(String key) {
            this.key = key;
        }

        public void a(Object value) {
            LiveEventBus.get(key).post(value);
        }
    }
}
