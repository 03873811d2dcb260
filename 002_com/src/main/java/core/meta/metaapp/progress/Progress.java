/*
 * Exposes the progress Listener and Handler as empty nested subclasses under Progress.
 */
package core.meta.metaapp.progress;

@SuppressWarnings({"unused", "WeakerAccess"})
public class Progress {
    public static class Listener extends core.meta.metaapp.progress.Listener {
    }

    public static class Handler extends core.meta.metaapp.progress.Handler {
    }
}
