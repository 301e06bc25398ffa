// Stand-in, under its R8 name, for material's internal end-icon delegate base that merged library click handlers
// (ClickHandler kinds 7-9) read: the text field it belongs to.
package com.google.android.material.textfield;

public class m_2 {
    public TextInputLayout a;
}
