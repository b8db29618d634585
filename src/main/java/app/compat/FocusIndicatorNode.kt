/*
 * Draws a node's content and then a full-size overlay rectangle whose alpha depends on three
 * interaction flags, with focus taking precedence over press or hover. On attach, it launches
 * InteractionStateCollector, built with this node, in the node's coroutine scope.
 */
package app.compat

import drawing.DrawUtils
import graphics.Color2
import interaction.InteractionSource
import kotlinx.coroutines.launch
import node.DrawContext
import node.DrawModifierNode
import ui.ModifierNode

/**
 * 焦点指示器绘制修改器节点
 *
 * 根据交互状态（焦点、按下、悬停）绘制不同透明度的覆盖层颜色。
 */
class FocusIndicatorNode(
    @JvmField val interactionSource: InteractionSource,
) : ModifierNode(), DrawModifierNode {
    
    @JvmField var isFocused = false
    @JvmField var isPressed = false
    @JvmField var isHovered = false
    
    override fun draw(drawContext: DrawContext) {
        // Content is drawn first so that the overlay sits on top of it.
        drawContext.drawContent()
        val drawScope = drawContext.drawScope
        
        // The branches are tried in order, so focus wins: focused and pressed together still draw
        // 0.3 alpha, and with no flag set only the content is drawn.
        when {
            isFocused -> {
                DrawUtils.drawRect(
                    drawContext,
                    Color2.withAlpha(Color2.BASE, 0.3f),
                    0L,
                    drawScope.size(),
                    0.0f,
                    null,
                    0,
                    122,
                )
            }
            isPressed || isHovered -> {
                DrawUtils.drawRect(
                    drawContext,
                    Color2.withAlpha(Color2.BASE, 0.1f),
                    0L,
                    drawScope.size(),
                    0.0f,
                    null,
                    0,
                    122,
                )
            }
        }
    }
    
    override fun onAttach() {
        // 在节点作用域中收集交互状态
        getCoroutineScope().launch(block = InteractionStateCollector(this, null))
    }
}
