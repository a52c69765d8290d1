/*
 * Wraps one ViewBinding, given to the constructor and kept in a public field.
 */
package unnamed;

public class SettingsHolder {
    public ViewBinding binding;

    public SettingsHolder(ViewBinding binding) {
        this.binding = binding;
    }
}
