// Stands in for io.reactivex.e_2, the obfuscated name of RxJava 2's Flowable as the app code calls it.
// It is a Flowable (subclass of the served rxjava 2.2.21 io.reactivex.Flowable) that wraps another
// Publisher and adds the obfuscated operator names the code chains on; each hands the work on to the
// real Flowable operator and wraps the result again, so a chain stays an e_2 all the way.
//   statics: m = interval(period, unit), n = intervalRange(start, count, initialDelay, period, unit)
//   p = map, c = compose, D = subscribeWith, q = observeOn, i = doOnNext, g = doOnComplete,
//   w = subscribe() (returns io.reactivex.disposables.b), z = subscribe(Subscriber)
// wrap(Publisher) turns any Flowable (e.g. the one Retrofit's RxJava2 call adapter returns) into an e_2.
package io.reactivex;

import io.reactivex.disposables.b;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

public class e_2<T> extends Flowable<T> {

    private final Publisher<T> source;

    protected e_2(Publisher<T> source) {
        this.source = source;
    }

    @SuppressWarnings("unchecked")
    public static <T> e_2<T> wrap(Publisher<? extends T> source) {
        if (source instanceof e_2) {
            return (e_2<T>) source;
        }
        return new e_2<>((Publisher<T>) source);
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> s) {
        source.subscribe(s);
    }

    public static e_2<Long> m(long period, TimeUnit unit) {
        return wrap(Flowable.interval(period, unit));
    }

    public static e_2<Long> n(long start, long count, long initialDelay, long period, TimeUnit unit) {
        return wrap(Flowable.intervalRange(start, count, initialDelay, period, unit));
    }

    public final <R> e_2<R> p(Function<? super T, ? extends R> mapper) {
        return wrap(map(mapper));
    }

    public final <R> e_2<R> c(FlowableTransformer<? super T, ? extends R> composer) {
        return wrap(compose(composer));
    }

    public final <E extends Subscriber<? super T>> E D(E subscriber) {
        return subscribeWith(subscriber);
    }

    public final e_2<T> q(Scheduler scheduler) {
        return wrap(observeOn(scheduler));
    }

    public final e_2<T> i(Consumer<? super T> onNext) {
        return wrap(doOnNext(onNext));
    }

    public final e_2<T> g(Action onComplete) {
        return wrap(doOnComplete(onComplete));
    }

    public final b w() {
        return b.from(subscribe());
    }

    public final void z(Subscriber<? super T> subscriber) {
        subscribe(subscriber);
    }
}
