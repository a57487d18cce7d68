/*
 * Subclassing TypeToken keeps FeedResponse's full generic type available to Gson at runtime.
 */
package com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity;

import responses.FeedResponse;

import com.google.gson.reflect.TypeToken;

public class FullViewAdapter extends TypeToken<FeedResponse> {
    public FullViewAdapter() {
    }
}
