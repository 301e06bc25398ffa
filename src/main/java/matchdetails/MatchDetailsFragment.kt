package matchdetails

import android.widget.TextView
import androidx.fragment.app.Fragment

/** The confirmation shown for a match that has not begun. */
class MatchDetailsFragment : Fragment() {
    var messageView: TextView? = null

    /** The match that has not begun: its coming-soon message with the date coloured (DispatchLambda kind 7). */
    override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: android.os.Bundle?): android.view.View {
        val message = TextView(requireContext())
        messageView = message
        androidx.lifecycle.ViewModelProvider(requireActivity())[org.welbenix.android.match.MatchViewModel::class.java].game
            .observe(viewLifecycleOwner) { androidx.compose.runtime.DispatchLambda(7, this).invoke(it) }
        return message
    }
}
