package app.home;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.n1;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.cast.l7_2;
import com.nexdev.fluap2p.R;
import com.nmmedit.protect.NativeUtil;
import com.tencent.mars.xlog.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.welbenix.android.AppConfig;
import org.welbenix.android.AppConstants;
import org.welbenix.android.PlaybackState;
import org.welbenix.android.Spark;
import org.welbenix.android.SpkApplication;
import org.welbenix.android.beans.ChannelBean;
import org.welbenix.android.beans.GroupBeanModel;
import org.welbenix.android.keyboard.custom.MyKeyBoardView;
import org.welbenix.android.utils.LimitQueue;
import org.welbenix.android.utils.PrefUtils;
import org.welbenix.android.utils.ScrollListener;
import org.welbenix.android.view.CircularProgressBar;
import org.welbenix.android.viewmodel.SparkViewModel;

import app.core.ApiRequester;
import app.core.FavoriteRepository;
import app.core.GroupCache;
import app.data.ServerConfig;
import app.list.ChannelListAdapter;
import app.ui.LayoutChangeListener;
import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import app.list.ChannelGroupAdapter;
import app.list.GroupAdapter;
import app.list.GroupL1Adapter;
import strings.StringDecoder;
import app.view.SpacingItemDecoration;

public class VodFragment extends BaseFragment implements View.OnKeyListener, View.OnFocusChangeListener, View.OnClickListener, View.OnTouchListener {
    // 频道 recyclerView
    public static RecyclerView channelRecyclerView;
    public static RelativeLayout favoriteHint;
    public static androidx.appcompat.app.e_2 fragmentHandler;
    // 分组频道列表缓存
    public static Cache channelCache;
    public static View lastFocusView;
    public static final String TAG;
    public static PlaybackState pageMode;
    public static boolean reloadPending;
    // 分组id -> 下一页页码
    public static final HashMap pageByGroup;
    // 分组id -> 是否还有下一页
    public static final HashMap hasMoreByGroup;
    public static int lastPosition;
    public com.bumptech.glide.request.RequestOptions options;
    public android.widget.PopupWindow popupWindow;
    // true 使用 fragment_vod 布局，false 使用 fragment_vod_v 布局
    public boolean horizontalLayout;
    public androidx.recyclerview.widget.LinearSmoothScroller smoothScroller;
    public LayoutChangeListener layoutChangeListener;
    public ScrollListener scrollListener;
    public RelativeLayout l1Menu;
    public RelativeLayout l1MenuVertical;
    public SparkViewModel viewModel;
    public View rootView;
    public RecyclerView groupL1RecyclerView;
    public RecyclerView groupRecyclerView;
    public RecyclerView groupL1RecyclerViewV;
    public RecyclerView groupRecyclerViewV;
    public GroupL1Adapter groupL1Adapter;
    public GroupAdapter groupAdapter;
    public ChannelGroupAdapter channelGroupAdapter;
    public ChannelListAdapter channelAdapter;
    public GridLayoutManager layoutManager;
    public RelativeLayout vodRootView;
    public View vodLayoutView;
    public boolean vodLayoutPosted;
    public CircularProgressBar loadingProgress;
    public LinearLayout keyboardLayout;
    public ImageButton searchButton;
    public FrameLayout searchButtonV;
    public ImageView searchImage;
    public TextView searchText;
    public ImageButton backspaceButton;
    public ImageButton deleteButton;
    public EditText searchEditText;
    public MyKeyBoardView keyboardView;
    public n1 textWatcher; // 输入变化的监听器
    public RecyclerView resultRecyclerView;
    public boolean searchMode = false;
    public int currentPage = 1;
    public boolean hasMore = true;
    public boolean loadingMore = false;
    public String currentUrl = "";
    public ExecutorService executor = null;
    public Future future = null;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean scrollPending = false;
    // 当前选中的分组 id
    public volatile int currentGroupId = 0;
    // 用分隔符分成两段，交给 Y() 改写请求地址
    public String urlRewriteRule = "";
    public FrameLayout vodDetailContainer = null;
    public RelativeLayout vodLayout = null;
    public final HashMap stateMap = new HashMap<>();
    public Runnable pendingTask = null;

    static {
        NativeUtil.classes2Init0(14);
        TAG = StringDecoder.decode("", "");
        pageMode = PlaybackState.DEFAULT;
        reloadPending = false;
        pageByGroup = new HashMap<>();
        hasMoreByGroup = new HashMap<>();
        lastPosition = 0;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentHandler = new androidx.appcompat.app.e_2(this);

        // 初始化 viewModel
        viewModel = new ViewModelProvider(requireActivity()).get(SparkViewModel.class);

        t0(PrefUtils.getInt(0, StringDecoder.decode("", "")));

        String key = StringDecoder.decode("", "");
        boolean contains = SpkApplication.instance.getApplicationContext()
                .getSharedPreferences(StringDecoder.decode("", ""), 0).contains(key);

        if (contains) {
            horizontalLayout = PrefUtils.getBoolean(StringDecoder.decode("", ""), false);
        } else {
            horizontalLayout = AppConfig.defaultLandscapeLayout;
        }

        boolean horizontal = horizontalLayout;
        if (horizontal) {
            AppConfig.spanCount = 6;
        } else {
            AppConfig.spanCount = 5;
        }

        if (horizontal) {
            rootView = inflater.inflate(R.layout.fragment_vod, null);
        } else {
            rootView = inflater.inflate(R.layout.fragment_vod_v, null);
        }

        vodRootView = rootView.findViewById(R.id.vod_root_view);
        vodRootView.setOnKeyListener(this);

        SpacingItemDecoration itemDecoration = new SpacingItemDecoration(
                0,
                0,
                0,
                0,
                true);

        groupL1RecyclerView = rootView.findViewById(R.id.groupL1_rview);
        groupRecyclerView = rootView.findViewById(R.id.group_rview);
        groupL1RecyclerViewV = rootView.findViewById(R.id.groupL1_rview_v);
        groupRecyclerViewV = rootView.findViewById(R.id.group_rview_v);

        l1Menu = rootView.findViewById(R.id.l1menu); // 一级菜单布局
        l1MenuVertical = rootView.findViewById(R.id.l1menu_v); // 同上

        // 频道 recyclerView
        channelRecyclerView = rootView.findViewById(R.id.channel_rview);

        p0();

        layoutManager = new GridLayoutManager(requireContext(), AppConfig.spanCount);
        channelRecyclerView.addItemDecoration(itemDecoration);
        channelRecyclerView.setLayoutManager(layoutManager);
        channelRecyclerView.setOnFocusChangeListener(this);
        groupRecyclerView.setOnKeyListener(this);
        groupL1RecyclerView.setOnKeyListener(this);
        groupRecyclerViewV.setOnKeyListener(this);
        groupL1RecyclerViewV.setOnKeyListener(this);
        channelRecyclerView.setOnKeyListener(this);
        loadingProgress = rootView.findViewById(R.id.loading_progress);
        favoriteHint = rootView.findViewById(R.id.favorite_hint); // 收藏提示布局
        favoriteHint.setVisibility(View.GONE);

        searchButton = rootView.findViewById(R.id.searchBtn);
        searchButton.setOnKeyListener(this);
        searchButton.setOnClickListener(this);
        searchButton.setOnTouchListener(this);

        backspaceButton = rootView.findViewById(R.id.backspace_btn);
        backspaceButton.setOnKeyListener(this);
        backspaceButton.setOnClickListener(this);
        backspaceButton.setOnTouchListener(this);

        deleteButton = rootView.findViewById(R.id.delete_btn);
        deleteButton.setOnKeyListener(this);
        deleteButton.setOnClickListener(this);
        deleteButton.setOnTouchListener(this);

        // 搜索框 搜索按钮布局
        searchButtonV = rootView.findViewById(R.id.searchBtn_v);

        // 搜索图标
        searchImage = rootView.findViewById(R.id.img_search);
        // 搜索文字
        searchText = rootView.findViewById(R.id.tv_search);

        vodDetailContainer = rootView.findViewById(R.id.vod_detail_container); // vod_detail 父布局(FrameLayout)

        vodLayout = rootView.findViewById(R.id.vod_layout);

        searchButtonV.setOnKeyListener(this);
        searchButtonV.setOnClickListener(this);
        searchButtonV.setOnTouchListener(this);

        // 键盘
        keyboardView = rootView.findViewById(R.id.keyboardView);
        searchEditText = rootView.findViewById(R.id.searchET);
        searchEditText.setOnKeyListener(this);
        keyboardView.setOnKeyClickListener(s -> {
        });
        keyboardView.setEditText(searchEditText);
        keyboardView.setOnBackDownPressedListener(() -> {
            if (keyboardView.isShown()) {
                searchEditText.setText("");
                keyboardView.setVisibility(View.GONE);
                keyboardLayout.setVisibility(View.GONE);
                searchEditText.clearFocus(); // 失去焦点
            }
        });

        textWatcher = new n1(4, this);
        searchEditText.addTextChangedListener(textWatcher);

        // 键盘布局
        keyboardLayout = rootView.findViewById(R.id.keyboard_layout);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) channelRecyclerView.getLayoutParams();

        n0();

        if (isAdded() && getContext() != null && rootView != null && !vodLayoutPosted) {
            vodLayoutView = rootView.findViewById(R.id.vod_layout);
            if (vodLayoutView != null) {
                vodLayoutPosted = true;
                vodLayoutView.post(this::o0);
            }
        }

        // 频道列表缓存：最多 200 项，写入 60 分钟后过期
        CacheBuilder builder = CacheBuilder.newBuilder();
        builder.maximumSize(200L); // 缓存最大容量
        TimeUnit unit = TimeUnit.MINUTES;
        builder.expireAfterWrite(60L, unit);
        channelCache = builder.build();

        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        return rootView;
    }

    public final void loadChannelList(int group_id, String epgId) {

        // 页面尚未完全加载
        if (channelRecyclerView == null) {
            return;
        }

        int tmp = currentGroupId; // 上次加载的分组id

        currentGroupId = group_id;

        String tag = TAG;

        StringBuilder builder = new StringBuilder();
        l7_2.H("", "", builder, group_id);
        String s = builder.append(StringDecoder.decode("", "")).append(epgId).append(']').toString();

        boolean isDebugMode = PrefUtils.debug;
        Log.i(tag, s);

        boolean result;
        // 是否是不同的分组
        if (tmp == group_id) {
            result = false;
        } else {
            result = true;
        }

        final boolean diffGroup = result;

        // 切换分组时移除旧的监听，并滚动到顶端
        if (diffGroup) {
            if (channelRecyclerView != null) {
                LayoutChangeListener tmp1 = layoutChangeListener;
                if (tmp1 != null) {
                    channelRecyclerView.removeOnLayoutChangeListener(tmp1);
                    layoutChangeListener = null;
                }
            }

            if (channelRecyclerView != null) {
                ScrollListener tmp2 = scrollListener;
                if (tmp2 != null) {
                    channelRecyclerView.removeOnScrollListener(tmp2);
                    scrollListener = null;
                }
            }

            scrollPending = true;

            if (channelRecyclerView != null) {
                channelRecyclerView.stopScroll();
                channelRecyclerView.scrollToPosition(0);
            }
        }

        if (channelAdapter != null && diffGroup) {
            channelAdapter.items.clear();
            channelAdapter.originalItems.clear();
            channelAdapter.notifyDataSetChanged();
            channelAdapter.selectedPosition = -1;
            channelAdapter.offset = 0;
            channelAdapter.focusPosition = -1;
        }

        final List cs;
        if (group_id == -5) {
            cs = Spark.favoriteRepository.getFavorites();
            StringBuilder builder1 = new StringBuilder();
            builder1.append(StringDecoder.decode("", ""));
            l7_2.J(builder1, cs == null ? -1 : cs.size(), "", "");
            int favoriteCount = -1;
            if (Spark.favoriteRepository != null) {
                LimitQueue favoriteQueue = FavoriteRepository.channelQueue;
                if (favoriteQueue != null) {
                    favoriteCount = favoriteQueue.size();
                }
            }
            Log.i(tag, builder1.append(favoriteCount).toString());
        } else {
            // 从缓存中取出该分组的频道列表，没有则为 null
            String key = String.valueOf(group_id);
            cs = (List) channelCache.getIfPresent(key);
        }

        if (TextUtils.isEmpty(epgId)) {
            if (group_id == -10) {
                String q = ApiRequester.toBaseUrl(ServerConfig.current) + StringDecoder.decode("", "") + "-10";

                epgId = ApiRequester.resolveUrl(q);

            } else if (AppConstants.hotGroupsEnabled && group_id == -20) {
                String q2 = ApiRequester.toBaseUrl(ServerConfig.current) + StringDecoder.decode("", "") + "-20";

                epgId = ApiRequester.resolveUrl(q2);
            } else {
                // 检查缓存
                if (GroupCache.groupBeans != null) {
                    Iterator it = GroupCache.groupBeans.iterator();
                    while (it.hasNext()) {

                        final GroupBeanModel next = (GroupBeanModel) it.next();

                        if (next.group_id == group_id) {
                            // 取出 id 最小的一项
                            int id = next.items.get(0).getId();

                            //循环整个列表
                            for (ChannelBean.TagsBean bean : next.items) {
                                if (id >= bean.getId()) {
                                    id = bean.getId();
                                    epgId = bean.url;
                                }
                            }

                            break;
                        }
                    }
                }
            }
        }

        String pageUrl;
        if (!TextUtils.isEmpty(epgId)) {
            pageUrl = ApiRequester.resolveUrl(epgId);

            if (!TextUtils.isEmpty(urlRewriteRule)) {
                final String[] split = urlRewriteRule.split(StringDecoder.decode("", ""), 2);
                if (split.length == 2) {
                    pageUrl = Y(pageUrl, split[0], split[1]);
                }
            }
        } else {
            pageUrl = "";
        }

        if (cs != null) {
            if (e0(group_id)) {
                currentUrl = pageUrl;

                int page;
                if (e0(group_id)) {
                    Integer nextPage = (Integer) pageByGroup.get(String.valueOf(group_id));

                    if (nextPage == null || nextPage <= 0) {
                        page = cs.isEmpty() ? 1 : 2;
                    } else {
                        page = nextPage.intValue();
                    }
                } else {
                    page = 1;
                }

                currentPage = page;

                boolean hasNext;
                if (e0(group_id)) {
                    Boolean hasNextPage = (Boolean) hasMoreByGroup.get(String.valueOf(group_id));
                    if (hasNextPage != null) {
                        hasNext = hasNextPage.booleanValue();
                    } else {
                        hasNext = !cs.isEmpty();
                    }
                } else {
                    hasNext = false;
                }

                hasMore = hasNext;
                loadingMore = false;
            } else {
                currentUrl = "";
                currentPage = 1;
                hasMore = false;
                loadingMore = false;

                if (e0(group_id)) {
                    String key = String.valueOf(group_id);
                    pageByGroup.remove(key);
                    hasMoreByGroup.remove(key);
                }
            }

            h0(cs, group_id, false);
            loadingProgress.setVisibility(View.GONE);
            s0(group_id);
            return;
        }

        if (TextUtils.isEmpty(pageUrl)) {
            return;
        }

        // 缓存中没有，从第一页开始拉取
        if (e0(group_id)) {
            currentUrl = pageUrl;
            currentPage = 1;
            hasMore = true;
            loadingMore = false;
        } else {
            currentUrl = "";
            currentPage = 1;
            hasMore = false;
            loadingMore = false;
            if (e0(group_id)) {
                String key = String.valueOf(group_id);
                pageByGroup.remove(key);
                hasMoreByGroup.remove(key);
            }
        }

        l0(pageUrl, group_id, currentPage, false);

    }

    public static native void V(VodFragment fragment, int currentChosenChannelIndex);

    public static native void W(VodFragment fragment, RecyclerView recyclerView, int dx, int dy);

    public static native void X(VodFragment fragment, RecyclerView recyclerView);

    public static native String Y(String url, String key, String value);

    public static native void b0();

    public static native boolean e0(int groupId);

    public static native void k0(int spanCount, int firstVisiblePosition, boolean skipLayoutFix);

    @Override
    public final native void onDestroy();

    @Override
    public final native void onDestroyView();

    @Override
    public final native void onPause();

    @Override
    public final native void onResume();

    @Override
    public final native void onStop();

    public final native void Z();

    public final native void a0(int page, int groupId, RecyclerView rv, RecyclerView rv2);

    public final native boolean c0(int itemPos);

    public final native String d0(int timeInSeconds);

    public final native void f0();

    public final native void g0();

    public final native void h0(List result, int groupId, boolean incrementalAppend);

    public final native void i0();

    public final native void l0(String url, int groupId, int page, boolean incrementalAppend);

    public final native void m0();

    public final native void n0();

    public final native void o0();

    @Override
    public final native void onClick(View v);

    @Override
    public final native void onFocusChange(View v, boolean hasFocus);

    @Override
    public final native boolean onKey(View v, int keyCode, KeyEvent event);

    @Override
    public final native boolean onTouch(View v, MotionEvent event);

    public final native void p0();

    public final native void q0(int itemPos);

    public final native void r0();

    public final native void s0(int epg_id);

    public final native void t0(int lastWatchedChannelGroupId);
}
