package core.meta.metaapp.common.interfaces;

public interface IVisitor<T> {
    void on(T t) throws Throwable;
}
