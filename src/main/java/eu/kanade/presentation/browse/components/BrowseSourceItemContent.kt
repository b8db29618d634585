package eu.kanade.presentation.browse.components

import androidx.compose.foundation.layout.LayoutWeightElement
import eu.kanade.tachiyomi.extension.ExtensionManager
import eu.kanade.tachiyomi.network.model.NodeStatus
import app.ui.compose4.u1_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import m2.k0_2
import app.ui2.h7_2
import app.ui2.pf
import t1.s_2
import tachiyomi.domain.source.model.Source
import tachiyomi.domain.source.service.SourceHealthCache
import tachiyomi.presentation.core.components.material.Padding
import tachiyomi.presentation.core.util.secondaryAlpha
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * Default content of a source item: name with tags, language and extension name, and a health status dot.
 */
class BrowseSourceItemContent : Function5<Any?, Any?, Any?, Any?, Any?, Any?> {

    override fun invoke(scopeArg: Any?, sourceArg: Any?, langArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val scope = scopeArg as u1_2
        val source = sourceArg as Source
        val sourceLangString = langArg as String?
        val composer = composerArg as s_2
        val name = source.name
        val id = source.id

        // Health status flow of this source, remembered per source id
        val idChanged = composer.e(id)
        var statusFlow = composer.M()
        val empty = t1.n_2.a
        if (idChanged || statusFlow === empty) {
            // flowOf(id) emits once, so combine then emits on each nodeStatuses change. A source
            // missing from the map reads as OPERATIONAL, and distinctUntilChanged drops repeats of
            // the same status.
            statusFlow = combine(SourceHealthCache.nodeStatuses, flowOf(id)) { statuses, sourceId ->
                statuses[sourceId] ?: NodeStatus.OPERATIONAL
            }.distinctUntilChanged()
            composer.k0(statusFlow)
        }
        @Suppress("UNCHECKED_CAST")
        val sourceStatus = t1.b_2.e(statusFlow as Flow<NodeStatus>, NodeStatus.OPERATIONAL, null, composer, 48, 2)
        // ExtensionManager is looked up through Injekt on every invocation, outside the remembered
        // branch.
        val extensionManager = Injekt.get<ExtensionManager>()

        // Name of the installed extension that provides this source, remembered per source id
        val idChangedForExtension = composer.e(id)
        var extensionNameSlot = composer.M()
        if (idChangedForExtension || extensionNameSlot === empty) {
            // The map's value is read only when this branch runs, and nothing here subscribes to
            // later changes. The first extension whose sources include the id wins, and null means
            // none does.
            val extensionName = extensionManager.installedExtensionsMap.value.values
                .firstOrNull { extension -> extension.sources.any { it.id == id } }
                ?.name
            composer.k0(extensionName)
            extensionNameSlot = extensionName
        }
        val installedName = extensionNameSlot as String?

        // Column
        val horizontalPadding = Padding().medium
        val modifierCompanion = f2.p_2.b
        val columnModifier = scope.a(
            androidx.compose.foundation.layout.a_2.o(modifierCompanion, horizontalPadding, 0.0f, 2),
            1.0f,
            true,
        )
        val columnPolicy = j0.t_2.a(j0.l_2.c, f2.d_2.m, composer, 0)
        val columnHash = composer.T.hashCode()
        val columnLocals = composer.l()
        val columnMaterialized = f2.a_2.c(columnModifier, composer)
        val nodeFactory = e3.k.b
        composer.d0()
        if (composer.S) {
            composer.k(nodeFactory)
        } else {
            composer.n0()
        }
        val setMeasurePolicy = e3.k.f
        t1.b_2.s(columnPolicy, setMeasurePolicy, composer)
        val setLocals = e3.k.e
        t1.b_2.s(columnLocals, setLocals, composer)
        val setHash = e3.k.g
        if (composer.S || composer.M() != columnHash) {
            o4.c_2.o(columnHash, composer, columnHash, setHash)
        }
        val setModifier = e3.k.d
        t1.b_2.s(columnMaterialized, setModifier, composer)

        // Title row
        val titleSpacing = j0.l_2.g(8)
        val centerVertically = f2.d_2.k
        val titleRowPolicy = j0.r1_2.a(titleSpacing, centerVertically, composer, 54)
        val titleRowHash = composer.T.hashCode()
        val titleRowLocals = composer.l()
        val titleRowMaterialized = f2.a_2.c(modifierCompanion, composer)
        composer.d0()
        if (composer.S) {
            composer.k(nodeFactory)
        } else {
            composer.n0()
        }
        t1.b_2.s(titleRowPolicy, setMeasurePolicy, composer)
        t1.b_2.s(titleRowLocals, setLocals, composer)
        if (composer.S || composer.M() != titleRowHash) {
            o4.c_2.o(titleRowHash, composer, titleRowHash, setHash)
        }
        t1.b_2.s(titleRowMaterialized, setModifier, composer)
        val title = source.name
        val titleStyle = h7_2.c(composer).k
        if (!(1.0f > 0.0)) {
            k0.a_2.a("invalid weight; must be greater than zero")
        }
        pf.b(
            title, LayoutWeightElement(1.0f, false), 0L, 0L, null, null, null, 0L, null, 0L, 2, false, 1, 0, null,
            titleStyle, composer, 0, 3120, 55292,
        )
        // Tags use plain substring matches on the lowercased name. Any name containing one of
        // these words anywhere, such as "Dhaka FTP", gets a single BDIX tag.
        val lowerName = name.lowercase()
        if (!lowerName.contains("dflix") && !lowerName.contains("dhaka") && !lowerName.contains("bdix") &&
            !lowerName.contains("ftp") && !lowerName.contains("cineplex") && !lowerName.contains("sam") &&
            !lowerName.contains("bijoy") && !lowerName.contains("bas play") && !lowerName.contains("fanush") &&
            !lowerName.contains("icc") && !lowerName.contains("nagordola") && !lowerName.contains("roarzone") &&
            !lowerName.contains("infomedia")
        ) {
            composer.Z(201869517)
        } else {
            composer.Z(206449767)
            SourceTag("BDIX", k0_2.d(4280191205L), composer, 54)
        }
        composer.p(false)
        // A name containing "api" or "json" in any case gets one API tag, even if it contains
        // both.
        if (!lowerName.contains("api") && !lowerName.contains("json") && !"Source".contains("Api") &&
            !"Source".contains("Json")
        ) {
            composer.Z(201869517)
            composer.p(false)
        } else {
            composer.Z(206765192)
            SourceTag("API", k0_2.d(4282622023L), composer, 54)
            composer.p(false)
        }
        composer.p(true)

        // Subtitle row
        val subtitleRowPolicy = j0.r1_2.a(j0.l_2.g(4), centerVertically, composer, 54)
        val subtitleRowHash = composer.T.hashCode()
        val subtitleRowLocals = composer.l()
        val subtitleRowMaterialized = f2.a_2.c(modifierCompanion, composer)
        composer.d0()
        if (composer.S) {
            composer.k(nodeFactory)
        } else {
            composer.n0()
        }
        t1.b_2.s(subtitleRowPolicy, setMeasurePolicy, composer)
        t1.b_2.s(subtitleRowLocals, setLocals, composer)
        if (composer.S || composer.M() != subtitleRowHash) {
            o4.c_2.o(subtitleRowHash, composer, subtitleRowHash, setHash)
        }
        t1.b_2.s(subtitleRowMaterialized, setModifier, composer)
        val subtitleBuilder = StringBuilder()
        if (sourceLangString != null) {
            subtitleBuilder.append(sourceLangString)
        }
        // The extension name is added only when it differs exactly, case included, from the source
        // name.
        if (installedName != null && installedName != name) {
            if (subtitleBuilder.length > 0) {
                subtitleBuilder.append(" \u2022 ")
            }
            subtitleBuilder.append(installedName)
        }
        // With language "en", extension "Foo Pack" and name "Foo", this gives "en • Foo Pack". No
        // language and an extension named "Foo" gives an empty subtitle, and no text is drawn.
        val subtitle = subtitleBuilder.toString()
        if (subtitle.length > 0) {
            composer.Z(910884781)
            pf.b(
                subtitle, modifierCompanion.secondaryAlpha(), 0L, 0L, null, null, null, 0L, null, 0L, 2, false, 1, 0,
                null, h7_2.c(composer).l, composer, 0, 3120, 55292,
            )
        } else {
            composer.Z(905369540)
        }
        composer.p(false)

        // Health status dot
        val dotModifier = com.google.common.util.concurrent.d_2.l(
            androidx.compose.foundation.layout.d_2.n(modifierCompanion, 6),
            r0.g_2.a,
        )
        // Colour follows the enum position, not the constant name, so reordering NodeStatus
        // entries changes each status's colour. Positions 2 and above share one colour.
        val ordinal = (sourceStatus.value as NodeStatus).ordinal
        val statusColor = when (ordinal) {
            0 -> k0_2.d(4283215696L)
            1 -> k0_2.d(4294951175L)
            else -> k0_2.d(4294198070L)
        }
        j0.p_2.a(androidx.compose.foundation.a_2.b(dotModifier, statusColor, k0_2.a), composer, 0)
        composer.p(true)
        composer.p(true)
        return Unit
    }
}
