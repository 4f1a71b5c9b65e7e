package com.daltevex.docking

/**
 * A component that can be attached to a docking panel, with the title that its docking bar shows.
 */
interface Dockable<C> {

    /**
     * May be null; ComposeDockingBar then shows an empty title.
     */
    val title: String?

    fun getComponent(): C

}
