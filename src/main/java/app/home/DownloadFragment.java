package app.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.nexdev.fluap2p.R;

import app.data.UpdateManager;
import app.view.UpdateDialog;
import org.welbenix.android.BuildInfo;

/**
 * Offers the app's update in a dialog: its message, the update button (which downloads it, the dialog staying
 * open to show the progress) and, while the installed version is above the release's incompatible one, cancel.
 */
public class DownloadFragment extends BaseFragment {
    public static final String TAG = "DownloadFragment";
    /** Whether the update dialog stays open once the download is done. */
    public boolean keepDialog = false;
    public AlertDialog dialog;
    public final UpdateDialog holder = new UpdateDialog();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View content = getLayoutInflater().inflate(R.layout.dialog_update, null);
        holder.messageView = content.findViewById(R.id.update_message);
        holder.progressBar = content.findViewById(R.id.update_progress);
        holder.messageView.setText(UpdateManager.updateInfo.release.message);
        boolean skippable = BuildInfo.versionCode > UpdateManager.updateInfo.incompatibleVersion;
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.update_title)
                .setView(content)
                .setCancelable(skippable)
                .setPositiveButton(R.string.update, null);
        if (skippable) builder.setNegativeButton(android.R.string.cancel, null);
        dialog = builder.create();
        dialog.show();
        holder.updateButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        holder.cancelButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        holder.cancelButton.setOnClickListener(v -> dialog.dismiss());
        // the update button keeps the dialog open: the download shows its progress in it
        DownloadClickListener download = new DownloadClickListener(this, holder);
        holder.updateButton.setOnClickListener(v -> download.onClick(dialog, DialogInterface.BUTTON_POSITIVE));
    }
}
