/*
 * Supplies one icon view per AppInfo held in an internal list, loading each icon through the
 * package manager of the given context. getItem and getApp both index that list directly, and
 * getItemId is just the position.
 */
package com.mm.adscanner.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mm.adscanner.R;
import com.mm.adscanner.app.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * An adapter for a grid view to show found ad apps' icon. 
 */
public class AppIconAdapter extends BaseAdapter {

    private Context context;
    private List<AppInfo> apps;

    /**
     * Starts with an empty list, and getCount reports the size of that list.
     */
    public AppIconAdapter(Context context) {
        this.context = context;
        apps = new ArrayList<AppInfo>();
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    public AppInfo getApp(int location) {
        return apps.get(location);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
         // A row is inflated only when there is no recycled view to reuse, and the cast below
         // requires the root of gridview_item_app to be an ImageView.
         view = LayoutInflater.from(context).inflate(R.layout.gridview_item_app, null);
        } else {
            view = convertView;
        }
        ((ImageView)view).setImageDrawable(getApp(position).getPackageInfo().applicationInfo
                .loadIcon(context.getPackageManager()));
        return view;
    }

    @Override
    public Object getItem(int position) {
        return getApp(position);
    }
}
