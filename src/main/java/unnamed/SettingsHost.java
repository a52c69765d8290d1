/*
 * Builds the settings screen and keeps each row in step with stored values. onCreate sets the
 * layout, wires the API and backup buttons, then calls bind. bind reads each current value from
 * Cache or AppUtils and passes it to row with a handler and the list of choices. row shows the
 * stored choice's title and opens a SelectDialog on click. Dismissing the dialog calls bind again,
 * so every row, the preload section and the cache target are redrawn from storage.
 */
package unnamed;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.github.catvod.utils.Cache;
import com.github.tvbox.osc.R;
import com.github.tvbox.osc.base.BaseActivity;
import com.github.tvbox.osc.ui.activity.ApiActivity;

import java.util.Arrays;
import java.util.List;

// The settings screen: each row shows its stored choice and opens a SelectDialog with the row's handler.
public class SettingsHost extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        findViewById(R.id.api).setOnClickListener(v -> startActivity(new Intent(this, ApiActivity.class)));
        CompositeHandler backup = new CompositeHandler(this, 0, this, false);
        // The same handler supplies both permission callbacks for the READ_EXTERNAL_STORAGE
        // request.
        findViewById(R.id.backup).setOnClickListener(v -> requestPermissions(backup::onBackupPermission, backup::onStoragePermission, Manifest.permission.READ_EXTERNAL_STORAGE));
        bind();
    }

    public void bind() {
        SettingsViews views = new SettingsViews();
        views.sizeLabel = findViewById(R.id.historySize);
        views.playAdLabel = findViewById(R.id.playAd);
        views.dohLabel = findViewById(R.id.doh);
        SettingsBinding binding = new SettingsBinding();
        binding.root = contentView;
        binding.label = findViewById(R.id.language);
        binding.autoPreload = findViewById(R.id.autoPreload);
        // The included section's views are looked up on this same activity, so the binding serves
        // as its own content.
        binding.content = binding;
        View preloadSection = findViewById(R.id.preloadSection);
        CacheTarget cacheTarget = findViewById(R.id.cacheTarget);
        List<Boolean> onOff = Arrays.asList(true, false);
        boolean autoPreload = Cache.get("auto_preload", false);
        int cacheTime = Cache.get("cache_time", 0);
        // A stored size outside the list, such as 50, gives indexOf -1 and so shows index 0, which
        // is 20.
        row(R.id.historySize, new ChoiceSetting(views, 0), Arrays.asList(20, 40, 60, 80, 100), Cache.get("history_size", 20));
        row(R.id.playAd, new ChoiceSetting(views, 1), Arrays.asList(0, 1, 2), AppUtils.getPlayAdType());
        row(R.id.doh, new ChoiceSetting(views, 2), DynamicWrapper.getDohNames(), DynamicWrapper.getDohNames().get(DynamicWrapper.getDohIndex()));
        row(R.id.ijkCache, new ProfileInstallerCallback(5), onOff, Cache.get("ijk_cache_play", false));
        row(R.id.exoTunnel, new ProfileInstallerCallback(6), onOff, Cache.get("exo_tunnel", false));
        row(R.id.danmu, new ProfileInstallerCallback(0), onOff, AppUtils.isDanmuEnabled());
        row(R.id.autoPreload, new VariantHolder(preloadSection, new SettingsHolder(binding), 0), onOff, autoPreload);
        row(R.id.language, new Dispatcher(new LanguageSetting(binding), 0), Arrays.asList(0, 1), Cache.get("language", 0));
        // Choice 0 stores 0, choice 1 stores -1 and choice 2 a number of days, shown in cacheTarget.
        row(R.id.cacheTime, new ContentInfoCompat(new CacheOptionHolder(cacheTarget, cacheTarget, cacheTarget), 9), Arrays.asList(0, 1, 2), cacheTime == 0 ? 0 : cacheTime < 0 ? 1 : 2);
        preloadSection.setVisibility(autoPreload ? View.VISIBLE : View.GONE);
        cacheTarget.setCacheTime(cacheTime);
        // The day count is shown only for positive values, which matches choice 2.
        cacheTarget.setVisibility(cacheTime > 0 ? View.VISIBLE : View.GONE);
    }

    public void row(int id, SelectionAdapter handler, List items, Object stored) {
        TextView view = findViewById(id);
        // Math.max turns a value missing from the list into the first choice. The index is fixed
        // when bind runs, not when the dialog opens.
        int selected = Math.max(0, items.indexOf(stored));
        view.setText(handler.getTitle(items.get(selected)));
        view.setOnClickListener(v -> {
            SelectDialog dialog = new SelectDialog(this);
            dialog.setItems(handler, items, selected);
            // Runs on any dismissal, so the whole screen rereads storage even when nothing was
            // changed.
            dialog.setOnDismissListener(d -> bind());
            dialog.show();
        });
    }
}
