package c.e.a.a.e;

import com.google.android.gms.tasks.OnFailureListener;

/** Hand-on for the shrunk name of gms tasks' OnFailureListener: a(Exception) is onFailure. */
public interface d_2 extends OnFailureListener {
    void a(Exception exception);

    @Override
    default void onFailure(Exception exception) {
        a(exception);
    }
}
