package org.welbenix.android.payment

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import org.welbenix.android.beans.RenewContacts
import org.welbenix.android.beans.RenewInfo

/** The renewal (payment) page. */
class PaymentActivity : ComponentActivity()

/** The renewal page's state: the server's renewal info and contacts, the user, the expiry, the device type. */
class PaymentViewModel : ViewModel() {
    val renewInfo = MutableLiveData<RenewInfo?>()
    val renewContacts = MutableLiveData<RenewContacts?>()
    val userName = MutableLiveData<String>()
    val isExpired = MutableLiveData<Boolean>()
    val deviceType = MutableLiveData<Int?>()
}

/** The renewal page's composable lambdas. */
object PaymentComposables {
    /** The "Renew now" button's content. */
    @Suppress("UNCHECKED_CAST")
    val qrButtonContent: @Composable RowScope.() -> Unit =
        composableLambdaInstance(-1, false, RenewNowButton.INSTANCE) as @Composable RowScope.() -> Unit
}
