/*
 * Lets the user set the source address from typed text or from the saved history list, and send
 * the same text to the epg wrapper to set or remove a value. Source choices, from the save button
 * or a history click, go to one DynamicWrapper. The list is rebuilt from Cache and SourceHelper
 * after each removal. A hint asks for read storage permission while it is not granted.
 */
package com.github.tvbox.osc.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.github.catvod.utils.Cache;
import com.github.tvbox.osc.R;
import com.github.tvbox.osc.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityHolder;
import unnamed.DynamicWrapper;
import unnamed.ItemAdapter;
import unnamed.ItemSelectListener;
import unnamed.PermissionUtils;
import unnamed.SourceHelper;
import unnamed.TitleHolder;

// The source address screen: the current address and the ones used before.
public class ApiActivity extends BaseActivity implements ItemSelectListener {
    public static final int REQUEST_SOURCE = 1001;
    public String sourceUrl = "";
    public List<String> sources = new ArrayList<>();
    public ListView historyList;
    public DynamicWrapper api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_api);
        historyList = findViewById(R.id.historyList);
        refreshSources();
        EditText input = findViewById(R.id.input);
        api = new DynamicWrapper(this, 0);
        DynamicWrapper epg = new DynamicWrapper(new TitleHolder(findViewById(R.id.epgTitle)), 0);
        // Each button reads the field at click time, with surrounding spaces trimmed.
        findViewById(R.id.apiSave).setOnClickListener(v -> api.onSourceUrlChanged(input.getText().toString().trim()));
        findViewById(R.id.epgSave).setOnClickListener(v -> epg.setHeaderText(input.getText().toString().trim()));
        findViewById(R.id.epgRemove).setOnClickListener(v -> epg.removeHistory(input.getText().toString().trim()));
        View hint = findViewById(R.id.sourceStoragePermission);
        // The hint is hidden when the permission is already held.
        hint.setVisibility(PermissionUtils.check(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED ? View.GONE : View.VISIBLE);
        DynamicWrapper storage = new DynamicWrapper(new ActivityHolder(this), 4);
        // The result goes to the storage wrapper: one callback when the permission is granted, the
        // other with the denied list and whether it is denied for good.
        hint.setOnClickListener(v -> requestPermissions(storage::onStoragePermissionChanged, storage::onStoragePermissionResult, Manifest.permission.READ_EXTERNAL_STORAGE));
    }

    public void refreshSources() {
        sourceUrl = Cache.get("api_url", "");
        sources = SourceHelper.getHistory();
        // The adapter gets a copy of the history along with the current address.
        historyList.setAdapter(new ItemAdapter(new ArrayList<>(sources), sourceUrl, this));
    }

    @Override
    public void select(String value) {
        api.onSourceUrlChanged(value);
    }

    @Override
    public void remove(String value) {
        SourceHelper.removeHistory(value);
        // Relisting makes the removed entry disappear.
        refreshSources();
    }
}
