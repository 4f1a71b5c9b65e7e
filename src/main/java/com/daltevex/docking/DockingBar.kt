package com.daltevex.docking

/**
 * Lists the dockables attached to one side of a docking panel and shows them in that side's container.
 */
interface DockingBar<C> {

    val nativeComponent: C

    /**
     * In ComposeDockingBar, the dockable attached last becomes the one its container shows.
     */
    fun attach(dockable: Dockable<C>)

}
