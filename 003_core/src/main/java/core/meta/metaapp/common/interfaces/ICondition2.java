package core.meta.metaapp.common.interfaces;

public interface ICondition2<A, B> {
    boolean is(A a, B b);
}
