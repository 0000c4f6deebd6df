/*
 * Tests MaterialThemeOverlay.wrap with attribute sets built by Robolectric, passing defStyleAttr
 * and defStyleRes 0 so only the set supplies the overlay. The tests cover wrapping once, layering
 * android:theme over the overlay, and getting the input back when nothing is set.
 */
package com.google.android.material.theme.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MaterialThemeOverlayTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void wrapsTheContextInTheOverlayOnce() {
        AttributeSet attributes = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.materialThemeOverlay, "@style/ThemeOverlay.MaterialComponents.Dark")
                .build();
        Context wrapped = MaterialThemeOverlay.wrap(context, attributes, 0, 0);
        assertEquals(R.style.ThemeOverlay_MaterialComponents_Dark, ((ContextThemeWrapper) wrapped).getThemeResId());
        // Wrapping the result again returns it unchanged, since its theme id already equals the
        // resolved overlay.
        assertSame(wrapped, MaterialThemeOverlay.wrap(wrapped, attributes, 0, 0));
    }

    @Test
    public void appliesTheThemeAttributeOverTheOverlay() {
        AttributeSet attributes = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.materialThemeOverlay, "@style/ThemeOverlay.MaterialComponents.Dark")
                .addAttribute(android.R.attr.theme, "@style/ThemeOverlay.MaterialComponents.Light")
                .build();
        TypedValue value = new TypedValue();
        // Resolves textColorPrimary through the Light theme applied over the Dark overlay.
        MaterialThemeOverlay.wrap(context, attributes, 0, 0).getTheme().resolveAttribute(android.R.attr.textColorPrimary, value, true);
        TypedValue light = new TypedValue();
        new ContextThemeWrapper(context, R.style.ThemeOverlay_MaterialComponents_Light).getTheme()
                .resolveAttribute(android.R.attr.textColorPrimary, light, true);
        // Matching the Light theme alone shows that android:theme won over the overlay, because
        // applyStyle forces its values.
        assertEquals(light.resourceId, value.resourceId);
    }

    @Test
    public void returnsTheSameContextWhenNoOverlayIsSet() {
        // An empty attribute set resolves to overlay 0, so the very same context comes back.
        assertSame(context, MaterialThemeOverlay.wrap(context, Robolectric.buildAttributeSet().build(), 0, 0));
    }
}
