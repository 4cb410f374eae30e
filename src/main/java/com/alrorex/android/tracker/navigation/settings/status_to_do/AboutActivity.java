/*
 * Shows the about layout and appends a space and the installed version name to whatever text the
 * title view already holds.
 */
package com.alrorex.android.tracker.navigation.settings.status_to_do;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alrorex.android.tracker.R;

public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);

        TextView contentTextView = findViewById(R.id.title);
        // If the package lookup fails, the title keeps its layout text and only a warning is
        // logged.
        try {
            contentTextView.setText(contentTextView.getText() + " " + String.valueOf(getPackageManager().getPackageInfo(getPackageName(), 0).versionName));
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("AboutActivity", e);
        }
    }
}
