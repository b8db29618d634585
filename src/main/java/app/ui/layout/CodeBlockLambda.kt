/*
 * Renders a code block by passing the code string and its style to QueryExecutor.render, and skips
 * that call when the composer reports both as unchanged. Both values of kind run the same steps,
 * and the language argument is never read.
 */
package app.ui.layout

import codeblock.QueryExecutor
import runtime.Composer
import text.ComposeStringRes

class CodeBlockLambda(val kind: Int) :
  Function5<String, String?, ComposeStringRes, Composer, Int, Unit> {
  companion object {
    @JvmField
    val Primary = CodeBlockLambda(0)

    @JvmField
    val Secondary = CodeBlockLambda(1)
  }

  override fun invoke(code: String, language: String?, style: ComposeStringRes, composer: Composer, changedFlags: Int) {
    when (kind) {
      0 -> {
        var changed = changedFlags
        if ((changedFlags and 6) == 0) {
          changed = changed or (if (composer.changed(code)) 4 else 2)
        }

        if ((changedFlags and 0x180) == 0) {
          changed = changed or (if (composer.changed(style)) 256 else 128)
        }

        // The branch skips only when bit 0 is clear and bits 1, 7 and 10 are all set. For example,
        // 0x482 (1154) skips, but a changed code value sets bit 2 instead of bit 1 and renders.
        if ((changed and 0x483) != 1154 || !composer.skipping) {
          // Code keeps its flag bits 1-3, and style's bits move from 7-9 down to 4-6 to match its
          // second position. For example, 0x482 becomes 0x12.
          QueryExecutor.render(
            code, style, composer, (changed and 0xe) or ((changed shr 3) and 0x70)
          )
        } else {
          composer.skipToGroupEnd()
        }
      }

      else -> {
        var changed = changedFlags
        if ((changedFlags and 6) == 0) {
          changed = changed or (if (composer.changed(code)) 4 else 2)
        }

        if ((changedFlags and 0x180) == 0) {
          changed = changed or (if (composer.changed(style)) 256 else 128)
        }

        if ((changed and 0x483) != 1154 || !composer.skipping) {
          QueryExecutor.render(
            code, style, composer, (changed and 0xe) or ((changed shr 3) and 0x70)
          )
        } else {
          composer.skipToGroupEnd()
        }
      }

    }

  }

}
