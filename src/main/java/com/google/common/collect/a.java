/*
 * Read-only list iterator that moves a cursor over indices from 0 up to size and asks the
 * subclass's a(int) for the element at each index it visits.
 */
package com.google.common.collect;

import java.util.NoSuchElementException;

import unnamed.Checks;
import unnamed.ReadOnlyListIterator;

abstract class a<E> extends ReadOnlyListIterator<E>
{
    // number of elements
    private final int size;
    // index of the element returned by the next call to next()
    private int position;
    
    /**
     * The start cursor is checked against size before any field is set; for example, size 3 and
     * position 3 start at the end, where hasNext() is false and only previous() succeeds.
     */
    protected a(final int size, final int position) {
        Checks.checkPosition(position, size);
        this.size = size;
        this.position = position;
    }
    
    protected abstract E a(final int index);
    
    @Override
    public final boolean hasNext() {
        return this.position < this.size;
    }
    
    @Override
    public final boolean hasPrevious() {
        return this.position > 0;
    }
    
    @Override
    public final E next() {
        if (this.hasNext()) {
            // Reads at the cursor and then advances it, so after next() returns element i,
            // nextIndex() reports i + 1.
            return this.a(this.position++);
        }
        throw new NoSuchElementException();
    }
    
    @Override
    public final int nextIndex() {
        return this.position;
    }
    
    @Override
    public final E previous() {
        if (this.hasPrevious()) {
            // Moves the cursor back before reading, so calling previous() right after next()
            // returns that same element again.
            return this.a(--this.position);
        }
        throw new NoSuchElementException();
    }
    
    @Override
    public final int previousIndex() {
        return this.position - 1;
    }
}
