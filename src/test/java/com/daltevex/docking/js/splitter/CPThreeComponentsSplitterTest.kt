/*
 * Checks a splitter that puts first, inner and last components in a row, or in a column when
 * vertical. First and last take their stored sizes and inner takes the rest. The tests cover both
 * directions, the sizes read for empty slots, and hiding a widget. Hiding takes a widget out of
 * the layout but keeps its slot and its stored size.
 */
package com.daltevex.docking.js.splitter

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.unit.dp
import com.daltevex.docking.assertBounds
import com.daltevex.docking.tagged
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test

class CPThreeComponentsSplitterTest {

    @get:Rule
    val rule = createComposeRule()

    /**
     * Every test starts with 50 for first and 70 for last.
     */
    private val splitter = CPThreeComponentsSplitter().apply {
        firstSize = 50.0
        lastSize = 70.0
    }
    private val first = tagged("first")
    private val inner = tagged("inner")
    private val last = tagged("last")

    private fun show() = rule.setContent {
        Box(Modifier.size(300.dp, 200.dp)) { splitter.nativeComponent() }
    }

    @Test
    fun setComponentsLaysThemOutInBothDirections() {
        splitter.setComponents(first, inner, last)
        show()
        rule.assertBounds("first", 0, 0, 50, 200)
        // Across 300 dp, inner runs from 50 to 300 - 70 = 230.
        rule.assertBounds("inner", 50, 0, 230, 200)
        rule.assertBounds("last", 230, 0, 300, 200)

        splitter.vertical = true
        rule.assertBounds("first", 0, 0, 300, 50)
        // Down 200 dp, last starts at 200 - 70 = 130, leaving inner 80.
        rule.assertBounds("inner", 0, 50, 300, 130)
        rule.assertBounds("last", 0, 130, 300, 200)
    }

    @Test
    fun sizeIfVisibleReadsZeroForAnEmptySlot() {
        splitter.setComponents(null, inner, last)
        assertEquals(0.0, splitter.firstSizeIfVisible, 0.0)
        assertEquals(70.0, splitter.lastSizeIfVisible, 0.0)

        splitter.setComponents(first, inner, null)
        assertEquals(50.0, splitter.firstSizeIfVisible, 0.0)
        assertEquals(0.0, splitter.lastSizeIfVisible, 0.0)
    }

    @Test
    fun hiddenWidgetKeepsItsSlotAndStoredSize() {
        splitter.setComponents(first, inner, last)
        show()
        splitter.setWidgetHidden(first, true)
        rule.onNodeWithTag("first").assertDoesNotExist()
        // With first hidden, its 50 goes to inner, which now starts at 0.
        rule.assertBounds("inner", 0, 0, 230, 200)
        assertSame(first, splitter.firstComponent)
        assertEquals(0.0, splitter.firstSizeIfVisible, 0.0)
        // Hiding changes only the visible size; the stored size stays 50, so showing first again
        // restores its width.
        assertEquals(50.0, splitter.firstSize, 0.0)

        splitter.setWidgetHidden(first, false)
        rule.assertBounds("first", 0, 0, 50, 200)
        assertEquals(50.0, splitter.firstSizeIfVisible, 0.0)

        // A widget in none of the slots is not marked, so it shows once it is put in one.
        val other = tagged("other")
        splitter.setWidgetHidden(other, true)
        splitter.lastComponent = other
        rule.onNodeWithTag("other").assertExists()
    }

}
