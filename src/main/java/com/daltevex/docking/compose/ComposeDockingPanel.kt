/*
 * Lays out a docking panel in Compose, with a full-size center area and, drawn over it, four edge
 * docking bars and four corner pieces, each in a fixed 50 dp box. The center holds a nested pair
 * of three-part splitters. The primary splitter splits along the panel's orientation and holds the
 * secondary splitter in its middle slot. The secondary splitter holds the inner component between
 * the two remaining edge containers. updateDockingContainers rebuilds this nesting whenever the
 * inner component, an attachment or the orientation changes, and the divider-size properties route
 * to whichever splitter currently runs horizontally or vertically.
 */
package com.daltevex.docking.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.daltevex.common.properties.MutableProperty
import com.daltevex.common.properties.SimpleProperty
import com.daltevex.docking.AttachAnchor
import com.daltevex.docking.Dockable
import com.daltevex.docking.DockingAnchor
import com.daltevex.docking.DockingBar
import com.daltevex.docking.DockingPanel
import com.daltevex.docking.js.splitter.CPThreeComponentsSplitter
import com.daltevex.docking.splitter.ThreeComponentsSplitter

import org.mkui.component.CPComponent
import org.mkui.compose.ComposeComponent
import org.mkui.compose.toState

class ComposeDockingPanel @JvmOverloads constructor(vertical: Boolean = true) : DockingPanel<CPComponent> {

    /**
     * Observable holder for the center content; the composable reads it through toState, so
     * assigning a new value redraws the center box. The init block sets it to the primary
     * splitter.
     */
    val center: MutableProperty<CPComponent?> = SimpleProperty(null)
    /**
     * Each edge container is the panel its docking bar is built around, and
     * updateDockingContainers places the same object into a splitter's outer slot.
     */
    val westContainerPanel = DockingContainer()
    val eastContainerPanel = DockingContainer()
    val southContainerPanel = DockingContainer()
    val northContainerPanel = DockingContainer()
    /**
     * The content draws the center from the center property and each edge bar from that bar's own
     * native component, so what those objects hold is what appears on screen.
     */
    override val nativeComponent: CPComponent = ComposeComponent {

        val (centerComponent) = center.toState()
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Gray),
        ) {

            // The center box fills the whole panel and is declared first, so that every corner and
            // docking bar box declared after it draws over it.
            if (centerComponent != null) {
                Box(
                    modifier = Modifier
                        .background(Color.Magenta)
                        .align(Alignment.Center)
                        .fillMaxSize()
                ) {
                    // After init this is the primary splitter, so drawing it draws the whole
                    // splitter tree, including the inner component.
                    centerComponent.nativeComponent()
                }
            }

            Box(
                modifier = Modifier
                    .background(Color.Yellow)
                    .align(Alignment.TopStart)
                    .size(50.dp, 50.dp)
            ) {
                // A fresh ComposeDockingCorner is constructed each time this box's content runs,
                // and the four corners share no state here.
                ComposeDockingCorner().nativeComponent()
            }

            Box(
                modifier = Modifier
                    .background(Color.Red)
                    .align(Alignment.TopCenter)
                    .size(50.dp, 50.dp)
            ) {
                // The bar's nativeComponent is itself a CPComponent, so the second
                // nativeComponent() call emits that component's composable content.
                northDockingBar.nativeComponent.nativeComponent()
            }

            Box(
                modifier = Modifier
                    .background(Color.Green)
                    .align(Alignment.TopEnd)
                    .size(50.dp, 50.dp)
            ) {
                ComposeDockingCorner().nativeComponent()
            }

            Box(
                modifier = Modifier
                    .background(Color.Blue)
                    .align(Alignment.CenterStart)
                    .size(50.dp, 50.dp)
            ) {
                westDockingBar.nativeComponent.nativeComponent()
            }

            Box(
                modifier = Modifier
                    .background(Color.Cyan)
                    .align(Alignment.CenterEnd)
                    .size(50.dp, 50.dp)
            ) {
                eastDockingBar.nativeComponent.nativeComponent()
            }

            Box(
                modifier = Modifier
                    .background(Color.Black)
                    .align(Alignment.BottomStart)
                    .size(50.dp, 50.dp)
            ) {
                ComposeDockingCorner().nativeComponent()
            }

            Box(
                modifier = Modifier
                    .background(Color.White)
                    .align(Alignment.BottomCenter)
                    .size(50.dp, 50.dp)
            ) {
                southDockingBar.nativeComponent.nativeComponent()
            }

            Box(
                modifier = Modifier
                    .background(Color.LightGray)
                    .align(Alignment.BottomEnd)
                    .size(50.dp, 50.dp)
            ) {
                ComposeDockingCorner().nativeComponent()
            }

        }
    }

    /**
     * The two splitters always carry opposite orientation flags. With vertical true, the primary
     * splitter gets north, secondary and south, and the secondary splitter gets west, inner and
     * east.
     */
    private var primarySplitter: CPThreeComponentsSplitter = CPThreeComponentsSplitter(vertical)
    private var secondarySplitter: CPThreeComponentsSplitter = CPThreeComponentsSplitter(!vertical)
    private val westDockingBar: DockingBar<CPComponent> = ComposeDockingBar(westContainerPanel, DockingAnchor.LEFT)
    private val eastDockingBar: DockingBar<CPComponent> = ComposeDockingBar(eastContainerPanel, DockingAnchor.RIGHT)
    private val southDockingBar: DockingBar<CPComponent> = ComposeDockingBar(southContainerPanel, DockingAnchor.BOTTOM)
    private val northDockingBar: DockingBar<CPComponent> =  ComposeDockingBar(northContainerPanel, DockingAnchor.TOP)
    /**
     * Copies the constructor flag into a mutable field so setOrientation can change it; the
     * splitter getters and updateDockingContainers read this field.
     */
    private var vertical = vertical
    /**
     * Assigning the inner component immediately re-seats it in the secondary splitter's middle
     * slot; null leaves that slot empty.
     */
    override var innerComponent: CPComponent? = null
        set(value) {
            field = value
            updateDockingContainers()
        }

    init {

        // Fills both splitters before the primary one becomes the center content.
        updateDockingContainers()
        updateDockingBars()
        center.value = primarySplitter
    }

    override fun getWestDockingBar(): DockingBar<CPComponent> {
        return westDockingBar
    }

    override fun getEastDockingBar(): DockingBar<CPComponent> {
        return eastDockingBar
    }

    override fun getSouthDockingBar(): DockingBar<CPComponent> {
        return southDockingBar
    }

    override fun getNorthDockingBar(): DockingBar<CPComponent> {
        return northDockingBar
    }

    /**
     * Does nothing when the orientation is unchanged. Example, going from true to false: the
     * secondary splitter's first and last sizes were the west and east widths. The primary
     * splitter now holds west and east, so it takes those sizes, and the secondary splitter, now
     * holding north and south, takes the old top and bottom sizes.
     */
    override fun setOrientation(vertical: Boolean) {
        if (this.vertical != vertical) {
            this.vertical = vertical
            // The visible sizes are read while the splitters still hold their components, before
            // `setComponents(null, null, null)` empties them.
            val left = secondarySplitter.firstSizeIfVisible
            val right = secondarySplitter.lastSizeIfVisible
            // Both splitters are emptied before their flags flip, and updateDockingContainers at
            // the end refills them in the new arrangement.
            secondarySplitter.setComponents(null, null, null)
            val top = primarySplitter.firstSizeIfVisible
            val bottom = primarySplitter.lastSizeIfVisible
            primarySplitter.setComponents(null, null, null)
            primarySplitter.vertical = vertical
            secondarySplitter.vertical = !vertical
            // The splitters swap roles, so their divider sizes are exchanged too
            secondarySplitter.firstSize = top
            secondarySplitter.lastSize = bottom
            primarySplitter.firstSize = left
            primarySplitter.lastSize = right
            updateDockingContainers()
        }
    }

    /**
     * Chooses the splitter whose flag is not vertical, which is the primary one for a horizontal
     * panel and the secondary one otherwise. Because the flags are always opposite,
     * verticalSplitter always returns the other splitter.
     */
    private val horizontalSplitter: ThreeComponentsSplitter<CPComponent>
        get() = if (!vertical) {
            primarySplitter
        } else {
            secondarySplitter
        }

    private val verticalSplitter: ThreeComponentsSplitter<CPComponent>
        get() = if (vertical) {
            primarySplitter
        } else {
                secondarySplitter
            }

    /**
     * The getter reads firstSizeIfVisible while the setter writes firstSize, so a write and the
     * next read go through different splitter members; the other three divider properties follow
     * the same pattern.
     */
    override var horizontalFirstDividerSize: Double
        get() = horizontalSplitter.firstSizeIfVisible
        set(size) {
            horizontalSplitter.firstSize = size
        }

    override var horizontalLastDividerSize: Double
        get() = horizontalSplitter.lastSizeIfVisible
        set(size) {
            horizontalSplitter.lastSize = size
        }

    override var verticalFirstDividerSize: Double
        get() = verticalSplitter.firstSizeIfVisible
        set(size) {
            verticalSplitter.firstSize = size
        }

    override var verticalLastDividerSize: Double
        get() = verticalSplitter.lastSizeIfVisible
        set(size) {
            verticalSplitter.lastSize = size
        }

    /**
     * The splitter is resolved at call time. After a later setOrientation, the flag stays on the
     * same splitter object, which then runs the other way.
     */
    override fun setHorizontalRelativeSize(relativeResize: Boolean) {
        horizontalSplitter.isRelativeResize = relativeResize
    }

    override fun setVerticalRelativeResize(relativeResize: Boolean) {
        verticalSplitter.isRelativeResize = relativeResize
    }

    override fun dispose() {

    }

    /**
     * For the edge anchors, a null dockable fails at the !! operator. CENTER assigns
     * innerComponent, whose setter already rebuilds the splitters, and updateDockingBars then
     * rebuilds them once more.
     */
    override fun attach(dockable: Dockable<CPComponent>?, anchor: AttachAnchor?) {
        when (anchor) {
            AttachAnchor.TOP -> northDockingBar.attach(dockable!!)
            AttachAnchor.BOTTOM -> southDockingBar.attach(dockable!!)
            AttachAnchor.LEFT -> westDockingBar.attach(dockable!!)
            AttachAnchor.RIGHT -> eastDockingBar.attach(dockable!!)
            AttachAnchor.CENTER -> innerComponent = dockable!!.getComponent()

            null -> TODO()
        }
        updateDockingBars()
    }

    /**
     * Only delegates to updateDockingContainers.
     */
    private fun updateDockingBars() {
        updateDockingContainers()
    }

    /**
     * The secondary splitter is filled before the primary one, so the primary receives a secondary
     * splitter that already holds its three parts. For vertical true the result is north / (west |
     * inner | east) / south.
     */
    fun updateDockingContainers() {
        if (vertical) {
            secondarySplitter.setComponents(
                westContainerPanel,
                innerComponent,
                eastContainerPanel
            )
            primarySplitter.setComponents(
                northContainerPanel,
                secondarySplitter,
                southContainerPanel
            )
        } else {
            secondarySplitter.setComponents(
                northContainerPanel,
                innerComponent,
                southContainerPanel
            )
            primarySplitter.setComponents(
                westContainerPanel,
                secondarySplitter,
                eastContainerPanel
            )
        }
    }

    /**
     * This and the next two-argument and four-argument overloads delegate to the longer form,
     * passing null for the icon.
     */
    override fun createNakedDockable(component: CPComponent, title: String?): Dockable<CPComponent>? {
        return createNakedDockable(component, title, null)
    }

    override fun createNakedDockable(component: CPComponent, title: String?, icon: String?): Dockable<CPComponent>? {
        return CPNakedDockable(component, title, icon = icon)
    }

    override fun createDecoratedDockable(component: CPComponent, title: String?): Dockable<CPComponent>? {
        return createDecoratedDockable(component, title, null)
    }

    override fun createDecoratedDockable(component: CPComponent, shortTitle: String?, title: String?, description: String?): Dockable<CPComponent>? {
        return createDecoratedDockable(component, shortTitle, title, description, null)
    }

    /**
     * Builds a CPNakedDockable with the icon passed as the named iconUrl argument, whereas the
     * naked-dockable factory passes it as icon.
     */
    fun createDecoratedDockable(component: CPComponent, title: String?, iconUrl: String?): Dockable<CPComponent> {
        return CPNakedDockable(component, title, iconUrl = iconUrl)
    }

    /**
     * The four-argument overload above reaches this method with iconUrl set to null.
     */
    fun createDecoratedDockable(component: CPComponent, shortTitle: String?, title: String?, description: String?, iconUrl: String?): Dockable<CPComponent> {
        return CPNakedDockable(component, title, shortTitle, iconUrl, description, iconUrl)
    }
}
