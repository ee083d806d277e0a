package com.apps.fakegame;

import android.support.v7.app.AppCompatActivity;

/**
 * The parent screen that LoadingActivity's Ok button leads up to.
 */
public class MainActivity extends AppCompatActivity {
}
