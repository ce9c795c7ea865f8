/*
 * Supplier of T; CollectTest passes one that returns a new ArrayList.
 */
package unnamed;

/**
 * Makes a new instance on each call.
 */
public interface Factory<T>
{
    T get();
}
