package meta.core.helper.collection;

import java.util.LinkedHashSet;

/**
 * Stand-in for the engine's copy of android.util.ArraySet (which is final): a set kept in
 * insertion order.
 */
public class ArraySet<E> extends LinkedHashSet<E> {
}
