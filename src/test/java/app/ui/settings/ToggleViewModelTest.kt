/*
 * Checks ToggleViewModel's thirteen starting values, and how updateLevel sets the level live data
 * and the max level from the counter and the expanded flag.
 */
package app.ui.settings

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ToggleViewModelTest {

    @Test
    fun startingValues() {
        val model = ToggleViewModel()
        // The expected values line up one-to-one with the properties listed below, in the same
        // order.
        assertEquals(listOf(true, false, false, true, true, false, 0, false, 0, 0, false, 0, 0), listOf(
            model.enabled.value, model.flagged.value, model.pending.value, model.visible.value, model.active.value,
            model.loading.value, model.count.value, model.resultLiveData.value, model.counter.intValue,
            model.ticker.intValue, model.expanded.value, model.levelLiveData.value, model.maxLevel.value))
    }

    @Test
    fun updateLevel() {
        val model = ToggleViewModel()
        var writes = 0
        // The observer counts every value it receives, starting with the current value delivered
        // when it subscribes.
        model.levelLiveData.observeForever { writes++ }
        model.setExpanded(true)
        // With the counter still 0, expanding and updating writes nothing new.
        model.updateLevel()
        assertEquals(1, writes) // only the first value, on observing

        model.counter.intValue = 3
        // Expanded with counter 3, both the level and the max become 3.
        model.updateLevel()
        assertEquals(3, model.levelLiveData.value)
        assertEquals(3, model.maxLevel.value)

        model.setExpanded(false)
        model.updateLevel()
        // Collapsing sets the level to 0, while the max keeps 3, the highest level reached.
        assertEquals(0, model.levelLiveData.value)
        assertEquals(3, model.maxLevel.value)
    }
}
