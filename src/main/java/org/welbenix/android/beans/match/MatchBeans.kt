package org.welbenix.android.beans.match

/** A match: its id, league and teams, its status, score and (UTC) date. */
data class GameData(
    var status: String? = null,
    var score: String? = null,
    var date: String? = null,
    var id: String? = null,
    var league: String? = null,
    var team1: String? = null,
    var team2: String? = null,
)

/** A team's line of a league table. */
data class RankingBean(var team: String? = null, var played: Int = 0, var points: Int = 0)

/** A day of the events schedule: its date (yyyy-MM-dd). */
data class MatchTime(var date: String? = null)

/** A league season. */
data class MatchNameBean(var seasonName: String? = null)

/** A match of a league's list: its teams, score and date. */
data class GameBean(var team1: String? = null, var team2: String? = null, var score: String? = null, var date: String? = null)

/** An entry of the match page's right menu. */
class MatchFragmentRightBean(val name: String)

/** A head-to-head record, from team 1's side. */
data class TeamStats(var team1Win: Int = 0, var team1Draw: Int = 0, var team1Losses: Int = 0)
