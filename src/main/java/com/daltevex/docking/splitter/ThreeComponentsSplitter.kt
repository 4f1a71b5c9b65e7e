package com.daltevex.docking.splitter

import org.mkui.component.CPComponent

interface ThreeComponentsSplitter<C> : CPComponent {

    /**
     * Replaces all three slots in one call; any slot may be null.
     */
    fun setComponents(first: C?, inner: C?, last: C?)

    var firstComponent: C?
    var lastComponent: C?
    var innerComponent: C?

    var firstSize: Double
    var lastSize: Double

    /**
     * Reads the first slot's size, or zero when that slot is empty or its widget is hidden.
     */
    val firstSizeIfVisible: Double
    val lastSizeIfVisible: Double

    var isRelativeResize: Boolean

    var vertical: Boolean

    /**
     * Hides or shows one of the three widgets without removing it from its slot.
     */
    fun setWidgetHidden(widget: C, hidden: Boolean)

    /**
     * Sets whether the divider controls are shown.
     */
    fun setShowDividerControls(show: Boolean)

}
