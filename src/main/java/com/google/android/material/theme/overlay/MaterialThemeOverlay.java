package com.google.android.material.theme.overlay;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.quaronia.easywifi.R;

/**
 * Static helpers that resolve a theme id from a view's attributes and wrap the context with it.
 */
public class MaterialThemeOverlay {

    /**
     * Position matters: obtainAndroidThemeOverlayId reads index 0 as android:theme and index 1 as
     * R.attr.theme.
     */
    private static final int[] ANDROID_THEME_OVERLAY_ATTRS =  new int[] {
            android.R.attr.theme,
            R.attr.theme
    };

    private static final int[] MATERIAL_THEME_OVERLAY_ATTR = new int[] {
            R.attr.materialThemeOverlay
    };

    /**
     * Returns android:theme when it is set, otherwise R.attr.theme; returns 0 when neither is set.
     */
    private static int obtainAndroidThemeOverlayId(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, ANDROID_THEME_OVERLAY_ATTRS);
        int baseAppTheme = array.getResourceId(0, 0);
        int materialTheme = array.getResourceId(1, 0);
        array.recycle();

        if (baseAppTheme != 0) {
            return baseAppTheme;
        }
        return materialTheme;
    }


    /**
     * Resolves R.attr.materialThemeOverlay through attrs, defStyleAttr and defStyleRes; returns 0 when none supplies it.
     */
    private static int obtainMaterialThemeOverlayId(
            Context context,
            AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes) {
        TypedArray a =
                context.obtainStyledAttributes(
                        attrs, MATERIAL_THEME_OVERLAY_ATTR, defStyleAttr, defStyleRes);
        int result = a.getResourceId(0, 0);
        a.recycle();
        return result;
    }


    public static Context wrap(
            Context context,
            AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes) {
        int contextThemeId = obtainMaterialThemeOverlayId(context, attrs, defStyleAttr, defStyleRes);

        // Checks whether the context is already wrapped with the same resource.
        boolean previouslyWrapped =
                context instanceof ContextThemeWrapper
                        && ((ContextThemeWrapper) context).getThemeResId() == contextThemeId;

        // Without a theme to apply, or when already wrapped with it, the context is returned as is.
        if (contextThemeId == 0 || previouslyWrapped) {
            return context;
        }

        Context wrappedContext = new ContextThemeWrapper(context, contextThemeId);
        // The overlay is read from the unwrapped context and applied with force=true, so its
        // values replace those from contextThemeId.
        int themeOverlayId = obtainAndroidThemeOverlayId(context, attrs);

        // Applies the theme overlay if exists.
        if (themeOverlayId != 0) {
            wrappedContext.getTheme().applyStyle(themeOverlayId, true);
        }

        return wrappedContext;
    }
}
