/*
 * Plain holder for the update dialog's message, progress bar and three buttons, with no behaviour
 * of its own.
 */
package app.view;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

/** The views of the update dialog. */
public class UpdateDialog {
    public TextView messageView;
    public ProgressBar progressBar;
    public View updateButton;
    public TextView secondaryButton;
    public TextView cancelButton;
}
