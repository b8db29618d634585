package eu.kanade.tachiyomi.animesource.model

/** An episode as a source reports it: its address on the source, name, number and upload time (ms). */
interface SEpisode {
    var url: String
    var name: String
    var date_upload: Long
    var episode_number: Float

    companion object
}

/** The plain [SEpisode] a source fills in. */
class SEpisodeImpl : SEpisode {
    override var url: String = ""
    override var name: String = ""
    override var date_upload: Long = 0
    override var episode_number: Float = -1f
}

/** An empty [SEpisode] for a source to fill in. */
fun SEpisode.Companion.create(): SEpisode = SEpisodeImpl()
