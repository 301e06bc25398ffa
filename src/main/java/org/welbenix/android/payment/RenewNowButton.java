package org.welbenix.android.payment;

import androidx.compose.runtime.o_2;

import com.bumptech.glide.e_2;
import com.nexdev.fluap2p.R;

import core.Unit;
import functions.Function3;
import material.Texts;

public final class RenewNowButton implements Function3 {
    public static final RenewNowButton INSTANCE = new RenewNowButton();

    @Override
    public final Object invoke(Object scope, Object composerObject, Object changedObject) {
        o_2 composer = (o_2) composerObject;
        int changed = ((Number) changedObject).intValue();
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((changed & 0x11) == 16 && composer.z()) {
            composer.O();
        } else {
            Texts.text(e_2.V(R.string.Renovar_agora, composer), null, 0L, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
        }
        return Unit.INSTANCE;
    }
}
