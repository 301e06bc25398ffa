/*
 * Keeps static lookup tables of channel groups and rebuilds them from groupBeans. rebuildGroups
 * first copies the favorite channel ids from the favorites queue. It then creates fresh maps
 * holding a level-one Recommend entry with id 0, which contains the built-in groups Hot (-20,
 * optional), New (-10) and Favorites (-5). After that it adds one Group and one single-member
 * GroupL1 for each bean. Each call replaces the tables with new objects instead of clearing them.
 */
package app.core;

import android.util.SparseArray;

import com.nexdev.fluap2p.R;
import com.nmmedit.protect.NativeUtil;
import com.tencent.mars.xlog.Log;

import strings.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

import org.welbenix.android.AppConstants;
import org.welbenix.android.Spark;
import org.welbenix.android.SpkApplication;
import org.welbenix.android.beans.ChannelBean;
import org.welbenix.android.beans.Group;
import org.welbenix.android.beans.GroupBeanModel;
import org.welbenix.android.beans.GroupL1;
import org.welbenix.android.utils.LimitQueue;

import app.home.VodFragment;

public final class GroupCache {

    public static final String TAG;

    /// caching group beans
    public static HashMap groupIdByName;

    public static volatile SparseArray groupsById;
    public static volatile List groupBeans;
    public static volatile HashSet channelIds;
    public static volatile SparseArray groupL1ById;

    public static volatile HashMap groupMap;

    public static native ChannelBean.TagsBean b(int index);

    static {
        NativeUtil.classes2Init0(2);
        TAG = StringDecoder.decode("","");
        StringDecoder.decode("","");
        new SimpleDateFormat(StringDecoder.decode("",""), Locale.getDefault());
    }

    public static void rebuildGroups() {
        // With no beans, every earlier table stays as it was.
        if(groupBeans==null) return;
            long tid = new Date().getTime();
            
            Log.i(TAG,StringDecoder.decode("","")+tid);
            // This stays empty when favoriteRepository is null.
            channelIds = new HashSet();

			FavoriteRepository repo = Spark.favoriteRepository;
			if(repo!=null) {
				HashSet ids;
				// The ids are gathered into a local set while holding the repository's monitor,
				// and the set is published only after the loop.
				synchronized (repo) {
					ids = new HashSet<>();
					for (ChannelBean bean : (LimitQueue<ChannelBean>) FavoriteRepository.channelQueue) {
						ids.add(String.valueOf(bean.getChid()));
					}
				}
				channelIds = ids;
			}
            
            Log.i(TAG,StringDecoder.decode("","")+channelIds.toString());
            // Fresh instances replace the previous tables on every run.
            groupsById = new SparseArray();
            groupIdByName = new HashMap();
			groupL1ById = new SparseArray();
			
			/* adding recommended L1 group by default */
			GroupL1 gL1 = new GroupL1();
            gL1.id = 0;
			gL1.name = SpkApplication.instance.getApplicationContext().getString(R.string.Recommend);
			gL1.groups = new LinkedHashSet();

            // A bean whose group_id is 0 later overwrites this entry, both here and in
            // groupIdByName.
            groupL1ById.put(gL1.id,gL1);
            groupIdByName.put(gL1.name,gL1.id);

			// The order of insertion into the LinkedHashSet fixes the display order: Hot, New,
			// Favorites.
			if (AppConstants.hotGroupsEnabled) {
	            Group g = new Group();
	            g.name = SpkApplication.instance.getApplicationContext().getString(R.string.Hot);
	            g.id = -20;
	            g.channnels = new ArrayList<>();
	            groupsById.put(g.id,g);
	            gL1.groups.add(g.id);
			}
            
			Group g = new Group();
            g.name = SpkApplication.instance.getApplicationContext().getString(R.string.New);
            g.id = -10;
            g.channnels = new ArrayList<>();
            groupsById.put(g.id,g);
			gL1.groups.add(g.id);
            
			Group fgroup = new Group();
            fgroup.name = SpkApplication.instance.getApplicationContext().getString(R.string.Favorites);
            fgroup.id = -5;
            // Favorites is the only built-in group that sets type.
            fgroup.type = -5;
            fgroup.channnels = new ArrayList<>();
            groupsById.put(fgroup.id,fgroup);
			gL1.groups.add(fgroup.id);
        
        Log.i(TAG,StringDecoder.decode("","")+VodFragment.reloadPending);
        groupMap = new HashMap();

        for(GroupBeanModel gb : (List<GroupBeanModel>) groupBeans){
            // While reloadPending is true, every bean is skipped and only the built-in entries
            // remain.
            if(VodFragment.reloadPending) continue;
            g = new Group();
            g.id = gb.group_id;
            g.name = gb.group_name;
			g.restrictedAccess=gb.restrictedAccess;
            g.channnels = new ArrayList<>();
            groupsById.put(g.id,g);
            
			GroupL1 groupL1 = new GroupL1();
            groupL1.name = gb.group_name;
            groupL1.id = gb.group_id;
			// Each server group becomes its own level-one entry holding only its own id. A later
			// bean with the same id or name overwrites the earlier one.
			groupL1.groups = new HashSet<>();
			groupL1.groups.add(gb.group_id);
            
			groupL1ById.put(groupL1.id,groupL1);
            groupIdByName.put(groupL1.name,groupL1.id);
        }
    }
    
}
