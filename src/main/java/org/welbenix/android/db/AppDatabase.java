package org.welbenix.android.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import org.welbenix.android.beans.match.MatchSubscribe;

/** The app's Room database (Room generates AppDatabase_Impl): the match subscriptions. */
@Database(entities = {MatchSubscribe.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
}
