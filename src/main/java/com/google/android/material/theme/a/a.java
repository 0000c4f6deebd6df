package com.google.android.material.theme.a;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

public class a {
    private static final int[] a = new int[]{android.R.attr.theme, R.attr.theme};
    private static final int[] b = new int[]{R.attr.materialThemeOverlay};

    /**
     * Returns the resource of the first attribute in a, falling back to the second one when the
     * first is unset (0).
     */
    private static int a(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, a);
        int resourceId = typedArray.getResourceId(0, 0);
        int resourceId2 = typedArray.getResourceId(1, 0);
        typedArray.recycle();
        return resourceId == 0 ? resourceId2 : resourceId;
    }

    /**
     * Resolves the single attribute in b using default attribute i and default style i2; returns 0
     * when nothing sets it.
     */
    private static int b(Context context, AttributeSet attributeSet, int i, int i2) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, b, i, i2);
        int resourceId = typedArray.getResourceId(0, 0);
        typedArray.recycle();
        return resourceId;
    }

    // Wraps the context in the overlay theme from the attributes, unless none is set or it is already applied.
    public static Context c(Context context, AttributeSet attributeSet, int i, int i2) {
        Context context2;
        int resolveOverlayStyleId = b(context, attributeSet, i, i2);
        // Avoids wrapping twice when the context is already a ContextThemeWrapper whose
        // getThemeResId() matches the resolved id.
        boolean alreadyThemed = (context instanceof ContextThemeWrapper) && ((ContextThemeWrapper) context).getThemeResId() == resolveOverlayStyleId;
        if (resolveOverlayStyleId == 0 || alreadyThemed) {
            return context;
        }
        Context themedContext = new ContextThemeWrapper(context, resolveOverlayStyleId);
        // Read from the original context, not the wrapper; applyStyle with force true lets this
        // style override values from the first id.
        int resolveOverlayThemeId = a(context, attributeSet);
        if (resolveOverlayThemeId != 0) {
            themedContext.getTheme().applyStyle(resolveOverlayThemeId, true);
            context2 = themedContext;
        } else {
            context2 = themedContext;
        }
        return context2;
    }
}
