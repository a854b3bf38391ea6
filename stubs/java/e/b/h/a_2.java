package e.b.h;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.subjects.PublishSubject;

/**
 * Hand-on for the shrunk name of io.reactivex.subjects.PublishSubject (final, so it is held):
 * b() is create(), a(T) onNext, a(Scheduler) observeOn, a(Observer) subscribe.
 */
public final class a_2<T> {
    private final PublishSubject<T> subject;
    private final Observable<T> source;

    private a_2(PublishSubject<T> subject, Observable<T> source) {
        this.subject = subject;
        this.source = source;
    }

    public static <T> a_2<T> b() {
        PublishSubject<T> subject = PublishSubject.create();
        return new a_2<>(subject, subject);
    }

    public void a(T value) {
        subject.onNext(value);
    }

    public a_2<T> a(Scheduler scheduler) {
        return new a_2<>(subject, source.observeOn(scheduler));
    }

    public void a(Observer<? super T> observer) {
        source.subscribe(observer);
    }
}
