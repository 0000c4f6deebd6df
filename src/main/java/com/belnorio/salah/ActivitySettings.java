/*
 * Lets the user pick the content language from three rows, English, Arabic and French, stored
 * through LanguagePrefs as 1, 2 and 3. onCreate checks the toggle that matches the saved value.
 * Tapping a row checks only its toggle, saves the value and closes the screen at once, while the
 * back image closes without saving.
 */
package com.belnorio.salah;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;

import com.belnorio.osratouna.R;
import com.belnorio.salah.data.LanguagePrefs;

public class ActivitySettings extends AppCompatActivity implements View.OnClickListener {
    LanguagePrefs languagePrefs;
    ImageView backButton;
    ToggleButton arabicToggle;
    ToggleButton englishToggle;
    ToggleButton frenchToggle;
    RelativeLayout englishLayout;
    RelativeLayout frenchLayout;
    RelativeLayout arabicLayout;

    @Override
    public void onClick(View view) {
        // The codes must match those read by ActivitySalahDetail.loadPrayerItems: 1 selects
        // english.json, 2 arabic.json and 3 french.json.
        int language;
        switch (view.getId()) {
            case R.id.layArabicSettings:
                englishToggle.setChecked(false);
                frenchToggle.setChecked(false);
                arabicToggle.setChecked(true);
                language = 2;
                break;
            case R.id.layEnglishSettings:
                englishToggle.setChecked(true);
                frenchToggle.setChecked(false);
                arabicToggle.setChecked(false);
                language = 1;
                break;
            case R.id.layFrenchSettings:
                englishToggle.setChecked(false);
                frenchToggle.setChecked(true);
                arabicToggle.setChecked(false);
                language = 3;
                break;
            default:
                return;
        }
        // The value is saved before finish, so a caller reloading in onActivityResult already
        // reads the new language.
        languagePrefs.setLanguage(language);
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.layout_settings);
        this.languagePrefs = new LanguagePrefs(this);
        this.backButton = findViewById(R.id.imgSettingsBack);
        this.arabicToggle = findViewById(R.id.toggleBtnArabic);
        this.englishToggle = findViewById(R.id.toggleBtnEnglish);
        this.frenchToggle = findViewById(R.id.toggleBtnFrench);
        this.englishLayout = findViewById(R.id.layEnglishSettings);
        this.frenchLayout = findViewById(R.id.layFrenchSettings);
        this.arabicLayout = findViewById(R.id.layArabicSettings);
        this.englishLayout.setOnClickListener(this);
        this.frenchLayout.setOnClickListener(this);
        this.arabicLayout.setOnClickListener(this);
        // The nested test picks by 1, 3 and 2. Any other saved value checks no toggle here and
        // leaves each toggle as the layout sets it.
        int language = this.languagePrefs.getLanguage();
        if (language == 1) {
            this.englishToggle.setChecked(true);
            this.frenchToggle.setChecked(false);
            this.arabicToggle.setChecked(false);
        } else if (language != 3) {
            if (language == 2) {
                this.englishToggle.setChecked(false);
                this.frenchToggle.setChecked(false);
                this.arabicToggle.setChecked(true);
            }
        } else {
            this.englishToggle.setChecked(false);
            this.frenchToggle.setChecked(true);
            this.arabicToggle.setChecked(false);
        }
        // Back finishes without changing the language; ActivitySalahDetail still reloads on
        // return, with the same language as before.
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivitySettings.this.finish();
            }
        });
    }
}
