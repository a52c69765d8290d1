/*
 * Callback set for a selection list: binding and recolouring item views, labelling and applying
 * options, an install result, and a diagnostic log. getTitle and onItemSelected default to
 * formatLabel and applyOption.
 */
package unnamed;

import android.view.View;

import java.io.Serializable;

public interface Committer extends SelectionAdapter {
    void bindParseView(int position, View view);

    void resetTextColor(int position, View view);

    void onBind(int position, View view);

    String formatLabel(Object value);

    void applyOption(int position, Object value);

    void onInstallResult(int code, Serializable data);

    void logDiagnostic();

    default String getTitle(Object item) {
        return formatLabel(item);
    }

    default void onItemSelected(int position, Object data) {
        applyOption(position, data);
    }
}
