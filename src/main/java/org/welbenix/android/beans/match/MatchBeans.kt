package org.welbenix.android.beans.match

/** A match: its status, score and (UTC) date. */
data class GameData(var status: String? = null, var score: String? = null, var date: String? = null)

/** A day of the events schedule. */
class MatchTime

/** A league season. */
class MatchNameBean(val seasonName: String? = null)

/** A match of the details page. */
class GameBean

/** An entry of the match page's right menu. */
class MatchFragmentRightBean(val name: String)

/** A head-to-head record, from team 1's side. */
class TeamStats(val team1Win: Int = 0, val team1Draw: Int = 0, val team1Losses: Int = 0)
