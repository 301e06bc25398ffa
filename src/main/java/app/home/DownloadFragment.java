package app.home;

/** Offers the app's update and downloads it. */
public class DownloadFragment extends BaseFragment {
    public static final String TAG = "DownloadFragment";
    /** Whether the update dialog stays open once the download is done. */
    public boolean keepDialog = false;
}
