/*
 * Uses Compose UI tests to check how a docking panel places and shows dockables attached at each
 * anchor. Each test sets the four divider sizes and attaches dockables through the panel's factory
 * methods. It then calls show, which composes the panel in a 400 by 300 dp box, and compares node
 * bounds in dp. Some tests attach a dockable or change a size after show, so the composed panel is
 * expected to follow those changes.
 */
package com.daltevex.docking.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.dp
import com.daltevex.docking.AttachAnchor
import com.daltevex.docking.AttachAnchor.BOTTOM
import com.daltevex.docking.AttachAnchor.CENTER
import com.daltevex.docking.AttachAnchor.LEFT
import com.daltevex.docking.AttachAnchor.RIGHT
import com.daltevex.docking.AttachAnchor.TOP
import com.daltevex.docking.assertBounds
import com.daltevex.docking.tagged
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test

class ComposeDockingPanelTest {

    @get:Rule
    val rule = createComposeRule()

    /**
     * A fresh panel for each test, since JUnit builds a new instance of the class for every test
     * method.
     */
    private val panel = ComposeDockingPanel()

    private fun show() = rule.setContent {
        // The fixed 400 by 300 dp box makes every expected bound below an exact number.
        Box(Modifier.size(400.dp, 300.dp)) { panel.nativeComponent.nativeComponent() }
    }

    /**
     * Attaches a dockable at each anchor, titled and tagged with the anchor's name.
     */
    private fun attach(vararg anchors: AttachAnchor) = anchors.forEach {
        // The tag lets assertBounds find the dockable's content, and the title lets onNodeWithText
        // find its entry in the docking bar.
        panel.attach(panel.createNakedDockable(tagged(it.name), it.name), it)
    }

    private fun titleBounds(title: String) = rule.onNodeWithText(title).getUnclippedBoundsInRoot()

    /**
     * Vertical first and last are the top and bottom heights; horizontal first and last are the
     * left and right widths.
     */
    private fun setDividerSizes(top: Double, bottom: Double, left: Double, right: Double) {
        panel.verticalFirstDividerSize = top
        panel.verticalLastDividerSize = bottom
        panel.horizontalFirstDividerSize = left
        panel.horizontalLastDividerSize = right
    }

    @Test
    fun composesEachDockableInItsPlace() {
        setDividerSizes(30.0, 40.0, 50.0, 60.0)
        attach(TOP, BOTTOM, LEFT, RIGHT)
        show()
        // Attached after show, so the center must appear in content that is already composed.
        attach(CENTER)

        // With sizes 30, 40, 50 and 60, bottom starts at 300 - 40 = 260 and right at 400 - 60 =
        // 340. The center fills 50 to 340 across and 30 to 260 down, while top and bottom span the
        // full width.
        rule.assertBounds("TOP", 0, 0, 400, 30)
        rule.assertBounds("BOTTOM", 0, 260, 400, 300)
        rule.assertBounds("LEFT", 0, 30, 50, 260)
        rule.assertBounds("CENTER", 50, 30, 340, 260)
        rule.assertBounds("RIGHT", 340, 30, 400, 260)
    }

    @Test
    fun horizontalOrientationKeepsComponentsAndDividerSizes() {
        setDividerSizes(30.0, 40.0, 50.0, 60.0)
        attach(TOP, BOTTOM, LEFT, RIGHT, CENTER)
        show()

        // The second call leaves the orientation as it is and must change nothing.
        repeat(2) {
            // When horizontal, left and right span the full height, and top, center and bottom
            // share the middle column from 50 to 340.
            panel.setOrientation(false)
            rule.assertBounds("LEFT", 0, 0, 50, 300)
            rule.assertBounds("TOP", 50, 0, 340, 30)
            rule.assertBounds("CENTER", 50, 30, 340, 260)
            rule.assertBounds("BOTTOM", 50, 260, 340, 300)
            rule.assertBounds("RIGHT", 340, 0, 400, 300)
        }
    }

    @Test
    fun relativeResizeSplitsBySizesAsWeights() {
        setDividerSizes(1.0, 2.0, 2.0, 1.0)
        panel.setHorizontalRelativeSize(true)
        panel.setVerticalRelativeResize(true)
        attach(TOP, BOTTOM, LEFT, RIGHT, CENTER)
        show()

        // The center counts as weight 1: top 1, center 1 and bottom 2 split 300 into 75, 75 and
        // 150, and left 2, center 1 and right 1 split 400 into 200, 100 and 100.
        rule.assertBounds("TOP", 0, 0, 400, 75)
        rule.assertBounds("LEFT", 0, 75, 200, 150)
        rule.assertBounds("CENTER", 200, 75, 300, 150)
        rule.assertBounds("RIGHT", 300, 75, 400, 150)
        rule.assertBounds("BOTTOM", 0, 150, 400, 300)

        // A side whose size is 0, as before any is set, gets no room.
        panel.horizontalFirstDividerSize = 0.0
        // With left at weight 0, center and right share 400 evenly, so the center ends at 200.
        rule.assertBounds("LEFT", 0, 75, 0, 150)
        rule.assertBounds("CENTER", 0, 75, 200, 150)
    }

    @Test
    fun dockingBarShowsTitlesAndAClickHidesAndShowsItsContainer() {
        // Only the east side has room, so both dockables sit in the east bar and its 60 dp
        // container.
        setDividerSizes(0.0, 0.0, 0.0, 60.0)
        panel.attach(panel.createNakedDockable(tagged("one"), "One"), RIGHT)
        panel.attach(panel.createDecoratedDockable(tagged("two"), "Two"), RIGHT)
        show()
        rule.onNodeWithText("One").assertIsDisplayed()
        // The dockable attached last is the one shown, since ComposeDockingBar.attach sets the
        // container's center on every attach.
        rule.onNodeWithTag("two").assertIsDisplayed()
        // The east bar lists its titles in a column.
        assertTrue(titleBounds("Two").top >= titleBounds("One").bottom)

        // As in ComposeDockingBar.select, clicking the title already shown hides the container and
        // a second click shows it again. Clicking another title then swaps the content.
        rule.onNodeWithText("Two").performClick()
        rule.onNodeWithTag("two").assertDoesNotExist()
        rule.onNodeWithText("Two").performClick()
        rule.onNodeWithTag("two").assertIsDisplayed()
        rule.onNodeWithText("One").performClick()
        rule.onNodeWithTag("one").assertIsDisplayed()
        rule.onNodeWithTag("two").assertDoesNotExist()
    }

    /**
     * The dockables' components take clicks, so a title drawn under the center would not get them.
     */
    @Test
    fun northAndWestBarsDrawOverTheCenter() {
        // Only the north and west sides get room, 50 dp each.
        setDividerSizes(50.0, 0.0, 50.0, 0.0)
        attach(TOP, LEFT)
        show()

        for (anchor in listOf("TOP", "LEFT")) {
            // Each click reaches the title and hides that anchor's container, which holds the
            // dockable shown since attach.
            rule.onNodeWithText(anchor).assertIsDisplayed().performClick()
            rule.onNodeWithTag(anchor).assertDoesNotExist()
        }
    }

}
