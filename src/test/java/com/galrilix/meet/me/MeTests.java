package com.galrilix.meet.me;

/** What this area's tests share. */
final class MeTests {
    private MeTests() {}

    /**
     * A fresh process has had no click yet: the double-tap guard's last click (static, so kept
     * between tests, on a clock that each test starts again) is cleared.
     */
    static void noClickYet() {
        try {
            java.lang.reflect.Field last = com.evtevex.utils.util.ClickUtil.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
