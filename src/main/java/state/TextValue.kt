package state

/**
 * Holds a single Int that cannot change.
 */
class TextValue(val value: Int)
