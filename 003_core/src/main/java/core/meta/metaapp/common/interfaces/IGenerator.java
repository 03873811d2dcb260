package core.meta.metaapp.common.interfaces;

public interface IGenerator<T> {
    T generate();
}
