package com.daltevex.docking

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.junit4.ComposeContentTestRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.mkui.compose.ComposeComponent

/**
 * A component that fills its place, found by its tag; it takes clicks, as a dockable's content may.
 */
fun tagged(tag: String) = ComposeComponent { Box(Modifier.fillMaxSize().testTag(tag).clickable {}) }

/**
 * Compares unclipped bounds in the root, in dp; for example, (0, 0, 400, 30) is a full-width strip
 * 30 dp high.
 */
fun ComposeContentTestRule.assertBounds(tag: String, left: Int, top: Int, right: Int, bottom: Int) =
    assertEquals(DpRect(left.dp, top.dp, right.dp, bottom.dp), onNodeWithTag(tag).getUnclippedBoundsInRoot())
