package unnamed

/**
 * Groups the codes that reports carry; a CLICK at FEED is posted as eventType "2" and adPosition
 * "feed".
 */
object AdEvent {
    /** Where an ad shows, as the backend names it. */
    enum class AdPosition(val value: String) { SPLASH("splash"), FEED("feed"), VIDEO("video"), INSERT("insert") }

    /** What happened to an ad. */
    enum class EventType(val value: Int) { REQUEST(0), SHOW(1), CLICK(2), CLOSE(3), ERROR(4) }
}
