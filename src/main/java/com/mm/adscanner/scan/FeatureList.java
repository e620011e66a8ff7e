/*
 * Holds the known features parsed from a JSON array string and answers case-insensitive lookups by
 * class name. add skips entries equal to one already held, so the first entry for a feature wins.
 * contains and find accept either a String or a FeatureInfo.
 */
package com.mm.adscanner.scan;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeatureList {


    private  List<FeatureInfo> features = new ArrayList<FeatureInfo>();

    public void add(FeatureInfo info){
        if(features != null){
            // This uses FeatureInfo.equals, so an entry with an empty feature never matches and is
            // always added.
            if(!features.contains(info)){
                features.add(info);
            }
        }
    }

    public boolean contains(Object feature){
        boolean r = false;
        if(feature instanceof  String ){
            for(FeatureInfo f:features){
                // It matches the whole name, not a prefix: "com.x.Ad" matches "COM.X.AD" but not
                // "com.x.AdView".
                if(f.getFeature().equalsIgnoreCase((String)feature)){
                    r = true;
                    break;
                }
            }
        }else if(feature instanceof FeatureInfo){
            // Any other argument type, including null, leaves the result false.
            r = features.contains(feature);
        }
        return r;
    }

    public void loadFromJson(String array){
        if(!TextUtils.isEmpty(array)){
            try {
                JSONArray jsonArray = new JSONArray(array);
                for(int i=0; i< jsonArray.length(); i++){
                    JSONObject json = jsonArray.getJSONObject(i);
                    FeatureInfo f = new FeatureInfo();
                    f.readJson(json);
                    add(f);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public FeatureInfo find(Object feature){
        FeatureInfo r = null;

        if(feature instanceof String){
            for(FeatureInfo f:features){
                if(f.getFeature().equalsIgnoreCase((String)feature)){
                    r = f;
                    break;
                }
            }
        }else if(feature instanceof FeatureInfo){
            // A FeatureInfo argument is returned as is, without checking that it is in the list.
            r = (FeatureInfo)feature;
        }else{
            // Unlike contains, any other type, including null, throws instead of returning a miss.
            throw new IllegalArgumentException("feature class type is not right!");
        }

        return r;
    }
}
