/*
 * Serves three roles, chosen by the constructor used, all driving a scrollable tab row. Branch 0
 * composes a multi-content layout node whose slots are the tabs, the extra content and an
 * indicator, measured by a remembered tab row policy. Branch 2 composes a subcompose layout whose
 * measure lambda is a branch 1 instance of this same class, recreated when its inputs change.
 * Branch 1 measures the tabs at one shared height and returns a layout whose placement is handed
 * to a separate placement lambda. Branches 0 and 2 share the same remembered coroutine scope and
 * scroll handler setup.
 */
package app.ui2

import app.compose.ComposableLambda
import composable.ComposableLambdas
import foundation.ScrollState
import helpers.NodeHelpers
import kotlin.coroutines.EmptyCoroutineContext
import lambdas.IndicatorLambda
import layout.Layouts
import layout.Measurable
import layout.MeasurePolicy
import layout.MeasureResults
import layout.MeasureScope
import layout.MultiContentMeasurePolicy
import layout.MultiContentPolicyAdapter
import layout.Placeable
import layoutbox.BoxContent
import modifiers.SelectionModifiers
import node.NodeSetters
import runtime.Composer
import runtime.ComposerEmpty
import runtime.ComposerHelpers
import runtime.CoroutineScopes
import runtime.ScopeHolder
import ui.Alignments
import ui.ComposedModifiers
import ui.EmptyModifier
import unit.Constraints
import unit.Dp

class TabLayoutLambda : (Any?, Any?) -> Any? {
    /**
     * Set to 0, 1 or 2 by the first, second and third constructor; invoke sends anything other
     * than 0 and 1 to the last branch.
     */
    private var branch: Int = 0
    private var spacing: Float = 0f
    private lateinit var modifier: ComposableLambda
    /**
     * The scroll state in branches 0 and 2; branch 1 leaves it null.
     */
    private var channel: Any? = null
    /**
     * Used only by branch 1, where it holds the content function passed on to the placement
     * lambda.
     */
    private var state: Any? = null
    private var index: Int = 0
    private lateinit var tabs: Function3<*, *, *, *>
    /**
     * Its type depends on the branch: composable content in branch 0, the scroll handler in branch
     * 1, and a content function in branch 2. Each branch casts it accordingly.
     */
    private var content: Any? = null

    constructor(stateHolder: ScrollState, modifier: ComposableLambda, content: ComposableLambda, spacing: Float, index: Int, tabs: Function3<*, *, *, *>) {
        this.branch = 0
        this.channel = stateHolder
        this.modifier = modifier
        this.content = content
        this.spacing = spacing
        this.index = index
        this.tabs = tabs
    }

    constructor(spacing: Float, modifier: ComposableLambda, content: Function2<*, *, *>, scopeHolder: TabScrollHandler, index: Int, tabs: Function3<*, *, *, *>) {
        this.branch = 1
        this.spacing = spacing
        this.modifier = modifier
        this.state = content
        this.content = scopeHolder
        this.index = index
        this.tabs = tabs
    }

    constructor(stateHolder: ScrollState, spacing: Float, modifier: ComposableLambda, content: Function2<*, *, *>, tabs: Function3<*, *, *, *>, index: Int) {
        this.branch = 2
        this.channel = stateHolder
        this.spacing = spacing
        this.modifier = modifier
        this.content = content
        this.tabs = tabs
        this.index = index
    }

    /**
     * The two arguments are a composer and changed flags in branches 0 and 2, and a measure scope
     * and constraints in branch 1; the result is Unit except in branch 1.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        val emptyModifier = EmptyModifier.instance
        val empty = ComposerEmpty.value
        when (branch) {
            0 -> {
                val composer = first as Composer
                val changedFlags = (second as Number).toInt()
                val holder = channel as ScrollState
                if ((changedFlags and 3) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    // Each rememberedValue call reads the next slot, so these remember steps must
                    // run in the same order on every composition. The holder and its scope are
                    // created only on the first composition.
                    var lifecycleScope = composer.rememberedValue()
                    if (lifecycleScope === empty) {
                        val scope = CoroutineScopes.createCompositionScope(EmptyCoroutineContext, composer)
                        val coroutineHolder = ScopeHolder(scope)
                        composer.updateRememberedValue(coroutineHolder)
                        lifecycleScope = coroutineHolder
                    }
                    val scope3 = (lifecycleScope as ScopeHolder).scope
                    // Boolean or does not short-circuit, so both changed checks run and record
                    // their inputs. The handler is rebuilt when the scroll state or the scope
                    // differs.
                    val changedScope = composer.changed(holder) or composer.changed(scope3)
                    var stateHolder = composer.rememberedValue()
                    if (changedScope || stateHolder === empty) {
                        stateHolder = TabScrollHandler(holder, scope3)
                        composer.updateRememberedValue(stateHolder)
                    }
                    val scrollHandler = stateHolder as TabScrollHandler
                    var trackedHolder = composer.rememberedValue()
                    if (trackedHolder === empty) {
                        trackedHolder = TabPositionsHolder()
                        composer.updateRememberedValue(trackedHolder)
                    }
                    val tracked = trackedHolder as TabPositionsHolder
                    // The slot order is the tabs, then the extra content, then an indicator lambda
                    // remembered under a fixed key that reads the tracked positions.
                    val layoutInputs = listOf<Function2<*, *, *>>(
                        modifier,
                        content as ComposableLambda,
                        ComposableLambdas.rememberLambda(-1530560661, IndicatorLambda(17, tabs, tracked), composer),
                    )
                    // The measure policy is rebuilt when the spacing, the selected index or the
                    // handler instance changes, so it sees the current values.
                    val changedState = composer.changedFloat(spacing) or composer.changedInt(index) or
                        composer.changedInstance(scrollHandler)
                    var measurePolicy = composer.rememberedValue()
                    if (changedState || measurePolicy === empty) {
                        measurePolicy = TabRowMeasurePolicy(spacing, tracked, index, scrollHandler)
                        composer.updateRememberedValue(measurePolicy)
                    }
                    val contentPolicy = measurePolicy as MultiContentMeasurePolicy
                    val combinedContent = Layouts.combineContents(layoutInputs)
                    // The adapter is recreated only when the policy object itself changes, so an
                    // unchanged policy keeps the same node measure policy.
                    val intrinsicsPolicy = composer.changed(contentPolicy)
                    var intrinsicsSnapshot = composer.rememberedValue()
                    if (intrinsicsPolicy || intrinsicsSnapshot === empty) {
                        intrinsicsSnapshot = MultiContentPolicyAdapter(contentPolicy)
                        composer.updateRememberedValue(intrinsicsSnapshot)
                    }
                    val nodePolicy = intrinsicsSnapshot as MeasurePolicy
                    val measureHash = composer.compoundKeyHash.hashCode()
                    val compLocal = composer.currentLocals()
                    val rawModifier = ComposedModifiers.materialize(emptyModifier, composer)
                    val emitLambda = NodeSetters.factory
                    // Emit the layout node, creating it only while inserting
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(emitLambda)
                    } else {
                        composer.useNode()
                    }
                    ComposerHelpers.setValue(nodePolicy, NodeSetters.setMeasurePolicy, composer)
                    ComposerHelpers.setValue(compLocal, NodeSetters.setCompositionLocals, composer)
                    val reusable = NodeSetters.setCompositeKeyHash
                    // The key hash is written to a new node, or to a reused one when the stored
                    // value differs.
                    if (composer.inserting || composer.rememberedValue() != measureHash) {
                        NodeHelpers.setCompositeKeyHash(measureHash, composer, measureHash, reusable)
                    }
                    ComposerHelpers.setValue(rawModifier, NodeSetters.setModifier, composer)
                    BoxContent.emit(0, combinedContent, composer, true)
                }
                return Unit
            }
            1 -> {
                // Measures all tabs at the tallest intrinsic height and lays them out in a row
                val scope = first as MeasureScope
                val constraintsValue = (second as Constraints).value
                val minTabWidthPx = scope.roundToPx(TabMetrics.minWidth)
                val spacingPx = scope.roundToPx(spacing)
                val placeables = scope.subcompose(TabSlots.Tabs, modifier)
                // This is the tallest max intrinsic height over all tabs at unbounded width: tabs
                // of 40, 56 and 48 give 56, and no tabs give 0.
                var maxHeight = 0
                val placeableCount = placeables.size
                for (i in 0 until placeableCount) {
                    val measurable = placeables[i] as Measurable
                    maxHeight = maxOf(maxHeight, measurable.maxIntrinsicHeight(Int.MAX_VALUE))
                }
                val tabHeight = maxHeight
                // Every tab is measured with the same constraints, built from the incoming ones
                // with the minimum tab width in pixels and the shared height.
                val tabConstraints = Constraints.copy(constraintsValue, minTabWidthPx, 0, tabHeight, tabHeight, 2)
                val placeablesList = ArrayList<Placeable>()
                val spacingList = ArrayList<Dp>()
                val measureCount = placeables.size
                for (i in 0 until measureCount) {
                    val measurable = placeables[i] as Measurable
                    val placeable = measurable.measure(tabConstraints)
                    // The stored dp value per tab is the smaller of its measured width and its
                    // intrinsic width at that height, less twice the horizontal padding. At
                    // density 2, widths of 120 and 100 px give 50dp, and 16dp padding leaves 18dp.
                    val contentWidth = scope.toDp(minOf(measurable.maxIntrinsicWidth(placeable.height), placeable.width))
                    val horizontalPadding = TabPadding.horizontal
                    placeablesList.add(placeable)
                    spacingList.add(Dp(contentWidth - horizontalPadding * 2))
                }
                // The row width is the spacing on both sides plus every tab width: spacing of 52
                // px and three tabs of 90 px give 104 + 270 = 374.
                var totalWidth = spacingPx * 2
                val placeablesCount = placeablesList.size
                for (i in 0 until placeablesCount) {
                    totalWidth += placeablesList[i].width
                }
                // Placement is deferred to the placement lambda, which receives the placeables,
                // the per-tab dp values, the scroll handler, the selected index and the overall
                // sizes.
                return MeasureResults.layout(
                    scope,
                    totalWidth,
                    tabHeight,
                    TabPlacementLambda(
                        spacingPx,
                        placeablesList,
                        scope,
                        state as Function2<*, *, *>,
                        content as TabScrollHandler,
                        index,
                        spacingList,
                        constraintsValue,
                        totalWidth,
                        tabHeight,
                        tabs,
                    ),
                )
            }
            else -> {
                val composer = first as Composer
                val changedFlags = (second as Number).toInt()
                val context = channel as ScrollState
                if ((changedFlags and 3) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    // Same remembered scope and scroll handler as branch 0, in the same slot
                    // order.
                    var lifecycleScope = composer.rememberedValue()
                    if (lifecycleScope === empty) {
                        val scope = CoroutineScopes.createCompositionScope(EmptyCoroutineContext, composer)
                        val coroutineHolder = ScopeHolder(scope)
                        composer.updateRememberedValue(coroutineHolder)
                        lifecycleScope = coroutineHolder
                    }
                    val scope3 = (lifecycleScope as ScopeHolder).scope
                    val changedScope = composer.changed(context) or composer.changed(scope3)
                    var stateHolder = composer.rememberedValue()
                    if (changedScope || stateHolder === empty) {
                        stateHolder = TabScrollHandler(context, scope3)
                        composer.updateRememberedValue(stateHolder)
                    }
                    val scrollHandler = stateHolder as TabScrollHandler
                    // The subcompose layout's modifier wraps the empty modifier through helper
                    // calls that take the scroll state, with selectableGroup applied before the
                    // outermost helper.
                    val scrollModifier = com.google.common.util.concurrent.d_2.m(
                        SelectionModifiers.selectableGroup(
                            com.google.common.util.concurrent.e_2.N(
                                androidx.compose.foundation.layout.d_2.u(
                                    androidx.compose.foundation.layout.d_2.d(emptyModifier, 1.0f),
                                    Alignments.scrollContent,
                                    2,
                                ),
                                context,
                                false,
                            ),
                        ),
                    )
                    val spacingChanged = composer.changedFloat(spacing)
                    val tabContent = modifier
                    // Because the or does not short-circuit, every changed check runs, so each
                    // input is recorded even when an earlier one already changed.
                    val contentChanged = spacingChanged or composer.changed(tabContent) or
                        composer.changed(content as Function2<*, *, *>)
                    val inputsChanged = composer.changed(tabs) or contentChanged or composer.changedInstance(scrollHandler)
                    val anyChanged = composer.changedInt(index) or inputsChanged
                    val function = content as Function2<*, *, *>
                    var measureLambda = composer.rememberedValue()
                    // A branch 1 instance is built from this instance's spacing, tab content,
                    // content function, handler, index and tabs, and kept until one of them
                    // changes.
                    if (anyChanged || measureLambda === empty) {
                        val tabMeasure = TabLayoutLambda(spacing, tabContent, function, scrollHandler, index, tabs)
                        composer.updateRememberedValue(tabMeasure)
                        measureLambda = tabMeasure
                    }
                    // The stored branch 1 instance takes a measure scope and constraints, the two
                    // arguments its branch expects.
                    Layouts.subcomposeLayout(scrollModifier, measureLambda as Function2<*, *, *>, composer, 0, 0)
                }
                return Unit
            }
        }
    }
}
