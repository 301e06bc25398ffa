package org.welbenix.android.beans

/** A live source offered in the player's settings: its address and short title. */
class Source(
    val id: Int,
    val address: String?,
    val short_title: String,
    val subtitles: List<Any?>,
    var isSelected: Boolean,
    val position: Int,
    val hasError: Boolean,
)

/** A subtitle language offered in the player's settings. */
class SubtitleMenu(val language: String?, var isSelected: Boolean = false)
