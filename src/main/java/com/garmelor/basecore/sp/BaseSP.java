package com.garmelor.basecore.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garmelor.basecore.BaseApp;

import java.util.ArrayList;
import java.util.List;

/**
 * One SharedPreferences file. The file is looked up through BaseApp.getContext() on each use, so
 * an instance may be created before the application has started.
 */
public class BaseSP {

    private final String fileName;

    public BaseSP(String fileName) {
        this.fileName = fileName;
    }

    public SharedPreferences getSharedPreferences() {
        return BaseApp.getContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /**
     * Removes every entry of the file.
     */
    public void clear() {
        getSharedPreferences().edit().clear().apply();
    }

    /**
     * A new list each call; empty when nothing is stored under the key.
     */
    public List<String> getList(String key) {
        String json = getSharedPreferences().getString(key, null);
        List<String> list = json == null ? null
                : new Gson().<List<String>>fromJson(json, new TypeToken<List<String>>() {}.getType());
        return list == null ? new ArrayList<String>() : list;
    }

    public void setList(String key, List<String> list) {
        getSharedPreferences().edit().putString(key, new Gson().toJson(list)).apply();
    }
}
