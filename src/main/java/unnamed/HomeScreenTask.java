package unnamed;

import com.github.tvbox.osc.base.App;

/** Loads the home screen's config on its executor, then shows the home site's name (SwitchRunnable 17). */
public class HomeScreenTask implements Runnable {
    public final HomeScreen homeScreen;
    public final int kind;

    public HomeScreenTask(HomeScreen homeScreen, int kind) {
        this.homeScreen = homeScreen;
        this.kind = kind;
    }

    @Override
    public void run() {
        SourceConfig config = SourceConfig.get();
        try {
            // kind 3 reloads after a new home site was chosen: the loaded sites stay.
            if (kind != 3) {
                config.load();
            }
        } catch (Exception e) {
            // A failed load still falls through to show whichever home site is currently held.
            App.postTask(() -> ToastHelper.show("配置加载失败"));
        }
        App.postTask(new SwitchRunnable(homeScreen, config.getHomeSite(), 17));
    }
}
