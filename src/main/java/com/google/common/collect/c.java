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
    private transient Map<K, Collection<V>> a;
    // number of pairs
    private transient int b;
    // map view, made on first use
    private transient Map<K, Collection<V>> c;
    
    protected c(final Map<K, Collection<V>> map) {
        this.y(map);
    }
    
    abstract Collection<V> A(final K key, final Collection<V> collection);
    
    /**
     * Live list of the key's values. The ancestor argument is not used: views of this list go
     * through its own methods.
     */
    final List<V> B(@NullableDecl final K key, final List<V> list, @NullableDecl final Object ancestor) {
        return new a(key, list);
    }
    
    abstract <E> Collection<E> z(final Collection<E> collection);
    
    abstract Map<K, Collection<V>> e();
    
    abstract Set<K> g();
    
    abstract Collection<V> s();
    
    final Map<K, Collection<V>> r() {
        return this.a;
    }
    
    final Map<K, Collection<V>> u() {
        return Collections.unmodifiableMap(this.a);
    }
    
    final Set<K> v() {
        return Collections.unmodifiableSet(this.a.keySet());
    }
    
    /**
     * Replaces the backing map and counts its pairs.
     */
    final void y(final Map<K, Collection<V>> map) {
        this.a = map;
        this.b = 0;
        for (final Collection<V> values : map.values()) {
            this.b += values.size();
        }
    }
    
    @Override
    public Map<K, Collection<V>> b() {
        final Map<K, Collection<V>> map = this.c;
        return map == null ? (this.c = this.e()) : map;
    }
    
    @Override
    public boolean c(@NullableDecl final Object key, @NullableDecl final Object value) {
        final Collection<V> values = this.a.get(key);
        return values != null && values.contains(value);
    }
    
    @Override
    public void clear() {
        // Clearing each collection also empties the live views handed out by get().
        for (final Collection<V> values : this.a.values()) {
            values.clear();
        }
        this.a.clear();
        this.b = 0;
    }
    
    @Override
    public Collection<V> get(@NullableDecl final K key) {
        final Collection<V> values = this.a.get(key);
        return this.A(key, values == null ? this.s() : values);
    }
    
    @Override
    public boolean put(@NullableDecl final K key, @NullableDecl final V value) {
        Collection<V> values = this.a.get(key);
        if (values == null) {
            values = this.s();
            if (!values.add(value)) {
                return false;
            }
            this.a.put(key, values);
        }
        else if (!values.add(value)) {
            return false;
        }
        ++this.b;
        return true;
    }
    
    @Override
    public boolean remove(@NullableDecl final Object key, @NullableDecl final Object value) {
        final Collection<V> values = this.a.get(key);
        if (values == null || !values.remove(value)) {
            return false;
        }
        --this.b;
        if (values.isEmpty()) {
            this.a.remove(key);
        }
        return true;
    }
    
    @Override
    public int size() {
        return this.b;
    }
    
    @Override
    public boolean equals(@NullableDecl final Object o) {
        return a0.a(this, o);
    }
    
    /**
     * Values of one key; the key enters the map with its first value and leaves with its last.
     */
    private final class a extends AbstractList<V>
    {
        private final K a;
        private List<V> b;
        
        a(final K key, final List<V> list) {
            this.a = key;
            this.b = list;
        }
        
        // While empty, takes up the list that the map may have gained for the key since.
        private List<V> c() {
            if (this.b.isEmpty()) {
                final Collection<V> values = c.this.a.get(this.a);
                if (values != null) {
                    this.b = (List<V>)values;
                }
            }
            return this.b;
        }
        
        @Override
        public V get(final int index) {
            return this.c().get(index);
        }
        
        @Override
        public int size() {
            return this.c().size();
        }
        
        @Override
        public V set(final int index, final V value) {
            return this.c().set(index, value);
        }
        
        @Override
        public void add(final int index, final V value) {
            final boolean wasEmpty = this.c().isEmpty();
            this.b.add(index, value);
            ++c.this.b;
            if (wasEmpty) {
                c.this.a.put(this.a, this.b);
            }
        }
        
        @Override
        public V remove(final int index) {
            final V value = this.c().remove(index);
            --c.this.b;
            if (this.b.isEmpty()) {
                c.this.a.remove(this.a);
            }
            return value;
        }
    }
}
