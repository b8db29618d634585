/*
 * Holds captured values for one of three lambda bodies, chosen by mode. Mode 0 draws the content
 * and then a rectangle over it, mode 1 binds four parameters to a prepared SQL statement, and any
 * other mode binds six. The constructor that takes two strings always sets mode 1. The other
 * constructor leaves the mode to the caller and reuses the same fields for either drawing or
 * binding.
 */
package app.compat

import androidx.compose.ui.graphics.drawscope.DrawStyle as DrawScopeRef
import androidx.compose.ui.graphics.Brush
import java.util.Date
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import app.cash.sqldelight.db.SqlPreparedStatement

class BindingLambda : Function1<Any?, Any?> {
    val mode: Int
    val primaryId: Long
    val value: Any?
    val other: Any?
    val secondaryId: Long

    constructor(chapterId: Long, historyId: Long, createdAtString: String, progressJson: String) {
        mode = 1
        primaryId = chapterId
        value = createdAtString
        other = progressJson
        secondaryId = historyId
    }

    constructor(history: Any?, chapterId: Long, readAt: Long, queries: Any?, mode: Int) {
        this.mode = mode
        value = history
        primaryId = chapterId
        secondaryId = readAt
        other = queries
    }

    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                val brush = value as Brush
                val stroke = other as DrawScopeRef
                with(p1 as ContentDrawScope) {
                    drawContent()
                    // primaryId and secondaryId arrive already packed as Offset and Size values,
                    // and drawContent runs first so the rectangle is drawn on top of the content.
                    drawRect(brush, Offset(primaryId), Size(secondaryId), style = stroke)
                }
                return Unit
            }
            1 -> {
                val createdAt = value as String
                val progressJson = other as String
                with(p1 as SqlPreparedStatement) {
                    // Indexes 0 to 3 take the chapter id, the creation string, the progress JSON
                    // and the history id, in that order.
                    bindLong(0, primaryId)
                    bindString(1, createdAt)
                    bindString(2, progressJson)
                    bindLong(3, secondaryId)
                }
                return Unit
            }
            else -> {
                val history = value as Date?
                with(p1 as SqlPreparedStatement) {
                    // A null date binds null at both of its positions, and because the six
                    // bindings repeat values, their order must match the statement's placeholders
                    // exactly.
                    val readAt = history?.time
                    p1.bindLong(0, primaryId)
                    p1.bindLong(1, readAt)
                    p1.bindLong(2, secondaryId)
                    p1.bindLong(3, readAt)
                    p1.bindLong(4, secondaryId)
                    p1.bindLong(5, primaryId)
                }
                return Unit
            }
        }
    }
}
