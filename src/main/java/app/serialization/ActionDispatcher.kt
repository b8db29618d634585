/*
 * Bundles many unrelated small actions into one callable object. Each instance stores three
 * captured values and an integer kind, and invoke casts those values to the types that kind
 * expects before running the matching branch. The branches cover several areas: building XML
 * element descriptors and resolving names, UI callbacks for dialogs, menus, haptics and
 * navigation, subtitle color resets through mpv, scroll-into-view request handling, WorkManager
 * progress storage, lazy list item providers and OkHttp certificate chain cleaning. Instances
 * share no state; each call reads only its own three values, so the order in which values are
 * stored must match the casts in the chosen branch.
 */
package app.serialization

import about.entity.Funding
import android.content.Context
import android.graphics.Color
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl
import colors.ColorConstants
import colors.ColorConversions
import coverfetch.CoverFetcher
import eu.kanade.domain.extension.interactor.ExtensionSourceItem
import eu.kanade.presentation.anime.DownloadAction
import eu.kanade.presentation.more.settings.screen.SearchableSettings
import eu.kanade.presentation.more.settings.screen.player.editor.EditorListType
import eu.kanade.presentation.more.settings.screen.player.editor.codeeditor.CodeEditDialogs
import eu.kanade.presentation.more.settings.screen.player.editor.codeeditor.CodeEditScreenModel
import eu.kanade.tachiyomi.data.updater.AppUpdateDownloadJob
import eu.kanade.tachiyomi.ui.anime.EpisodeList
import eu.kanade.tachiyomi.ui.library.LibrarySettingsScreenModel
import eu.kanade.tachiyomi.ui.more.ComingUpdatesScreen
import eu.kanade.tachiyomi.ui.more.NewUpdateScreen
import eu.kanade.tachiyomi.ui.player.IntAction
import eu.kanade.tachiyomi.ui.player.UnitAction
import eu.kanade.tachiyomi.ui.player.controls.components.panels.SubColorType
import eu.kanade.tachiyomi.ui.player.controls.components.panels.SubtitleDelayType
import eu.kanade.tachiyomi.ui.player.controls.components.panels.toColorHex
import eu.kanade.tachiyomi.ui.player.settings.SubtitlePreferences
import eu.kanade.tachiyomi.ui.setting.SettingsScreen
import eu.kanade.tachiyomi.util.system.toast
import geometry.Bounds
import haptic.Haptics
import image.ImageOptions
import `is`.xyz.mpv.MPVLib
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import java.util.UUID
import javax.xml.namespace.QName
import keymap.KeyIndexMap
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.update
import kotlinx.serialization.descriptors.SerialDescriptor
import lazycontent.IntervalEntry
import lazylist.IntervalContent
import lazylist.ItemProvider
import lazylist.ItemScope
import lazylist.ListState
import links.LinkOpener
import navigation.ScreenNavigator
import okhttp3.Address
import okhttp3.CertificatePinner
import okhttp3.Handshake
import picker.TimePickerValue
import qname.QNameConverter
import queue.RequestQueue
import scroll.ScrollAnimationState
import scroll.ScrollInViewNode
import scroll.ScrollRequest
import scroll.ScrollSpec
import state.ComposeStateHolder
import state.IntState
import state.MutableState
import state.Observable
import tachiyomi.domain.anime.model.Anime
import tachiyomi.domain.anime.model.AnimeCover
import tachiyomi.domain.category.model.Category
import tachiyomi.domain.library.model.LibrarySort
import vector.ItemVector
import app.ui.util2.Logger2
import app.ui.util2.WorkData
import app.ui.util2.WorkState
import workmodel.InsertionAdapter
import workmodel.ProgressEntry
import workutil.ProgressUpdater
import xmlconfig.ConfigHolder
import xmlconfig.ElementUseNameInfo
import xmlconfig.NameSupport
import xmlconfig.XmlConfig
import xmlns.NamespaceRef
import xml.namespace2.XmlNamespace

/**
 * A shared action whose [kind] selects which body runs; [arg0], [arg1] and [arg2] hold the captured values.
 */
class ActionDispatcher(
    @JvmField val arg0: Any?,
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?,
    @JvmField val kind: Int,
) : () -> Any? {

    /**
     * Builds a kind 3 action and moves the holder into arg0, so branch 3 reads the spec from arg1
     * and the info from arg2; callers therefore pass arguments in a different order than they are
     * stored.
     */
    constructor(
        spec: ElementSpec,
        info: ElementInfo,
        holder: ConfigHolder
    ) : this(holder, spec, info, 3)

    /**
     * Builds a kind 4 action and swaps config and namespace, so branch 4 finds the config in arg1
     * and the namespace in arg2.
     */
    constructor(
        descriptor: ElementDescriptor,
        namespace: XmlNamespace,
        config: XmlConfig
    ) : this(descriptor, config, namespace, 4)

    /**
     * Returns the branch result as Any?: a descriptor, name, array, key or certificate list for
     * the building branches, Unit for the callback branches and null for kind 24. Any kind above
     * 28 falls into the else branch, and a stored value that does not match a branch's cast throws
     * ClassCastException.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val holder = arg0 as ConfigHolder
                val descriptor = arg1 as SerialDescriptor
                val namespace = arg2 as XmlNamespace
                // Takes the config from the holder, while kind 2 is given the config directly.
                ElementDescriptor(holder.config, descriptor, namespace)
            }
            1 -> {
                val holder = arg0 as ConfigHolder
                val spec = arg1 as ElementSpec
                val info = arg2 as PropertyInfo
                // Hands name resolution to the config policy, passing the property's parent tag,
                // output kind and use name.
                holder.config.policy.resolveName(spec, info.tagParent, info.outputKind(), info.useName)
            }
            2 -> {
                val config = arg0 as XmlConfig
                val descriptor = arg1 as SerialDescriptor
                val namespace = arg2 as NamespaceRef
                ElementDescriptor(config, descriptor, namespace)
            }
            3 -> {
                val spec = arg1 as ElementSpec
                val info = arg2 as ElementInfo
                val holder = arg0 as ConfigHolder
                // Name info comes from the serial name annotation when one is present. Without it,
                // name info is inherited from the spec only when the info asks for the parent
                // name, and it stays null otherwise.
                var useNameInfo: ElementUseNameInfo? = null
                val annotation = spec.serialNameAnnotation
                if (annotation != null) {
                    // The third argument is true only when the annotation's namespace equals the
                    // fixed marker string; any other namespace gives false.
                    useNameInfo = ElementUseNameInfo(
                        annotation.value,
                        NameSupport.annotatedName(annotation),
                        annotation.namespace == "ZXC\u0001VBNBVCXZ"
                    )
                } else if (info.useParentName) {
                    useNameInfo = spec.useNameInfo
                }
                // The same parent object is used both to find the serializer and as part of the
                // cache lookup, so both steps see identical context.
                val parent = ParentSpec(holder.config, info, 0, useNameInfo, info.overriddenSerializer, 32)
                val serializer = holder.config.policy.findSerializer(parent, spec)
                // The factory receives the same serializer, parent, spec and false flag as the
                // lookup, so whatever it builds corresponds to that key.
                holder.config.descriptorCache.lookupOrCreate(
                    serializer,
                    parent,
                    spec,
                    false,
                    ElementDescriptorFactory(serializer, parent, spec, holder, false)
                )
            }
            4 -> {
                val descriptor = arg0 as ElementDescriptor
                val namespace = arg2 as XmlNamespace
                val config = arg1 as XmlConfig
                val serialDescriptor = descriptor.serialDescriptor
                val count = serialDescriptor.elementsCount
                // Produces one descriptor per element of the serial descriptor, in index order; an
                // element count of zero yields an empty array.
                Array<ElementDescriptor>(count) { index ->
                    val elementDescriptor =
                        XmlDescriptors.resolveDescriptor(serialDescriptor.getElementDescriptor(index))
                    // An annotated type name on the parent overrides the supplied namespace. The
                    // name does not depend on the index, so every element ends up with the same
                    // namespace, either the converted annotated one or the one passed in.
                    val annotatedName: QName? = descriptor.typeNameInfo.annotatedName
                    val elementNamespace = if (annotatedName != null) {
                        QNameConverter.toNamespace(annotatedName)
                    } else {
                        namespace
                    }
                    config.descriptorCache.lookupOrCreateType(
                        elementNamespace,
                        elementDescriptor,
                        TypeDescriptorFactory(config, elementDescriptor, elementNamespace, 0)
                    )
                }
            }
            5 -> {
                // An explicit callback takes priority; the link opener is used only when no
                // callback was supplied.
                val onOpen = arg0 as ((Funding) -> Unit)?
                val funding = arg1 as Funding
                val opener = arg2 as LinkOpener
                if (onOpen != null) {
                    onOpen(funding)
                } else {
                    // Any failure while opening the URL is printed and swallowed, so this branch
                    // does not throw from the open call.
                    try {
                        opener.open(funding.url)
                    } catch (e: Throwable) {
                        println("Failed to open funding url: ${funding.url} // ${e.message}")
                    }
                }
                Unit
            }
            6 -> {
                val onToggle = arg0 as (EpisodeList, Boolean, Boolean, Boolean) -> Unit
                val episode = arg1 as EpisodeList
                val haptics = arg2 as Haptics
                // Toggles selection by passing the negation of the current selected flag. The cast
                // to EpisodeList.Item means this branch expects an item and throws for any other
                // EpisodeList value.
                onToggle(episode, !(episode as EpisodeList.Item).selected, true, true)
                haptics.perform(0)
                Unit
            }
            7 -> {
                val onSelect = arg0 as ((Int) -> Unit)?
                val onDismiss = arg1 as () -> Unit
                val selected = arg2 as IntState
                // The selection callback is optional, but dismissal runs every time, even when no
                // callback was supplied.
                onSelect?.invoke(selected.intValue)
                onDismiss()
                Unit
            }
            8 -> {
                val text = arg0 as String
                val textState = arg1 as MutableState<Any?>
                val flagState = arg2 as MutableState<Any?>
                // The text is stored before the flag is raised.
                textState.value = text
                flagState.value = true
                Unit
            }
            9 -> {
                val haptics = arg0 as Haptics
                val onClick = arg1 as (Long) -> Unit
                val item = arg2 as ExtensionSourceItem
                // Haptic feedback fires before the click callback receives the source id.
                haptics.perform(9)
                onClick(item.source.id)
                Unit
            }
            10 -> {
                val onAction = arg0 as (DownloadAction) -> Unit
                val action = arg1 as DownloadAction
                val onDismiss = arg2 as () -> Unit
                // The chosen action is delivered before the dialog is dismissed.
                onAction(action)
                onDismiss()
                Unit
            }
            11 -> {
                val model = arg0 as LibrarySettingsScreenModel
                val category = arg1 as Category
                val type = arg2 as LibrarySort.Type
                // The sort direction is always ascending; it is not taken from any captured value.
                model.setSort(category, type, LibrarySort.Direction.Ascending)
                Unit
            }
            12 -> {
                val model = arg0 as CodeEditScreenModel
                val navigator = arg1 as ScreenNavigator
                // While the flag is set, the go-back dialog is shown instead of leaving, so the
                // screen is popped only when the flag is false.
                if ((arg2 as MutableState<Boolean>).value) {
                    model.dialogs.update { CodeEditDialogs.GoBack }
                } else {
                    navigator.pop()
                }
                Unit
            }
            13 -> {
                val expanded = arg0 as MutableState<Any?>
                val onSelect = arg1 as (EditorListType) -> Unit
                val type = arg2 as EditorListType
                // Collapses the menu before reporting the choice.
                expanded.value = false
                onSelect(type)
                Unit
            }
            14 -> {
                val fetcher = arg0 as CoverFetcher
                val cover = arg1 as AnimeCover
                val options = arg2 as ImageOptions
                // The keyer result is asserted non-null, so a null key throws
                // NullPointerException.
                fetcher.keyer.key(cover, options)!!
            }
            15 -> {
                val fetcher = arg0 as CoverFetcher
                val anime = arg1 as Anime
                val options = arg2 as ImageOptions
                // Works like kind 14 but keys the anime itself instead of its cover.
                fetcher.keyer.key(anime, options)!!
            }
            16 -> {
                val context = arg0 as Context
                val screen = arg1 as ComingUpdatesScreen
                val navigator = arg2 as ScreenNavigator
                // Starts the update download with the screen's link and version name, then leaves
                // the screen.
                AppUpdateDownloadJob.start(context, screen.downloadLink, screen.versionName)
                navigator.pop()
                Unit
            }
            17 -> {
                val context = arg0 as Context
                val screen = arg1 as NewUpdateScreen
                val navigator = arg2 as ScreenNavigator
                // Same steps as kind 16, reading the link and version name from a new-update
                // screen instead.
                AppUpdateDownloadJob.start(context, screen.downloadLink, screen.versionName)
                navigator.pop()
                Unit
            }
            18 -> {
                val onNavigate = arg0 as () -> Unit
                val key = arg1 as String
                val navigator = arg2 as ScreenNavigator
                // The callback runs first, and the highlight key is written to the shared static
                // field before the data and storage settings screen is pushed.
                onNavigate()
                SearchableSettings.highlightKey = key
                navigator.push(SettingsScreen(SettingsScreen.Destination.DataAndStorage))
                Unit
            }
            19 -> {
                val onSelect = arg0 as (SubtitleDelayType) -> Unit
                val type = arg1 as SubtitleDelayType
                val expanded = arg2 as MutableState<Any?>
                // Reports the choice first and then collapses the menu, the reverse of the order
                // in kind 13.
                onSelect(type)
                expanded.value = false
                Unit
            }
            20 -> {
                val preferences = arg0 as SubtitlePreferences
                val colorType = arg1 as MutableState<SubColorType>
                val currentColor = arg2 as IntState
                val type = colorType.value
                val store = preferences.preferenceStore
                // reset the stored color of the selected kind and push the default to mpv
                when (type.ordinal) {
                    0 -> {
                        // Each case obtains the preference with its own default color, deletes the
                        // stored value, then reads the value again and sends it to mpv as a hex
                        // string through the matching property.
                        val preference = store.getInt(
                            ColorConversions.toArgb(ColorConstants.defaultText),
                            "pref_text_color_subtitles"
                        )
                        preference.delete()
                        MPVLib.setPropertyString("sub-color", toColorHex((preference.get() as Number).toInt()))
                    }
                    1 -> {
                        val preference = store.getInt(
                            ColorConversions.toArgb(ColorConstants.defaultBorder),
                            "pref_border_color_subtitles"
                        )
                        preference.delete()
                        MPVLib.setPropertyString("sub-border-color", toColorHex((preference.get() as Number).toInt()))
                    }
                    2 -> {
                        val preference = store.getInt(
                            ColorConversions.toArgb(ColorConstants.defaultBackground),
                            "pref_background_color_subtitles"
                        )
                        preference.delete()
                        MPVLib.setPropertyString("sub-back-color", toColorHex((preference.get() as Number).toInt()))
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                // Reads the color back from mpv through the property tied to the selected kind,
                // uppercases it for parsing, and stores the parsed value in the current color
                // state.
                val resetType = colorType.value
                var color: Int? = null
                val property = MPVLib.getPropertyString(resetType.mpvProperty)
                if (property != null) {
                    color = Color.parseColor(property.uppercase())
                }
                currentColor.intValue = color!!
                Unit
            }
            21 -> {
                val onConfirm = arg0 as (Int) -> Unit
                val time = arg1 as TimePickerValue
                val onDismiss = arg2 as () -> Unit
                // Converts hours and minutes to seconds; for example, 1 h 30 min gives 3600 + 1800
                // = 5400.
                val hourSeconds = time.hour * 3600
                onConfirm(time.minute * 60 + hourSeconds)
                onDismiss()
                Unit
            }
            22 -> {
                val node = arg0 as ScrollInViewNode
                val animationState = arg1 as ScrollAnimationState
                val spec = arg2 as ScrollSpec
                val queue: RequestQueue = node.requests
                // resume the requests from the end of the queue whose bounds are already fully visible
                while (true) {
                    val vector = queue.items as ItemVector<*>
                    var size = vector.size
                    // An empty queue ends the loop.
                    if (size == 0) {
                        break
                    }
                    if (size == 0) {
                        throw NoSuchElementException("MutableVector is empty.")
                    }
                    // Requests are checked from the newest end, at index size minus one, moving
                    // backwards.
                    size--
                    val bounds = (vector.content[size] as ScrollRequest).currentBounds.invoke() as Bounds?
                    if (if (bounds == null) false else !node.isMaxVisible(node.viewportSize, bounds)) {
                        break
                    }
                    // Removes the same last element that was just checked and resumes its
                    // suspended caller with Unit.
                    val items = queue.items as ItemVector<*>
                    (items.removeAt(items.size - 1) as ScrollRequest).continuation.resumeWith(Result.success(Unit))
                }
                // Focus tracking is switched off once the focused child's bounds are fully
                // visible; null bounds leave tracking on.
                if (node.trackingFocusedChild) {
                    val focusedBounds = node.focusedChildBounds()
                    if (focusedBounds != null && node.isMaxVisible(node.viewportSize, focusedBounds)) {
                        node.trackingFocusedChild = false
                    }
                }
                // The scroll delta is computed only after the queue has been trimmed and focus
                // tracking updated.
                animationState.value = ScrollInViewNode.calculateScrollDelta(node, spec)
                Unit
            }
            23 -> {
                val onSeek = arg0 as IntAction
                val position = arg1 as Ref.IntRef
                val onDone = arg2 as UnitAction
                // The IntRef is read here, so the seek uses the position's value at call time, not
                // at capture time.
                onSeek.invoke(position.element)
                onDone.invoke()
                Unit
            }
            24 -> {
                val updater = arg0 as ProgressUpdater
                val uuid = arg1 as UUID
                val data = arg2 as WorkData
                val id = uuid.toString()
                val logger = Logger2.get()
                val tag = ProgressUpdater.TAG
                logger.debug(tag, "Updating progress for $uuid ($data)")
                val database: WorkDatabase = updater.workDatabase
                // The outer transaction covers both the spec lookup and the progress insert. It is
                // marked successful only when no exception occurs, so a missing spec or a failed
                // insert is not committed.
                database.beginTransaction()
                try {
                    // A missing work spec throws with the message below; the catch logs it and
                    // rethrows it.
                    val workSpec = database.workSpecDao().workSpecById(id)
                        ?: throw IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
                    // Progress is stored only for running work. Any other state logs a warning,
                    // and the transaction is still marked successful without an insert.
                    if (workSpec.state == WorkState.RUNNING) {
                        val progress = ProgressEntry(id, data)
                        val progressDao = database.workProgressDao()
                        val implDatabase: WorkDatabase = progressDao.database as WorkDatabase_Impl
                        // The insert gets its own begin, success and end calls, nested inside the
                        // outer transaction.
                        implDatabase.assertNotSuspendingTransaction()
                        implDatabase.beginTransaction()
                        try {
                            (progressDao.insertAdapter as InsertionAdapter).insert(progress)
                            implDatabase.setTransactionSuccessful()
                        } finally {
                            implDatabase.endTransaction()
                        }
                    } else {
                        Logger2.get().warning(
                            tag,
                            "Ignoring setProgressAsync(...). WorkSpec ($id) is not in a RUNNING state."
                        )
                    }
                    database.setTransactionSuccessful()
                } catch (e: Throwable) {
                    Logger2.get().error(e, tag, "Error updating Worker progress")
                    // Errors are logged and rethrown, and the finally block still ends the outer
                    // transaction.
                    throw e
                } finally {
                    database.endTransaction()
                }
                // This branch returns null rather than Unit.
                null
            }
            25 -> {
                val contentState = arg0 as Observable<*>
                val listState = arg1 as ListState
                val itemScope = arg2 as ItemScope
                val content = contentState.value as IntervalContent
                // Both the content and the nearest range are read at call time, so each call
                // builds a provider from the current state.
                val keyIndexMap = KeyIndexMap(listState.scrollPosition.nearestRange.value as IntRange, content)
                ItemProvider(listState, content, itemScope, keyIndexMap)
            }
            26 -> {
                val haptics = arg0 as Haptics
                val context = arg1 as Context
                val userState = arg2 as ComposeStateHolder<*>
                haptics.perform(0)
                // The state value is cast to String before the prefix is added; a non-String value
                // throws ClassCastException.
                toast(context, 6, "User: " + (userState.value as String))
                Unit
            }
            27 -> {
                // The item count is stored as a function and called here, so the entry gets the
                // count at call time; any Number result is converted to Int.
                val itemContentState = arg0 as MutableState<*>
                val keyState = arg1 as MutableState<*>
                val itemCount = arg2 as () -> Any?
                IntervalEntry(
                    itemContentState.value as (Any?, Any?, Any?, Any?) -> Any?,
                    keyState.value as (Any?) -> Any?,
                    (itemCount() as Number).toInt()
                )
            }
            28 -> {
                val pinner = arg0 as CertificatePinner
                var certificates = arg1 as List<Certificate>
                val hostname = arg2 as String
                // The chain is cleaned only when a cleaner is set; otherwise the given
                // certificates pass through unchanged. Every entry must be an X509Certificate, or
                // the map throws ClassCastException.
                val cleaner = pinner.certificateChainCleaner
                if (cleaner != null) {
                    certificates = cleaner.clean(certificates, hostname)
                }
                certificates.map { it as X509Certificate }
            }
            else -> {
                // Any other kind cleans the handshake's peer certificates for the address host. It
                // asserts that a cleaner is set, so a null cleaner throws NullPointerException.
                val pinner = arg0 as CertificatePinner
                val handshake = arg1 as Handshake
                val address = arg2 as Address
                pinner.certificateChainCleaner!!.clean(handshake.peerCertificates, address.url.host)
            }
        }
    }
}
