package c.e.a.a.e;

import com.google.android.gms.tasks.OnSuccessListener;

/** Hand-on for the shrunk name of gms tasks' OnSuccessListener: a(result) is onSuccess. */
public interface e_2<TResult> extends OnSuccessListener<TResult> {
    void a(TResult result);

    @Override
    default void onSuccess(TResult result) {
        a(result);
    }
}
