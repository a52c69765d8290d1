package unnamed;

import com.github.tvbox.osc.bean.ParseBean;

// Restarts a parse on a new address with the given bean.
public class ParseStartTask implements Runnable {
    public final ParseTask task;
    public final ParseBean bean;
    public final String url;
    public final int kind;

    public ParseStartTask(ParseTask task, ParseBean bean, String url, int kind) {
        this.task = task;
        this.bean = bean;
        this.url = url;
        this.kind = kind;
    }

    @Override
    public void run() {
        task.webUrl = url;
        new SwitchRunnable(task, bean, 24).run();
    }
}
