/*
 * Holds one gallery entry: a path and file name, whether it is a file, and a checked flag that
 * starts false and is changed only through setChecked.
 */
package com.zalberia.particle.ly.lyrical.status.maker.model;

public class GalleryModel {
  public String path;
  public String fileName;
  public boolean isChecked;
  public boolean isFile;

  public GalleryModel(String path, boolean isFile, String fileName) {
    this.path = path;
    this.isFile = isFile;
    this.fileName = fileName;
  }

  public String getPath() {
    return path;
  }

  public boolean isChecked() {
    return isChecked;
  }

  public void setChecked(boolean checked) {
    isChecked = checked;
  }

}
