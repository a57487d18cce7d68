/*
 * Holds a name and prefix and postfix JSON arrays that are set once in the constructor and read
 * through getters. With no setters, the stored references never change.
 */
package com.zalberia.particle.ly.lyrical.status.maker.model;

import org.json.JSONArray;

public class Response {

  private String name;
  private JSONArray prefix;
  private JSONArray postfix;

  public Response(String cmd, String name, JSONArray prefix, JSONArray postfix) {
    this.name = name;
    this.prefix = prefix;
    this.postfix = postfix;
  }

  public JSONArray getPostfixArray() {
    return this.postfix;
  }

  public JSONArray getPrefixArray() {
    return this.prefix;
  }

  public String getName() {
    return this.name;
  }

}
