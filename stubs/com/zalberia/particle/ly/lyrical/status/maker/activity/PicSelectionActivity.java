// TEMPORARY stand-in for the editor (src/main/java/.../activity/PicSelectionActivity.java, issue 6), which is still on
// the pom's exclusion list: CreateActivity's "create" path starts it (CreateVideoPickClickListener), so the template
// screen can only come into the build if the class exists. It shows nothing. DELETE THIS FILE when the real
// PicSelectionActivity leaves the exclusion list (javac then reports a duplicate class).
package com.zalberia.particle.ly.lyrical.status.maker.activity;

import androidx.appcompat.app.AppCompatActivity;

public class PicSelectionActivity extends AppCompatActivity {
}
