/*
 * A three-pane splitter built on Compose that lays out optional first, inner and last components
 * in a Row or a Column. Each setting is held in a SimpleProperty, and the overridden vars delegate
 * to those properties. nativeComponent reads them through toState, so changing any setting
 * recomposes the layout. The inner pane, when present, takes weight 1 of the space left over,
 * while the outer panes get either a fixed dp size or, in relative-resize mode, a weight taken
 * from firstSize or lastSize. Hidden widgets are kept in a set rather than removed from their
 * slots, so both the layout and the size-if-visible getters skip them while their slot and stored
 * size stay intact.
 */
package com.daltevex.docking.js.splitter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.daltevex.common.properties.MutableProperty
import com.daltevex.common.properties.SimpleProperty
import com.daltevex.docking.splitter.AbstractThreeComponentsSplitter
import org.mkui.component.CPComponent
import org.mkui.compose.toState

/**
 * The vertical argument only sets the starting orientation: it seeds verticalProperty, which the
 * vertical var can change later.
 */
class CPThreeComponentsSplitter(vertical: Boolean = false) : AbstractThreeComponentsSplitter<CPComponent>(), CPComponent {

    private val firstComponentProperty: MutableProperty<CPComponent?> = SimpleProperty(null)
    private val innerComponentProperty: MutableProperty<CPComponent?> = SimpleProperty(null)
    private val lastComponentProperty: MutableProperty<CPComponent?> = SimpleProperty(null)
    /**
     * A size is used as dp when isRelativeResize is off and as a layout weight when it is on, so
     * the same number has a different meaning in each mode.
     */
    private val firstSizeProperty: MutableProperty<Double> = SimpleProperty(0.0)
    private val lastSizeProperty: MutableProperty<Double> = SimpleProperty(0.0)
    private val verticalProperty: MutableProperty<Boolean> = SimpleProperty(vertical)
    private val isRelativeResizeProperty: MutableProperty<Boolean> = SimpleProperty(false)
    private val showDividerControls: MutableProperty<Boolean> = SimpleProperty(true)
    /**
     * Membership is checked by equality, and the set is replaced with a new one on every change
     * rather than changed in place.
     */
    private val hiddenWidgetsProperty: MutableProperty<Set<CPComponent>> = SimpleProperty(emptySet())

    /**
     * Panes are emitted in first, inner, last order along the main axis; an empty or hidden slot
     * emits no Box at all, so it takes no space.
     */
    override val nativeComponent: @Composable () -> Unit = {
        // Observe the properties as Compose state so the layout recomposes on change
        val (vertical) = verticalProperty.toState()
        val (isRelativeResize) = isRelativeResizeProperty.toState()

        // A hidden widget keeps its slot but is left out of the layout, as an empty slot is.
        val (hiddenWidgets) = hiddenWidgetsProperty.toState()
        val myFirstComponent = firstComponentProperty.toState().value.takeUnless { it in hiddenWidgets }
        val myInnerComponent = innerComponentProperty.toState().value.takeUnless { it in hiddenWidgets }
        val myLastComponent = lastComponentProperty.toState().value.takeUnless { it in hiddenWidgets }


        val (firstDividerPosition) = firstSizeProperty.toState()
        val (lastDividerPosition) = lastSizeProperty.toState()

        if (vertical) {
            // The fixed-size panes are measured at their dp sizes first, and the weighted panes
            // then share whatever height is left.
            Column(Modifier.fillMaxSize().background(Color.DarkGray)) {
                myFirstComponent?.let {
                    // Compose rejects a weight that is not positive, so a firstSize of zero
                    // or less takes the fixed branch and gets no room.
                    val modifier = if (isRelativeResize && firstDividerPosition > 0) {
                        Modifier.background(Color.Yellow).fillMaxWidth().weight(firstDividerPosition.toFloat())
                    } else {
                        // With relative resize off, firstSize is a height in dp: 150.0 gives a
                        // 150.dp pane, and 0.0 gives a pane of zero height.
                        Modifier.background(Color.Green).fillMaxWidth().height(firstDividerPosition.toFloat().dp)
                    }

                    Box(modifier) {
                        it.nativeComponent()
                    }
                }

                if (myInnerComponent != null) {
                    // The inner weight of 1f is the unit the outer weights are measured against;
                    // in relative mode, firstSize 2.0 and lastSize 1.0 split the column 2:1:1.
                    val modifier = Modifier.background(Color.Yellow).fillMaxWidth().weight(1f)
                    Box(modifier) {
                        myInnerComponent.nativeComponent()
                    }
                }

                myLastComponent?.let {
                    // As with the first pane, only a lastSize above zero is used as a weight.
                    val modifier = if (isRelativeResize && lastDividerPosition > 0) {
                        Modifier.background(Color.Blue).fillMaxWidth().weight(lastDividerPosition.toFloat())
                    } else {
                        Modifier.background(Color.Blue).fillMaxWidth().height(lastDividerPosition.toFloat().dp)
                    }
                    Box(modifier) {
                        it.nativeComponent()
                    }
                }
            }

        } else {
            // The horizontal branch mirrors the vertical one, using widths and fillMaxHeight in
            // place of heights and fillMaxWidth.
            Row(Modifier.fillMaxSize().background(Color.Gray)) {
                myFirstComponent?.let {
                    // As in the column, an outer pane becomes weighted only when relative resize
                    // is on and its size is above zero.
                    val modifier = if (isRelativeResize && firstDividerPosition > 0) {
                        Modifier.background(Color.Green).fillMaxHeight().weight(firstDividerPosition.toFloat())
                    } else {
                        Modifier.background(Color.Green).fillMaxHeight().width(firstDividerPosition.toFloat().dp)
                    }
                    Box(modifier) {
                        it.nativeComponent()
                    }
                }

                if (myInnerComponent != null) {
                    val modifier = Modifier.background(Color.Red).fillMaxHeight().weight(1f)

                    Box(modifier) {
                        myInnerComponent.nativeComponent()
                    }
                }

                myLastComponent?.let {
                    val modifier = if (isRelativeResize && lastDividerPosition > 0) {
                        Modifier.background(Color.Blue).fillMaxHeight().weight(lastDividerPosition.toFloat())
                    } else {
                        Modifier.background(Color.Blue).fillMaxHeight().width(lastDividerPosition.toFloat().dp)
                    }
                    Box(modifier) {
                        it.nativeComponent()
                    }
                }
            }
        }
    }

    /**
     * Reading and writing these vars go straight to the backing properties, so each assignment is
     * seen by the composable on its next recomposition.
     */
    override var vertical by verticalProperty

    override var isRelativeResize by isRelativeResizeProperty

    override var firstComponent by firstComponentProperty

    override var innerComponent by innerComponentProperty

    override var lastComponent by lastComponentProperty

    /**
     * Each slot is assigned separately, so each is its own property change. The hidden set is not
     * cleared, so a widget hidden earlier stays hidden if it is placed back into a slot.
     */
    override fun setComponents(first: CPComponent?, inner: CPComponent?, last: CPComponent?) {
        firstComponent = first
        innerComponent = inner
        lastComponent = last
    }

    /**
     * Prints both size properties to standard output and changes nothing.
     */
    private fun restoreDividerPositions() {
        println("Restoring $firstSizeProperty, $lastSizeProperty")
    }

    private fun saveDividerPositions() {
        println("Saving $firstSizeProperty, $lastSizeProperty")
    }

    override var firstSize by firstSizeProperty

    override var lastSize by lastSizeProperty

    /**
     * A null or hidden first component counts as hidden, so its size reads 0.0 even when firstSize
     * holds a stored value.
     */
    override val firstSizeIfVisible: Double
        get() = if (firstVisible()) firstSize else 0.0

    /**
     * Like firstSizeIfVisible, this reads 0.0 when the last slot is null or holds a hidden widget.
     */
    override val lastSizeIfVisible: Double
        get() = if (lastVisible()) lastSize else 0.0

    /**
     * Only a widget that sits in one of the three slots is hidden or shown; any other changes nothing.
     */
    override fun setWidgetHidden(widget: CPComponent, hidden: Boolean) {
        // The check runs against the slots as they are now, so hiding a widget before it is placed
        // in a slot has no effect.
        if (widget == firstComponent || widget == innerComponent || widget == lastComponent) {
            val hiddenWidgets = hiddenWidgetsProperty.value
            // Adding a widget that is already hidden, or removing one that is not, leaves an equal
            // set.
            hiddenWidgetsProperty.value = if (hidden) hiddenWidgets + widget else hiddenWidgets - widget
        }
    }

    override fun setShowDividerControls(show: Boolean) {
        showDividerControls.value = show
    }

    private fun firstVisible(): Boolean {
        return isShown(firstComponent)
    }

    private fun lastVisible(): Boolean {
        return isShown(lastComponent)
    }

    private fun innerVisible(): Boolean {
        return isShown(innerComponent)
    }

    /**
     * A null slot counts as not shown, so an empty slot and a hidden widget are treated alike.
     */
    private fun isShown(widget: CPComponent?): Boolean {
        return widget != null && widget !in hiddenWidgetsProperty.value
    }

    /**
     * The result ranges from 0 to 2, one for each divider that separates two shown panes.
     */
    private fun visibleDividersCount(): Int {
        var count = 0
        if (firstDividerVisible()) {
            ++count
        }

        if (lastDividerVisible()) {
            ++count
        }

        return count
    }

    private fun firstDividerVisible(): Boolean {
        // The first divider shows when first sits beside inner, or when inner is missing and first
        // sits directly beside last. For example, with first and last shown and inner hidden, this
        // is true, the last divider is false, and the count is 1.
        return firstVisible() && innerVisible() || firstVisible() && lastVisible() && !innerVisible()
    }

    private fun lastDividerVisible(): Boolean {
        // The last divider only separates inner from last; when inner is not shown, the first
        // divider covers the gap instead.
        return innerVisible() && lastVisible()
    }

}
