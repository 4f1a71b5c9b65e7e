package com.daltevex.docking.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import org.mkui.component.CPComponent

/**
 * Fills a corner of the docking panel between two docking bars; it holds nothing.
 */
class ComposeDockingCorner : CPComponent {

    /**
     * Fills its whole place but draws nothing, so the corner stays empty.
     */
    override val nativeComponent: @Composable () -> Unit = {
        Box(Modifier.fillMaxSize())
    }

}
