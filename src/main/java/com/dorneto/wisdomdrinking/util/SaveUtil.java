package com.dorneto.wisdomdrinking.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The search history, kept as a JSON list in the "SEARCHEDDATA" preferences (the file that
 * SearchActivity opens too). The newest term comes first and a term is kept once.
 */
public class SaveUtil {

    private static final String SP_NAME = "SEARCHEDDATA";
    private static final String KEY_HISTORY = "search_history";

    public static List<String> getSearchHistory(Context context) {
        String json = prefs(context).getString(KEY_HISTORY, "");
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        List<String> history = new Gson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
        return history != null ? history : new ArrayList<String>();
    }

    /**
     * Puts the term first in the history; an empty term is not kept.
     */
    public static void saveSearchHistory(Context context, String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        List<String> history = getSearchHistory(context);
        history.remove(text);
        history.add(0, text);
        prefs(context).edit().putString(KEY_HISTORY, new Gson().toJson(history)).apply();
    }

    public static void CleanData(Context context) {
        prefs(context).edit().remove(KEY_HISTORY).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}
