package org.welbenix.android;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.nexdev.fluap2p.R;

public class Spark extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spark);
    }
}
