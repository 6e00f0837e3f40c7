/*
 * Shows an advertising image loaded from the "path" extra and, while the page is in the
 * foreground, runs AdverSkipRunnable after three seconds; the delete button gets its own skip
 * listener. The delay is posted in onResume and withdrawn in onPause, so each return to the
 * foreground restarts the full wait.
 */
package com.taltetec.parkingfs.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ImageView;

import com.dratavik.parkingwelogic.image.ImageLoader;
import com.taltetec.parkingfs.R;

/**
 * 广告页
 */

public class AdverPageActivity extends Activity {

    private ImageView adImage;

    private String path;

    private Button deleteButton;

    private final Handler handler = new Handler();

    private final Runnable skipRunnable = new AdverSkipRunnable(this);

    private void initViews() {
        adImage = (ImageView) findViewById(R.id.imageview_ad);

        deleteButton = (Button) findViewById(R.id.button_ad_delete);

        ImageLoader.getInstance(this, true).getBitmapUtils().display(adImage, path, null,
                new AdverPageLoadCallback(this));

        deleteButton.setOnClickListener(new AdverSkipClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_adverpage);

        // Requires extras with a "path" string; without extras getExtras() returns null and this
        // line throws.
        path = this.getIntent().getExtras().getString("path");

        initViews();

    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.postDelayed(skipRunnable, 3000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The timer is dropped once the page leaves, so a skip does not open the map twice.
        handler.removeCallbacks(skipRunnable);
    }
}
