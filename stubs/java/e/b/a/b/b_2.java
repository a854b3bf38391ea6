package e.b.a.b;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/** Hand-on for the shrunk name of io.reactivex.android.schedulers.AndroidSchedulers: a() is mainThread(). */
public final class b_2 {
    private b_2() {
    }

    public static Scheduler a() {
        return AndroidSchedulers.mainThread();
    }
}
