/*
 * Maps one template record from JSON through Gson, and each field's SerializedName equals its own
 * name. Every field is a String, so numbers in the JSON arrive as text that callers must parse
 * themselves. Fields missing from the JSON stay null, except video_fix, which keeps its initial
 * "0". That works because Gson builds the object through the implicit no-argument constructor,
 * which runs field initializers. Implementing Serializable lets a whole record pass through Java
 * serialization, and the getters and setters only read and write fields.
 */
package com.zalberia.particle.ly.lyrical.status.maker.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class Template implements Serializable {

  /**
   * The annotation value, not the Java field name, decides which JSON key Gson reads and writes. A
   * field can be renamed safely as long as the annotation stays the same.
   */
  @SerializedName("assets_url")
  private String assets_url;
  @SerializedName("audio_fix")
  private String audio_fix;
  @SerializedName("category_cover_image")
  private String category_cover_image;
  @SerializedName("category_id")
  private String category_id;
  @SerializedName("category_image")
  private String category_image;
  @SerializedName("category_name")
  private String category_name;
  /**
   * The command text is kept exactly as read from the JSON; nothing here checks or splits it.
   */
  @SerializedName("cmd")
  private String cmd;
  @SerializedName("created_date")
  private String created_date;
  /**
   * data1 to data3 are kept as raw strings with no parsing or defaults, and Video has no matching
   * keys.
   */
  @SerializedName("data1")
  private String data1;
  @SerializedName("data2")
  private String data2;
  @SerializedName("data3")
  private String data3;
  /**
   * The id is a String, so matching records needs equals rather than ==.
   */
  @SerializedName("id")
  private String id;
  @SerializedName("image_fix")
  private String image_fix;
  @SerializedName("likes")
  private String likes;
  @SerializedName("number_of_text")
  private String number_of_text;
  /**
   * Positions and resolution sizes are single strings here, while Image holds them as String
   * arrays; neither class converts one form into the other.
   */
  @SerializedName("position_left")
  private String position_left;
  @SerializedName("position_top")
  private String position_top;
  @SerializedName("priority")
  private String priority;
  /**
   * Resolution values stay as text. Turning them into numbers, as Image's four-String constructor
   * does with Float.parseFloat, fails on null or non-numeric input, so check first.
   */
  @SerializedName("resolution_size_x")
  private String resolution_size_x;
  @SerializedName("resolution_size_y")
  private String resolution_size_y;
  @SerializedName("share")
  private String share;
  @SerializedName("status")
  private String status;
  @SerializedName("text_align")
  private String text_align;
  @SerializedName("text_color")
  private String text_color;
  @SerializedName("text_font")
  private String text_font;
  @SerializedName("text_name")
  private String text_name;
  @SerializedName("text_position")
  private String text_position;
  @SerializedName("text_post_status")
  private String text_post_status;
  @SerializedName("text_size")
  private String text_size;
  @SerializedName("text_timer")
  private String text_timer;
  @SerializedName("thumb_image")
  private String thumb_image;
  /**
   * thumb_nimage is a separate key from thumb_image, and Gson fills each one only from its own
   * key.
   */
  @SerializedName("thumb_nimage")
  private String thumb_nimage;
  @SerializedName("title")
  private String title;
  @SerializedName("total_image")
  private String total_image;
  @SerializedName("version")
  private String version;
  /**
   * The "0" initializer applies only when the JSON has no video_fix key. An explicit JSON null
   * still overwrites it with null, because Gson sets non-primitive fields even when the value is
   * null.
   */
  @SerializedName("video_fix")
  private String video_fix = "0";
  @SerializedName("video_height")
  private String video_height;
  @SerializedName("video_resolution")
  private String video_resolution;
  @SerializedName("video_url")
  private String video_url;
  @SerializedName("video_width")
  private String video_width;
  @SerializedName("view")
  private String view;
  @SerializedName("wshare")
  private String wshare;

  /**
   * Each getter returns the stored String as is, which is null when the key was absent from the
   * parsed JSON.
   */
  public String getAssets_url() {
    return assets_url;
  }

  public String getAudio_fix() {
    return audio_fix;
  }

  public String getCategory_cover_image() {
    return category_cover_image;
  }

  public String getCategory_id() {
    return category_id;
  }

  public String getCategory_image() {
    return category_image;
  }

  public String getCategory_name() {
    return category_name;
  }

  /**
   * Returns null for a record whose JSON had no cmd key, so check before use.
   */
  public String getCmd() {
    return cmd;
  }

  public String getCreated_date() {
    return created_date;
  }

  public String getData1() {
    return data1;
  }

  public String getData2() {
    return data2;
  }

  public String getData3() {
    return data3;
  }

  public String getId() {
    return id;
  }

  public String getImage_fix() {
    return image_fix;
  }

  public String getLikes() {
    return likes;
  }

  /**
   * Returns this value as text; code that needs a number must parse it and handle null or
   * non-numeric input.
   */
  public String getNumber_of_text() {
    return number_of_text;
  }

  public String getPosition_left() {
    return position_left;
  }

  public String getPosition_top() {
    return position_top;
  }

  public String getPriority() {
    return priority;
  }

  public String getResolution_size_x() {
    return resolution_size_x;
  }

  public String getResolution_size_y() {
    return resolution_size_y;
  }

  public String getShare() {
    return share;
  }

  public String getStatus() {
    return status;
  }

  public String getText_align() {
    return text_align;
  }

  public String getText_color() {
    return text_color;
  }

  public String getText_font() {
    return text_font;
  }

  public String getText_name() {
    return text_name;
  }

  public String getText_position() {
    return text_position;
  }

  public String getText_post_status() {
    return text_post_status;
  }

  public String getText_size() {
    return text_size;
  }

  public String getText_timer() {
    return text_timer;
  }

  public String getThumb_image() {
    return thumb_image;
  }

  /**
   * Returns the thumb_nimage value, which is separate from getThumb_image; either one may be null
   * without the other.
   */
  public String getThumb_nimage() {
    return thumb_nimage;
  }

  public String getTitle() {
    return title;
  }

  public String getTotal_image() {
    return total_image;
  }

  /**
   * The version is text, so a string comparison puts "10" before "9"; parse it before ordering.
   */
  public String getVersion() {
    return version;
  }

  /**
   * Unlike the other getters, this one returns "0" rather than null for a record built without
   * video_fix, whether by Gson or by new Template().
   */
  public String getVideo_fix() {
    return video_fix;
  }

  public String getVideo_height() {
    return video_height;
  }

  public String getVideo_resolution() {
    return video_resolution;
  }

  public String getVideo_url() {
    return video_url;
  }

  public String getVideo_width() {
    return video_width;
  }

  public String getView() {
    return view;
  }

  public String getWshare() {
    return wshare;
  }

  /**
   * Setters write the field directly with no checks. Gson never calls them, because it fills
   * fields by reflection, so they matter only to code that builds or edits a record by hand.
   */
  public void setAssets_url(String assets_url) {
    this.assets_url = assets_url;
  }

  public void setAudio_fix(String audio_fix) {
    this.audio_fix = audio_fix;
  }

  public void setCategory_cover_image(String category_cover_image) {
    this.category_cover_image = category_cover_image;
  }

  public void setCategory_id(String category_id) {
    this.category_id = category_id;
  }

  public void setCategory_image(String category_image) {
    this.category_image = category_image;
  }

  public void setCategory_name(String category_name) {
    this.category_name = category_name;
  }

  public void setCmd(String cmd) {
    this.cmd = cmd;
  }

  public void setCreated_date(String created_date) {
    this.created_date = created_date;
  }

  public void setData1(String data1) {
    this.data1 = data1;
  }

  public void setData2(String data2) {
    this.data2 = data2;
  }

  public void setData3(String data3) {
    this.data3 = data3;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setImage_fix(String image_fix) {
    this.image_fix = image_fix;
  }

  public void setLikes(String likes) {
    this.likes = likes;
  }

  public void setNumber_of_text(String number_of_text) {
    this.number_of_text = number_of_text;
  }

  public void setPosition_left(String position_left) {
    this.position_left = position_left;
  }

  public void setPosition_top(String position_top) {
    this.position_top = position_top;
  }

  public void setPriority(String priority) {
    this.priority = priority;
  }

  public void setResolution_size_x(String resolution_size_x) {
    this.resolution_size_x = resolution_size_x;
  }

  public void setResolution_size_y(String resolution_size_y) {
    this.resolution_size_y = resolution_size_y;
  }

  public void setShare(String share) {
    this.share = share;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public void setText_align(String text_align) {
    this.text_align = text_align;
  }

  public void setText_color(String text_color) {
    this.text_color = text_color;
  }

  public void setText_font(String text_font) {
    this.text_font = text_font;
  }

  public void setText_name(String text_name) {
    this.text_name = text_name;
  }

  public void setText_position(String text_position) {
    this.text_position = text_position;
  }

  public void setText_post_status(String text_post_status) {
    this.text_post_status = text_post_status;
  }

  public void setText_size(String text_size) {
    this.text_size = text_size;
  }

  public void setText_timer(String text_timer) {
    this.text_timer = text_timer;
  }

  public void setThumb_image(String thumb_image) {
    this.thumb_image = thumb_image;
  }

  public void setThumb_nimage(String thumb_nimage) {
    this.thumb_nimage = thumb_nimage;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setTotal_image(String total_image) {
    this.total_image = total_image;
  }

  public void setVersion(String version) {
    this.version = version;
  }

  /**
   * Passing null here replaces the "0" default, and getVideo_fix then returns null.
   */
  public void setVideo_fix(String video_fix) {
    this.video_fix = video_fix;
  }

  public void setVideo_height(String video_height) {
    this.video_height = video_height;
  }

  public void setVideo_resolution(String video_resolution) {
    this.video_resolution = video_resolution;
  }

  public void setVideo_url(String video_url) {
    this.video_url = video_url;
  }

  public void setVideo_width(String video_width) {
    this.video_width = video_width;
  }

  public void setView(String view) {
    this.view = view;
  }

  public void setWshare(String wshare) {
    this.wshare = wshare;
  }
}
