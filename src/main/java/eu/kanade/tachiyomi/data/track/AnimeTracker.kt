package eu.kanade.tachiyomi.data.track

/** A tracker that keeps anime lists (the statistics list these). */
interface AnimeTracker : Tracker
