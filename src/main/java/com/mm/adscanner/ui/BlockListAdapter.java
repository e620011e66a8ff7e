/*
 * Backs a list view of apps, where each row shows the app icon, its label and the comma-joined
 * names of its FeatureInfo entries. addApps appends to the internal list and removeApp drops one
 * app by package name, and both call notifyDataSetChanged so the list redraws. getView reuses
 * recycled rows through a ViewHolder stored as the row's tag.
 */
package com.mm.adscanner.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.adscanner.R;
import com.mm.adscanner.app.AppInfo;
import com.mm.adscanner.scan.FeatureInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * An adapter for listview to show ad apps and their ads library.
 */
public class BlockListAdapter extends BaseAdapter {

    private Context context;
    private List<AppInfo> apps;

    public BlockListAdapter(Context context) {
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
        ViewHolder holder;
        // A new row looks up its three child views once, and a recycled row gets them back from
        // the tag set at the end of this method.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_block, null);
            holder = new ViewHolder();
            holder.iconView = (ImageView) convertView.findViewById(R.id.app_icon);
            holder.nameText = (TextView) convertView.findViewById(R.id.app_name);
            holder.adsNameText = (TextView) convertView.findViewById(R.id.ads_jar_name);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        AppInfo app = getApp(position);
        holder.iconView.setImageDrawable(app.getPackageInfo().applicationInfo
                .loadIcon(context.getPackageManager()));
        holder.nameText.setText(app.getPackageInfo().applicationInfo.loadLabel(context
                .getPackageManager()));
        // Feature names are joined with commas and no trailing separator, so entries named a and b
        // give "a,b" and no entries give an empty string.
        StringBuffer buf = new StringBuffer("");
        for (FeatureInfo feature : app.getEntries()) {
            if (buf.length()!=0) {
                buf.append(",");
            }
            buf.append(feature.getName());
        }
        holder.adsNameText.setText(buf.toString());
        // Storing the holder here lets the next reuse of this row skip findViewById.
        convertView.setTag(holder);
        return convertView;
    }
    
    public void addApps (List<AppInfo> apps) {
        // A null list is ignored and does not trigger a redraw.
        if (apps != null) {
            this.apps.addAll(apps);
            notifyDataSetChanged();
        }
    }
    
    public void removeApp (String pkgName) {
        // Only the first app with a matching package name is removed, and returning straight after
        // the removal keeps the for-each loop from stepping over the changed list. If nothing
        // matches, the list and the view are left untouched.
        for (AppInfo app : apps) {
            if (app.getPackageName().equals(pkgName)) {
                apps.remove(app);
                notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public Object getItem(int position) {
        return getApp(position);
    }


    public class ViewHolder {
        public TextView nameText;
        public ImageView iconView;
        public TextView adsNameText;

    }
}
