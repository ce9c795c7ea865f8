/*
 * Narrows get to return a List, so callers can index a key's values.
 */
package unnamed;

import java.util.List;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * Multimap that keeps each key's values in a list.
 */
public interface ListMultiValueMap<K, V> extends MultiValueMap<K, V>
{
    @Override
    List<V> get(@NullableDecl K key);
}
