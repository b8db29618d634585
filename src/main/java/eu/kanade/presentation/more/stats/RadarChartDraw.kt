/*
 * Draws a radar chart into a Compose DrawScope through an object called with that scope as an
 * untyped parameter. It draws four polygon grid rings, then the data polygon scaled against
 * maxValue, then text labels just outside the outer ring through the native Android canvas. Colors
 * arrive as packed Long values and are turned into Compose Colors. Every vertex starts at the top
 * and steps clockwise by the same angle.
 */
package eu.kanade.presentation.more.stats

import android.graphics.Paint
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawText
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.cos
import kotlin.math.sin

/**
 * The color field strokes the grid, center fills and outlines the data polygon, and labelColor is
 * an ARGB Int for the Android Paint.
 */
class RadarChartDraw(
    val values: ArrayList<Float>,
    val color: Long,
    val maxValue: Float,
    val center: Long,
    val labels: ArrayList<String>,
    labelColor: Int,
    val density: Density,
) : Function1<Any?, Any?> {

    val labelColor: Int = labelColor

    override fun invoke(param: Any?): Any? {
        // A parameter that is not a DrawScope makes this cast throw ClassCastException.
        val d = param as DrawScope
        val cx = d.size.width / 2f
        val cy = d.size.height / 2f
        val cxcy = Offset(cx, cy)
        // The radius is half the smaller side, so the full-size ring fits inside the drawing area
        // in both directions.
        val radius = d.size.minDimension / 2f
        // The circle is split evenly by the number of values. For example, six values give a step
        // of 2π/6, which is 60 degrees.
        val angleStep = (2.0 * Math.PI / values.size).toFloat()

        // Grid rings at a quarter, half, three quarters and full radius
        for (ring in 1..4) {
            // Rings sit at a quarter, half, three quarters and all of the radius. With a radius of
            // 100 px, that is 25, 50, 75 and 100 px.
            val ringRadius = ring / 4.0f * radius
            val branding = Path()
            for (i in values.indices) {
                // Subtracting π/2 points index 0 straight up. With six values, index 1 lands at
                // -30 degrees, to the upper right, because y grows downward.
                val angle = (i * angleStep - (Math.PI / 2).toFloat()).toDouble()
                val x = cxcy.x + ringRadius * cos(angle).toFloat()
                val y = cxcy.y + ringRadius * sin(angle).toFloat()
                if (i == 0) branding.moveTo(x, y) else branding.lineTo(x, y)
            }
            branding.close()
            d.drawPath(
                path = branding,
                color = Color(color.toULong()),
                style = Stroke(width = with(d) { 1.dp.toPx() }),
            )
        }

        // Data area
        val dataPath = Path()
        for (i in values.indices) {
            // Each vertex is scaled by value/maxValue. For example, value 5 with maxValue 10 and
            // radius 100 lands 50 px from the centre, and values above maxValue reach past the
            // outer ring.
            val r = (values[i] / maxValue) * radius
            val angle = (i * angleStep - (Math.PI / 2).toFloat()).toDouble()
            val x = cxcy.x + r * cos(angle).toFloat()
            val y = cxcy.y + r * sin(angle).toFloat()
            if (i == 0) dataPath.moveTo(x, y) else dataPath.lineTo(x, y)
        }
        dataPath.close()

        val surfaceColor = center
        // The translucent fill is drawn first and the opaque 2 dp outline second. This order keeps
        // the outline on top of the fill.
        d.drawPath(
            path = dataPath,
            color = Color(surfaceColor.toULong()).copy(alpha = 0.3f),
        )
        d.drawPath(
            path = dataPath,
            color = Color(surfaceColor.toULong()),
            style = Stroke(width = with(d) { 2.dp.toPx() }),
        )

        // Labels
        for (i in labels.indices) {
            // Labels sit 20 dp beyond the outer ring so the text does not overlap the grid.
            val labelRadius = with(d) { 20.dp.toPx() } + radius
            val angle = (i * angleStep - (Math.PI / 2).toFloat()).toDouble()
            val x = cxcy.x + labelRadius * cos(angle).toFloat()
            val y = cxcy.y + labelRadius * sin(angle).toFloat()

            val nativeCanvas = d.drawContext.canvas.nativeCanvas
            // Labels longer than eight characters are cut to their first eight.
            val label = labels[i].take(8)
            val paint = Paint().apply {
                color = labelColor
                // The text size comes from 10 sp through the chart's density, so it follows the
                // user's font scaling.
                textSize = with(density) { 10.sp.toPx() }
                textAlign = Paint.Align.CENTER
            }
            // The Paint centres each label horizontally on x, and y is the text baseline.
            nativeCanvas.drawText(label, x, y, paint)
        }
        return Unit
    }
}
