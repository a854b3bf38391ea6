package i.c;

/** Stand-in for the shrunk name of ReKotlin's StoreSubscriber: {@code a(state)} is newState. */
public interface i_2<S> extends org.rekotlin.StoreSubscriber<S> {
    void a(S state);

    @Override
    default void newState(S state) {
        a(state);
    }
}
