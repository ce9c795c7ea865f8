/*
 * Shared singleton comparator that null-checks both arguments and then returns the result of the
 * first argument's compareTo; its f() returns i0.a.
 */
package com.google.common.collect;

import java.io.Serializable;

import unnamed.Checks;

final class b0 extends d0<Comparable> implements Serializable
{
    private static final long serialVersionUID = 0L;
    static final b0 a = new b0();
    
    private b0() {
    }
    
    // keeps the instance a singleton after deserialization
    private Object readResolve() {
        return b0.a;
    }
    
    @Override
    public <S extends Comparable> d0<S> f() {
        return (d0<S>)(d0)i0.a;
    }
    
    @Override
    public int compare(final Comparable comparable, final Comparable comparable2) {
        Checks.checkNotNull(comparable);
        Checks.checkNotNull(comparable2);
        // Example: compare(2, 5) returns Integer's compareTo result, which is a negative number.
        return comparable.compareTo(comparable2);
    }
    
    @Override
    public String toString() {
        return "Ordering.natural()";
    }
}
