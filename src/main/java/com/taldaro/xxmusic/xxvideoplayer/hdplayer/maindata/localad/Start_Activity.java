package com.taldaro.xxmusic.xxvideoplayer.hdplayer.maindata.localad;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldaro.xxmusic.xxvideoplayer.hdplayer.R;

import java.util.ArrayList;

/**
 * Start screen: asks the Application for the promoted apps, shows them in a horizontal list once
 * they are loaded, and its start button opens Tap_To_Start_Activity.
 */
public class Start_Activity extends AppCompatActivity implements App.StartAdListener {

    /**
     * The promoted apps of the last successful fetch; the exit and thank-you screens read it too.
     */
    public static ArrayList<App.AdDataStart> arrAdDataMain = new ArrayList<>();
    SliderAdapterExample sliderAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        RecyclerView slider_recycle_view = findViewById(R.id.slider_recycle_view);
        slider_recycle_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The adapter holds arrAdDataMain itself, so clearing and refilling it shows after
        // notifyDataSetChanged.
        sliderAdapter = new SliderAdapterExample(this, arrAdDataMain);
        slider_recycle_view.setAdapter(sliderAdapter);

        findViewById(R.id.start_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Start_Activity.this, Tap_To_Start_Activity.class));
            }
        });

        ((App) getApplication()).setStartAdListener(this);
    }

    @Override
    public void onStartAdLoaded() {
        // The list is replaced, not appended to, so repeated loads do not duplicate apps.
        arrAdDataMain.clear();
        arrAdDataMain.addAll(App.local_ads);
        sliderAdapter.notifyDataSetChanged();
    }

    /**
     * On error, the list from any earlier load stays shown.
     */
    @Override
    public void onStartAdError() {
    }
}
