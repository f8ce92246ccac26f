/*
 * Picasso transformation that crops a bitmap to its centered square and draws it as a circle
 * inside a thin white ring. key() gives Picasso a stable name for caching the transformed result.
 */
package com.solvivio.ui.widget

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Shader

import com.squareup.picasso.Transformation

class CircleTransform : Transformation {

    private val BORDER_COLOR = Color.WHITE
    private val BORDER_RADIUS = 2

    override fun transform(source: Bitmap): Bitmap {
        val size = Math.min(source.width, source.height)
        val x = (source.width - size) / 2
        // For a 300x200 source, size is 200, x is 50 and y is 0, taking the middle square.
        val y = (source.height - size) / 2

        val squaredBitmap = Bitmap.createBitmap(source, x, y, size, size)
        // createBitmap may return the source itself when the crop covers the whole image; that
        // bitmap must not be recycled here because it is still drawn from below.
        if (squaredBitmap != source) {
            source.recycle()
        }

        val bitmap = Bitmap.createBitmap(size, size, source.config)

        val canvas = Canvas(bitmap)
        val imagePaint = Paint()
        val shader = BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        imagePaint.shader = shader
        imagePaint.isAntiAlias = true

        val r = size / 2f
        val borderPainter = Paint()
        borderPainter.color = BORDER_COLOR
        borderPainter.isAntiAlias = true
        canvas.drawCircle(r, r, r, borderPainter)
        // A full-radius white disc is drawn first, then the image disc 2 px smaller, which leaves
        // a 2 px white ring.
        canvas.drawCircle(r, r, r - BORDER_RADIUS, imagePaint)

        squaredBitmap.recycle()
        return bitmap
    }

    override fun key(): String {
        return "circle"
    }
}
