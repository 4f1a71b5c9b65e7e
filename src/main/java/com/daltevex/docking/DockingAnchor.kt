package com.daltevex.docking

/**
 * The side of a docking panel that a docking bar sits on.
 */
enum class DockingAnchor {
    /**
     * ComposeDockingBar lays out titles in a row for TOP and BOTTOM, and in a column otherwise.
     */
    LEFT, RIGHT, TOP, BOTTOM
}
