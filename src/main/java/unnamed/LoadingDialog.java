package unnamed;

import android.content.Context;

import com.github.tvbox.osc.R;

public class LoadingDialog extends BaseDialog {
    public LoadingListener callback;

    public LoadingDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_loading);
    }

    public void setOnListener(LoadingListener listener) {
        callback = listener;
    }
}
