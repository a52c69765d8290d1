package unnamed;

import com.github.tvbox.osc.base.App;
import com.github.tvbox.osc.bean.ParseBean;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// One parse of a play address; results go to the callback on the main thread.
public class ParseTask {
    public final ParseBean sourceBean;
    public String webUrl;
    public final Dispatcher callback;
    public Reporter reporter;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public ParseTask(ParseBean sourceBean, String webUrl, Dispatcher callback) {
        this.sourceBean = sourceBean;
        this.webUrl = webUrl;
        this.callback = callback;
    }

    // params maps each parse's name to its address.
    public void parseJsonExt(LinkedHashMap<String, String> params) {
        executor.execute(new SwitchRunnable(this, params, 23));
    }

    public void report(String message) {
        App.postTask(new SwitchRunnable(this, message, 25));
    }

    public void start(ParseBean bean, ParseStep step) {
        report("\u6b63\u5728\u89e3\u6790\u64ad\u653e\u5730\u5740");
        executor.execute(step);
    }

    public void play(String url, String from, HashMap headers) {
        App.postTask(() -> callback.onParsed(url, from, headers));
    }

    public void notifyFailed(String name) {
        App.postTask(() -> callback.onParseFailed(name));
    }
}
