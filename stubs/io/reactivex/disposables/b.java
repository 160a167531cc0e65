// Stands in for io.reactivex.disposables.b, the obfuscated name of RxJava 2's Disposable as the app
// code declares it (PrivatePhotoBigActivity). It is a Disposable of the served rxjava 2.2.21, so a
// value of it also fits the code's io.reactivex.disposables.Disposable fields.
package io.reactivex.disposables;

public interface b extends Disposable {

    /** Presents a served Disposable under this name; the calls go straight to it. */
    static b from(Disposable d) {
        if (d instanceof b) {
            return (b) d;
        }
        return new b() {
            @Override
            public void dispose() {
                d.dispose();
            }

            @Override
            public boolean isDisposed() {
                return d.isDisposed();
            }
        };
    }
}
