package com.taldaro.xxmusic.xxvideoplayer.hdplayer.lock;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.taldaro.xxmusic.xxvideoplayer.hdplayer.R;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.activities.MainActivity;

/**
 * The PIN screen over the hidden list. The right PIN clears MainActivity.isClick and closes it;
 * leaving it any other way keeps isClick set, and MainActivity then leaves the hidden list.
 */
public class FirstActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);

        final EditText et_pin = findViewById(R.id.et_pin);
        findViewById(R.id.btn_unlock).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is trimmed, as LockSettingFragment trims the PIN it saves.
                String pin = et_pin.getText().toString().trim();
                if (pin.isEmpty()) {
                    Toast.makeText(FirstActivity.this, getString(R.string.enter_pin), Toast.LENGTH_SHORT).show();
                } else if (pin.equals(getSharedPreferences("ONOFF", MODE_PRIVATE).getString("Pin", null))) {
                    // isClick is cleared before finish, so MainActivity sees it when it resumes.
                    MainActivity.isClick = false;
                    finish();
                } else {
                    Toast.makeText(FirstActivity.this, getString(R.string.wrong_pin), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
