/*
 * Static helpers for multi-value maps. The equality test a compares two maps through their b()
 * views, and b builds a list-valued map from a backing map and a list factory. The nested class b
 * is an entry collection that keeps no state of its own. Every one of its operations forwards to
 * the multi-value map that b() returns.
 */
package com.google.common.collect;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.AbstractCollection;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

import unnamed.Checks;
import unnamed.Factory;
import unnamed.ListMultiValueMap;
import unnamed.MultiValueMap;

public final class a0
{
    /**
     * Two maps are equal when their b() views are equal, so nothing else about them is compared; a
     * null argument or any object that is not a MultiValueMap gives false.
     */
    static boolean a(final MultiValueMap<?, ?> multimap, @NullableDecl final Object o) {
        if (o == multimap) {
            return true;
        }
        if (o instanceof MultiValueMap) {
            return multimap.b().equals(((MultiValueMap<Object, Object>)o).b());
        }
        return false;
    }
    
    /**
     * The backing map goes to the base constructor unchanged, and the factory is null-checked when
     * the nested a is built.
     */
    public static <K, V> ListMultiValueMap<K, V> b(final Map<K, Collection<V>> map, final Factory<? extends List<V>> factory) {
        return new a<K, V>(map, factory);
    }
    
    private static class a<K, V> extends com.google.common.collect.b<K, V>
    {
        private static final long serialVersionUID = 0L;
        // creates the list that holds the values of a new key
        transient Factory<? extends List<V>> factory;
        
        a(final Map<K, Collection<V>> map, final Factory<? extends List<V>> factory) {
            super(map);
            this.factory = Checks.checkNotNull(factory);
        }
        
        /**
         * Reads values in the exact order writeObject wrote them, the factory first and then the
         * map, which is passed to y; reading them in another order would break the casts.
         */
        private void readObject(final ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
            objectInputStream.defaultReadObject();
            this.factory = (Factory)objectInputStream.readObject();
            this.y((Map)objectInputStream.readObject());
        }
        
        /**
         * The factory field is transient, so it and the r() map are written explicitly after the
         * default fields.
         */
        private void writeObject(final ObjectOutputStream objectOutputStream) throws IOException {
            objectOutputStream.defaultWriteObject();
            objectOutputStream.writeObject(this.factory);
            objectOutputStream.writeObject(this.r());
        }
        
        @Override
        Map<K, Collection<V>> e() {
            return this.u();
        }
        
        @Override
        Set<K> g() {
            return this.v();
        }
        
        /**
         * Delegates to the factory, so which List type is returned depends entirely on the factory
         * that was passed in.
         */
        @Override
        protected List<V> s() {
            return this.factory.get();
        }
    }
    
    /**
     * The class keeps no state of its own, so clear, contains, remove and size always act on
     * whatever b() returns, and a change made on either side shows up on the other.
     */
    abstract static class b<K, V> extends AbstractCollection<Map.Entry<K, V>>
    {
        @Override
        public void clear() {
            this.b().clear();
        }
        
        @Override
        public boolean contains(@NullableDecl final Object o) {
            if (o instanceof Map.Entry) {
                final Map.Entry entry = (Map.Entry)o;
                // Objects that are not Map.Entry instances give false without touching the map; an
                // entry is split into its key and value before they are passed to c.
                return this.b().c(entry.getKey(), entry.getValue());
            }
            return false;
        }
        
        abstract MultiValueMap<K, V> b();
        
        @Override
        public boolean remove(@NullableDecl final Object o) {
            if (o instanceof Map.Entry) {
                final Map.Entry entry = (Map.Entry)o;
                return this.b().remove(entry.getKey(), entry.getValue());
            }
            return false;
        }
        
        @Override
        public int size() {
            return this.b().size();
        }
    }
}
