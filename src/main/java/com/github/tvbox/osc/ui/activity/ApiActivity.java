package com.github.tvbox.osc.ui.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.github.catvod.utils.Cache;
import com.github.tvbox.osc.R;
import com.github.tvbox.osc.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.DynamicWrapper;
import unnamed.SourceHelper;
import unnamed.TitleHolder;

// The source address screen: the current address and the ones used before.
public class ApiActivity extends BaseActivity {
    public static final int REQUEST_SOURCE = 1001;
    public String sourceUrl = "";
    public List<String> sources = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_api);
        refreshSources();
        EditText input = findViewById(R.id.input);
        DynamicWrapper api = new DynamicWrapper(this, 0);
        DynamicWrapper epg = new DynamicWrapper(new TitleHolder(findViewById(R.id.epgTitle)), 0);
        findViewById(R.id.apiSave).setOnClickListener(v -> api.onSourceUrlChanged(input.getText().toString().trim()));
        findViewById(R.id.epgSave).setOnClickListener(v -> epg.setHeaderText(input.getText().toString().trim()));
        findViewById(R.id.epgRemove).setOnClickListener(v -> epg.removeHistory(input.getText().toString().trim()));
    }

    public void refreshSources() {
        sourceUrl = Cache.get("api_url", "");
        sources = SourceHelper.getHistory();
    }
}
