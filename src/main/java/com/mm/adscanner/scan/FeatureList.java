package com.mm.adscanner.scan;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeatureList {


    private  List<FeatureInfo> features = new ArrayList<FeatureInfo>();

    /**
     * Entries equal by FeatureInfo.equals are dropped, so the first one wins; empty features are
     * never equal, so they are always added.
     */
    public void add(FeatureInfo info){
        if(features != null){
            if(!features.contains(info)){
                features.add(info);
            }
        }
    }

    /**
     * A String matches a feature case-insensitively; a FeatureInfo uses equals; any other type
     * returns false.
     */
    public boolean contains(Object class2Check){
        boolean r = false;
        if(class2Check instanceof  String ){
            for(FeatureInfo f:features){
                if(f.getFeature().equalsIgnoreCase((String)class2Check)){
                    r = true;
                    break;
                }
            }
        }else if(class2Check instanceof FeatureInfo){
            r = features.contains(class2Check);
        }
        return r;
    }

    /**
     * A parse error stops loading at that element; entries added before it stay.
     */
    public void loadFromJson(String array){
        if(!TextUtils.isEmpty(array)){
            try {
                JSONArray jay = new JSONArray(array);
                for(int i=0; i< jay.length(); i++){
                    JSONObject j = jay.getJSONObject(i);
                    FeatureInfo f = new FeatureInfo();
                    f.readJson(j);
                    add(f);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A FeatureInfo is returned as is, even if absent; an unknown String gives null; other types
     * throw.
     */
    public FeatureInfo find(Object uri){
        FeatureInfo r = null;

        if(uri instanceof String){
            for(FeatureInfo f:features){
                if(f.getFeature().equalsIgnoreCase((String)uri)){
                    r = f;
                    break;
                }
            }
        }else if(uri instanceof FeatureInfo){
            r = (FeatureInfo)uri;
        }else{
            throw new IllegalArgumentException("feature class type is not right!");
        }

        return r;
    }
}
