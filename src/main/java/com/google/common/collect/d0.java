/*
 * Abstract Comparator whose f() gives another d0 typed for a subtype S; in i0, f returns b0.a.
 */
package com.google.common.collect;

import java.util.Comparator;

/**
 * Comparator that can give its reverse.
 */
abstract class d0<T> implements Comparator<T>
{
    public abstract <S extends T> d0<S> f();
}
