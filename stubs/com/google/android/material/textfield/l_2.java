// Stand-in, under its R8 name, for material's internal drop-down end-icon delegate (ClickHandler kind 8):
// its call that shows or hides the drop-down.
package com.google.android.material.textfield;

import android.widget.AutoCompleteTextView;

public class l_2 extends m_2 {
    public static void d(l_2 delegate, AutoCompleteTextView editText) {
        if (editText == null) return;
        if (editText.isPopupShowing()) editText.dismissDropDown();
        else editText.showDropDown();
    }
}
