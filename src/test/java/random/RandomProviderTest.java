/*
 * These tests check RandomProvider: suppress attaches the extra exception to the cause, and
 * defaultRandom gives a fresh Random on each call whose nextInt and nextBits stay in range. The
 * range checks repeat 200 times to catch stray values.
 */
package random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import kotlin.random.Random;
import org.junit.Test;
import suppression.ExceptionSuppressor;

public class RandomProviderTest {

    @Test
    public void suppressedExceptionIsAttachedToTheCause() {
        Throwable cause = new IllegalStateException("cause");
        Throwable extra = new RuntimeException("extra");
        new RandomProvider().suppress(cause, extra);
        // Exactly one suppressed exception, and it is the same object passed in.
        assertEquals(1, cause.getSuppressed().length);
        assertEquals(extra, cause.getSuppressed()[0]);
    }

    @Test
    public void eachCallGivesANewRandomThatStaysInRange() {
        RandomProvider provider = new RandomProvider();
        Random random = provider.defaultRandom();
        // A second call must return a different instance, not a shared one.
        assertNotSame(random, provider.defaultRandom());
        for (int i = 0; i < 200; i++) {
            // nextInt(3, 7) is half-open: 3 through 6, never 7.
            int v = random.nextInt(3, 7);
            assertTrue(v >= 3 && v < 7);
            // Four bits give 0 through 15.
            int bits = random.nextBits(4);
            assertTrue(bits >= 0 && bits < 16);
        }
        // Zero bits always yield 0.
        assertEquals(0, random.nextBits(0));
    }
}
