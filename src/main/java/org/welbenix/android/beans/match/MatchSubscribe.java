package org.welbenix.android.beans.match;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A match the user subscribed to: its game id, its name and its date. */
@Entity
public class MatchSubscribe {
    @PrimaryKey
    @NonNull
    public String gameId = "";
    public String name;
    public long date;
}
