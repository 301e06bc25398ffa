// Stand-in, under its R8 name, for material's internal password-toggle end-icon delegate (ClickHandler kind 9):
// whether the password is hidden now.
package com.google.android.material.textfield;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

public class q_2 extends m_2 {
    public static boolean d(q_2 delegate) {
        EditText editText = delegate.a.getEditText();
        return editText != null && editText.getTransformationMethod() instanceof PasswordTransformationMethod;
    }
}
