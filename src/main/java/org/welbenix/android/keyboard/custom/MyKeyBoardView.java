package org.welbenix.android.keyboard.custom;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nexdev.fluap2p.R;

import org.welbenix.android.utils.PrefUtils;

/**
 * The on-screen keyboard of the VOD search: rows of keys (digits, letters, space and delete) that the D-pad moves
 * through; a key types into its EditText and goes to the key-click listener; back goes to the back listener.
 */
public class MyKeyBoardView extends LinearLayout implements View.OnClickListener {
    public interface OnKeyClickListener {
        void onKeyClick(String key);
    }

    public interface OnBackDownPressedListener {
        void onBackDownPressed();
    }

    /** The keys, row by row; the last row ends with space and delete ("\b"). */
    public static final String[] ROWS = {"1234567890", "abcdefghij", "klmnopqrst", "uvwxyz"};
    public static final String DELETE = "\b";

    public OnKeyClickListener onKeyClickListener;
    public OnBackDownPressedListener onBackDownPressedListener;
    public EditText editText;

    public MyKeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (String keys : ROWS) {
            LinearLayout row = new LinearLayout(context);
            for (char key : keys.toCharArray()) addKey(row, String.valueOf(key), String.valueOf(key));
            addView(row);
        }
        LinearLayout last = (LinearLayout) getChildAt(ROWS.length - 1);
        addKey(last, " ", context.getString(R.string.space));
        addKey(last, DELETE, context.getString(R.string.delete));
    }

    /* a key: its label on the plain key background, as wide as two when it is a word */
    private void addKey(LinearLayout row, String key, String label) {
        TextView view = new TextView(getContext());
        view.setText(label);
        view.setTag(key);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundResource(R.drawable.selectable_row);
        view.setFocusable(true);
        view.setOnClickListener(this);
        int size = Math.round(40 * getResources().getDisplayMetrics().density);
        LayoutParams params = new LayoutParams(label.length() > 1 ? size * 2 + 4 : size, size);
        params.setMargins(2, 2, 2, 2);
        row.addView(view, params);
    }

    /* a key types its character into the edit text (delete takes the last one back), then goes to the listener */
    @Override
    public void onClick(View v) {
        String key = (String) v.getTag();
        if (editText != null) {
            Editable text = editText.getText();
            if (!DELETE.equals(key)) text.append(key);
            else if (text.length() > 0) text.delete(text.length() - 1, text.length());
        }
        if (onKeyClickListener != null) onKeyClickListener.onKeyClick(key);
    }

    /* back pressed on the keyboard goes to the back listener */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (PrefUtils.isBackKey(event.getKeyCode()) && event.getAction() == KeyEvent.ACTION_DOWN && onBackDownPressedListener != null) {
            onBackDownPressedListener.onBackDownPressed();
            return true;
        }
        return super.dispatchKeyEvent(event);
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
