package com.daltevex.docking

/**
 * Lays a center component between four docking bars and their containers, north, south, west and east.
 */
interface DockingPanel<C> {

    val nativeComponent: C

    var innerComponent: C?

    fun getWestDockingBar(): DockingBar<C>

    fun getEastDockingBar(): DockingBar<C>

    fun getSouthDockingBar(): DockingBar<C>

    fun getNorthDockingBar(): DockingBar<C>

    /**
     * Stacks north, center and south when vertical, and lays west, center and east side by side
     * otherwise, keeping every component and divider size.
     */
    fun setOrientation(vertical: Boolean)

    /**
     * Horizontal sizes are the west and east widths, and vertical ones the north and south
     * heights; a horizontal first size of 50.0 gives a 50 dp west side.
     */
    var horizontalFirstDividerSize: Double
    var horizontalLastDividerSize: Double
    var verticalFirstDividerSize: Double
    var verticalLastDividerSize: Double

    /**
     * Makes the divider sizes weights rather than fixed lengths.
     */
    fun setHorizontalRelativeSize(relativeResize: Boolean)

    /**
     * Does for the north and south sizes what [setHorizontalRelativeSize] does for the west and
     * east sizes.
     */
    fun setVerticalRelativeResize(relativeResize: Boolean)

    fun dispose()

    fun attach(dockable: Dockable<C>?, anchor: AttachAnchor?)

    fun createNakedDockable(component: C, title: String?): Dockable<C>?

    fun createNakedDockable(component: C, title: String?, icon: String?): Dockable<C>?

    fun createDecoratedDockable(component: C, title: String?): Dockable<C>?

    fun createDecoratedDockable(component: C, shortTitle: String?, title: String?, description: String?): Dockable<C>?

}
