package app.home.connections.callbacks;

/**
 * Shared instance with no members of its own.
 */
public final class EmptyCallback implements f.h.a.w.d_2 {
  public static final EmptyCallback instance = new EmptyCallback();
}
