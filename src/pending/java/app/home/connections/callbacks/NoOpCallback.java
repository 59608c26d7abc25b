package app.home.connections.callbacks;

/**
 * A shared stateless instance, reused wherever this callback is needed.
 */
public final class NoOpCallback implements f.h.a.w.e_2 {
    public static final NoOpCallback INSTANCE = new NoOpCallback();
}
