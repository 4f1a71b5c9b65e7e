/*
 * Shows the center component only while it is non-null and visible is true; both values sit in
 * SimpleProperty holders that the composable reads as state through toState. remove clears center
 * only when it matches the given component, and otherwise just prints a message.
 */
package com.daltevex.docking.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import com.daltevex.common.properties.SimpleProperty
import org.mkui.component.CPComponent
import org.mkui.compose.toState

/**
 * Holds a single center component and renders it while visible.
 */
class DockingContainer : CPComponent {

    private val component = SimpleProperty.newInstance<CPComponent?>(null)
    private val visibleProperty = SimpleProperty.newInstance(true)

    var center: CPComponent? by component
    var visible: Boolean by visibleProperty

    override val nativeComponent: @Composable () -> Unit = {
        val componentState by component.toState()
        val visibleState by visibleProperty.toState()

        if (componentState != null && visibleState) {
            // The !! cannot fail here, because the null check just above reads this same local
            // state value.
            componentState!!.nativeComponent()
        }
    }

    fun remove(c: CPComponent?) {
        // The comparison uses equals, so passing null while center is already null also takes this
        // branch.
        if (component.value == c) {
            component.value = null
        } else {
            println("DockingContainer: could not find component $c")
        }
    }

}
