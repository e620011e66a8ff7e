/*
 * Value type pairing a feature string, which is a class name to match, with a display name. It is
 * filled from a JSON object or a Parcel. Equality compares only the feature string, ignoring case,
 * so two entries with the same feature but different names are equal. FeatureList relies on this
 * to drop duplicates.
 */
package com.mm.adscanner.scan;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * {"feature":"com.facebook.ads.","name":"facebook ad"},
 * */
public class FeatureInfo implements Parcelable {

    /**
     * Defaults to empty so an instance from the no-arg constructor has a non-null feature.
     */
    private String feature = "";
    private String name = "";

    public String getName() {
        return name;
    }

    public String getFeature() {
        return feature;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in fromParcel: feature first, then name.
        dest.writeString(feature);
        dest.writeString(name);
    }

    public FeatureInfo(){

    }

    public void readJson(JSONObject json) throws JSONException {
        // A null object leaves both fields unchanged, while a missing key throws JSONException.
        if(json != null){
            this.feature = json.getString("feature");
            this.name = json.getString("name");
        }
    }

    @Override
    public boolean equals(Object obj) {
        boolean r = false;
        if(obj != null && obj instanceof FeatureInfo){
            // An empty feature is never equal to anything, so two fresh instances with "" compare
            // unequal.
            r = this.getFeature().equalsIgnoreCase(((FeatureInfo)obj).getFeature()) && !TextUtils.isEmpty(this.getFeature());
        }else{
            // Reached for null or a non-FeatureInfo argument; the identity check then always gives
            // false.
            r = super.equals(obj);
        }
        return r;
    }

    public static final Parcelable.Creator<FeatureInfo> CREATOR = new Parcelable.Creator<FeatureInfo>() {
        @Override
        public FeatureInfo createFromParcel(Parcel source) {
            return FeatureInfo.fromParcel(source);
        }

        @Override
        public FeatureInfo[] newArray(int size) {
            return FeatureInfo.newFeatureArray(size);
        }
    };

    private static FeatureInfo fromParcel(Parcel source){
            FeatureInfo featureInfo = new FeatureInfo();
            featureInfo.feature = source.readString();
            featureInfo.name = source.readString();
        return featureInfo;
    }

    private static FeatureInfo[] newFeatureArray(int size) {
        return new FeatureInfo[size];
    }

}
