/*
 * Holds one record parsed by Gson from JSON. Each key is mapped through @SerializedName to a
 * private String field, which is read and written by a plain getter and setter pair. No method
 * reads another field or checks a value, so whatever Gson or a caller stores is returned
 * unchanged. The class implements Serializable so an instance can be written out and read back
 * whole by Java serialization. The only field with a starting value is video_fix, which holds "0"
 * until something replaces it.
 */
package com.zalberia.particle.ly.lyrical.status.maker.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class's shape.
 * Adding, removing or retyping a field changes that value, and bytes written under the old shape
 * then fail to deserialize. Gson can build an instance through the implicit no-argument
 * constructor, which is what lets field initializers such as the one on video_fix take effect
 * before JSON values are applied.
 */
public class Videos implements Serializable {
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

    @SerializedName("cmd")
    private String cmd;

    @SerializedName("created_date")
    private String created_date;

    /**
     * id is a String like the rest. Two instances with the same id are still distinct objects,
     * because the class does not override equals or hashCode and so compares by identity.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("image_fix")
    private String image_fix;

    @SerializedName("likes")
    private String likes;

    /**
     * Every field is typed String, including ones whose keys read like counts, sizes or positions,
     * so Gson stores the JSON text as is. Callers that need a number must parse it themselves and
     * handle null or malformed text.
     */
    @SerializedName("number_of_text")
    private String number_of_text;

    @SerializedName("position_left")
    private String position_left;

    @SerializedName("position_top")
    private String position_top;

    @SerializedName("priority")
    private String priority;

    /**
     * resolution_size_x and resolution_size_y are separate strings with no check that both are
     * present, so either can be null on its own when its key is missing.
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

    @SerializedName("title")
    private String title;

    @SerializedName("total_image")
    private String total_image;

    @SerializedName("version")
    private String version;

    /**
     * This is the only field with an initializer. When the JSON omits video_fix, the value stays
     * "0" because Gson built the object through the default constructor and leaves absent keys
     * untouched, while every other field stays null in that case. A key that is present with a
     * JSON null value replaces the default with null.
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
     * Getters return the stored reference directly, so any of them can return null for a record
     * whose JSON lacked that key. getVideo_fix is the exception on a freshly parsed object, unless
     * its key was explicitly null or the setter cleared it.
     */
    public String getAssets_url() {
        return this.assets_url;
    }

    public String getAudio_fix() {
        return this.audio_fix;
    }

    public String getCategory_cover_image() {
        return this.category_cover_image;
    }

    public String getCategory_id() {
        return this.category_id;
    }

    public String getCategory_image() {
        return this.category_image;
    }

    public String getCategory_name() {
        return this.category_name;
    }

    public String getCmd() {
        return this.cmd;
    }

    public String getCreated_date() {
        return this.created_date;
    }

    public String getId() {
        return this.id;
    }

    public String getImage_fix() {
        return this.image_fix;
    }

    public String getLikes() {
        return this.likes;
    }

    public String getNumber_of_text() {
        return this.number_of_text;
    }

    public String getPosition_left() {
        return this.position_left;
    }

    public String getPosition_top() {
        return this.position_top;
    }

    public String getPriority() {
        return this.priority;
    }

    public String getResolution_size_x() {
        return this.resolution_size_x;
    }

    public String getResolution_size_y() {
        return this.resolution_size_y;
    }

    public String getShare() {
        return this.share;
    }

    public String getStatus() {
        return this.status;
    }

    public String getText_align() {
        return this.text_align;
    }

    public String getText_color() {
        return this.text_color;
    }

    public String getText_font() {
        return this.text_font;
    }

    public String getText_name() {
        return this.text_name;
    }

    public String getText_position() {
        return this.text_position;
    }

    public String getText_post_status() {
        return this.text_post_status;
    }

    public String getText_size() {
        return this.text_size;
    }

    public String getText_timer() {
        return this.text_timer;
    }

    public String getThumb_image() {
        return this.thumb_image;
    }

    public String getTitle() {
        return this.title;
    }

    public String getTotal_image() {
        return this.total_image;
    }

    public String getVersion() {
        return this.version;
    }

    public String getVideo_fix() {
        return this.video_fix;
    }

    public String getVideo_height() {
        return this.video_height;
    }

    public String getVideo_resolution() {
        return this.video_resolution;
    }

    public String getVideo_url() {
        return this.video_url;
    }

    public String getVideo_width() {
        return this.video_width;
    }

    public String getView() {
        return this.view;
    }

    public String getWshare() {
        return this.wshare;
    }

    /**
     * Setters assign the argument without trimming, validation or copying, so null and empty
     * strings are stored as given and read back unchanged by the matching getter.
     */
    public void setAssets_url(String str) {
        this.assets_url = str;
    }

    public void setAudio_fix(String str) {
        this.audio_fix = str;
    }

    public void setCategory_cover_image(String str) {
        this.category_cover_image = str;
    }

    public void setCategory_id(String str) {
        this.category_id = str;
    }

    public void setCategory_image(String str) {
        this.category_image = str;
    }

    public void setCategory_name(String str) {
        this.category_name = str;
    }

    public void setCmd(String str) {
        this.cmd = str;
    }

    public void setCreated_date(String str) {
        this.created_date = str;
    }

    public void setId(String str) {
        this.id = str;
    }

    public void setImage_fix(String str) {
        this.image_fix = str;
    }

    public void setLikes(String str) {
        this.likes = str;
    }

    public void setNumber_of_text(String str) {
        this.number_of_text = str;
    }

    public void setPosition_left(String str) {
        this.position_left = str;
    }

    public void setPosition_top(String str) {
        this.position_top = str;
    }

    public void setPriority(String str) {
        this.priority = str;
    }

    public void setResolution_size_x(String str) {
        this.resolution_size_x = str;
    }

    public void setResolution_size_y(String str) {
        this.resolution_size_y = str;
    }

    public void setShare(String str) {
        this.share = str;
    }

    public void setStatus(String str) {
        this.status = str;
    }

    public void setText_align(String str) {
        this.text_align = str;
    }

    public void setText_color(String str) {
        this.text_color = str;
    }

    public void setText_font(String str) {
        this.text_font = str;
    }

    public void setText_name(String str) {
        this.text_name = str;
    }

    public void setText_position(String str) {
        this.text_position = str;
    }

    public void setText_post_status(String str) {
        this.text_post_status = str;
    }

    public void setText_size(String str) {
        this.text_size = str;
    }

    public void setText_timer(String str) {
        this.text_timer = str;
    }

    public void setThumb_image(String str) {
        this.thumb_image = str;
    }

    public void setTitle(String str) {
        this.title = str;
    }

    public void setTotal_image(String str) {
        this.total_image = str;
    }

    public void setVersion(String str) {
        this.version = str;
    }

    /**
     * Passing null here removes the "0" default, after which getVideo_fix returns null like the
     * other getters.
     */
    public void setVideo_fix(String str) {
        this.video_fix = str;
    }

    public void setVideo_height(String str) {
        this.video_height = str;
    }

    public void setVideo_resolution(String str) {
        this.video_resolution = str;
    }

    public void setVideo_url(String str) {
        this.video_url = str;
    }

    public void setVideo_width(String str) {
        this.video_width = str;
    }

    public void setView(String str) {
        this.view = str;
    }

    public void setWshare(String str) {
        this.wshare = str;
    }
}
