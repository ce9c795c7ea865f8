/*
 * One process-wide map from a class to its service instance, keyed by the reified type argument.
 */
package unnamed

/**
 * Holds the SDK's services by type; AdCore.init fills it.
 */
object ServiceLocator {
    private val container = Container()

    fun container() = container

    class Container {
        @PublishedApi
        internal val services = HashMap<Class<*>, Any>()

        /**
         * The lookup key is T's exact class, so a service put as AdRepositoryImpl would not be
         * found as AdRepository.
         */
        inline fun <reified T : Any> get(): T =
            services[T::class.java] as T? ?: error("${T::class.java.name} is not registered")

        inline fun <reified T : Any> put(service: T) {
            services[T::class.java] = service
        }
    }
}
