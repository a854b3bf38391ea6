package e.b.b;

import io.reactivex.disposables.Disposable;

/** Hand-on for the shrunk name of io.reactivex.disposables.Disposable: b() is dispose(). */
public interface a_2 extends Disposable {
    default void b() {
        dispose();
    }

    /** Gives a real Disposable under the shrunk name. */
    static a_2 a(final Disposable disposable) {
        if (disposable instanceof a_2) {
            return (a_2) disposable;
        }
        return new a_2() {
            @Override
            public void dispose() {
                disposable.dispose();
            }

            @Override
            public boolean isDisposed() {
                return disposable.isDisposed();
            }
        };
    }
}
