/*
 * Receives the update download started by DownloadClickListener and drives the same dialog holder
 * while the file arrives. Progress callbacks swap the message for a percentage bar. On failure it
 * shows a message and gives back the buttons the listener locked. On success it optionally closes
 * the dialog and starts an install intent on the saved file. The destination folder and name are
 * fixed at construction and passed to FileCallback.
 */
package app.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.content.FileProvider;

import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.nexdev.fluap2p.R;

import java.io.File;

import org.welbenix.android.BuildInfo;
import org.welbenix.android.Spark;

import app.data.UpdateManager;
import strings.StringDecoder;
import app.view.UpdateDialog;

public final class DownloadFileCallback extends FileCallback {
    public final DownloadFragment fragment;
    public final DialogInterface dialog;
    public final UpdateDialog holder;

    /**
     * destDir and destName go straight to FileCallback, which writes the response body to that
     * folder under that name.
     */
    public DownloadFileCallback(DownloadFragment fragment, String destDir, String destName, DialogInterface dialog, UpdateDialog holder) {
        super(destDir, destName);
        this.fragment = fragment;
        this.dialog = dialog;
        this.holder = holder;
    }

    @Override
    public final void downloadProgress(Progress progress) {
        UpdateDialog holder = this.holder;
        holder.messageView.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.progressBar.setMax(100);
        // fraction runs from 0 to 1, so a fraction of 0.456 becomes 45.6 and is cut to 45 on a bar
        // whose maximum is 100.
        holder.progressBar.setProgress((int) (progress.fraction * 100.0f));
        // Focus is moved to the hidden message view on every progress update.
        holder.messageView.requestFocus();
    }

    @Override
    public final void onError(Response response) {
        Spark.showMessage(-1, StringDecoder.decode("", ""));
        // The update button is unlocked again so the user can retry the download from the same
        // dialog.
        holder.updateButton.setClickable(true);
        // This uses the same version condition as the listener, so the cancel button is restored
        // exactly when the listener had locked it.
        if (BuildInfo.versionCode > UpdateManager.updateInfo.incompatibleVersion) {
            holder.cancelButton.setTextColor(fragment.getResources().getColor(R.color.dialog_btn_text));
            holder.cancelButton.setFocusable(true);
            holder.cancelButton.setClickable(true);
            holder.cancelButton.setFocusableInTouchMode(true);
        }
    }

    @Override
    public final void onSuccess(Response response) {
        DownloadFragment fragment = this.fragment;
        // With keepDialog set, the dialog stays open while the installer starts.
        if (!fragment.keepDialog) {
            dialog.dismiss();
        }
        File file = (File) response.body();
        Uri fileUri = Uri.fromFile(file);
        if (Build.VERSION.SDK_INT >= 24) {
            fileUri = FileProvider.getUriForFile(fragment.getActivity(), StringDecoder.decode("", ""), file);
        }
        Intent installIntent = new Intent(StringDecoder.decode("", ""), fileUri);
        installIntent.putExtra(StringDecoder.decode("", ""), true);
        // setDataAndType replaces the data URI given to the constructor and adds the MIME type the
        // installer is looked up by.
        installIntent.setDataAndType(fileUri, StringDecoder.decode("", ""));
        installIntent.setFlags(268435456);
        installIntent.addFlags(1);
        fragment.getActivity().startActivity(installIntent);
    }
}
