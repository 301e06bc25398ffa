/*
 * Checks that favourites are read back when a new FavoriteRepository is created. Also checks that
 * the list holds at most LIMIT entries, drops the oldest first and keeps a channel once.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.welbenix.android.Spark;
import org.welbenix.android.beans.ChannelBean;

@RunWith(RobolectricTestRunner.class)
public class FavoriteRepositoryTest {
    @Before
    public void setUp() {
        // Each test starts with a new repository instance held in the static Spark field.
        Spark.favoriteRepository = new FavoriteRepository();
    }

    private static ChannelBean channel(int chid) {
        ChannelBean channel = new ChannelBean();
        channel.chid = chid;
        return channel;
    }

    @Test
    public void favouritesSurviveARestartOfTheRepository() {
        // Adding goes through a static method, while removal goes through the instance Spark
        // holds.
        FavoriteRepository.addFavorite(channel(1));
        FavoriteRepository.addFavorite(channel(2));
        Spark.favoriteRepository.removeFavorite(channel(1));

        // A new instance reads the stored list back, where only channel 2 remains.
        Spark.favoriteRepository = new FavoriteRepository();
        assertEquals(1, Spark.favoriteRepository.getFavorites().size());
        assertEquals(2, Spark.favoriteRepository.getFavorites().get(0).getChid());
    }

    @Test
    public void theOldestFavouriteGoesPastTheLimitAndAChannelIsKeptOnce() {
        // Adds LIMIT + 1 channels, 0 through LIMIT, so channel 0 is dropped and channel 1 becomes
        // the oldest.
        for (int chid = 0; chid <= FavoriteRepository.LIMIT; chid++) FavoriteRepository.addFavorite(channel(chid));
        // Channel 1 stays first, so channel 50 was already held. Adding it again leaves the size
        // at LIMIT and puts 50 at the newest end.
        FavoriteRepository.addFavorite(channel(50));
        assertEquals(FavoriteRepository.LIMIT, Spark.favoriteRepository.getFavorites().size());
        assertEquals(1, Spark.favoriteRepository.getFavorites().get(0).getChid());
        assertEquals(50, Spark.favoriteRepository.getFavorites().get(FavoriteRepository.LIMIT - 1).getChid());
    }
}
