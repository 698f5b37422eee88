/*
 * Draws the background colour and then every child area's content layer into a draw scope, scaled
 * about the origin and shifted to line up with this node. The constructor fixes the scale and
 * offset, and each invoke reads backgroundColor, position and childAreas from hazeNode at that
 * moment. The outer translation is applied only when offset minus position is finite and non-zero.
 * Each area is also moved by its own position, and the same per-area steps run in both branches.
 */
package app.cast.coroutines

import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isFinite
import androidx.compose.ui.geometry.takeOrElse
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.graphics.layer.drawLayer

/**
 * Used as a plain draw lambda; the same instance can be invoked again and re-reads the node state
 * each time.
 */
internal class DrawHazeChildren(
    private val hazeNode: HazeNode,
    private val scale: Float,
    private val offset: Offset,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        with(hazeNode) {
            val background = backgroundColor
            // An unspecified background colour draws nothing, so whatever is already in the scope
            // shows through under the children.
            if (background.isSpecified) {
                scope.drawRect(background)
            }
            // Everything below is drawn in scaled space with the pivot at the origin, so later
            // translations are scaled too. For example, with scale 0.5 a shift of 80 lands 40
            // pixels along on the canvas.
            scope.scale(scale, pivot = Offset.Zero) {
                // With offset (100, 50) and position (20, 10) this is (80, 40), so children move
                // right and down by that amount before scaling.
                val sourceOffset = offset - position

                // Only translate when the offset is finite and non-zero
                if (sourceOffset.isFinite && sourceOffset != Offset.Zero) {
                    scope.translate(
                        sourceOffset.x,
                        sourceOffset.y,
                    ) {
                        for (area in childAreas) {
                            // A failing require throws IllegalArgumentException, which stops
                            // drawing for the whole frame, not just for this area.
                            require(!area.canDrawArea) {
                                "Modifier.haze nodes can not draw Modifier" +
                                    ".hazeChild nodes. " +
                                    "This should not happen if you are providing " +
                                    "correct values for zIndex on Modifier.haze. " +
                                    "Alternatively you can use can `canDrawArea` " +
                                    "to to filter out parent areas."
                            }
                            // Read the position without recording snapshot reads
                            val childOffset =
                                Snapshot.withoutReadObservation {
                                    area.positionProvider()
                                }.takeOrElse { Offset.Zero }

                            // An unspecified position has already become Offset.Zero, so it takes
                            // the else branch and draws at the current origin.
                            if (childOffset.isFinite && childOffset != Offset.Zero) {
                                scope.translate(
                                    childOffset.x,
                                    childOffset.y,
                                ) {
                                    // Released layers and layers with a zero or negative width or
                                    // height are skipped, as is a null contentLayer.
                                    area.contentLayer?.takeUnless {
                                        it.isReleased || it.size.width <= 0 || it.size.height <= 0
                                    }?.let {
                                        scope.drawLayer(it)
                                    }
                                }
                            } else {
                                area.contentLayer?.takeUnless {
                                    it.isReleased || it.size.width <= 0 || it.size.height <= 0
                                }?.let {
                                    scope.drawLayer(it)
                                }
                            }
                        }
                    }
                } else {
                    // Same steps as the translated branch above, without the shift, used when
                    // offset minus position is zero, infinite or NaN.
                    for (area in childAreas) {
                        require(!area.canDrawArea) {
                            "Modifier.haze nodes can not draw Modifier" +
                                ".hazeChild nodes. " +
                                "This should not happen if you are providing " +
                                "correct values for zIndex on Modifier.haze. " +
                                "Alternatively you can use can `canDrawArea` " +
                                "to to filter out parent areas."
                        }
                        // Read the position without recording snapshot reads
                        val childOffset =
                            Snapshot.withoutReadObservation {
                                area.positionProvider()
                            }.takeOrElse { Offset.Zero }

                        if (childOffset.isFinite && childOffset != Offset.Zero) {
                            scope.translate(
                                childOffset.x,
                                childOffset.y,
                            ) {
                                area.contentLayer?.takeUnless {
                                    it.isReleased || it.size.width <= 0 || it.size.height <= 0
                                }?.let {
                                    scope.drawLayer(it)
                                }
                            }
                        } else {
                            area.contentLayer?.takeUnless {
                                it.isReleased || it.size.width <= 0 || it.size.height <= 0
                            }?.let {
                                scope.drawLayer(it)
                            }
                        }
                    }
                }
            }
        }
    }
}
