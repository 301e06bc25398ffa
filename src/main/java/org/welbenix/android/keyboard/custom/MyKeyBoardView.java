package org.welbenix.android.keyboard.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

/** The on-screen keyboard of the VOD search: it types into its EditText. */
public class MyKeyBoardView extends LinearLayout {
    public interface OnKeyClickListener {
        void onKeyClick(String key);
    }

    public interface OnBackDownPressedListener {
        void onBackDownPressed();
    }

    public OnKeyClickListener onKeyClickListener;
    public OnBackDownPressedListener onBackDownPressedListener;
    public EditText editText;

    public MyKeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnKeyClickListener(OnKeyClickListener listener) {
        onKeyClickListener = listener;
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    public void setOnBackDownPressedListener(OnBackDownPressedListener listener) {
        onBackDownPressedListener = listener;
    }
}
