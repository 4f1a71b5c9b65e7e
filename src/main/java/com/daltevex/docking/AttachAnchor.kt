package com.daltevex.docking

/**
 * Where a dockable is attached to a docking panel: on one of its four docking bars, or in its center.
 */
enum class AttachAnchor {
    /**
     * CENTER puts the dockable in the middle of the panel, not on a docking bar.
     */
    TOP, BOTTOM, LEFT, RIGHT, CENTER
}
