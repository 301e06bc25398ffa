package org.welbenix.android.match.phone

import androidx.fragment.app.FragmentActivity
import org.welbenix.android.databinding.PhoneActivityEventsScheduleBinding
import org.welbenix.android.databinding.PhoneActivityGameDetailBinding
import org.welbenix.android.databinding.PhoneActivityMatchRankingBinding
import org.welbenix.android.match.GameDetailPage
import org.welbenix.android.match.GamePlayPage
import org.welbenix.android.match.RankingPage
import org.welbenix.android.match.SchedulePage

/** The phone events schedule. */
class PhoneEventsScheduleActivity : SchedulePage() {
    lateinit var binding: PhoneActivityEventsScheduleBinding
}

/** The phone league events. */
class PhoneLeagueEventsActivity : FragmentActivity()

/** The phone match detail. */
class PhoneGameDetailActivity : GameDetailPage() {
    lateinit var binding: PhoneActivityGameDetailBinding
}

/** The phone match player. */
class PhoneGamePlayActivity : GamePlayPage()

/** The phone ranking. */
class PhoneRankingActivity : RankingPage() {
    lateinit var binding: PhoneActivityMatchRankingBinding
}
