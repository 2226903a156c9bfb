/*
 * Shows a closing screen with exit, go-back, rate, share and more-apps buttons, each wired in
 * onCreate to a single action. Exit closes every activity in the task through finishAffinity. The
 * other buttons start another activity and leave this one open.
 */
package com.taldaro.xxmusic.xxvideoplayer.hdplayer.maindata.localad;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.taldaro.xxmusic.xxvideoplayer.hdplayer.R;

public class ThankYou_Activity extends AppCompatActivity {

    ImageView yes_btn,no_btn;
    RelativeLayout rate_btn;
    ImageView btn_share, more;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__thank_you);

        yes_btn=findViewById(R.id.yes_btn);
        no_btn=findViewById(R.id.no_btn);

        rate_btn = findViewById(R.id.rate_btn);
        btn_share = findViewById(R.id.btn_share);

        more = findViewById(R.id.more_btn);

        yes_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAffinity();
            }
        });

        no_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens Tap_To_Start_Activity on top without finishing this screen, so Back
                // returns here.
                Intent intent=new Intent(ThankYou_Activity.this,Tap_To_Start_Activity.class);
                startActivity(intent);

            }
        });

        rate_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // These flags keep the store page out of this app's back stack and open it as a
                // separate document task.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });

        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApplicationInfo applicationInfo = ThankYou_Activity.this.getApplicationInfo();
                // labelRes is the string resource holding the app name, used as the subject. The
                // share text carries a fixed package id rather than getPackageName().
                int stringId = applicationInfo.labelRes;
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT,getApplicationContext().getString(stringId));
                intent.putExtra(Intent.EXTRA_TEXT, "Install this cool application: " + " "+"https://play.google.com/store/apps/details?id=com.taldaro.xxmusic.xxvideoplayer.hdplayer");
                startActivity(Intent.createChooser(intent, "Share link:"));
            }
        });

        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW);
                    // The link comes from the first row of Start_Activity.arrAdDataMain. Any
                    // exception, such as an empty list or no app able to open the link, shows the
                    // connection toast.
                    goToMarket.setData(Uri.parse(Start_Activity.arrAdDataMain.get(0).getMore_app()));
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(goToMarket);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "please connect internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

}
