package core.meta.metaapp.common.interfaces;

/**
 * Work that answers with a result when it is asked for it.
 */
public interface IResult<T> {
    T get();
}
