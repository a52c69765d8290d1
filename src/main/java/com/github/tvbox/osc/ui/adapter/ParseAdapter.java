/*
 * Backs the parse list in PlayActivity, where each row shows a ParseBean's name and is then passed
 * to a Dispatcher of kind 0 bound to this adapter. The data list is public and filled by the
 * caller, which must call notifyDataSetChanged afterwards so the rows redraw.
 */
package com.github.tvbox.osc.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.github.tvbox.osc.R;
import com.github.tvbox.osc.bean.ParseBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.Dispatcher;

// Rows of item_play_parse, coloured by Dispatcher.bindParseView.
public class ParseAdapter extends BaseAdapter {
    public final List<ParseBean> data = new ArrayList<>();
    public final Dispatcher binder = new Dispatcher(this, 0);

    public List<ParseBean> getData() {
        return data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when one is given, so its name and binding are set again on
        // every call.
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_play_parse, parent, false);
        ((TextView) view.findViewById(R.id.tvParse)).setText(data.get(position).getName());
        binder.bindParseView(position, view);
        return view;
    }
}
