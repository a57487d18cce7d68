/*
 * Asks whether to leave. Yes ends this screen together with every activity below it in the task,
 * and No goes through onBackPressed like the back key does. onBackPressed reopens the home screen
 * and finishes this one so it doesn't stay underneath.
 */
package com.zalberia.particle.ly.lyrical.status.maker.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zalberia.particle.ly.lyrical.status.maker.Category.NewHomeActivity;
import com.zalberia.particle.ly.lyrical.status.maker.R;

import app.ads.AppUtils;

/**
 * The exit screen: the home screens finish and open it on back. "Yes" closes the app, "No" (or
 * back) opens the home screen again.
 */
public class ExitActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        AppUtils.logScreen("ExitActivity", this);
        findViewById(R.id.btn_yes).setOnClickListener(v -> finishAffinity());
        findViewById(R.id.btn_no).setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        // A new home instance is started instead of returning to an old one, because the home
        // screens finish before opening this screen.
        startActivity(new Intent(this, NewHomeActivity.class));
        finish();
    }
}
