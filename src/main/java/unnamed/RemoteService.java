package unnamed;

/**
 * Marks a service reached through a remote binder.
 */
public interface RemoteService
{
}
