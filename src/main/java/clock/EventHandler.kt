/*
 * Defines one suspending handler for an Event, so implementations may suspend while handling it.
 */
package clock

interface EventHandler {
    suspend fun handle(event: Event)
}
