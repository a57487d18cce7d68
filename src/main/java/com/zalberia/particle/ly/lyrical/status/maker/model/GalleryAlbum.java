/*
 * The id and name are fixed at construction, and the path list starts empty and grows only as
 * callers add to it.
 */
package com.zalberia.particle.ly.lyrical.status.maker.model;

import java.util.ArrayList;
import java.util.List;

/** One MediaStore bucket of the gallery picker: its name and the paths of its files. */
public class GalleryAlbum {

  private final long bucketId;
  private final String albumName;
  private String takenDate;
  private final List<String> imageList = new ArrayList<>();

  public GalleryAlbum(long bucketId, String albumName) {
    this.bucketId = bucketId;
    this.albumName = albumName;
  }

  public void setTakenDate(String takenDate) {
    this.takenDate = takenDate;
  }

  /**
   * Returns the live list itself, so adding to the result fills this album.
   */
  public List<String> getImageList() {
    return this.imageList;
  }

  public String getAlbumName() {
    return this.albumName;
  }
}
