/*
 * Gives a view a Context styled by its materialThemeOverlay. wrap resolves that style from the
 * view's attributes and default style, wraps the incoming context in a ContextThemeWrapper with
 * it, then applies the view's theme attribute on top. Each private reader obtains a TypedArray,
 * reads ids with 0 meaning unset, and recycles the array before returning.
 */
package com.google.android.material.theme.overlay;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

public class MaterialThemeOverlay {
    /**
     * Index 0 is android:theme and index 1 the library's theme attribute; the reader below prefers
     * index 0.
     */
    private static final int[] ANDROID_THEME_OVERLAY_ATTRS = new int[]{android.R.attr.theme, R.attr.theme};
    private static final int[] MATERIAL_THEME_OVERLAY_ATTR = new int[]{R.attr.materialThemeOverlay};

    /**
     * Returns the resource of the first attribute in ANDROID_THEME_OVERLAY_ATTRS, falling back to the
     * second one when the first is unset (0).
     */
    private static int obtainAndroidThemeOverlayId(Context context, AttributeSet attributeSet) {
        // Passes no default style, so only the attribute set and the current theme supply these
        // values.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, ANDROID_THEME_OVERLAY_ATTRS);
        int resourceId = typedArray.getResourceId(0, 0);
        int resourceId2 = typedArray.getResourceId(1, 0);
        // Recycled after both ids are copied out; the array must not be read afterward.
        typedArray.recycle();
        // Example: android:theme unset and the library attribute set to X give 0 and X, so X is
        // returned; both unset returns 0.
        return resourceId == 0 ? resourceId2 : resourceId;
    }

    /**
     * Resolves the single attribute in MATERIAL_THEME_OVERLAY_ATTR using default attribute defStyleAttr
     * and default style defStyleRes; returns 0 when nothing sets it.
     */
    private static int obtainMaterialThemeOverlayId(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, MATERIAL_THEME_OVERLAY_ATTR, defStyleAttr, defStyleRes);
        int resourceId = typedArray.getResourceId(0, 0);
        typedArray.recycle();
        return resourceId;
    }

    // Wraps the context in the overlay theme from the attributes, unless none is set or it is already applied.
    public static Context wrap(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        int resolveOverlayStyleId = obtainMaterialThemeOverlayId(context, attributeSet, defStyleAttr, defStyleRes);
        // Avoids wrapping twice when the context is already a ContextThemeWrapper whose
        // getThemeResId() matches the resolved id.
        boolean alreadyThemed = (context instanceof ContextThemeWrapper) && ((ContextThemeWrapper) context).getThemeResId() == resolveOverlayStyleId;
        if (resolveOverlayStyleId == 0 || alreadyThemed) {
            return context;
        }
        // Reached only with a non-zero id, so the wrapper always carries a real style.
        Context themedContext = new ContextThemeWrapper(context, resolveOverlayStyleId);
        // Read from the original context, not the wrapper; applyStyle with force true lets this
        // style override values from the first id.
        int resolveOverlayThemeId = obtainAndroidThemeOverlayId(context, attributeSet);
        if (resolveOverlayThemeId != 0) {
            themedContext.getTheme().applyStyle(resolveOverlayThemeId, true);
        }
        return themedContext;
    }
}
