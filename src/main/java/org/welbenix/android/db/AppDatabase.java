/*
 * Keeps one database, app.db, built on the first getInstance call and returned to every later
 * call.
 */
package org.welbenix.android.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import org.welbenix.android.beans.match.MatchSubscribe;

/** The app's Room database (Room generates AppDatabase_Impl): the match subscriptions. */
@Database(entities = {MatchSubscribe.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    private static AppDatabase instance;

    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            // The application context keeps the static instance from holding the caller, and
            // main-thread queries are allowed.
            instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "app.db").allowMainThreadQueries().build();
        }
        return instance;
    }
}
