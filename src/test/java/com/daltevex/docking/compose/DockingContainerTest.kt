/*
 * Checks that a docking container composes its center only while visible, and that remove clears
 * the center only when given the very component it holds.
 */
package com.daltevex.docking.compose

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import com.daltevex.docking.tagged
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test

class DockingContainerTest {

    @get:Rule
    val rule = createComposeRule()

    @Test
    fun drawsItsCenterWhileVisibleAndRemovesOnlyTheCurrentOne() {
        val container = DockingContainer()
        val center = tagged("center")
        container.center = center
        rule.setContent { container.nativeComponent() }
        rule.onNodeWithTag("center").assertExists()

        container.visible = false
        rule.onNodeWithTag("center").assertDoesNotExist()

        // A different component leaves the center as it is.
        container.remove(tagged("other"))
        assertSame(center, container.center)
        container.remove(center)
        assertNull(container.center)
    }

}
