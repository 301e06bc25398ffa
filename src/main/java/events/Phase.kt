package events

/** The phases of a page's visibility. */
enum class Phase { Enter, Exit, Hidden, Shown }
