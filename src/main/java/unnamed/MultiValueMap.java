/*
 * Pair-based map interface that c implements; in c, put and remove return true only when the pairs
 * change, and get returns an empty collection, never null, for a key with no values.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * Map from each key to one or more values.
 */
public interface MultiValueMap<K, V>
{
    /** Key to values view. */
    Map<K, Collection<V>> b();
    
    /** Whether the pair is held. */
    boolean c(@NullableDecl Object key, @NullableDecl Object value);
    
    void clear();
    
    Collection<V> get(@NullableDecl K key);
    
    boolean put(@NullableDecl K key, @NullableDecl V value);
    
    boolean remove(@NullableDecl Object key, @NullableDecl Object value);
    
    /** Number of key and value pairs. */
    int size();
}
