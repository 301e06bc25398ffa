package app.home;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** The home page: the event banner and its title over the content list. */
public class HomeFragment extends BaseFragment {
    public TextView bannerTitle;
    public RecyclerView contentList;
    public int currentIndex = 0;

    /** Opens the banner's event at {@code index}. */
    public void selectItem(int index) {
        currentIndex = index;
    }
}
