package core.meta.metaapp.common.progress.interfaces;

public interface IInterrupt {
    boolean isInterrupt();
}
