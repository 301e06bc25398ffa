package dao

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import app.callbacks.CallbackDispatcher
import org.welbenix.android.beans.match.MatchSubscribe

/** The match subscriptions' store in the app's database. */
class SubscriptionState(val database: RoomDatabase) {
    /** Stores a subscription: the insert binds its game id, name and date (CallbackDispatcher's last kind). */
    fun insert(subscribe: MatchSubscribe) {
        performBlocking(database, false, true, CallbackDispatcher(this, 21, subscribe) as (androidx.sqlite.SQLiteConnection) -> Unit)
    }
}
