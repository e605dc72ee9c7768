package ui

class IndexedContent(private val items: List<Any?>) {
    /**
     * An index outside the list throws IndexOutOfBoundsException.
     */
    fun contentAt(index: Int) = items[index]
}
