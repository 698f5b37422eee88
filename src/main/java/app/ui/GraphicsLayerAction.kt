/*
 * Derives layer values from animated state each time it is invoked with a layer scope, in one of
 * two modes fixed by the constructor used. Mode 0 combines an animation value read from a base
 * object with particlesState and fixed factors. Mode 1 blends between 1 and scale by
 * particlesState and writes the result into a caller-owned array.
 */
package app.ui

import p1.*
import v.d

class GraphicsLayerAction : sb.c_2 {
    constructor(scale: Float, scaleNumberState: FloatArray, scaleFloor: Float, opaqueAtThousands: Float, particlesState: w0.g2_2<*>) {
        mode = 1
        this.scale = scale
        scaleState = scaleNumberState
        this.scaleFloor = scaleFloor
        levelState = opaqueAtThousands
        this.particlesState = particlesState
    }
    @JvmField val mode: Int
    @JvmField val scale: Float
    @JvmField val scaleFloor: Float
    @JvmField val levelState: Float
    @JvmField val particlesState: w0.g2_2<*>
    /**
     * Holds a v.d_2 in mode 0 and a FloatArray in mode 1, and invoke casts it according to mode.
     */
    @JvmField val scaleState: Any
    /**
     * Parameter names differ from the fields they fill: centerX goes to scale, radialState to
     * scaleFloor and scaleNumberState to levelState.
     */
    constructor(base: v.d_2, centerX: Float, radialState: Float, scaleNumberState: Float, particlesState: w0.g2_2<*>) {
        mode = 0
        scaleState = base
        scale = centerX
        scaleFloor = radialState
        levelState = scaleNumberState
        this.particlesState = particlesState
    }
    override fun invoke(p0: Any?): Any? {
        when (mode) {
            0 -> {
                val base = scaleState as v.d_2
                val graphicsLayerScope = p0 as p1.l0_2
                val anim = (base.d() as Number).toFloat()
                val baseScale = (scale * 0.035f + 1.0f) * anim
                val state = particlesState
                // With scale 2, animation 1 and state 1: baseScale is 1.07, srcScale is about
                // 0.974, and the value passed first is about 1.032.
                val srcScale = (1.0f - (state.value as Number).toFloat() * 0.09f) * baseScale
                graphicsLayerScope.i(((state.value as Number).toFloat() * 0.06f + 1.0f) * srcScale)
                graphicsLayerScope.j(srcScale)
                graphicsLayerScope.g(scaleFloor)
                graphicsLayerScope.z(graphicsLayerScope.t.b() * levelState)
                graphicsLayerScope.a(xb.e_2.i(anim, 0.0f, 1.0f))
            }
            else -> {
                val scales = scaleState as FloatArray
                val graphicsLayerScope = p0 as p1.l0_2
                val scaleDelta = scale - 1.0f
                val state = particlesState
                // Blends from 1 at state 0 to scale at state 1. For example, scale 1.5 and state
                // 0.4 give 1.2.
                val currentScale = (state.value as Number).toFloat() * scaleDelta + 1.0f
                graphicsLayerScope.i(currentScale)
                graphicsLayerScope.j(currentScale)
                scales[0] = currentScale
                val floor = scaleFloor
                // Equals half of (scaleFloor - levelState), so 0.8 and 0.4 give 0.2.
                val offset = floor - (levelState + floor) / 2
                val shift = graphicsLayerScope.t.b() * offset
                graphicsLayerScope.z((state.value as Number).toFloat() * shift)
            }
        }
        return db.d0_2.a
    }
}
