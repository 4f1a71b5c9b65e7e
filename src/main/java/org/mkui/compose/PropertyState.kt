package org.mkui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.daltevex.common.properties.MutableProperty

/**
 * Returns Compose state that follows this property while the caller stays composed, so that the
 * content reading it recomposes when the property changes. Changes go to the property, not to the
 * returned state: the state is only written by the property.
 */
@Composable
fun <T> MutableProperty<T>.toState(): MutableState<T> {
    // Keyed on the property, so another property gets fresh state holding its own value.
    val state = remember(this) { mutableStateOf(value) }
    DisposableEffect(this) {
        // Held in a val so that onDispose removes the same lambda that was added.
        val listener: (T) -> Unit = { state.value = it }
        addListener(listener)
        // A change between the first composition and this effect is not missed.
        state.value = value
        onDispose { removeListener(listener) }
    }
    return state
}
