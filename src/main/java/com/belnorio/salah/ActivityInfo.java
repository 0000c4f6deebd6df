/*
 * Shows the activity_info layout as an information screen whose back image calls finish, returning
 * to the activity that opened it.
 */
package com.belnorio.salah;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.belnorio.osratouna.R;

public class ActivityInfo extends AppCompatActivity {
    ImageView backButton;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_info);
        this.backButton = findViewById(R.id.imgBackInfo);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityInfo.this.finish();
            }
        });
    }
}
