package app.billing;

/**
 * With every display name null, displayName always equals the constant name, which is also logged
 * as an analytics event name.
 */
public enum ProtectLevel {
    protect_app_level_1(null),
    protect_app_level_2(null),
    protect_app_unlimited(null),
    screen_lock(null),
    code_length(null),
    intruder_selfie(null),
    grace_period(null),
    skins(null);

    public final String displayName;

    ProtectLevel(String displayName) {
        // Falls back to the constant's own name when no display name is given
        this.displayName = displayName != null ? displayName : name();
    }
}
