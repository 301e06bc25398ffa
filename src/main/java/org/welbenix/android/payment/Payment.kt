package org.welbenix.android.payment

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DispatchLambda
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.core.ApiRequester
import app.payment.ui.PaymentRoute
import com.alibaba.fastjson.JSON
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import org.welbenix.android.PrefKeys
import org.welbenix.android.beans.RenewContacts
import org.welbenix.android.beans.RenewInfo
import org.welbenix.android.utils.PrefUtils
import org.welbenix.android.viewmodel.SparkViewModel

/** The renewal (payment) page: the renewal screen for this account; "remember me later" and an active plan close it. */
class PaymentActivity : ComponentActivity() {
    lateinit var viewModel: PaymentViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[PaymentViewModel::class.java]
        viewModel.load()
        setContent {
            PaymentRoute(
                viewModel = viewModel,
                qrCodeUrl = null,
                userName = null,
                onClickRemindMeEasy = { finish() },
                onQrCodeClick = { url -> DispatchLambda(13, this).invoke(url) },
                onClickTalkSupport = {},
                onPlanActive = { finish() }
            )
        }
    }
}

/** The renewal page's state: the server's renewal info and contacts, the user, the expiry, the device type. */
class PaymentViewModel : ViewModel() {
    val renewInfo = MutableLiveData<RenewInfo?>()
    val renewContacts = MutableLiveData<RenewContacts?>()
    val userName = MutableLiveData<String>()
    val isExpired = MutableLiveData<Boolean>()
    val deviceType = MutableLiveData<Int?>()

    /** Asks the server how this account renews: days left, the payment address, the contacts, the device type. */
    fun load() {
        val device = if (SparkViewModel().isPhone) "phone" else "tv"
        val user = PrefUtils.getString(PrefKeys.userIdKey, "")
        OkGo.get<String>(ApiRequester.resolveUrl("/api/renew?device=$device&user=$user")).execute(object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                val reply = JSON.parseObject(response.body())
                renewInfo.value = RenewInfo(reply.getInteger("expiresInDays"), reply.getString("qrCodeUrl"))
                renewContacts.value = RenewContacts(reply.getString("whatsapp"), reply.getString("telegram"))
                userName.value = reply.getString("userName")
                deviceType.value = reply.getInteger("deviceType")
                isExpired.value = reply.getBooleanValue("expired")
            }
        })
    }
}

/** The renewal page's composable lambdas. */
object PaymentComposables {
    /** The "Renew now" button's content. */
    val qrButtonContent: @Composable RowScope.() -> Unit = { RenewNowButton.INSTANCE.invoke(this, currentComposer, 0) }
}
