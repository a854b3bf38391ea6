package k.a;

/** The second shrunk name of timber.log.Timber: the same members as {@link b_2}. */
public final class b extends b_2 {
    private b() {
    }
}
