/*
 * Compose lambda body that renders the localized renew-now label as a text element, exposed
 * through one shared instance.
 */
package org.welbenix.android.payment;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.res.StringResources_androidKt;
import com.nexdev.fluap2p.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import material.Texts;

public final class RenewNowButton implements Function3 {
    public static final RenewNowButton INSTANCE = new RenewNowButton();

    @Override
    public final Object invoke(Object scope, Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        // The changed flags arrive boxed. For example, 16 passes the check below because 16 & 0x11
        // is 16, so a skip is allowed, while 17 fails because bit 0x01 is set.
        int changed = ((Number) changedObject).intValue();
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((changed & 0x11) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Texts.text(StringResources_androidKt.stringResource(R.string.Renovar_agora, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
        }
        return Unit.INSTANCE;
    }
}
