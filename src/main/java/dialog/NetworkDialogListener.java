package dialog;

/** Told when the check-network dialog goes away, or that the network is down. */
public interface NetworkDialogListener {
    void onDismiss();

    void showNoNetwork(String msg);
}
