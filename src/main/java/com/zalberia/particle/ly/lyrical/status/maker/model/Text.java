/*
 * A mutable bean for one text entry, where plain strings carry colour, font and alignment as given
 * and two nested objects group its float coordinates and its start and end times. Nothing is
 * checked or converted, and position and timer stay null until set, so readers must test
 * getPosition and getTimer before using them.
 */
package com.zalberia.particle.ly.lyrical.status.maker.model;

/** One text the user typed, with the template's look, place and time span for it. */
public class Text {

  private String name;
  /**
   * Colour, font and alignment stay strings, left for the reader to parse.
   */
  private String color;
  private float size;
  private String fontStyle;
  private String textAlign;
  private Position position;
  private Timer timer;

  public String getName() {
    return this.name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getColor() {
    return this.color;
  }

  public void setColor(String color) {
    this.color = color;
  }

  public float getSize() {
    return this.size;
  }

  public void setSize(float size) {
    this.size = size;
  }

  public String getFontStyle() {
    return this.fontStyle;
  }

  public void setFontStyle(String fontStyle) {
    this.fontStyle = fontStyle;
  }

  public String getTextAlign() {
    return this.textAlign;
  }

  public void setTextAlign(String textAlign) {
    this.textAlign = textAlign;
  }

  public Position getPosition() {
    return this.position;
  }

  public void setPosition(Position position) {
    this.position = position;
  }

  public Timer getTimer() {
    return this.timer;
  }

  public void setTimer(Timer timer) {
    this.timer = timer;
  }

  /**
   * Static nested, so a Position can be built without a Text; setPosition keeps the given
   * reference.
   */
  public static class Position {
    private float x;
    private float y;

    public float getX() {
      return this.x;
    }

    public void setX(float x) {
      this.x = x;
    }

    public float getY() {
      return this.y;
    }

    public void setY(float y) {
      this.y = y;
    }
  }

  /**
   * Nothing here keeps end at or after start.
   */
  public static class Timer {
    private float start;
    private float end;

    public float getStart() {
      return this.start;
    }

    public void setStart(float start) {
      this.start = start;
    }

    public float getEnd() {
      return this.end;
    }

    public void setEnd(float end) {
      this.end = end;
    }
  }
}
