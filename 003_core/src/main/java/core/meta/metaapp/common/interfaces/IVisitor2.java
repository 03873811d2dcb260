package core.meta.metaapp.common.interfaces;

public interface IVisitor2<K, V> {
    void on(K k, V v) throws Throwable;
}
