package com.dorneto.wisdomdrinking;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Temporary placeholder: the real MainActivity (src/main/java) needs all four tab fragments and
 * joins the build last. Until then this empty screen lets the start screens that open it compile.
 * It goes when the real one comes in.
 */
public class MainActivity extends AppCompatActivity {
}
