/*
 * Narrows the collection results of c to List. get casts its result to List. A passes each
 * collection on to B as a List, with null as the third argument. z wraps a collection as an
 * unmodifiable list.
 */
package com.google.common.collect;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

import unnamed.ListMultiValueMap;

abstract class b<K, V> extends c<K, V> implements ListMultiValueMap<K, V>
{
    private static final long serialVersionUID = 6588350623831699109L;
    
    protected b(final Map<K, Collection<V>> map) {
        super(map);
    }
    
    @Override
    Collection<V> A(final K key, final Collection<V> collection) {
        // This cast requires every value collection to be a List, and anything else would throw
        // ClassCastException here.
        return this.B(key, (List)collection, null);
    }
    
    @Override
    public boolean put(@NullableDecl final K key, @NullableDecl final V value) {
        return super.put(key, value);
    }
    
    @Override
    public List<V> get(@NullableDecl final K key) {
        return (List<V>)super.get(key);
    }
    
    @Override
    public Map<K, Collection<V>> b() {
        return super.b();
    }
    
    @Override
    public boolean equals(@NullableDecl final Object o) {
        return super.equals(o);
    }
    
    @Override
    <E> Collection<E> z(final Collection<E> collection) {
        // The same List cast applies here, and the returned view throws
        // UnsupportedOperationException on any attempt to write to it.
        return Collections.unmodifiableList((List)collection);
    }
}
