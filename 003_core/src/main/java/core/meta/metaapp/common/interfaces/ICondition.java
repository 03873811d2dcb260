package core.meta.metaapp.common.interfaces;

public interface ICondition<T> {
    boolean is(T t);
}
