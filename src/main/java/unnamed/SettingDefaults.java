/*
 * Two constant int defaults: PLAY_AD_TYPE is 0 and SEARCH_THREADS is 16.
 */
package unnamed;

public abstract class SettingDefaults {
    public static final int PLAY_AD_TYPE = 0;
    public static final int SEARCH_THREADS = 16;
}
