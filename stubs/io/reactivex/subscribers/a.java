// Stands in for io.reactivex.subscribers.a, the obfuscated name of RxJava 2's DisposableSubscriber
// (RxListener extends it). All of its behaviour (onStart, request, cancel, dispose) is the served
// rxjava 2.2.21 io.reactivex.subscribers.DisposableSubscriber.
package io.reactivex.subscribers;

public abstract class a<T> extends DisposableSubscriber<T> {
}
