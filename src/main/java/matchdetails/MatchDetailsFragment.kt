package matchdetails

import android.widget.TextView
import androidx.fragment.app.Fragment

/** The confirmation shown for a match that has not begun. */
class MatchDetailsFragment : Fragment() {
    var messageView: TextView? = null
}
