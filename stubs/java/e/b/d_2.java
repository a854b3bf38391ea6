package e.b;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Hand-on for the shrunk name of io.reactivex.Observer: a(a_2) onSubscribe, a(T) onNext,
 * a(Throwable) onError, c() onComplete. The real callbacks call the shrunk ones.
 */
public interface d_2<T> extends Observer<T> {
    void a(e.b.b.a_2 disposable);

    void a(T value);

    void a(Throwable error);

    void c();

    @Override
    default void onSubscribe(Disposable disposable) {
        a(e.b.b.a_2.a(disposable));
    }

    @Override
    default void onNext(T value) {
        a(value);
    }

    @Override
    default void onError(Throwable error) {
        a(error);
    }

    @Override
    default void onComplete() {
        c();
    }
}
