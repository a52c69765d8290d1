/*
 * Shows one item's title. onCreate starts the fetch for the id extra through SwitchRunnable kind
 * 9, and showDetail takes the result, keeps it in detail and shows vod_name. Without an id nothing
 * is fetched.
 */
package com.github.tvbox.osc.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.github.tvbox.osc.base.BaseActivity;

import org.json.JSONObject;

import unnamed.ActivityHolder;
import unnamed.DetailExecutor;
import unnamed.DispatchRunnable;
import unnamed.SwitchRunnable;

// Shows one item (extras "id" and "sourceKey"); the detail is fetched off the main thread.
public class DetailActivity extends BaseActivity {
    public DetailExecutor detailExecutor;
    public String sourceKey;
    public TextView titleView;
    public JSONObject detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView = new TextView(this);
        setContentView(titleView);
        sourceKey = getIntent().getStringExtra("sourceKey");
        // Created before the fetch starts, and shut down in onDestroy.
        detailExecutor = new DetailExecutor(this);
        String id = getIntent().getStringExtra("id");
        if (id != null) {
            new SwitchRunnable(this, id, 9).run();
        }
    }

    // An item that was not found closes the page.
    public void showDetail(JSONObject vod) {
        if (vod == null) {
            new DispatchRunnable(new ActivityHolder(this), 15).run();
            return;
        }
        detail = vod;
        // optString gives "" when the item has no vod_name.
        titleView.setText(vod.optString("vod_name"));
    }

    @Override
    protected void onDestroy() {
        // shutdownNow drops queued work and interrupts running work before the activity is torn
        // down.
        detailExecutor.executor.shutdownNow();
        super.onDestroy();
    }
}
