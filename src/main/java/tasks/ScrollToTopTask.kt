package tasks

import org.welbenix.android.match.phone.PhoneRankingActivity
import org.welbenix.android.match.tv.RankingActivity

/** Brings a refilled ranking back to its top (15: phone page, 17: TV page). */
class ScrollToTopTask(private val kind: Int, private val activity: Any) : Runnable {
    override fun run() {
        if (kind == 15) {
            (activity as PhoneRankingActivity).binding.rvRight.scrollToPosition(0)
        } else {
            (activity as RankingActivity).binding.rvRight.scrollToPosition(0)
        }
    }
}
