package org.mkui.component

import androidx.compose.runtime.Composable

/**
 * A component of the docking library, drawn by invoking its [nativeComponent].
 */
interface CPComponent {
    /**
     * Composed in place by the caller, as in `panel.nativeComponent.nativeComponent()`.
     */
    val nativeComponent: @Composable () -> Unit
}
