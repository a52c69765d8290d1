/*
 * Holds one SettingsBinding, named secondary, fixed at construction.
 */
package unnamed;

public class LanguageSetting {
    public final SettingsBinding secondary;

    public LanguageSetting(SettingsBinding secondary) {
        this.secondary = secondary;
    }
}
