package events

/**
 * Keeps any owner, or null. ActionHandler kind 10 reaches the activity's bridge through it.
 */
class CallbackHolder(val owner: Any?)
