package com.braveria.accordance;

import AppContext.AppContext;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's activities. Each one becomes the current UI context when it is created and
 * again whenever it comes to the front, so code without a context of its own (alerts, toasts,
 * dialogs) shows on the screen the user sees.
 */
public class BaseActivity extends AppCompatActivity {

    public BaseActivity() {
        super();
    }

    public BaseActivity(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppContext.SetUIContext(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppContext.SetUIContext(this);
    }
}
