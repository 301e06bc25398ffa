package org.welbenix.android.match.tv

import androidx.fragment.app.FragmentActivity
import org.welbenix.android.databinding.ActivityEventScheduleBinding
import org.welbenix.android.databinding.ActivityGameDetailBinding
import org.welbenix.android.databinding.ActivityMatchRankingBinding
import org.welbenix.android.match.GameDetailPage
import org.welbenix.android.match.GamePlayPage
import org.welbenix.android.match.RankingPage
import org.welbenix.android.match.SchedulePage

/** The TV events schedule. */
class EventsScheduleActivity : SchedulePage() {
    lateinit var binding: ActivityEventScheduleBinding
}

/** The TV league events. */
class LeagueEventsActivity : FragmentActivity()

/** The TV match detail. */
class GameDetailActivity : GameDetailPage() {
    lateinit var binding: ActivityGameDetailBinding
}

/** The TV match player. */
class GamePlayActivity : GamePlayPage()

/** The TV ranking. */
class RankingActivity : RankingPage() {
    lateinit var binding: ActivityMatchRankingBinding
}
