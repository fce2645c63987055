/*
 * Empty base class; the permission page fragment overrides only onFeature, so onUnfeature clicks
 * do nothing.
 */
package app.onboarding;

import android.view.View;

/**
 * Click handler of a permission page's two buttons (fragment_onboarding_permission_object).
 */
public class PermissionPageClickHandler {
    public void onFeature(View view) {
    }

    public void onUnfeature(View view) {
    }
}
