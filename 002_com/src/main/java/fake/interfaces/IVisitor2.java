package fake.interfaces;

/**
 * Visits one key and its value; what it throws is the caller's to handle.
 */
public interface IVisitor2<K, V> {
    void on(K key, V value) throws Throwable;
}
