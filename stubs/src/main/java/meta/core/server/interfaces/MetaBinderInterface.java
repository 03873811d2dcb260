package meta.core.server.interfaces;

/**
 * Stand-in for the older engine's base of a service interface: a service that answers both checks
 * with false is a local object, not a remote binder.
 */
public interface MetaBinderInterface {
    boolean isBinderAlive();

    boolean pingBinder();
}
