package tachiyomi.domain.anime.repository

/**
 * Store of merged anime entries (seasons joined under one entry), handed to the merge interactors.
 */
interface AnimeMergeRepository
