/*
 * onCreate wires three views: the name opens a site picker, and the other two start the drive and
 * settings screens. It then registers with the event bus and starts the first config load. Every
 * load, the first one and each triggered by an event, goes through the one single-thread executor,
 * so loads run one after another and never overlap. onDestroy unregisters so that events stop
 * reaching this activity.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.github.tvbox.osc.R;
import com.github.tvbox.osc.base.BaseActivity;
import com.github.tvbox.osc.ui.activity.DriveActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The launcher: loads the config and shows the home site's name in its title. */
public class HomeScreen extends BaseActivity {
    public ExecutorService loadExecutor;
    public TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        titleView = findViewById(R.id.tvName);
        titleView.setOnClickListener(v -> showSiteDialog());
        findViewById(R.id.tvDrive).setOnClickListener(v -> startActivity(new Intent(this, DriveActivity.class)));
        findViewById(R.id.tvSetting).setOnClickListener(v -> startActivity(new Intent(this, SettingsHost.class)));
        EventBusHolder.getDefault().register(this);
        loadExecutor = Executors.newSingleThreadExecutor();
        // Kind 0 makes HomeScreenTask run a full config load before it shows the home site.
        loadExecutor.execute(new HomeScreenTask(this, 0));
    }

    // A new source address (from ApiActivity) reloads the config and the home site.
    public void onEvent(ConfigMessage message) {
        // Messages of any other type are ignored.
        if (message.type == 36) {
            loadExecutor.execute(new HomeScreenTask(this, 0));
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, so no event arrives while the activity is being torn
        // down.
        EventBusHolder.getDefault().unregister(this);
        super.onDestroy();
    }

    public void showSiteDialog() {
        SourceConfig config = SourceConfig.get();
        SelectDialog dialog = new SelectDialog(this);
        // The picker lists every site and starts at the current home site's index, with a
        // CompositeHandler of kind 12 as its handler.
        dialog.setItems(new CompositeHandler(dialog, this, 12), config.getSiteList(), config.getSiteList().indexOf(config.getHomeSite()));
        dialog.show();
    }
}
