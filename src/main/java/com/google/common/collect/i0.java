/*
 * One shared comparator that orders Comparables with their arguments swapped, so comparing "a"
 * with "b" runs "b".compareTo("a") and comes out positive.
 */
package com.google.common.collect;

import java.io.Serializable;

import unnamed.Checks;

/**
 * Reverse of the natural ordering (b0).
 */
final class i0 extends d0<Comparable> implements Serializable
{
    private static final long serialVersionUID = 0L;
    static final i0 a = new i0();
    
    private i0() {
    }
    
    /**
     * Deserializing hands back the shared instance, so identity checks still hold.
     */
    private Object readResolve() {
        return i0.a;
    }
    
    @Override
    public <S extends Comparable> d0<S> f() {
        return (d0<S>)(d0)b0.a;
    }
    
    @Override
    public int compare(final Comparable comparable, final Comparable comparable2) {
        // Both arguments are checked, so a null on either side throws NullPointerException.
        Checks.checkNotNull(comparable);
        return Checks.checkNotNull(comparable2).compareTo(comparable);
    }
    
    @Override
    public String toString() {
        return "Ordering.natural().reverse()";
    }
}
