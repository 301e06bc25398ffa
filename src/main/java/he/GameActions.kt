package he

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import org.welbenix.android.Spark
import org.welbenix.android.beans.match.GameData
import org.welbenix.android.match.phone.PhoneGameDetailActivity
import org.welbenix.android.match.tv.GameDetailActivity

/** What a match's buttons do. */
object GameActions {
    /** A subscribe click on a match: the view model keeps the subscription (toggleSubscription). */
    @JvmStatic
    fun handleSubscription(activity: FragmentActivity, game: GameData) {
    }

    /** Opens a match's detail page. */
    @JvmStatic
    fun openGame(spark: Spark, isPhone: Boolean, game: GameData) {
        spark.startActivity(Intent(spark, if (isPhone) PhoneGameDetailActivity::class.java else GameDetailActivity::class.java))
    }
}
