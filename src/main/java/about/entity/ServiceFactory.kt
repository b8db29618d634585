/*
 * Builds one value per integer index on demand, such as polymorphic, list and map serializers,
 * state holders, JSON and protobuf formats and a few platform helpers. The index is fixed at
 * construction, and invoke switches on it at every call. Most branches build a fresh object each
 * time. Some return shared static values, and several only read a static field before returning
 * null.
 */
package about.entity

import composition.PrimaryLocals
import composition.SecondaryLocals

import defaults.DefaultValues
import defaults.IntState
import defaults.StateHolder

import eu.kanade.tachiyomi.data.connections.ConnectionsManager
import eu.kanade.tachiyomi.data.track.myanimelist.dto.MALSearchResultNode
import eu.kanade.tachiyomi.data.track.myanimelist.dto.MALUserSearchItem
import eu.kanade.tachiyomi.data.track.simkl.dto.SimklSyncItem
import eu.kanade.tachiyomi.di.AppModule
import eu.kanade.tachiyomi.network.JavaScriptEngine
import eu.kanade.tachiyomi.torrentServer.model.FileStat
import eu.kanade.tachiyomi.ui.player.ExternalIntents

import format.ConfiguredFormat

import fragment.CompactFragmentSerializer

import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.Json
import kotlinx.serialization.protobuf.ProtoBuf

import locals.LocalDefault
import locals.LocalFallback
import locals.LocalHolder

import model.PolymorphicNode
import model.PolymorphicValue

import setup.SetupAction

import statemap.StateLocals
import statemap.StateRegistry

import java.util.LinkedHashMap

/**
 * Acts as a parameterless function whose result depends only on index. Any index above 28, or any
 * negative one, takes the final branch.
 */
class ServiceFactory(public val index: Int) : Function0<Any?> {

    /**
     * Always yields index 20, so invoke builds a new JavaScriptEngine.
     */
    constructor(module: AppModule) : this(20)

    override fun invoke(): Any? {
        return when (index) {
            0 -> PolymorphicSerializer(PolymorphicValue::class)
            1 -> PolymorphicSerializer(PolymorphicNode::class)
            2 -> PolymorphicSerializer(PolymorphicNode::class)
            3 -> ListSerializer(MALSearchResultNode.serializer())
            4 -> ListSerializer(MALUserSearchItem.serializer())
            5 -> {
                // The holder's field is read before the value is returned.
                androidx.compose.foundation.e_2.a
                DefaultValues.value
            }
            6 -> StateHolder()
            // Each call starts a new IntState at zero.
            7 -> IntState(0)
            8 -> ListSerializer(String.serializer())
            9 -> ListSerializer(SimklSyncItem.serializer())
            10 -> ListSerializer(SimklSyncItem.serializer())
            11 -> ListSerializer(SimklSyncItem.serializer())
            12 -> SerialDescriptor("ICompactFragment", CompactFragmentSerializer.descriptor)
            // Every registry starts with its own empty, insertion-ordered map.
            13 -> StateRegistry(LinkedHashMap())
            14 -> {
                // Reading the field makes the JVM initialise its holding class; the branch then
                // returns null.
                StateLocals.local
                null
            }
            15 -> ExternalIntents()
            16 -> ConnectionsManager()
            // Branches 17 and 18 each hand SetupAction the other branch's index.
            17 -> Json(builderAction = SetupAction(18))
            18 -> ConfiguredFormat(SetupAction(17))
            // Returns the library's shared default instance rather than a new one.
            19 -> ProtoBuf.Default
            20 -> JavaScriptEngine()
            // Index 21 returns null without loading any other class.
            21 -> null
            22 -> {
                LocalHolder.local
                LocalDefault.value
            }
            23 -> LocalFallback.value
            24 -> MapSerializer(String.serializer(), String.serializer())
            25 -> ListSerializer(FileStat.serializer())
            26 -> ListSerializer(String.serializer())
            27 -> ListSerializer(String.serializer())
            28 -> {
                PrimaryLocals.local
                null
            }
            else -> {
                SecondaryLocals.local
                null
            }
        }
    }
}
