/*
 * Shows the prayer selection screen. Each of five prayer images opens ActivitySalahDetail with an
 * index in the 'namaz' extra, the back image closes the screen, and the options menu opens the
 * language settings. onCreate binds the six images to the shared onClick, which tells them apart
 * by view id.
 */
package com.belnorio.salah;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.belnorio.osratouna.R;

public class ActivitySalahMain extends AppCompatActivity implements View.OnClickListener {
    Toolbar toolbar;
    ImageView backButton;
    ImageView fajrButton;
    ImageView zuharButton;
    ImageView asarButton;
    ImageView maghribButton;
    ImageView ishaButton;

    @Override
    public void onClick(View view) {
        int prayerIndex;
        Intent intent;
        // Index mapping read by ActivitySalahDetail: imgFajarSalah 1, imgZuharSalah 2,
        // imgAsarSalah 3, imgMagrabSalah 4, imgIshaSalah 5. Indexes 2 and 3 share one page order
        // there and differ only in heading. Clicks from any other view are ignored.
        switch (view.getId()) {
            case R.id.imgAsarSalah:
                intent = new Intent(this, ActivitySalahDetail.class);
                prayerIndex = 3;
                break;
            case R.id.imgBack:
                finish();
                return;
            case R.id.imgFajarSalah:
                intent = new Intent(this, ActivitySalahDetail.class);
                prayerIndex = 1;
                break;
            case R.id.imgIshaSalah:
                intent = new Intent(this, ActivitySalahDetail.class);
                prayerIndex = 5;
                break;
            case R.id.imgMagrabSalah:
                intent = new Intent(this, ActivitySalahDetail.class);
                prayerIndex = 4;
                break;
            case R.id.imgZuharSalah:
                intent = new Intent(this, ActivitySalahDetail.class);
                prayerIndex = 2;
                break;
            default:
                return;
        }
        // Each prayer case reaches this point with both intent and index set, because back and
        // unknown views have already returned.
        intent.putExtra("namaz", prayerIndex);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_salah_main);
        this.toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        this.fajrButton = findViewById(R.id.imgFajarSalah);
        this.zuharButton = findViewById(R.id.imgZuharSalah);
        this.asarButton = findViewById(R.id.imgAsarSalah);
        this.maghribButton = findViewById(R.id.imgMagrabSalah);
        this.ishaButton = findViewById(R.id.imgIshaSalah);
        this.backButton = findViewById(R.id.imgBack);
        this.fajrButton.setOnClickListener(this);
        this.zuharButton.setOnClickListener(this);
        this.asarButton.setOnClickListener(this);
        this.maghribButton.setOnClickListener(this);
        this.ishaButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_screen, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != R.id.action_setting) {
            return super.onOptionsItemSelected(menuItem);
        }
        // Started without a result, so this screen does not react to the chosen language.
        // ActivitySalahDetail opens the same settings screen for a result and reloads its pages on
        // return.
        startActivity(new Intent(this, ActivitySettings.class));
        return true;
    }
}
