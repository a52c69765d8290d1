package unnamed;

import android.os.Bundle;
import android.widget.TextView;

import com.github.tvbox.osc.R;
import com.github.tvbox.osc.base.BaseActivity;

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
        loadExecutor = Executors.newSingleThreadExecutor();
        loadExecutor.execute(new HomeScreenTask(this, 0));
    }

    public void showSiteDialog() {
        SourceConfig config = SourceConfig.get();
        SelectDialog dialog = new SelectDialog(this);
        dialog.setItems(new CompositeHandler(dialog, this, 12), config.getSiteList(), config.getSiteList().indexOf(config.getHomeSite()));
        dialog.show();
    }
}
