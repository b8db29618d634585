package eu.kanade.presentation.util

/**
 * A tab of the home screen's bar: a Voyager tab whose options give the bar its title and icon
 * (`options.title`, `options.icon`) and whose Content fills the home screen above the bar.
 */
interface Tab : cafe.adriel.voyager.navigator.tab.Tab
