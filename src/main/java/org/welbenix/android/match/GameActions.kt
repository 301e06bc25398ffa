package org.welbenix.android.match

import org.welbenix.android.beans.match.MatchSubscribe
import org.welbenix.android.db.AppDatabase
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import org.welbenix.android.Spark
import org.welbenix.android.beans.match.GameData
import org.welbenix.android.match.phone.PhoneGameDetailActivity
import org.welbenix.android.match.tv.GameDetailActivity

/** What a match's buttons do. */
object GameActions {
    /** A subscribe click on a match: it is stored in the app's database (the view model keeps the list). */
    @JvmStatic
    fun handleSubscription(activity: FragmentActivity, game: GameData) {
        val subscribe = MatchSubscribe()
        subscribe.gameId = game.id ?: ""
        subscribe.name = "${game.team1} - ${game.team2}"
        subscribe.date = System.currentTimeMillis()
        dao.SubscriptionState(AppDatabase.getInstance(activity)).insert(subscribe)
    }

    /** The extra that carries a match (as JSON) to its pages. */
    const val GAME = "game"

    /** Opens a match's detail page. */
    @JvmStatic
    fun openGame(spark: Spark, isPhone: Boolean, game: GameData) {
        spark.startActivity(Intent(spark, if (isPhone) PhoneGameDetailActivity::class.java else GameDetailActivity::class.java)
            .putExtra(GAME, com.alibaba.fastjson.JSON.toJSONString(game)))
    }

    /** Opens a match's player. */
    @JvmStatic
    fun play(activity: android.app.Activity, isPhone: Boolean, game: GameData) {
        activity.startActivity(Intent(activity, if (isPhone) org.welbenix.android.match.phone.PhoneGamePlayActivity::class.java
            else org.welbenix.android.match.tv.GamePlayActivity::class.java).putExtra(GAME, com.alibaba.fastjson.JSON.toJSONString(game)))
    }
}
