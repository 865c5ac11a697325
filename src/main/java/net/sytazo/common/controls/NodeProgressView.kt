/*
 * Draws a row of evenly spaced circular nodes joined by line segments, with an optional text under
 * each node read from the nodeTexts attribute. The node count is fixed at construction.
 * setCurentNode clamps the current node to that count and redraws, and onDraw colors the nodes and
 * segments up to the current node as reached.
 */
package net.sytazo.common.controls

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import net.sytazo.common.R

/**
 * 节点进度条：一排节点由线连起，当前节点及之前的节点高亮，节点下方可显示文字（属性 nodeTexts）
 */
class NodeProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val nodeTexts: List<CharSequence>
    private val nodeCount: Int
    private var currentNode = 0

    private val activeColor = ContextCompat.getColor(context, R.color.primary)
    private val nodeRadius = dp(5f)
    private val haloRadius = dp(8f)
    private val lineWidth = dp(2f)
    private val textGap = dp(6f)
    private val nodePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.NodeProgressView, defStyleAttr, 0)
        nodeTexts = array.getTextArray(R.styleable.NodeProgressView_nodeTexts)?.toList() ?: emptyList()
        array.recycle()
        // Without texts the view shows the three steps of a consult order.
        nodeCount = if (nodeTexts.isEmpty()) DEFAULT_NODE_COUNT else nodeTexts.size
        linePaint.strokeWidth = lineWidth
        textPaint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, resources.displayMetrics)
        textPaint.textAlign = Paint.Align.CENTER
    }

    /**
     * 设置当前节点（从0开始），它和之前的节点显示为已到达
     */
    fun setCurentNode(node: Int) {
        // Clamped to 0..nodeCount-1, so -1 gives 0, and 7 with three nodes gives 2.
        currentNode = node.coerceIn(0, nodeCount - 1)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The text row is the gap plus one line's font height, and it counts only when there are
        // texts.
        val textHeight = if (nodeTexts.isEmpty()) 0f else textGap + textPaint.fontMetrics.let { it.descent - it.ascent }
        val height = (haloRadius * 2 + textHeight).toInt() + paddingTop + paddingBottom
        val width = dp(80f).toInt() * nodeCount + paddingLeft + paddingRight
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Each node sits in the middle of an equal column. With 300 px of content and 3 nodes, the
        // centers are at 50, 150 and 250 px past the left padding.
        val columnWidth = (width - paddingLeft - paddingRight).toFloat() / nodeCount
        val cy = paddingTop + haloRadius
        val xs = (0 until nodeCount).map { paddingLeft + columnWidth * (it + 0.5f) }
        for (i in 0 until nodeCount - 1) {
            // Segment i joins node i and node i+1 and is active only when node i+1 is reached.
            // With currentNode 1 of 3, the first segment is active and the second is not.
            linePaint.color = if (i < currentNode) activeColor else COLOR_INACTIVE
            // Each segment stops at the halo radius on both sides, so it does not run under the
            // circles.
            canvas.drawLine(xs[i] + haloRadius, cy, xs[i + 1] - haloRadius, cy, linePaint)
        }
        for (i in 0 until nodeCount) {
            val reached = i <= currentNode
            nodePaint.color = if (reached) activeColor else COLOR_INACTIVE
            if (i == currentNode) {
                // The current node gets a translucent halo of its own color behind the solid node.
                nodePaint.alpha = 0x40
                canvas.drawCircle(xs[i], cy, haloRadius, nodePaint)
                nodePaint.alpha = 0xFF
            }
            canvas.drawCircle(xs[i], cy, nodeRadius, nodePaint)
            if (i < nodeTexts.size) {
                textPaint.color = if (reached) activeColor else COLOR_TEXT
                // Ascent is negative, so subtracting it places the text's top at the gap below the
                // halo.
                val baseline = cy + haloRadius + textGap - textPaint.fontMetrics.ascent
                canvas.drawText(nodeTexts[i].toString(), xs[i], baseline, textPaint)
            }
        }
    }

    private fun dp(value: Float): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)

    companion object {
        private const val DEFAULT_NODE_COUNT = 3
        private const val COLOR_INACTIVE = 0xFFDDDDDD.toInt()
        private const val COLOR_TEXT = 0xFF999999.toInt()
    }
}
