/*
 * Bundles image layout data, and each constructor fills a different subset of fields while leaving
 * the rest at null or zero. Callers must therefore read only the getters that match the
 * constructor they used. The name-and-prefix and six-argument constructors set JSON arrays and
 * sizes. The four-String constructor parses the sizes from text. The array constructor holds
 * positions, sizes, a command string and a count. The tag and loaded flag are separate mutable
 * state that start as null and false.
 */
package com.zalberia.particle.ly.lyrical.status.maker.model;

import org.json.JSONArray;

public class Image {

  private String tag = null;
  private boolean loaded = false;
  private String name, path, p_top, p_left;
  private int width, height;
  private JSONArray prefix, postfix;
  public String[] position_top, position_left, resolution_size_x, resolution_size_y;
  public String cmd;
  public int imageCount;

  public Image(String name, JSONArray prefix) {
    this.name = name;
    this.prefix = prefix;
  }

  public String getCmd() {
    return cmd;
  }

  public int getImageCount() {
    return imageCount;
  }

  public String[] getPosition_left() {
    return position_left;
  }

  public String[] getPosition_top() {
    return position_top;
  }

  public JSONArray getPostfixArray() {
    return postfix;
  }

  public JSONArray getPrefixArray() {
    return prefix;
  }

  public String[] getResolution_size_x() {
    return resolution_size_x;
  }

  public String[] getResolution_size_y() {
    return resolution_size_y;
  }

  public int getheight() {
    return height;
  }

  public String getname() {
    return name;
  }

  public String getpath() {
    return path;
  }

  public int getwidth() {
    return width;
  }

  public void setTag(String tag) {
    this.tag = tag;
  }

  public void setLoaded(boolean loaded) {
    this.loaded = loaded;
  }

  public String getTag() {
    return tag;
  }

  public boolean isLoaded() {
    return loaded;
  }

  public void setCmd(String cmd) {
    this.cmd = cmd;
  }

  public void setImageCount(int imageCount) {
    this.imageCount = imageCount;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public Image(String name, int width, int height, String path, JSONArray prefix,
      JSONArray postfix) {
    this.name = name;
    this.width = width;
    this.height = height;
    this.path = path;
    this.prefix = prefix;
    this.postfix = postfix;
  }

  /**
   * Both sizes are parsed as floats and then truncated toward zero, so "720.9" gives 720 and
   * "-0.5" gives 0. A null argument throws NullPointerException, and non-numeric text throws
   * NumberFormatException.
   */
  public Image(String position_top, String position_left, String resolution_size_x,
      String resolution_size_y) {
    this.p_top = position_top;
    this.p_left = position_left;
    this.width = (int) Float.parseFloat(resolution_size_x);
    this.height = (int) Float.parseFloat(resolution_size_y);
  }

  /**
   * The arrays are stored by reference without copying, so later changes the caller makes to them
   * show up through the getters.
   */
  public Image(String[] position_top, String[] position_left, String[] resolution_size_x,
      String[] resolution_size_y, String cmd, int count) {
    this.position_top = position_top;
    this.position_left = position_left;
    this.resolution_size_x = resolution_size_x;
    this.resolution_size_y = resolution_size_y;
    this.cmd = cmd;
    this.imageCount = count;
  }
}
