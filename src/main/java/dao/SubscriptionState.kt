package dao

import androidx.room.RoomDatabase

/** The match subscriptions' store in the app's database. */
class SubscriptionState(val database: RoomDatabase)
