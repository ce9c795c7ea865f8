/*
 * Keeps a multimap's pairs in a map from each key to a collection of its values, plus a running
 * pair count so size() needs no scan. put, remove and clear, and the lists that B hands out,
 * change the map and the count together, so no key is ever left with an empty collection.
 * Subclasses supply the new collection (s), the wrapper that get returns (A) and the map view (e).
 */
package com.google.common.collect;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

import unnamed.MultiValueMap;

/**
 * Multimap kept in a map from each key to a non-empty collection of its values.
 */
abstract class c<K, V> implements MultiValueMap<K, V>, Serializable
{
    private static final long serialVersionUID = 0L;
    // key to values; a key with no values is not held
    private transient Map<K, Collection<V>> map;
    // number of pairs
    private transient int totalSize;
    // map view, made on first use
    private transient Map<K, Collection<V>> asMap;
    
    protected c(final Map<K, Collection<V>> map) {
        this.y(map);
    }
    
    /**
     * Wraps a key's collection for get(); for an absent key it receives a fresh empty collection
     * from s(), not one stored in the map.
     */
    abstract Collection<V> A(final K key, final Collection<V> collection);
    
    /**
     * Live list of the key's values. The ancestor argument is not used: views of this list go
     * through its own methods.
     */
    final List<V> B(@NullableDecl final K key, final List<V> list, @NullableDecl final Object ancestor) {
        return new WrappedList(key, list);
    }
    
    abstract <E> Collection<E> z(final Collection<E> collection);
    
    abstract Map<K, Collection<V>> e();
    
    abstract Set<K> g();
    
    abstract Collection<V> s();
    
    /**
     * r returns the live backing map; u and v wrap it read-only, so they show later puts and
     * removes.
     */
    final Map<K, Collection<V>> r() {
        return this.map;
    }
    
    final Map<K, Collection<V>> u() {
        return Collections.unmodifiableMap(this.map);
    }
    
    final Set<K> v() {
        return Collections.unmodifiableSet(this.map.keySet());
    }
    
    /**
     * Replaces the backing map and counts its pairs.
     */
    final void y(final Map<K, Collection<V>> map) {
        // The count is rebuilt from the given map, so a map such as {a=[1,3], b=[2]} starts at
        // size 3.
        this.map = map;
        this.totalSize = 0;
        for (final Collection<V> values : map.values()) {
            this.totalSize += values.size();
        }
    }
    
    @Override
    public Map<K, Collection<V>> b() {
        final Map<K, Collection<V>> result = this.asMap;
        return result == null ? (this.asMap = this.e()) : result;
    }
    
    @Override
    public boolean c(@NullableDecl final Object key, @NullableDecl final Object value) {
        final Collection<V> values = this.map.get(key);
        return values != null && values.contains(value);
    }
    
    @Override
    public void clear() {
        // Clearing each collection also empties the live views handed out by get().
        for (final Collection<V> values : this.map.values()) {
            values.clear();
        }
        this.map.clear();
        this.totalSize = 0;
    }
    
    @Override
    public Collection<V> get(@NullableDecl final K key) {
        // Never returns null; with the list wrapper from B, the first value added through the
        // returned view enters the key into the map.
        final Collection<V> values = this.map.get(key);
        return this.A(key, values == null ? this.s() : values);
    }
    
    @Override
    public boolean put(@NullableDecl final K key, @NullableDecl final V value) {
        Collection<V> values = this.map.get(key);
        // For a new key the collection is stored only after add succeeds, so a refused value never
        // leaves an empty entry behind.
        if (values == null) {
            values = this.s();
            if (!values.add(value)) {
                return false;
            }
            this.map.put(key, values);
        }
        else if (!values.add(value)) {
            return false;
        }
        // Counted only when add reports a change: putting "a" to "1" twice into a list adds two
        // pairs, into a collection that refuses duplicates only one.
        ++this.totalSize;
        return true;
    }
    
    @Override
    public boolean remove(@NullableDecl final Object key, @NullableDecl final Object value) {
        final Collection<V> values = this.map.get(key);
        // The key is dropped with its last value: from a=[1], remove(a, 1) leaves "a" absent and
        // the size one lower.
        if (values == null || !values.remove(value)) {
            return false;
        }
        --this.totalSize;
        if (values.isEmpty()) {
            this.map.remove(key);
        }
        return true;
    }
    
    @Override
    public int size() {
        return this.totalSize;
    }
    
    @Override
    public boolean equals(@NullableDecl final Object o) {
        return a0.a(this, o);
    }
    
    /**
     * Values of one key; the key enters the map with its first value and leaves with its last.
     */
    private final class WrappedList extends AbstractList<V>
    {
        private final K key;
        private List<V> delegate;
        
        WrappedList(final K key, final List<V> list) {
            this.key = key;
            this.delegate = list;
        }
        
        // While empty, takes up the list that the map may have gained for the key since.
        private List<V> refreshIfEmpty() {
            // The map is re-read only while this view's list is empty, since only then can the key
            // have left and come back with a new list made by put.
            if (this.delegate.isEmpty()) {
                final Collection<V> values = map.get(this.key);
                if (values != null) {
                    this.delegate = (List<V>)values;
                }
            }
            return this.delegate;
        }
        
        @Override
        public V get(final int index) {
            return this.refreshIfEmpty().get(index);
        }
        
        @Override
        public int size() {
            return this.refreshIfEmpty().size();
        }
        
        @Override
        public V set(final int index, final V value) {
            return this.refreshIfEmpty().set(index, value);
        }
        
        /**
         * AbstractList's add(E) calls this with index size(), and its remove(Object) and clear()
         * remove through remove(int), so every change made through the view keeps totalSize right.
         */
        @Override
        public void add(final int index, final V value) {
            // Emptiness is checked before adding, so only the first value enters the key; a bad
            // index makes delegate.add throw before the count changes.
            final boolean wasEmpty = this.refreshIfEmpty().isEmpty();
            this.delegate.add(index, value);
            ++totalSize;
            if (wasEmpty) {
                map.put(this.key, this.delegate);
            }
        }
        
        @Override
        public V remove(final int index) {
            final V value = this.refreshIfEmpty().remove(index);
            // An index out of range throws in remove above, so the count is lowered only for a
            // real removal.
            --totalSize;
            // delegate is kept after the key leaves, so a later put that makes a new list is found
            // by refreshIfEmpty.
            if (this.delegate.isEmpty()) {
                map.remove(this.key);
            }
            return value;
        }
    }
}
