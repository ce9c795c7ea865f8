/*
 * Static guards that throw on a bad argument and otherwise return their input, so a check can wrap
 * an expression inline, as i0.compare does.
 */
package unnamed;

/**
 * Argument checks shared by the collection classes.
 */
public final class Checks
{
    private Checks() {
    }
    
    public static <T> T checkNotNull(final T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
    
    /**
     * A position lies between elements, so 0 and size are both valid.
     */
    public static int checkPosition(final int position, final int size) {
        // For size 3, positions 0 to 3 pass; 4 fails with "position 4 not in 0..3".
        if (position < 0 || position > size) {
            throw new IndexOutOfBoundsException("position " + position + " not in 0.." + size);
        }
        return position;
    }
}
