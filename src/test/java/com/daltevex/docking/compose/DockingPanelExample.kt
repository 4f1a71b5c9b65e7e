/*
 * Opens a desktop Compose window with a docking panel that mixes naked and decorated dockables.
 * Every dockable and size is set before application starts, so the first composition already shows
 * the final layout.
 */
package com.daltevex.docking.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import com.daltevex.docking.AttachAnchor
import org.mkui.compose.ComposeComponent

/**
 * Shows some text clear of the corner and docking bar boxes that the panel draws at its edges.
 */
private fun text(text: String) = ComposeComponent {
    Box(Modifier.fillMaxSize().padding(start = 60.dp), contentAlignment = Alignment.CenterStart) {
        BasicText(text, Modifier.background(Color.White))
    }
}

/**
 * Opens a window with a docking panel that holds a dockable at each anchor.
 */
fun main() {
    val panel = ComposeDockingPanel()
    panel.attach(panel.createDecoratedDockable(text("Center"), "Center"), AttachAnchor.CENTER)
    panel.attach(panel.createNakedDockable(text("West"), "West"), AttachAnchor.LEFT)
    panel.attach(panel.createNakedDockable(text("East"), "East"), AttachAnchor.RIGHT)
    panel.attach(panel.createDecoratedDockable(text("North"), "North"), AttachAnchor.TOP)
    panel.attach(panel.createDecoratedDockable(text("South"), "South"), AttachAnchor.BOTTOM)
    // Top and bottom are 80 dp high and left and right 150 dp wide, as fixed lengths because
    // relative resize is left off.
    panel.verticalFirstDividerSize = 80.0
    panel.verticalLastDividerSize = 80.0
    panel.horizontalFirstDividerSize = 150.0
    panel.horizontalLastDividerSize = 150.0

    application {
        Window(onCloseRequest = ::exitApplication, title = "Docking panel example") {
            // The panel's nativeComponent is a CPComponent, and its own nativeComponent is the
            // composable drawn here.
            panel.nativeComponent.nativeComponent()
        }
    }
}
