package org.mkui.compose

import androidx.compose.runtime.Composable
import org.mkui.component.CPComponent

/**
 * A [CPComponent] around a composable lambda.
 */
class ComposeComponent(override val nativeComponent: @Composable () -> Unit) : CPComponent
