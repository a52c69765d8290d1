package com.github.tvbox.osc.ui.activity;

import android.os.Bundle;

import com.github.catvod.utils.Cache;
import com.github.tvbox.osc.R;
import com.github.tvbox.osc.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.SourceHelper;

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
    }

    public void refreshSources() {
        sourceUrl = Cache.get("api_url", "");
        sources = SourceHelper.getHistory();
    }
}
