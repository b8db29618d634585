/*
 * Turns a tree of widget elements into RemoteViews and gathers many unrelated helpers beside it.
 * The translation starts at createRemoteViews, which builds one root view per size box and hands
 * each root to applyElement. applyElement dispatches on the element type, inserts the matching
 * layout through LayoutInserter, fills in text, images, colours and progress state, and then
 * recurses through applyChildren. The other helpers pack and unpack two 32-bit values in a Long,
 * build vector icons and cache them in the object's fields, round the corners of decoded bitmaps,
 * walk a node tree to find a scroll responder, and format messages.
 */
package app.glance.appwidget

import android.content.ComponentName
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.os.Build
import android.text.Layout
import android.text.ParcelableSpan
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AlignmentSpan
import android.util.Log
import android.util.SizeF
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.inputmethod.CursorAnchorInfo
import android.widget.RemoteViews
import animspec.Easings
import animspec.TimedSpec
import autofill.AutofillContentType
import autofill.AutofillType
import app.ui.util.AppUiUtils
import bitmaps.IntSizes
import diagnostics.Preconditions
import app.compose.state.DispatchLambda
import eu.kanade.presentation.anime.ComposeUtils
import geometry.RectBounds
import glancewidget.ChildAlignment
import glancewidget.InsertedView
import glancewidget.LayoutConfig
import glancewidget.LayoutInserter
import glancewidget.ModifierApplier
import glancewidget.MultiSizeMode
import glancewidget.ProgressElement
import glancewidget.RadioGroupMarker
import glancewidget.RemoteViewsApi31
import glancewidget.SingleSizeMode
import glancewidget.SizeBoxElement
import glancewidget.WidgetLayoutType
import glancewidget.WidgetRoot
import glancewidget.WidgetTranslationContext
import graphics.Color2
import graphics.ColorConversions
import graphics.SolidBrush
import imagecore.BitmapHolderImage
import imagecore.ImageEventListener
import imagecore.ImageSupport
import app.database.Wrapper
import imageutil.BitmapConfigs
import imageutil.LogLevel
import intercept.InterceptResult
import lazylayout.ViewportInfo
import lazylayout.ViewportInfoImpl
import modifiernode.NodeLink
import nodecollections.NodeVector
import nodetree.DelegatingLink
import nodetree.LayoutNodeRef
import nodetree.NodeHandle
import nodetree.NodeKindUtils
import pager.PageItem
import pager.PagerPage
import remoteviewscompat.RemoteViewsCalls
import request.OptionKeys
import request.RequestData
import request.RequestKeys
import request.RequestOptions
import scaling.DecodeMath
import scrolling.Orientation
import shapes.PathSegments
import sizing.PixelDimension
import sizing.ScaleMode
import sizing.SizePrecision
import sizing.TargetSize
import textlayout.TextLayoutData
import transforms.RoundedCorners
import transitions.EnterAnim
import transitions.ExitAnim
import transitions.TransitionFactories
import units.SizeUnits
import units.TextUnitValue
import vector.ImageVector
import vector.ImageVectorBuilder
import vector.MoveTo
import vector.PathClose
import vector.PathNodes
import vector.RelativeLineTo
import viewrequest.ScrollIntoViewResponder
import widgetcolor.ColorResolver
import widgetcolor.FixedColorSource
import widgetcolor.ResourceColorSource
import widgetcolor.WrapDimension
import widgetcompat.ModifierFinders
import widgetcompat.TextGravityApi31
import widgetlayout.BoxElement
import widgetlayout.ColumnElement
import widgetlayout.ContentAlignment
import widgetlayout.ContentScales
import widgetlayout.HeightSpec
import widgetlayout.HorizontalAlign
import widgetlayout.RowElement
import widgetlayout.VerticalAlign
import widgetlayout.WidthSpec
import widgetsemantics.ComposeBadge
import widgettext.TextElement
import widgetui.BitmapImageSource
import widgetui.ImageElement
import widgetui.ResourceImage
import widgetui.WidgetElement
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.coroutineContext
import kotlin.jvm.JvmInline
import kotlin.math.roundToInt
import kotlinx.coroutines.ensureActive

@Suppress("UNCHECKED_CAST")
object GlanceWidgetUtils {

    @JvmField
    var cachedIconA: ImageVector? = null

    @JvmField
    var cachedIconB: ImageVector? = null

    @JvmField
    var cachedIconC: ImageVector? = null

    @JvmField
    var cachedIconD: ImageVector? = null

    /**
     * Filled by contentCopyIcon on its first call and returned as is after that.
     */
    @JvmField
    var contentCopyIconCache: ImageVector? = null

    @JvmField
    var cachedIconF: ImageVector? = null

    @JvmField
    var cachedIconG: ImageVector? = null

    /**
     * Filled by moreTimeIcon on its first call and returned as is after that.
     */
    @JvmField
    var moreTimeIconCache: ImageVector? = null

    @JvmField
    var cachedIconI: ImageVector? = null

    /**
     * Filled by subtitlesIcon on its first call and returned as is after that.
     */
    @JvmField
    var subtitlesIconCache: ImageVector? = null

    @JvmField
    var cachedIconK: ImageVector? = null

    @JvmField
    var cachedIconL: ImageVector? = null

    /**
     * The root children of message must be either one element that is not a size box, or a list
     * made only of SizeBoxElements. In the second case one RemoteViews is built per box and they
     * are combined according to the first box's size mode. An empty child list skips the
     * single-element branch, so first() throws NoSuchElementException.
     */
    @JvmStatic
    fun createRemoteViews(
        context: Context,
        appWidgetId: Int,
        message: WidgetRoot,
        launchActionBroadcast: LayoutConfig,
        sizeMode: Int,
        widgetInstanceId: ComponentName,
    ): RemoteViews {
        // Read once from the current configuration and stored in the shared context, so every
        // nested element sees the same direction.
        val isRTL = context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

        // A single base context for the whole call, holding a fresh view-id counter that starts at
        // 1 and a fresh flag. Every root view derives its own context from it through forChild.
        val metadata = WidgetTranslationContext(
            context,
            appWidgetId,
            isRTL,
            launchActionBroadcast,
            -1,
            false,
            AtomicInteger(1),
            InsertedView(0, 0, null, 7),
            AtomicBoolean(false),
            9205357640488583168L,
            -1,
            false,
            null,
            widgetInstanceId,
        )

        val rootElements = message.children

        // If the composable is designed for one size:
        if (rootElements.any { it !is SizeBoxElement }) {
            // Reached as soon as any child is not a size box. single() throws unless there is
            // exactly one child, so a mix of size boxes and other elements, or several plain
            // elements, fails here.
            val element = rootElements.single()
            // The root layout is picked from the element's own modifier and the caller's sizeMode.
            // The returned viewInfo locates the slot that children are inserted into.
            val result = LayoutInserter.createRootView(metadata, element.modifier, sizeMode)
            val mainView = result.remoteViews
            val rootMetadata = metadata.forChild(result.viewInfo, 0)
            // The root context is copied with a new id counter and a new flag before translation,
            // so ids assigned under this root start again from 1.
            applyElement(
                mainView,
                WidgetTranslationContext.copyWith(
                    rootMetadata,
                    0,
                    AtomicInteger(1),
                    null,
                    AtomicBoolean(false),
                    0L,
                    null,
                    32447,
                ),
                element,
            )
            return mainView
        }

        // Many size elements
        val mode = (rootElements.first() as SizeBoxElement).sizeMode
        val views = mutableListOf<Pair<SizeF, RemoteViews>>()
        for (element in rootElements) {
            val size = (element as SizeBoxElement).size
            // Each size box gets a separate root view built from the same base context. Ids and
            // counters are therefore per size, not shared between sizes.
            val result = LayoutInserter.createRootView(metadata, element.modifier, sizeMode)
            val mainView = result.remoteViews
            val rootMetadata = metadata.forChild(result.viewInfo, 0)
            // The box's packed size is written into its context, so descendants translate against
            // that size instead of 0.
            applyElement(
                mainView,
                WidgetTranslationContext.copyWith(
                    rootMetadata,
                    0,
                    AtomicInteger(1),
                    null,
                    AtomicBoolean(false),
                    size,
                    null,
                    31935,
                ),
                element,
            )
            // The packed size is unpacked into a SizeF that becomes the key for this variant.
            views.add(SizeF(SizeUnits.width(size), SizeUnits.height(size)) to mainView)
        }

        return when (mode) {
            is SingleSizeMode -> {
                // Single-size mode allows only one box; single() throws if there are more.
                views.single().second
            }

            MultiSizeMode -> {
                // From API 31, RemoteViews accepts a map from size to layout. toMap keeps the last
                // view for any size that appears twice.
                if (Build.VERSION.SDK_INT >= 31) {
                    RemoteViewsApi31.create(views.toMap())
                } else {
                    // Below API 31 only one or two variants can be expressed; three or more throw.
                    when (views.size) {
                        1, 2 -> {}
                        else -> throw IllegalArgumentException("unsupported views size")
                    }
                    val remoteViews = views.map { it.second }
                    when (remoteViews.size) {
                        1 -> remoteViews[0]
                        // The platform constructor takes a landscape layout and then a portrait
                        // layout, so the first box becomes landscape and the second portrait.
                        2 -> RemoteViews(remoteViews[0], remoteViews[1])
                        else -> throw IllegalArgumentException(
                            "There must be between 1 and 2 views.",
                        )
                    }
                }
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    @JvmStatic
    fun unboxInlineClass(value: Any?): Any? {
        if (value == null || value.javaClass.annotations.none { it is JvmInline }) {
            return value
        }
        val field = value.javaClass.declaredFields.first { it.type.isPrimitive }
        val propName = field.name
        val getter = value.javaClass.getDeclaredField(propName)
        getter.isAccessible = true
        return getter.get(value)
    }

    @JvmStatic
    fun getAverageSize(item: PagerPage): Int {
        var total = 0
        for (i in 0 until item.items.size) {
            total += (item.items[i] as PageItem).size
        }
        return item.spacing + total / item.items.size
    }

    /**
     * Builds a message from a fixed template and the arguments. Each %s would be filled from the
     * arguments in order, and leftovers are appended in brackets. The template contains no %s, so
     * every argument lands in the bracket list. Example: ("a", 1) gives "expected a non-null
     * reference [a, 1]".
     */
    @JvmStatic
    fun lenientFormat(vararg args: Any?): String {
        // The arguments are replaced by their string forms in place
        val templateArgs = args as Array<Any?>
        // The vararg array is overwritten in place with string forms, so the caller's array is
        // changed too. A null becomes "null".
        for (index in templateArgs.indices) {
            val arg = templateArgs[index]
            templateArgs[index] = if (arg == null) {
                "null"
            } else {
                try {
                    arg.toString()
                } catch (e: Exception) {
                    // When toString throws, a warning is logged through java.util.logging. The
                    // argument is replaced by its class name, hex identity hash and exception
                    // class, so one bad argument cannot fail the whole message.
                    val simpleName = arg.javaClass.name
                    val hashCode = Integer.toHexString(System.identityHashCode(arg))
                    val errorMsg = "$simpleName@$hashCode"
                    java.util.logging.Logger.getLogger("com.google.common.base.Strings").logp(
                        java.util.logging.Level.WARNING,
                        "com.google.common.base.Strings",
                        "lenientToString",
                        "Exception during lenientFormat for $errorMsg",
                        e,
                    )
                    "<$errorMsg threw ${e.javaClass.name}>"
                }
            }
        }

        // Capacity is estimated as the template length plus 16 characters per argument, to limit
        // regrowth.
        val builder = StringBuilder("expected a non-null reference".length + 16 * templateArgs.size)
        var templateStart = 0
        var i = 0
        var placeholderStart: Int
        // Copies template text up to each %s, inserts the next argument and moves past the two
        // placeholder characters. The loop stops when either the arguments or the placeholders run
        // out.
        while (i < templateArgs.size && "expected a non-null reference".indexOf("%s", templateStart).also { placeholderStart = it } != -1) {
            builder.append("expected a non-null reference", templateStart, placeholderStart)
            builder.append(templateArgs[i++])
            templateStart = placeholderStart + 2
        }
        builder.append("expected a non-null reference", templateStart, "expected a non-null reference".length)

        // Any arguments without a placeholder are listed after the text as " [x, y]".
        if (i < templateArgs.size) {
            builder.append(" [")
            builder.append(templateArgs[i++])
            while (i < templateArgs.size) {
                builder.append(", ").append(templateArgs[i++])
            }
            builder.append(']')
        }
        return builder.toString()
    }

    @JvmStatic
    fun ofContentType(contentType: String): AutofillContentType = AutofillContentType(setOf(contentType))

    @JvmStatic
    fun packIntPair(high: Int, low: Int): Long {
        return (high.toLong() shl 32) or (low.toLong() and 0xFFFFFFFFL)
    }

    @JvmStatic
    fun plus(element: Any?, list: ArrayList<Any?>?): ArrayList<Any?> {
        val result = list ?: ArrayList<Any?>()
        if (!result.contains(element)) {
            result.add(element)
        }
        return result
    }

    @JvmStatic
    fun addVisibleLineBounds(
        builder: CursorAnchorInfo.Builder,
        layout: TextLayoutData,
        bounds: RectBounds,
    ) {
        if (!bounds.isEmpty()) {
            val paragraphs = layout.paragraphs
            // Lines are chosen by vertical position only, taken from the rectangle's top and
            // bottom. The horizontal extent of the bounds does not filter anything.
            var line = paragraphs.lineForVerticalPosition(bounds.top)
            val lastLine = paragraphs.lineForVerticalPosition(bounds.bottom)
            // If the bottom maps to an earlier line than the top, nothing is added. Otherwise the
            // range is inclusive at both ends.
            if (line <= lastLine) {
                while (true) {
                    androidx.core.view.h2_2.o(
                        builder,
                        layout.lineLeft(line),
                        paragraphs.lineTop(line),
                        layout.lineRight(line),
                        paragraphs.lineBottom(line),
                    )
                    if (line == lastLine) {
                        return
                    }
                    line++
                }
            }
        }
    }

    @JvmStatic
    fun binarySearchLong(array: LongArray, key: Long): Int {
        var low = 0
        var high = array.size - 1
        while (low <= high) {
            // The unsigned shift computes the midpoint without overflowing when low + high exceeds
            // Int.MAX_VALUE.
            val mid = (low + high) ushr 1
            val midVal = array[mid]
            if (key > midVal) {
                low = mid + 1
            } else if (key < midVal) {
                high = mid - 1
            } else {
                return mid
            }
        }
        return -(low + 1)
    }

    // Walks up the node tree to the nearest ScrollIntoViewResponder and hands it the request
    @JvmStatic
    suspend fun visitAncestorsSuspend(
        node: NodeHandle,
        block: () -> Any?,
    ) {
        val link = (node as NodeLink).node
        val attached = link.isAttached
        // A detached node does nothing; the search below needs a live parent chain and layout
        // node.
        if (!attached) return

        if (!attached) {
            Preconditions.throwIllegalState("visitAncestors called on an unattached node")
        }

        // The scan starts at the link just above this node in its own layout node's chain. For
        // each outer layout node after that, it starts at the tail of that node's chain.
        var ancestor: NodeLink? = link.parent
        var targetNode: LayoutNodeRef? = NodeKindUtils.requireLayoutNode(node)
        var omittedItem: NodeLink? = null

        search@ while (targetNode != null) {
            // The bit test on the head's aggregate set skips a whole layout node whose links
            // contain no entries of this kind. The links are then walked upward one parent at a
            // time.
            if ((targetNode.nodes.head.aggregateChildKindSet and 0x80000) != 0) {
                while (ancestor != null) {
                    if ((ancestor.kindSet and 0x80000) != 0) {
                        var current: NodeLink? = ancestor
                        var stack: NodeVector? = null
                        // A depth-first search inside one matching link. A ScrollIntoViewResponder
                        // ends the entire search, and a delegating link is expanded into its
                        // delegates of the same kind.
                        while (current != null) {
                            if (current is ScrollIntoViewResponder) {
                                omittedItem = current
                                break@search
                            }
                            if ((current.kindSet and 0x80000) != 0 && current is DelegatingLink) {
                                var delegate = current.delegate
                                var matchesCount = 0
                                while (delegate != null) {
                                    if ((delegate.kindSet and 0x80000) != 0) {
                                        // With exactly one matching delegate, the search moves
                                        // straight into it without touching the stack. With two or
                                        // more, the first delegate and every later one are pushed,
                                        // so they are visited one by one from the stack.
                                        matchesCount++
                                        if (matchesCount == 1) {
                                            current = delegate
                                        } else {
                                            if (stack == null) {
                                                stack = NodeVector(arrayOfNulls<NodeLink>(16), 0)
                                            }
                                            if (current != null) {
                                                stack.add(current)
                                                current = null
                                            }
                                            stack.add(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                if (matchesCount == 1) {
                                    continue
                                }
                            }
                            // Reached when the current link is neither a responder nor a link with
                            // exactly one matching delegate. The next candidate is popped from the
                            // stack.
                            current = NodeKindUtils.popOrNull(stack)
                        }
                    }
                    ancestor = ancestor.parent
                }
            }
            // Once a layout node's own chain is used up, the search moves to its parent layout
            // node. It ends when none is left.
            targetNode = targetNode.parentLayoutNode()
            ancestor = targetNode?.nodes?.tail
        }

        // No responder anywhere above the node means nothing happens. Otherwise the responder is
        // asked to bring this node's coordinates into view, with block wrapped for the request.
        val foundNode = (omittedItem as ScrollIntoViewResponder?) ?: return
        val navigationHolder = NodeKindUtils.requireCoordinates(node)
        foundNode.bringChildIntoView(navigationHolder, DispatchLambda(block, navigationHolder))
    }

    @JvmStatic
    fun findCameraIdByFacing(facingType: Int): Int {
        val numberOfCameras = android.hardware.Camera.getNumberOfCameras()
        if (numberOfCameras == 0) {
            Log.w("u7.a", "No cameras!")
            return -1
        }

        var id = facingType

        // Search for a back camera if none specified
        if (id < 0) {
            // Example: two cameras where 0 faces front and 1 faces back. The loop stops at 1,
            // which is returned.
            id = 0
            while (id < numberOfCameras) {
                val cameraInfo = android.hardware.Camera.CameraInfo()
                android.hardware.Camera.getCameraInfo(id, cameraInfo)
                if (cameraInfo.facing == android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK) {
                    break
                }
                id++
            }
        }

        if (id < numberOfCameras) {
            return id
        }
        // This point is reached only with a negative argument when no back camera was found (id
        // equals the count), or with an argument that is out of range. Only the out-of-range case
        // returns -1.
        if (facingType >= 0) {
            return -1
        }
        return 0
    }

    @JvmStatic
    fun halvePackedSize(value: Long): Long {
        // Shifting left by 32 drops the upper half. The arithmetic right shift by 33 then halves
        // the lower half while keeping its sign, and the mask clears the sign-extended upper bits.
        val low = ((value shl 32) shr 33) and 0xFFFFFFFFL
        // Shifting right by 33 halves the upper half and drops the lower half. Shifting left by 32
        // puts the result back in the upper position.
        val high = (value shr 33) shl 32
        return low or high
    }

    @JvmStatic
    fun contentCopyIcon(): ImageVector {
        contentCopyIconCache?.let { return it }
        val builder = ImageVectorBuilder("Filled.ContentCopy", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
        val fill = SolidBrush(Color2.black)
        // The first subpath is closed at (16, 1). The second starts with moveTo(19, 5) and is
        // drawn with its own close, and both subpaths go into one path.
        val path = PathSegments.startWithLine(16.0f, 1.0f, 4.0f, 1.0f)
        path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
        path.verticalLineToRelative(14.0f)
        path.horizontalLineToRelative(2.0f)
        path.lineTo(4.0f, 3.0f)
        path.horizontalLineToRelative(12.0f)
        path.lineTo(16.0f, 1.0f)
        path.close()
        path.moveTo(19.0f, 5.0f)
        path.lineTo(8.0f, 5.0f)
        path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
        path.verticalLineToRelative(14.0f)
        path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
        path.horizontalLineToRelative(11.0f)
        path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
        path.lineTo(21.0f, 7.0f)
        path.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
        ComposeUtils.continuePath(path, 19.0f, 21.0f, 8.0f, 21.0f)
        path.lineTo(8.0f, 7.0f)
        path.horizontalLineToRelative(11.0f)
        path.verticalLineToRelative(14.0f)
        path.close()
        // The whole node list is added as one filled path with full alpha.
        ImageVectorBuilder.addPath(builder, path.nodes, 0, fill, 1.0f, 2, 1.0f)
        val icon = builder.build()
        contentCopyIconCache = icon
        return icon
    }

    @JvmStatic
    fun toAutofillHints(contentDataType: AutofillType?): Array<String> =
        (contentDataType as AutofillContentType).hints.toTypedArray()

    @JvmStatic
    fun scaleByThirtyFivePercent(value: Int): Int {
        return (value * 0.35f).toInt()
    }

    @JvmStatic
    fun moreTimeIcon(): ImageVector {
        moreTimeIconCache?.let { return it }
        val builder = ImageVectorBuilder("Filled.MoreTime", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
        val black = Color2.black
        val handFill = SolidBrush(black)
        // The hand is built directly as a list of MoveTo and RelativeLineTo nodes, without a path
        // builder.
        val nodes = ArrayList<PathNodes>(32)
        nodes.add(MoveTo(10.0f, 8.0f))
        nodes.add(RelativeLineTo(0.0f, 6.0f))
        nodes.add(RelativeLineTo(4.7f, 2.9f))
        nodes.add(RelativeLineTo(0.8f, -1.2f))
        nodes.add(RelativeLineTo(-4.0f, -2.4f))
        nodes.add(RelativeLineTo(0.0f, -5.3f))
        nodes.add(PathClose)
        ImageVectorBuilder.addPath(builder, nodes, 0, handFill, 1.0f, 2, 1.0f)
        val dialFill = SolidBrush(black)
        val dial = ComposeUtils.startPath(17.92f, 12.0f)
        dial.curveToRelative(0.05f, 0.33f, 0.08f, 0.66f, 0.08f, 1.0f)
        dial.curveToRelative(0.0f, 3.9f, -3.1f, 7.0f, -7.0f, 7.0f)
        dial.reflectiveCurveToRelative(-7.0f, -3.1f, -7.0f, -7.0f)
        dial.curveToRelative(0.0f, -3.9f, 3.1f, -7.0f, 7.0f, -7.0f)
        dial.curveToRelative(0.7f, 0.0f, 1.37f, 0.1f, 2.0f, 0.29f)
        dial.verticalLineTo(4.23f)
        dial.curveTo(12.36f, 4.08f, 11.69f, 4.0f, 11.0f, 4.0f)
        dial.curveToRelative(-5.0f, 0.0f, -9.0f, 4.0f, -9.0f, 9.0f)
        dial.reflectiveCurveToRelative(4.0f, 9.0f, 9.0f, 9.0f)
        dial.reflectiveCurveToRelative(9.0f, -4.0f, 9.0f, -9.0f)
        dial.curveToRelative(0.0f, -0.34f, -0.02f, -0.67f, -0.06f, -1.0f)
        dial.horizontalLineTo(17.92f)
        dial.close()
        ImageVectorBuilder.addPath(builder, dial.nodes, 0, dialFill, 1.0f, 2, 1.0f)
        val plusFill = SolidBrush(black)
        // The plus sign is drawn entirely with relative line moves.
        // PathSegments.finishRelativeSegment adds its last moves.
        val plus = PathSegments.startWithRelativeLine(20.0f, 5.0f, 0.0f, -3.0f)
        plus.lineToRelative(-2.0f, 0.0f)
        plus.lineToRelative(0.0f, 3.0f)
        plus.lineToRelative(-3.0f, 0.0f)
        plus.lineToRelative(0.0f, 2.0f)
        plus.lineToRelative(3.0f, 0.0f)
        plus.lineToRelative(0.0f, 3.0f)
        plus.lineToRelative(2.0f, 0.0f)
        plus.lineToRelative(0.0f, -3.0f)
        PathSegments.finishRelativeSegment(plus, 3.0f, 0.0f, 0.0f, -2.0f)
        ImageVectorBuilder.addPath(builder, plus.nodes, 0, plusFill, 1.0f, 2, 1.0f)
        val icon = builder.build()
        moreTimeIconCache = icon
        return icon
    }

    @JvmStatic
    fun subtitlesIcon(): ImageVector {
        subtitlesIconCache?.let { return it }
        val builder = ImageVectorBuilder("Filled.Subtitles", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
        val fill = SolidBrush(Color2.black)
        val path = PathSegments.startWithLine(20.0f, 4.0f, 4.0f, 4.0f)
        path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
        path.verticalLineToRelative(12.0f)
        path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
        path.horizontalLineToRelative(16.0f)
        path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
        path.lineTo(22.0f, 6.0f)
        path.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
        path.close()
        path.moveTo(4.0f, 12.0f)
        path.horizontalLineToRelative(4.0f)
        path.verticalLineToRelative(2.0f)
        // Ends the first bar; the next subpath begins with a fresh moveTo.
        PathSegments.finishSegment(path, 4.0f, 14.0f, -2.0f)
        path.moveTo(14.0f, 18.0f)
        path.lineTo(4.0f, 18.0f)
        path.verticalLineToRelative(-2.0f)
        path.horizontalLineToRelative(10.0f)
        path.verticalLineToRelative(2.0f)
        path.close()
        path.moveTo(20.0f, 18.0f)
        path.horizontalLineToRelative(-4.0f)
        path.verticalLineToRelative(-2.0f)
        path.horizontalLineToRelative(4.0f)
        path.verticalLineToRelative(2.0f)
        path.close()
        path.moveTo(20.0f, 14.0f)
        path.lineTo(10.0f, 14.0f)
        path.verticalLineToRelative(-2.0f)
        path.horizontalLineToRelative(10.0f)
        path.verticalLineToRelative(2.0f)
        path.close()
        ImageVectorBuilder.addPath(builder, path.nodes, 0, fill, 1.0f, 2, 1.0f)
        val icon = builder.build()
        subtitlesIconCache = icon
        return icon
    }

    @JvmStatic
    fun flagToIndex(type: Int): Int = when (type) {
        1 -> 0
        2 -> 1
        4 -> 2
        8 -> 3
        16 -> 4
        32 -> 5
        64 -> 6
        128 -> 7
        256 -> 8
        512 -> 9
        else -> throw IllegalArgumentException("type needs to be >= FIRST and <= LAST, type=$type")
    }

    @JvmStatic
    fun createSizedPadding(expectedSize: Float, boxSize: Int): EnterAnim {
        val fadeDuration = boxSize - scaleByThirtyFivePercent(boxSize)
        val fadeDelay = scaleByThirtyFivePercent(boxSize)
        val easing = Easings.enterEasing
        val fade = TransitionFactories.enterTransition(TimedSpec(fadeDuration, fadeDelay, easing), 2)
        val scaleDuration = boxSize - scaleByThirtyFivePercent(boxSize)
        val scaleDelay = scaleByThirtyFivePercent(boxSize)
        return fade.plus(
            TransitionFactories.scaledEnterTransition(TimedSpec(scaleDuration, scaleDelay, easing), expectedSize, 4),
        )
    }

    @JvmStatic
    fun createPaddingRow(frameMs: Int): ExitAnim {
        val duration = scaleByThirtyFivePercent(frameMs)
        val easing = Easings.exitEasing
        return TransitionFactories.exitTransition(TimedSpec(duration, 0, easing), 2)
    }

    @JvmStatic
    fun getOrientedSize(size: ViewportInfo, orientation: Orientation): Int {
        return if (orientation == Orientation.Vertical) {
            ((size as ViewportInfoImpl).packedSize and 0xFFFFFFFFL).toInt()
        } else {
            ((size as ViewportInfoImpl).packedSize shr 32).toInt()
        }
    }

    @JvmStatic
    fun minus(element: Any?, list: ArrayList<Any?>?): ArrayList<Any?>? {
        if (list != null) {
            list.remove(element)
            if (list.isEmpty()) {
                return null
            }
        }
        return list
    }

    @JvmStatic
    fun requireNonNull(value: Any?, message: String) {
        if (value == null) {
            throw NullPointerException(message)
        }
    }

    @JvmStatic
    fun roundPackedSize(packedSize: Long): Long {
        val width = (packedSize shr 32).toInt()
        val height = packedSize.toInt()

        val roundedWidth = Math.round(Float.fromBits(width)).toLong()
        // Masking the height keeps a negative rounded value from sign-extending over the width.
        val roundedHeight = Math.round(Float.fromBits(height)).toLong() and 0xFFFFFFFFL

        return (roundedWidth shl 32) or roundedHeight
    }

    @JvmStatic
    fun applyChildren(
        rv: RemoteViews,
        views: WidgetTranslationContext,
        mode: InsertedView,
        children: List<WidgetElement>,
    ) {
        // Only the first ten children are translated; any beyond that are dropped without notice.
        // Each child gets a context built from its parent and its index, which places it in the
        // parent's slot.
        children.take(10).forEachIndexed { index, child ->
            applyElement(
                rv = rv,
                metadata = views.forChild(mode, index),
                element = child,
            )
        }
    }

    @JvmStatic
    fun toGravity(alignment: ContentAlignment): Int {
        val horizontal = when (alignment.horizontal) {
            0 -> Gravity.START
            2 -> Gravity.END
            1 -> Gravity.CENTER_HORIZONTAL
            else -> {
                Log.w("GlanceAppWidget", "Unknown horizontal alignment: ${HorizontalAlign.describe(alignment.horizontal)}")
                Gravity.START
            }
        }

        val vertical = when (alignment.vertical) {
            0 -> Gravity.TOP
            2 -> Gravity.BOTTOM
            1 -> Gravity.CENTER_VERTICAL
            else -> {
                Log.w("GlanceAppWidget", "Unknown vertical alignment: ${VerticalAlign.describe(alignment.vertical)}")
                Gravity.TOP
            }
        }

        return horizontal or vertical
    }

    @JvmStatic
    fun swapPackedDimensions(packedValue: Long): Long {
        val width = Float.fromBits((packedValue shr 32).toInt()).toInt()
        val height = Float.fromBits((packedValue and 0xFFFFFFFFL).toInt()).toInt().toLong() and 0xFFFFFFFFL
        return (width.toLong() shl 32) or height
    }

    @JvmStatic
    fun rawBitsOfPackedFloats(packedValue: Long): Long {
        val widthBits = (packedValue shr 32).toInt().toFloat().toRawBits().toLong()
        val heightBits = (packedValue and 0xFFFFFFFFL).toInt().toFloat().toRawBits().toLong() and 0xFFFFFFFFL

        return (widthBits shl 32) or heightBits
    }

    @JvmStatic
    suspend fun applyBitmapTransformations(
        result: InterceptResult,
        request: RequestData,
        options: RequestOptions,
        eventListener: ImageEventListener,
        logger: Wrapper?,
    ): InterceptResult {
        val transformations = ImageSupport.requestExtra(request, RequestKeys.transformations) as List<RoundedCorners>
        if (transformations.isEmpty()) return result

        val image = result.image
        val isBitmapImage = image is BitmapHolderImage
        // A non-bitmap image is left as is, with an info log, unless the request allows converting
        // it to a bitmap.
        if (!isBitmapImage && !(ImageSupport.requestExtra(request, RequestKeys.allowConversionToBitmap) as Boolean)) {
            if (logger != null && (logger.minLevel as LogLevel) <= LogLevel.Info) {
                Wrapper.log(
                    "EngineInterceptor",
                    LogLevel.Info,
                    "allowConversionToBitmap=false, skipping transformations for type ${result.image::class.simpleName}.",
                    null,
                )
            }
            return result
        }

        var bitmap: Bitmap
        if (isBitmapImage) {
            bitmap = (image as BitmapHolderImage).bitmap
            // A bitmap with no config is treated as ARGB_8888 when checked against the supported
            // configs.
            val config = bitmap.config ?: Bitmap.Config.ARGB_8888
            if (config !in BitmapConfigs.validTransformationConfigs) {
                if (logger != null && (logger.minLevel as LogLevel) <= LogLevel.Info) {
                    Wrapper.log(
                        "EngineInterceptor",
                        LogLevel.Info,
                        "Converting bitmap with config $config to apply transformations: $transformations.",
                        null,
                    )
                }
                // A bitmap in an unsupported config is redrawn as a drawable into a new bitmap
                // with the configured bitmap config and the request's size, scale and precision.
                bitmap = AppUiUtils.drawableToBitmap(
                    ImageSupport.toDrawable(image, options.context.resources),
                    ImageSupport.optionsExtra(options, OptionKeys.bitmapConfig) as Bitmap.Config,
                    options.size,
                    options.scale,
                    options.precision == SizePrecision.INEXACT,
                )
            }
        } else {
            if (logger != null && (logger.minLevel as LogLevel) <= LogLevel.Info) {
                Wrapper.log(
                    "EngineInterceptor",
                    LogLevel.Info,
                    "Converting image of type ${image::class.qualifiedName} to apply transformations: $transformations.",
                    null,
                )
            }
            // Any other image type is always drawn into a bitmap first, since the drawing below
            // needs a Bitmap.
            bitmap = AppUiUtils.drawableToBitmap(
                ImageSupport.toDrawable(image, options.context.resources),
                ImageSupport.optionsExtra(options, OptionKeys.bitmapConfig) as Bitmap.Config,
                options.size,
                options.scale,
                options.precision == SizePrecision.INEXACT,
            )
        }

        for (transformation in transformations) {
            val size = options.size
            // The original size keeps the current bitmap's dimensions. Two pixel dimensions are
            // used as given. Otherwise a FILL multiplier scales both sides, and a missing side is
            // passed as Int.MIN_VALUE.
            val targetSize = if (size == TargetSize.original) {
                IntSizes.pack(bitmap.width, bitmap.height)
            } else {
                val scaleWidth = size.width
                val scaleHeight = size.height

                if (scaleWidth is PixelDimension && scaleHeight is PixelDimension) {
                    IntSizes.pack(scaleWidth.px, scaleHeight.px)
                } else {
                    val multiplier = DecodeMath.sizeMultiplier(
                        bitmap.width,
                        bitmap.height,
                        (scaleWidth as? PixelDimension)?.px ?: Int.MIN_VALUE,
                        (scaleHeight as? PixelDimension)?.px ?: Int.MIN_VALUE,
                        ScaleMode.FILL,
                    )
                    IntSizes.pack(
                        (bitmap.width * multiplier).roundToInt(),
                        (multiplier * bitmap.height).roundToInt(),
                    )
                }
            }

            val targetWidth = (targetSize shr 32).toInt()
            val targetHeight = (targetSize and 0xFFFFFFFFL).toInt()

            // Each pass draws into a new bitmap of the target size and keeps the source config,
            // using ARGB_8888 when there is none.
            val newBitmap = Bitmap.createBitmap(
                targetWidth,
                targetHeight,
                bitmap.config ?: Bitmap.Config.ARGB_8888,
            )
            val canvas = Canvas(newBitmap)
            val matrix = Matrix()
            val multiplier = DecodeMath.sizeMultiplier(
                bitmap.width,
                bitmap.height,
                targetWidth,
                targetHeight,
                ScaleMode.FILL,
            ).toFloat()

            // Centers the scaled source on the target. Example: target width 100, source width 200
            // and multiplier 1 give dx = -50, which shifts the source left so its middle shows.
            val dx = (targetWidth - bitmap.width * multiplier) / 2.0f
            val dy = (targetHeight - bitmap.height * multiplier) / 2.0f
            // Translate is set first and scale is applied before it, so points are scaled and then
            // moved by the offset.
            matrix.setTranslate(dx, dy)
            matrix.preScale(multiplier, multiplier)

            val paint = Paint(3)
            val shader = BitmapShader(
                bitmap,
                Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP,
            )
            // The shader paints the source through the matrix. The CLAMP mode repeats edge pixels
            // wherever the scaled source does not cover the target.
            shader.setLocalMatrix(matrix)
            paint.shader = shader

            val tl = transformation.topLeft
            val tr = transformation.topRight
            val br = transformation.bottomRight
            val bl = transformation.bottomLeft

            // Equal radii on all four corners use one drawRoundRect call. Differing radii build a
            // path whose radii array lists top-left, top-right, bottom-right and bottom-left in
            // turn, each as an x and y pair.
            if (tl == tr && tr == bl && bl == br) {
                canvas.drawRoundRect(0.0f, 0.0f, targetWidth.toFloat(), targetHeight.toFloat(), tl, tl, paint)
            } else {
                val radii = floatArrayOf(tl, tl, tr, tr, br, br, bl, bl)
                val rect = android.graphics.RectF(0.0f, 0.0f, targetWidth.toFloat(), targetHeight.toFloat())
                val path = android.graphics.Path()
                path.addRoundRect(rect, radii, android.graphics.Path.Direction.CW)
                canvas.drawPath(path, paint)
            }
            // The next transformation works on this output, so the transformations stack in list
            // order.
            bitmap = newBitmap
            // Checks for cancellation after each pass, so a cancelled load stops between
            // transformations.
            coroutineContext.ensureActive()
        }

        return InterceptResult(
            BitmapHolderImage(bitmap),
            result.sampled,
            result.source,
            result.cacheKey,
        )
    }

    @JvmStatic
    fun applyElement(
        rv: RemoteViews,
        metadata: WidgetTranslationContext,
        element: WidgetElement,
    ) {
        val types = RadioGroupMarker
        when (element) {
            is BoxElement -> {
                val alignment = element.contentAlignment
                // A Box passes both alignment axes to the container and gets back the view info
                // used to insert its children.
                val mode = LayoutInserter.insertContainerView(
                    rv,
                    metadata,
                    WidgetLayoutType.Box,
                    element.children.size,
                    element.modifier,
                    HorizontalAlign(alignment.horizontal),
                    VerticalAlign(alignment.vertical),
                )

                ModifierApplier.apply(metadata, rv, element.modifier, mode)
                val children = element.children
                for (child in children) {
                    // Each child's modifier is extended in place with the box's alignment before
                    // the children are translated. This changes the element tree itself.
                    child.modifier = child.modifier.then(ChildAlignment(element.contentAlignment))
                }
                applyChildren(rv, metadata, mode, children)
            }

            is RowElement -> {
                val type = when {
                    // A radio-group marker on the modifier selects the radio row layout, but only
                    // on API 31 and above. Older versions fall back to a plain row.
                    Build.VERSION.SDK_INT >= 31 && element.modifier.hasElement(types) -> WidgetLayoutType.RadioRow
                    else -> WidgetLayoutType.Row
                }
                val children = element.children
                // A row's container receives only the vertical alignment. Horizontal placement is
                // set through the gravity call below.
                val mode = LayoutInserter.insertContainerView(
                    rv,
                    metadata,
                    type,
                    children.size,
                    element.modifier,
                    null,
                    VerticalAlign(element.verticalAlignment),
                )

                // Gravity on the main view combines both alignments. Example: horizontal 1 with
                // vertical 0 gives CENTER_HORIZONTAL or TOP.
                rv.setInt(
                    mode.mainViewId,
                    "setGravity",
                    toGravity(
                        ContentAlignment(
                            element.horizontalAlignment,
                            element.verticalAlignment,
                        ),
                    ),
                )

                // Modifiers are applied with a copy of the context, not the one passed to the
                // children.
                ModifierApplier.apply(
                    WidgetTranslationContext.copyWith(metadata, 0, null, null, null, 0L, null, 28671),
                    rv,
                    element.modifier,
                    mode,
                )
                applyChildren(rv, metadata, mode, children)

                if (element.modifier.hasElement(types)) {
                    if (children.isNotEmpty()) {
                        children.forEach { _ -> }
                    }
                }
            }

            is ColumnElement -> {
                val type = when {
                    // As with rows, the radio column layout is used only on API 31 and above.
                    Build.VERSION.SDK_INT >= 31 && element.modifier.hasElement(types) -> WidgetLayoutType.RadioColumn
                    else -> WidgetLayoutType.Column
                }
                val children = element.children
                // A column's container receives only the horizontal alignment. Vertical placement
                // comes from the gravity call.
                val mode = LayoutInserter.insertContainerView(
                    rv,
                    metadata,
                    type,
                    children.size,
                    element.modifier,
                    HorizontalAlign(element.horizontalAlignment),
                    null,
                )

                rv.setInt(
                    mode.mainViewId,
                    "setGravity",
                    toGravity(
                        ContentAlignment(
                            element.horizontalAlignment,
                            element.verticalAlignment,
                        ),
                    ),
                )

                ModifierApplier.apply(
                    WidgetTranslationContext.copyWith(metadata, 0, null, null, null, 0L, null, 28671),
                    rv,
                    element.modifier,
                    mode,
                )
                applyChildren(rv, metadata, mode, children)

                if (element.modifier.hasElement(types)) {
                    if (children.isNotEmpty()) {
                        children.forEach { _ -> }
                    }
                }
            }

            is TextElement -> {
                val mode = LayoutInserter.insertView(rv, metadata, WidgetLayoutType.Text, element.modifier)

                val viewId = mode.mainViewId
                val text = element.text
                val style = element.style
                val maxLines = element.maxLines

                // Int.MAX_VALUE means no limit, so setMaxLines is called only for a real limit.
                if (maxLines != Int.MAX_VALUE) {
                    rv.setInt(viewId, "setMaxLines", maxLines)
                }

                when {
                    // Without a style the text is set as is, and no size, alignment or colour is
                    // applied.
                    style == null -> {
                        rv.setTextViewText(viewId, text)
                    }

                    else -> {
                        val spannable = SpannableString(text)
                        val length = spannable.length

                        val fontSize = style.fontSize
                        if (fontSize != null) {
                            // Masks the unit byte out of the packed font size. Any unit other than
                            // the one the message calls Sp makes require throw
                            // IllegalArgumentException.
                            val unit = fontSize.packedValue and 0xFF00000000L
                            require(unit == 4294967296L) {
                                "Only Sp is currently supported for font sizes"
                            }
                            rv.setTextViewTextSize(
                                viewId,
                                TypedValue.COMPLEX_UNIT_SP,
                                TextUnitValue.unitValue(fontSize.packedValue),
                            )
                        }

                        val spans = mutableListOf<ParcelableSpan>()
                        // Any non-null alignment results in centring. On API 31 and above gravity
                        // is set on the view; below that, a centred AlignmentSpan covers the whole
                        // text.
                        if (style.textAlign != null) {
                            if (Build.VERSION.SDK_INT >= 31) {
                                TextGravityApi31.setGravity(
                                    rv,
                                    viewId,
                                    Gravity.TOP or Gravity.CENTER_HORIZONTAL,
                                )
                            } else {
                                spans.add(AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER))
                            }
                        }

                        spans.forEach {
                            // Each span covers the full text from 0 to its length.
                            spannable.setSpan(
                                it,
                                0,
                                length,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
                            )
                        }

                        rv.setTextViewText(viewId, spannable)

                        val color = style.color
                        when (color) {
                            is FixedColorSource -> {
                                rv.setTextColor(
                                    viewId,
                                    ColorConversions.toArgb(color.color),
                                )
                            }

                            is ResourceColorSource -> {
                                // On API 31 and above, the resource id is handed to the view so
                                // the host resolves it. Below that, the colour is resolved now
                                // with the widget's context and sent as a fixed ARGB value.
                                when {
                                    Build.VERSION.SDK_INT >= 31 -> {
                                        RemoteViewsCalls.setColorStateListResource(
                                            rv,
                                            viewId,
                                            "setTextColor",
                                            color.resId,
                                        )
                                    }

                                    else -> {
                                        val context = metadata.context
                                        rv.setTextColor(
                                            viewId,
                                            ColorConversions.toArgb(
                                                ColorConversions.colorOf(ColorResolver.resolve(context, color.resId)),
                                            ),
                                        )
                                    }
                                }
                            }

                            else -> {
                                Log.w("GlanceAppWidget", "Unexpected text color: $color")
                            }
                        }
                    }
                }

                ModifierApplier.apply(metadata, rv, element.modifier, mode)
            }

            is ImageElement -> {
                val decorative = ComposeBadge.isDecorative(element)
                // The layout is chosen from the content scale code (0 crop, 1 fit, 2 fill bounds)
                // and from whether the image is decorative. An unknown code logs a warning and
                // falls back to the non-decorative fit layout.
                val type = when (element.contentScale) {
                    0 -> {
                        when {
                            decorative -> WidgetLayoutType.ImageCropDecorative
                            else -> WidgetLayoutType.ImageCrop
                        }
                    }

                    1 -> {
                        when {
                            decorative -> WidgetLayoutType.ImageFitDecorative
                            else -> WidgetLayoutType.ImageFit
                        }
                    }

                    2 -> {
                        when {
                            decorative -> WidgetLayoutType.ImageFillBoundsDecorative
                            else -> WidgetLayoutType.ImageFillBounds
                        }
                    }

                    else -> {
                        Log.w("GlanceAppWidget", "Unsupported ContentScale user: ${ContentScales.describe(element.contentScale)}")
                        WidgetLayoutType.ImageFit
                    }
                }

                val mode = LayoutInserter.insertView(rv, metadata, type, element.modifier)

                val viewId = mode.mainViewId
                val image = element.provider
                // Only resource and bitmap providers can be sent. Any other provider type throws
                // IllegalArgumentException after the view has already been inserted.
                when (image) {
                    is ResourceImage -> {
                        rv.setImageViewResource(
                            viewId,
                            image.resId,
                        )
                    }

                    is BitmapImageSource -> {
                        rv.setImageViewBitmap(
                            viewId,
                            image.bitmap,
                        )
                    }

                    else -> {
                        throw IllegalArgumentException("An unsupported ImageProvider type was used.")
                    }
                }

                ModifierApplier.apply(metadata, rv, element.modifier, mode)

                // Bounds are adjusted only for the fit scale when the width or the height is a
                // wrap dimension. The value is always set, so it is explicitly false in every
                // other case.
                val shouldAdjustViewBounds = element.contentScale == 1 && (
                    (element.modifier.foldIn(null, ModifierFinders.width) as WidthSpec?)?.dimension == WrapDimension ||
                        (element.modifier.foldIn(null, ModifierFinders.height) as HeightSpec?)?.dimension == WrapDimension
                    )

                rv.setBoolean(
                    viewId,
                    "setAdjustViewBounds",
                    shouldAdjustViewBounds,
                )
            }

            is ProgressElement -> {
                val mode = LayoutInserter.insertView(
                    rv,
                    metadata,
                    WidgetLayoutType.CircularProgressIndicator,
                    element.modifier,
                )

                val viewId = mode.mainViewId
                // Max 0, progress 0 and the indeterminate flag set make a spinner with no progress
                // value.
                rv.setProgressBar(
                    viewId,
                    0,
                    0,
                    true,
                )

                // The tint is applied only on API 31 and above. Below that, the indicator keeps
                // the layout's default colour.
                when {
                    Build.VERSION.SDK_INT >= 31 -> {
                        val color = element.color
                        when (color) {
                            is FixedColorSource -> {
                                RemoteViewsCalls.setColorStateList(
                                    rv,
                                    viewId,
                                    "setIndeterminateTintList",
                                    ColorStateList.valueOf(ColorConversions.toArgb(color.color)),
                                )
                            }

                            is ResourceColorSource -> {
                                RemoteViewsCalls.setColorStateListResource(
                                    rv,
                                    viewId,
                                    "setIndeterminateTintList",
                                    color.resId,
                                )
                            }

                            else -> {
                                Log.w("GlanceAppWidget", "Unexpected progress indicator color: $color")
                            }
                        }
                    }
                }

                ModifierApplier.apply(metadata, rv, element.modifier, mode)
            }

            is SizeBoxElement -> {
                val children = element.children
                // More than one child throws IllegalArgumentException. An empty box adds no view
                // at all.
                if (children.size > 1) {
                    throw IllegalArgumentException(
                        "Size boxes can only have at most one child ${children.size}. " +
                            "The normalization of the composition tree failed.",
                    )
                }

                children.firstOrNull()?.let {
                    // The single child is translated with the box's own context, so the box adds
                    // no view or layout level of its own.
                    applyElement(rv, metadata, it)
                }
            }

            else -> {
                throw IllegalArgumentException("Unknown element type ${element.javaClass.canonicalName}")
            }
        }
    }
}
