package com.taldaro.xxmusic.xxvideoplayer.hdplayer.maindata.localad;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.taldaro.xxmusic.xxvideoplayer.hdplayer.R;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.activities.MainActivity;

/**
 * Tap to start: its button opens MainActivity; Back opens the exit screen.
 */
public class Tap_To_Start_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tap_to_start);

        findViewById(R.id.tap_to_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MainActivity opens on top; this screen stays beneath it.
                startActivity(new Intent(Tap_To_Start_Activity.this, MainActivity.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so this screen stays in the back stack under the exit
        // screen.
        startActivity(new Intent(Tap_To_Start_Activity.this, AdViewExit_Activity.class));
    }
}
