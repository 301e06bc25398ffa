/*
 * Handles the update dialog's download button by fetching the release file into the app's external
 * downloads folder. It reads the URL from UpdateManager.updateInfo, checks that an activity and a
 * writable folder exist, and then hands the request to a DownloadFileCallback together with the
 * dialog and its button holder. Once the request is queued, it greys out and disables the dialog's
 * buttons so that a second download cannot be started. DownloadFileCallback re-enables them if the
 * download fails.
 */
package app.home;

import android.content.DialogInterface;
import android.os.Environment;

import androidx.fragment.app.FragmentActivity;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.GetRequest;
import com.nexdev.fluap2p.R;

import org.welbenix.android.BuildInfo;
import org.welbenix.android.Spark;

import app.data.UpdateManager;
import strings.StringDecoder;
import app.view.UpdateDialog;

public final class DownloadClickListener implements DialogInterface.OnClickListener {
    public final DownloadFragment fragment;
    public final UpdateDialog holder;

    public DownloadClickListener(DownloadFragment fragment, UpdateDialog holder) {
        this.fragment = fragment;
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The release URL serves both as the request target and as the source of the saved file's
        // name.
        final String url = UpdateManager.updateInfo.release.url;
        String tag = DownloadFragment.TAG;
        final DownloadFragment fragment = this.fragment;
        FragmentActivity activity = fragment.getActivity();
        final UpdateDialog holder = this.holder;
        // Each early return shows a message and leaves every button enabled, because the disabling
        // code below is reached only after a request has been queued.
        if (activity == null) {
            Spark.showMessage(-1, StringDecoder.decode("", ""));
            return;
        } else {
            // getExternalFilesDir returns null when shared storage is not available, so no
            // destination folder can be chosen.
            if (fragment.getActivity().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) == null) {
                Spark.showMessage(-1, StringDecoder.decode("", ""));
                return;
            } else {
                final String absolutePath = fragment.getActivity().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
                if (absolutePath == null) {
                    Spark.showMessage(-1, StringDecoder.decode("", ""));
                    return;
                } else {
                    // The file name is whatever follows the last occurrence of the decoded
                    // separator. If the separator is absent, lastIndexOf gives -1, the start index
                    // becomes 0, and the whole URL is used as the name.
                    final String substring = url.substring(url.lastIndexOf(StringDecoder.decode("", "")) + 1);

                    ((GetRequest) OkGo.get(url).cacheMode(CacheMode.NO_CACHE))
                            .execute(new DownloadFileCallback(fragment, absolutePath, substring, dialog, holder));
                }
            }
        }

        // From here on the request is already running, and the buttons are locked until the
        // callback's onError unlocks them or onSuccess dismisses the dialog.
        int color = fragment.getResources().getColor(R.color.dialog_btn_text);
        holder.updateButton.setClickable(false);
        // The secondary button is optional in the holder, so it is only touched when present.
        if (holder.secondaryButton != null) {
            holder.secondaryButton.setClickable(false);
            holder.secondaryButton.setFocusable(false);
            holder.secondaryButton.setFocusableInTouchMode(false);
            holder.secondaryButton.setTextColor(color);
        }
        // The cancel button is locked only when the installed version code is above
        // incompatibleVersion; otherwise its state is left as it is.
        if (BuildInfo.versionCode > UpdateManager.updateInfo.incompatibleVersion) {
            holder.cancelButton.setTextColor(color);
            holder.cancelButton.setFocusable(false);
            holder.cancelButton.setClickable(false);
            holder.cancelButton.setFocusableInTouchMode(false);
        }
    }
}
