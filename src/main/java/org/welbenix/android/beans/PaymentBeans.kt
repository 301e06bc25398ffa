package org.welbenix.android.beans

import androidx.compose.ui.graphics.Color

/** The server's renewal info: days left and the payment page's address. */
data class RenewInfo(val expiresInDays: Int?, val qrCodeUrl: String?)

/** The reseller's contacts for a renewal. */
data class RenewContacts(val whatsapp: String?, val telegram: String?)

/** One contact card of the support dialog. */
data class ContactChannelSpec(val containerColor: Color, val iconRes: Int, val title: String, val contact: String)

/** What the renewal screen shows. */
data class PaymentScreenState(
    val renewInfo: RenewInfo?,
    val renewContactsInfo: RenewContacts?,
    val expireTime: Int,
    val qrCodeUrl: String?,
)
