/*
 * Groups unrelated helpers under one class whose constructor argument `kind` picks what the
 * instance methods do. The companion functions stand alone. They join strings with a colon, map
 * bracket and quote characters to markdown tokens, and find blank-line runs between a node's
 * children. They also fill a char buffer from a Reader, look up bytes in a two-level table,
 * convert HSL and HSV values to sRGB colors, and build vertical gradient brushes. The instance
 * methods share no state beyond `kind`. Depending on it, they send a display-options request over
 * a binder and complete a result sink, hand out executor tasks or transport backends, log install
 * results and name one corner size.
 */
package app.profile.color

import android.content.Context
import android.os.Parcel
import android.util.Log

import unit.DensityScope

import install.InstallReporter

import castapi.CastApis

import widget.ItemHolder

import java.io.Reader
import java.util.ArrayList
import java.util.Arrays
import java.util.concurrent.Executors

import kotlin.Pair

import castclient.ApiDescriptor
import castclient.RemoteClient
import castclient.ServiceProxy

import graphics.ColorFactory
import graphics.ColorValue
import graphics.GradientBrush
import graphics.Preconditions

import colorspace.KnownSpaces
import colorspace.RgbSpace

import castdisplay.DisplayOptions
import castdisplay.DisplayOptionsParcel

import transport.BackendContext
import transport.BackendCreator
import transport.TransportBackend

import remote.RemoteTask

import backend.DefaultBackend

import shape.Corner

import inject.InstanceProvider

import chars.CharTables
import ipc.BinderProxy
import app.markdown.MarkdownToken
import app.markdown.MarkdownTokenTypes
import tasks.ExecutorTask
import tasks.ResultSink
import tree.TreeNode

/**
 * Of the overrides, only accept, logDiagnostic, logResult and toString read `kind`; the other
 * overrides give fixed results whatever its value.
 */
class ColorUtil(val kind: Int) :
  InstallReporter,
  RemoteTask,
  BackendCreator,
  Corner,
  InstanceProvider {

  companion object {
    @JvmStatic
    fun joinWithColon(prefix: String?, name: String?): String? {
      // A null prefix returns `name` unchanged, null included. A null name with a non-null prefix
      // goes through the string template as the text "null", so ("a", null) gives "a:null" and
      // ("a", "b") gives "a:b".
      if (prefix == null) {
        return name
      }
      return "$prefix:$name"
    }

    @JvmStatic
    fun charToTokenType(c: Char): MarkdownToken {
      val tables: ColorUtil = CharTables.instance
      // Only these eight quote and bracket characters get their own token type; any other
      // character, letters included, falls through to BAD_CHARACTER.
      if (c == '"') {
        return MarkdownTokenTypes.QUOTE
      }
      if (c == '\'') {
        return MarkdownTokenTypes.APOSTROPHE
      }
      if (c == '(') {
        return MarkdownTokenTypes.LEFT_PAREN
      }
      if (c == ')') {
        return MarkdownTokenTypes.RIGHT_PAREN
      }
      if (c == '[') {
        return MarkdownTokenTypes.LEFT_BRACKET
      }
      if (c == ']') {
        return MarkdownTokenTypes.RIGHT_BRACKET
      }
      if (c == '<') {
        return MarkdownTokenTypes.LESS_THAN
      }
      if (c == '>') {
        return MarkdownTokenTypes.GREATER_THAN
      }
      return MarkdownTokenTypes.BAD_CHARACTER
    }

    // True when content follows more than one EOL after earlier content.
    @JvmStatic
    fun hasMixedRuns(node: TreeNode): Boolean {
        // eolCount holds the EOLs seen since the last content child, and seenContent becomes 1 at
        // the first content child. For TEXT EOL EOL TEXT, the second TEXT meets seenContent 1 and
        // eolCount 2, so the result is true. TEXT EOL TEXT returns false, and EOLs before the
        // first content never count because seenContent is still 0.
        var eolCount = 0
        var seenContent = 0
        for (child in node.getChildren()) {
            val type = child.type
            if (type == MarkdownTokenTypes.EOL) {
                eolCount++
                continue
            }
            // List bullets and numbers neither reset the EOL count nor mark content, so a bullet
            // between blank lines and text is ignored.
            if ((type == MarkdownTokenTypes.LIST_BULLET || type == MarkdownTokenTypes.LIST_NUMBER)) {
            } else if (type != MarkdownTokenTypes.WHITE_SPACE) {
                if (seenContent != 0 && eolCount > 1) {
                    return true
                }
                eolCount = 0
                seenContent = 1
            }
        }
        return false
    }

    @JvmStatic
    fun readFully(reader: Reader, buffer: CharArray): Int {
      val length = buffer.size
      // Reader.read can return fewer chars than asked, so the loop keeps reading into the rest of
      // the buffer. The result is -1 only when the very first read is at end of stream. Otherwise
      // it is the number of chars read, which falls short of buffer.size only when the stream
      // ended first.
      var read = reader.read(buffer, 0, length)
      if (read < 0) {
        return -1
      }
      while (read < length) {
        val count = reader.read(buffer, read, length - read)
        if (count < 0) {
          break
        }
        read += count
      }
      return read
    }

    // Two-level table: the high bits select a page, the low byte the entry in it.
    @JvmStatic
    fun lookupByte(code: Int): Int {
        val tables: ColorUtil = CharTables.instance
        // Codes 0..255 index `values` directly. For a larger code such as 0x1234, the page comes
        // from pageOffsets[0x12] and the entry from low byte 0x34. The OR adds the low byte only
        // when page offsets are multiples of 256.
        val low = code and 0xff
        if (low == code) {
            return CharTables.values[low]
        }
        return CharTables.values[CharTables.pageOffsets[code shr 8] or low]
    }

    @JvmStatic
    fun hslToColor(hue: Float, saturation: Float, lightness: Float): Long {
        val flags = ColorValue.flags
        val srgb: RgbSpace = KnownSpaces.srgb
        // Written as negated comparisons so that NaN, which fails every comparison, is also passed
        // to reportInvalid with the offending triple in the message.
        if (!(0.0f <= hue) || !(hue <= 360.0f) || !(0.0f <= saturation) || !(saturation <= 1.0f) || !(0.0f <= lightness) || !(lightness <= 1.0f)) {
            Preconditions.reportInvalid("HSL ($hue, $saturation, $lightness) must be in range (0..360, 0..1, 0..1)")
        }
        // Offsets 0, 8 and 4 give red, green and blue. For hue 0, saturation 1 and lightness 0.5,
        // hslChannel gives red 1, green 0 and blue 0, so the color is opaque pure red in sRGB.
        return ColorFactory.create(hslChannel(hue, saturation, lightness, 0), hslChannel(hue, saturation, lightness, 8), hslChannel(hue, saturation, lightness, 4), 1.0f, srgb)
    }

    @JvmStatic
    fun hslChannel(hue: Float, saturation: Float, lightness: Float, offset: Int): Float {
        // Hue is placed on a 12-step wheel shifted by the channel offset. The clamp to -1..1
        // scales the chroma up or down from lightness: for red at hue 0, position 0 clamps to -1,
        // giving 0.5 + 0.5 = 1.
        val position = (hue / 30.0f + offset) % 12.0f
        val chroma = Math.min(lightness, 1.0f - lightness) * saturation
        return lightness - Math.max(-1.0f, Math.min(position - 3, Math.min((9 - position), 1.0f))) * chroma
    }

    @JvmStatic
    fun hsvToColor(hue: Float, saturation: Float, value: Float, alpha: Float, mask: Int): Long {
        val flags = ColorValue.flags
        var resolvedAlpha = alpha
        // When bit 8 of mask is set, the passed alpha is ignored and the color is fully opaque.
        if ((mask and 8) != 0) {
            resolvedAlpha = 1.0f
        }
        val srgb: RgbSpace = KnownSpaces.srgb
        if (!(0.0f <= hue) || !(hue <= 360.0f) || !(0.0f <= saturation) || !(saturation <= 1.0f) || !(0.0f <= value) || !(value <= 1.0f)) {
            Preconditions.reportInvalid("HSV ($hue, $saturation, $value) must be in range (0..360, 0..1, 0..1)")
        }
        // Offsets 5, 3 and 1 give red, green and blue. For hue 120, saturation 1 and value 1, the
        // positions are 1, 5 and 3, the clamps are 1, 0 and 1, and the channels are 0, 1 and 0, so
        // the color is pure green.
        return ColorFactory.create(hsvChannel(hue, saturation, value, 5), hsvChannel(hue, saturation, value, 3), hsvChannel(hue, saturation, value, 1), resolvedAlpha, srgb)
    }

    @JvmStatic
    fun hsvChannel(hue: Float, saturation: Float, value: Float, offset: Int): Float {
        val position = (hue / 60.0f + offset) % 6.0f
        return value - Math.max(0.0f, Math.min(position, Math.min((4 - position), 1.0f))) * (saturation * value)
    }

    @JvmStatic
    fun linearGradient(colors: List<ColorValue>, start: Float, end: Float, mask: Int): GradientBrush {
        // Mask bit 2 replaces start with 0 and bit 4 replaces end with positive infinity, so the
        // gradient runs from the top to the unbounded bottom.
        val startY: Float = if ((mask and 2) != 0) 0.0f else start
        val endY: Float = if ((mask and 4) != 0) Float.POSITIVE_INFINITY else end
        // Each offset packs x = 0 into the high 32 bits and y's raw float bits into the low 32, so
        // both points sit on the vertical axis.
        val startOffset = (java.lang.Float.floatToRawIntBits(0.0f).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(startY).toLong() and 0xffffffffL)
        val endOffset = (java.lang.Float.floatToRawIntBits(0.0f).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(endY).toLong() and 0xffffffffL)
        return GradientBrush(colors, null, startOffset, endOffset)
    }

    @JvmStatic
    fun gradientFromPairs(colorStops: Array<Pair<*, *>>): GradientBrush {
        // Each pair's first is the stop position, read as any Number, and its second must be a
        // ColorValue; other types throw ClassCastException. The gradient always spans y = 0 to
        // infinity at x = 0.
        val stops = Arrays.copyOf(colorStops, colorStops.size)
        val startOffset = (java.lang.Float.floatToRawIntBits(0.0f).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(0.0f).toLong() and 0xffffffffL)
        val endOffset = (java.lang.Float.floatToRawIntBits(0.0f).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(Float.POSITIVE_INFINITY).toLong() and 0xffffffffL)
        val length = stops.size
        val list: MutableList<ColorValue> = ArrayList(length)
        for (index in 0..<length) {
            val value = (stops[index].second as ColorValue).value
            list.add(ColorValue(value))
        }
        val stopCount = stops.size
        val offsets: MutableList<Float> = ArrayList(stopCount)
        for (index in 0..<stopCount) {
            offsets.add(((stops[index].first as Number).toFloat()))
        }
        return GradientBrush(list, offsets, startOffset, endOffset)
    }
  }

  private fun noOp() {
  }

  private fun ignore(code: Int, data: Any?) {
  }

  override fun getDensityScale(size: Long, density: DensityScope): Float {
    // Returns 0 whatever the size and density.
    return 0.0f
  }

  override fun accept(client: Any?, result: Any?) {
      val kind = this.kind
      val gmsClient: com.google.android.gms.common.internal.a_2 = client as RemoteClient
      val sink = result as ResultSink
      // Both branches send the same DisplayOptions(-1, -1, 0, true) parcel. Kind 5 uses
      // transaction code 1 and completes the sink with null; every other kind uses code 19 and
      // completes it with true.
      when (kind) {
          5 -> {
              val api: ApiDescriptor = CastApis.API
              val context: Context = gmsClient.c
              val options = DisplayOptions(-1, -1, 0, true)
              val proxy: BinderProxy = gmsClient.r() as ServiceProxy
              val request = DisplayOptionsParcel(options)
              val parcel: Parcel = proxy.obtainParcel()
              com.google.android.gms.internal.cast.c0_2.c(parcel, request)
              proxy.transact(parcel, 1)
              // The sink is completed only after transact returns, so if transact throws, no
              // result is set.
              sink.setResult(null)
          }
          else -> {
              val api: ApiDescriptor = CastApis.API
              val context: Context = gmsClient.c
              val options = DisplayOptions(-1, -1, 0, true)
              val proxy: BinderProxy = gmsClient.r() as ServiceProxy
              val request = DisplayOptionsParcel(options)
              val parcel: Parcel = proxy.obtainParcel()
              com.google.android.gms.internal.cast.c0_2.c(parcel, request)
              proxy.transact(parcel, 19)
              sink.setResult(true)
          }
      }
  }

  override fun get(): Any {
      // Each call creates a new single-thread executor rather than sharing one between tasks.
      val newSingleThreadExecutor = Executors.newSingleThreadExecutor()
      return ExecutorTask(newSingleThreadExecutor, 2)
  }

  fun onLayoutChanged(holder: ItemHolder?, position: Int, count: Int) {
  }

  override fun create(context: BackendContext): TransportBackend {
      // Builds the backend from five fields copied from the context, with nothing else added.
      return DefaultBackend(context.applicationContext, context.wallClock, context.uptimeClock, context.backendName, context.endpoint)
  }

  override fun logDiagnostic() {
      // Kind 1 stays silent; any other kind logs the diagnostic at debug level.
      when (this.kind) {
          1 -> {
          }
          else -> Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
      }
  }

  override fun logResult(code: Int, data: Any?) {
      val str: String

      when (this.kind) {
          // Kind 1 logs nothing. For other kinds, codes 6, 7 and 8 are logged as errors with
          // `data` attached as the Throwable, and the rest at debug. Code 9 and unlisted codes log
          // an empty message.
          1 -> {
          }
          else -> {
              str = when (code) {
                  1 -> "RESULT_INSTALL_SUCCESS"
                  2 -> "RESULT_ALREADY_INSTALLED"
                  3 -> "RESULT_UNSUPPORTED_ART_VERSION"
                  4 -> "RESULT_NOT_WRITABLE"
                  5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
                  6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
                  7 -> "RESULT_IO_EXCEPTION"
                  8 -> "RESULT_PARSE_EXCEPTION"
                  10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
                  11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
                  else -> ""
              }
              if (code != 6 && code != 7 && code != 8) {
                  Log.d("ProfileInstaller", str)
              } else {
                  Log.e("ProfileInstaller", str, data as Throwable?)
              }
          }
      }
  }

  override fun toString(): String {
      return when (this.kind) {
          // Only kind 25 has a custom name; other kinds use the default Object.toString.
          25 -> "ZeroCornerSize"
          else -> super.toString()
      }
  }
}
