/*
 * A single-screen activity whose whole setup happens in onCreate: the window flag first, then the
 * layout, then the image and its tap handler.
 */
package cz.norsavo.rockforchurchill2016.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.ImageView;

import cz.norsavo.rockforchurchill2016.R;

/**
 * Shows the festival map over the whole screen; a tap on it closes the screen.
 */
public class ImageFullscreenActivity extends AppCompatActivity {

    public static final String TAG = ImageFullscreenActivity.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing the same value as both flags and mask turns on only the fullscreen bit and
        // leaves the window's other flags as they are.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_image_fullscreen);

        ImageView fullscreenImageView = (ImageView) findViewById(R.id.img_fullscreen);
        fullscreenImageView.setImageResource(R.drawable.map);
        // finish() returns to the activity that started this one, and no result is set.
        fullscreenImageView.setOnClickListener(view -> finish());
    }
}
