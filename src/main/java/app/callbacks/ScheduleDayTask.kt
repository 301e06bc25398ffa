package app.callbacks

import adapters.ScheduleAdapter
import org.welbenix.android.match.phone.PhoneEventsScheduleActivity
import org.welbenix.android.match.tv.EventsScheduleActivity

/** The app's task that shows the selected day of an events schedule (18: phone page, 21: TV page). */
class ScheduleDayTask(private val activity: Any, private val kind: Int, private val arg: Any) : Runnable {
    override fun run() {
        if (kind == 18) {
            (activity as PhoneEventsScheduleActivity).binding.rvLeft.scrollToPosition((arg as ScheduleAdapter).scrollPosition)
        } else if ((arg as List<*>).size > 15) {
            (activity as EventsScheduleActivity).binding.vgLeft.selectedPosition = 15
        }
    }
}
