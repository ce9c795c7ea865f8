/*
 * Abstract ListIterator whose add, remove and set are final and throw
 * UnsupportedOperationException, so subclasses provide only the traversal and index methods.
 */
package unnamed;

import java.util.ListIterator;

/**
 * List iterator that never changes its list.
 */
public abstract class ReadOnlyListIterator<E> implements ListIterator<E>
{
    @Override
    public final void add(final E e) {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public final void set(final E e) {
        throw new UnsupportedOperationException();
    }
}
