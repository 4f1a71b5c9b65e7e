package com.daltevex.docking.compose

import com.daltevex.docking.Dockable
import org.mkui.component.CPComponent

/**
 * A dockable that draws its component as it is, with no frame; it holds the texts and icon it is given.
 */
class CPNakedDockable(
    private val component: CPComponent,
    override val title: String?,
    val shortTitle: String? = null,
    val iconUrl: String? = null,
    val description: String? = null,
    val icon: String? = null,
) : Dockable<CPComponent> {

    /**
     * Returns the same instance each time; ComposeDockingBar compares it to tell whether this
     * dockable is shown.
     */
    override fun getComponent(): CPComponent = component

}
