package com.daltevex.docking.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.daltevex.common.properties.SimpleProperty
import com.daltevex.docking.Dockable
import com.daltevex.docking.DockingAnchor
import com.daltevex.docking.DockingBar
import org.mkui.component.CPComponent
import org.mkui.compose.ComposeComponent
import org.mkui.compose.toState

/**
 * Shows the titles of its dockables, in a row on the top and bottom sides and in a column on the
 * left and right, and puts the chosen one in its container.
 */
class ComposeDockingBar(private val container: DockingContainer, private val anchor: DockingAnchor) : DockingBar<CPComponent> {

    /**
     * Held in a property so that the composable below recomposes when a dockable is attached.
     */
    private val dockables = SimpleProperty.newInstance(emptyList<Dockable<CPComponent>>())

    override val nativeComponent: CPComponent = ComposeComponent {
        val (myDockables) = dockables.toState()

        if (anchor == DockingAnchor.TOP || anchor == DockingAnchor.BOTTOM) {
            Row { myDockables.forEach { Title(it) } }
        } else {
            Column { myDockables.forEach { Title(it) } }
        }
    }

    @Composable
    private fun Title(dockable: Dockable<CPComponent>) {
        BasicText(dockable.title ?: "", Modifier.clickable { select(dockable) })
    }

    override fun attach(dockable: Dockable<CPComponent>) {
        // Assigns a new, longer list, so the property sees a change and the titles recompose.
        dockables.value = dockables.value + dockable
        // The dockable attached last is the one shown.
        container.center = dockable.getComponent()
    }

    /**
     * Shows the dockable in the container; when it is shown there already, hides or shows the
     * container instead.
     */
    private fun select(dockable: Dockable<CPComponent>) {
        // Compared with equals; for components that don't override it, only the same instance
        // matches.
        if (container.center == dockable.getComponent()) {
            container.visible = !container.visible
        } else {
            container.center = dockable.getComponent()
            // Choosing another dockable always shows the container, even if it was hidden.
            container.visible = true
        }
    }

}
