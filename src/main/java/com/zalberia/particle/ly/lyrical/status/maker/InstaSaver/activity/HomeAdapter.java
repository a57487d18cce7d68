/*
 * Gson TypeToken for FeedResponse; the subclass lets Gson see the type at runtime.
 */
package com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity;

import responses.FeedResponse;

import com.google.gson.reflect.TypeToken;

public class HomeAdapter extends TypeToken<FeedResponse> {
    public HomeAdapter() {
    }
}
