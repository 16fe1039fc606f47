package common.base.core.services.store.actions

/**
 * A push message as the app keeps it: "title", "body", "timeStamp" (sent time, ms) and the
 * message's data keys. Posted on the event bus; the notification centre's inbox stores it.
 */
class NotificationEvent(val params: Map<String, String?>)
