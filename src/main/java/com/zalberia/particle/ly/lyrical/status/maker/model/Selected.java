/*
 * A mutable bean with no checks, where a fresh instance has a null path, sits at offset zero on
 * both axes and has zero duration until the setters fill it.
 */
package com.zalberia.particle.ly.lyrical.status.maker.model;

/**
 * One picked photo (or the trimmed clip) of the editor: its file, its place in the list, where it
 * is drawn on the template frame and how long it is shown.
 */
public class Selected {

  private String path;
  private int position;
  private int top;
  private int left;
  /**
   * A float, so a length between whole units can be stored; nothing here keeps it positive.
   */
  private float duration;

  public String getPath() {
    return this.path;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public void setPosition(int position) {
    this.position = position;
  }

  public int getTop() {
    return this.top;
  }

  public void setTop(int top) {
    this.top = top;
  }

  public int getLeft() {
    return this.left;
  }

  public void setLeft(int left) {
    this.left = left;
  }

  public float getDuration() {
    return this.duration;
  }

  public void setDuration(float duration) {
    this.duration = duration;
  }
}
