/*
 * Holds screen state as state flows, LiveData and Compose int states, most of which are only
 * exposed and never changed here. setExpanded drives expanded, and updateLevel reads counter and
 * expanded to write levelLiveData and maxLevel. Set expanded before calling updateLevel, or the
 * new counter value is ignored.
 */
package app.ui.settings

import android.graphics.Color

import androidx.compose.runtime.mutableIntStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import state.TextValue

class ToggleViewModel: ViewModel(){
    private val enabledState = MutableStateFlow(true)
    val enabled = enabledState.asStateFlow()
    private val flaggedState = MutableStateFlow(false)
    val flagged = flaggedState.asStateFlow()
    private val pendingState = MutableStateFlow(false)
    val pending = pendingState.asStateFlow()

    private val visibleState = MutableStateFlow<Boolean>(true)
    /**
     * Unlike enabled, flagged and pending, this flow and those below are exposed as the mutable
     * flow itself, so outside code can write them.
     */
    val visible = visibleState

    private val activeState = MutableStateFlow(true)
    val active = activeState
    private val loadingState = MutableStateFlow(false)
    val loading = loadingState
    private val countState = MutableStateFlow(0)
    val count = countState

    val resultLiveData = MutableLiveData(false)
    val counter = mutableIntStateOf(0)
    val ticker  = mutableIntStateOf(0)


    private val expandedState = MutableStateFlow(false)
    val expanded = expandedState

    val levelLiveData = MutableLiveData(0)
    private val maxLevelState = MutableStateFlow(0)
    val maxLevel = maxLevelState

    private val flagState = MutableStateFlow(false)

    private val colorState = MutableStateFlow(Color.parseColor("#ffffff"))
    private val textState  = MutableStateFlow(TextValue(0))

    fun setExpanded(value: Boolean){
        expandedState.value = value
    }

    // While expanded, copies the counter into levelLiveData and publishes it as the max level;
    // when collapsed, resets the level to 0.
    fun updateLevel(){
        val current = counter.intValue
        val prev = levelLiveData.value
        var level = 0
        // Example: counter 3, level 0 and expanded true set both the level and the max level to 3;
        // an unchanged counter while expanded does nothing.
        if(current != prev&&expanded.value){

            levelLiveData.value = current
            if (levelLiveData.value != null) {
                level = levelLiveData.value!!
            }
            if(level!=maxLevel.value){
                maxLevelState.value = level
            }
        }else if(!expanded.value){

            // Collapsing resets only the level, so maxLevel keeps its last value; LiveData.value
            // must be set on the main thread.
            levelLiveData.value = 0
        }
    }
}
