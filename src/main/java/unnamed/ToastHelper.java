package unnamed;

import android.widget.Toast;

import com.github.tvbox.osc.base.App;

public class ToastHelper {

    public static void show(String message) {
        Toast.makeText(App.instance, message, Toast.LENGTH_SHORT).show();
    }
}
