/*
 * Checks how rebuildGroups turns the server's group list and the favourites into GroupCache's
 * static lookups. These are the level-one entries by id, with the recommend entry at key 0, the
 * groups by id and by name, and the set of channel ids as strings. AppConstants.hotGroupsEnabled
 * decides whether recommend includes the -20 entry.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.welbenix.android.AppConstants;
import org.welbenix.android.Spark;
import org.welbenix.android.beans.ChannelBean;
import org.welbenix.android.beans.Group;
import org.welbenix.android.beans.GroupBeanModel;
import org.welbenix.android.beans.GroupL1;

@RunWith(RobolectricTestRunner.class)
public class GroupCacheTest {
    @Before
    public void setUp() {
        Spark.favoriteRepository = new FavoriteRepository();
        // Seeds two server groups with no items: 101, and 103 with restricted access.
        GroupCache.groupBeans = JSON.parseArray("[{\"group_id\":101,\"group_name\":\"Movies\",\"items\":[]},"
                + "{\"group_id\":103,\"group_name\":\"Adults\",\"restrictedAccess\":true,\"items\":[]}]", GroupBeanModel.class);
    }

    @Test
    public void rebuildGroupsBuildsTheTreeFromTheServersGroupsAndTheFavourites() {
        ChannelBean channel = new ChannelBean();
        channel.chid = 7;
        // Channel 7 is a favourite, so its id should reach channelIds.
        FavoriteRepository.addFavorite(channel);
        GroupCache.rebuildGroups();

        GroupL1 recommend = (GroupL1) GroupCache.groupL1ById.get(0);
        // Recommend lists -20, -10 and -5 in that order.
        assertEquals(Arrays.asList(-20, -10, -5), Arrays.asList(recommend.groups.toArray()));
        assertTrue(((Group) GroupCache.groupsById.get(103)).restrictedAccess);
        assertEquals("Movies", ((Group) GroupCache.groupsById.get(101)).name);
        assertEquals(Integer.valueOf(101), GroupCache.groupIdByName.get("Movies"));
        // The restricted group 103 gets a level-one entry of its own, keyed by its id.
        assertTrue(((GroupL1) GroupCache.groupL1ById.get(103)).groups.contains(103));
        // There are three level-one entries in all, including 0 and 103.
        assertEquals(3, GroupCache.groupL1ById.size());
        assertTrue(GroupCache.channelIds.contains("7"));
    }

    @Test
    public void withoutHotGroupsRecommendHoldsNewAndFavourites() {
        // The flag is static, so finally restores it even when the rebuild throws. This keeps
        // later tests on the default.
        AppConstants.hotGroupsEnabled = false;
        try {
            GroupCache.rebuildGroups();
        } finally {
            AppConstants.hotGroupsEnabled = true;
        }
        GroupL1 recommend = (GroupL1) GroupCache.groupL1ById.get(0);
        // With the flag off, -20 is dropped and -10 and -5 keep their order.
        assertEquals(Arrays.asList(-10, -5), Arrays.asList(recommend.groups.toArray()));
        assertFalse(GroupCache.channelIds.contains("7"));
    }
}
