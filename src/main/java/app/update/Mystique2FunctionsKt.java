/*
 * Static helpers for rendering: parsing dimension strings into pixels, scaling and fitting bitmaps
 * into target sizes, mapping partners, ads and scale-type strings onto library types, and small
 * string and number utilities. It also holds the shared AppUpdateComponent that
 * AppUpdateManagerFactory.create fills on first use while synchronized on this class, then reuses.
 * The last group of methods classifies numeric install statuses: in progress, final, or a step
 * backward between two statuses.
 */
package app.update;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.greedygame.core.models.core.NativeMediatedAsset;
import com.greedygame.core.network.model.responses.Ad;
import com.greedygame.core.network.model.responses.Partner;
import com.greedygame.mystique2.models.MediationType;
import com.greedygame.mystique2.models.ScaleType;

import ads.MediatedAssets;
import component.AppUpdateComponent;
import functions.Initializer;
import lazy.LazyValue;
import lazy.SynchronizedLazyValue;
import logging.Logger;
import text.NumberParsing;
import text.StringCutting;
import text.StringMatching;

import java.io.File;
import java.util.List;
import java.util.Objects;

public class Mystique2FunctionsKt {
  /**
   * Written by AppUpdateManagerFactory.create inside a block synchronized on
   * Mystique2FunctionsKt.class; reads there happen under the same lock.
   */
  public static AppUpdateComponent instance;

  /**
   * Parses a dimension value; values containing "@" are in dp, others in px. Bit 2 of {@code
   * defaultsMask} resets the default value to 0.
   */
  public static float parseDimension(Context context, String value, float defaultValue, int defaultsMask) {
    // Other bits of defaultsMask are ignored.
    if ((defaultsMask & 2) != 0) {
      defaultValue = 0.0F;
    }
    Number number = NumberParsing.toFloatOrNull(StringCutting.stripMarker(value, "@"));
    Float result;
    // A null parse result counts as malformed: the default is kept and a log line is written
    // instead of throwing.
    if (number == null) {
      result = null;
    } else {
      float parsed = number.floatValue();
      // The converter gets 1 when the value contains "@" and 0 otherwise, which is the dp/px split
      // named in the doc comment.
      result = StringMatching.contains(value, "@", false, 2)
          ? DimensionConverter.applyDimension(context, 1, parsed)
          : DimensionConverter.applyDimension(context, 0, Float.parseFloat(value));
    }
    if (result == null) {
      Logger.log("Mystique2Functions", "Malformed value");
    } else {
      defaultValue = result;
    }
    return defaultValue;
  }

  /** Parses a dp value into whole pixels. Bit 2 of {@code defaultsMask} resets the default value to 0. */
  public static int parseDpDimension(Context context, String value, int defaultValue, int defaultsMask) {
    if ((defaultsMask & 2) != 0) {
      defaultValue = 0;
    }
    Number number = NumberParsing.toFloatOrNull(StringCutting.stripMarker(value, "@"));
    Integer result;
    if (number == null) {
      result = null;
    } else {
      // The cast truncates toward zero, so a converted 10.7 becomes 10.
      result = (int) DimensionConverter.applyDimension(context, 1, number.floatValue());
    }
    if (result == null) {
      Logger.log("Mystique2Functions", "Malformed Value");
    } else {
      defaultValue = result;
    }
    return defaultValue;
  }

  /** Scales the bitmap to cover the target size, centered, and crops the overflow. */
  public static final Bitmap scaleCenterCrop(Bitmap bitmap, int targetWidth, int targetHeight) {
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    float targetWidthF = targetWidth;
    float widthF = width;
    float targetHeightF = targetHeight;
    float heightF = height;
    // Taking the larger ratio makes both scaled sides at least the target. Example: 200x100 into
    // 100x100 gives ratios 0.5 and 1.0, so scale 1.0, left -50 and top 0, and 50 pixels on each
    // side fall outside and are cropped.
    float scale = Math.max(targetWidthF / widthF, targetHeightF / heightF);
    float scaledWidth = widthF * scale;
    float scaledHeight = scale * heightF;
    float half = 2;
    float left = (targetWidthF - scaledWidth) / half;
    float top = (targetHeightF - scaledHeight) / half;
    RectF destination = new RectF(left, top, scaledWidth + left, scaledHeight + top);
    // The output keeps the source bitmap's config; the null source rect draws the whole source
    // into the destination.
    Bitmap result = Bitmap.createBitmap(targetWidth, targetHeight, bitmap.getConfig());
    new Canvas(result).drawBitmap(bitmap, null, destination, null);
    return result;
  }

  /**
   * Wraps the bitmap in a drawable with filtering and anti-aliasing turned on so that the rounded
   * edges are smoothed.
   */
  public static final RoundedBitmapDrawable toRoundedDrawable(Bitmap bitmap, Context context, float cornerRadius) {
    RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
    drawable.setFilterBitmap(true);
    drawable.setAntiAlias(true);
    drawable.setCornerRadius(cornerRadius);
    return drawable;
  }

  /**
   * Checks run in order and the first match wins; a null partner, or one whose name and type match
   * nothing, maps to NO_MEDIATION.
   */
  public static final MediationType getMediationType(Partner partner) {
    return partner == null ? MediationType.NO_MEDIATION
        : StringMatching.matches(partner.c, "admob", false, 2) ? MediationType.ADMOB
        : StringMatching.matches(partner.c, "mopub", false, 2) ? MediationType.MOPUB
        : StringMatching.matches(partner.c, "fan", false, 2) ? MediationType.FACEBOOK
        : StringMatching.matches(partner.c, "admob_banner", false, 2) ? MediationType.ADMOB_BANNER
        : partner.d == com.greedygame.core.mediation.a_2.S2S ? MediationType.S2S : MediationType.NO_MEDIATION;
  }

  public static final MediatedAssets toMediatedAssets(Ad ad) {
    // Text and media fields come from the ad's asset, while campaign and session ids come from the
    // ad itself.
    NativeMediatedAsset asset = ad.l;
    MediatedAssets.Builder builder = new MediatedAssets.Builder();
    builder.title = asset.c;
    builder.description = asset.e;
    builder.image = asset.g;
    builder.callToAction = asset.d;
    builder.icon = asset.f;
    builder.campaignId = ad.f;
    builder.sessionId = ad.i;
    return new MediatedAssets(builder);
  }

  public static boolean hasBroadcastReceivers(Context context, Intent intent) {
    boolean found;
    // Flags 0 requests no extra query options; a null or empty result counts as no receivers.
    List<ResolveInfo> list = context.getPackageManager().queryBroadcastReceivers(intent, 0);
    if (list != null && list.size() > 0) {
      found = true;
    } else {
      found = false;
    } 
    return found;
  }
  
  /**
   * Uses the view's current size, which is 0x0 before the view has been laid out.
   */
  public static Rect fitRectForView(Bitmap bitmap, View view) {
    return fitRect(bitmap.getWidth(), bitmap.getHeight(), view.getWidth(), view.getHeight());
  }
  
  /** Fits the source size into the target size, keeping its aspect ratio and centering it. */
  public static Rect fitRect(int sourceWidth, int sourceHeight, int targetWidth, int targetHeight) {
    double widthRatio;
    // A ratio is computed only when the source is larger; infinity marks a side that already fits,
    // so the source is never scaled up. Example: 400x200 into 200x200 gives widthRatio 0.5 and
    // heightRatio infinity, so the size becomes 200x100.
    if (targetWidth < sourceWidth) {
      widthRatio = (double) targetWidth / sourceWidth;
    } else {
      widthRatio = Double.POSITIVE_INFINITY;
    } 
    double heightRatio;
    if (targetHeight < sourceHeight) {
      heightRatio = (double) targetHeight / sourceHeight;
    } else {
      heightRatio = Double.POSITIVE_INFINITY;
    } 
    double height;
    double width;
    // When both sides fit, the source keeps its own size and is only centered.
    if (widthRatio == Double.POSITIVE_INFINITY && heightRatio == Double.POSITIVE_INFINITY) {
      height = sourceHeight;
      width = sourceWidth;
    } else if (widthRatio <= heightRatio) {
      width = targetWidth;
      height = sourceHeight * width / sourceWidth;
    } else {
      height = targetHeight;
      width = sourceWidth * height / sourceHeight;
    } 
    int left;
    int top;
    // Continuing the example, width equals 200, so left is 0 and top is round((200 - 100) / 2) =
    // 50, giving Rect(0, 50, 200, 150).
    if (width == targetWidth) {
      left = 0;
      top = (int)Math.round((targetHeight - height) / 2.0D);
    } else if (height == targetHeight) {
      left = (int)Math.round((targetWidth - width) / 2.0D);
      top = 0;
    } else {
      left = (int)Math.round((targetWidth - width) / 2.0D);
      top = (int)Math.round((targetHeight - height) / 2.0D);
    } 
    // ceil rounds fractional sizes up, so the rect never ends short of the computed width or
    // height.
    return new Rect(left, top, (int)Math.ceil(width) + left, (int)Math.ceil(height) + top);
  }
  
  /**
   * Objects.equals makes a null value fall through to the default; unknown strings also map to
   * CENTER_INSIDE.
   */
  public static final void applyScaleType(ImageView imageView, String value) {
    ImageView.ScaleType scaleType;
    if (Objects.equals(value, ScaleType.CENTER.getValue())) {
      scaleType = ImageView.ScaleType.CENTER;
    } else if (Objects.equals(value, ScaleType.CENTER_CROP.getValue())) {
      scaleType = ImageView.ScaleType.CENTER_CROP;
    } else if (Objects.equals(value, ScaleType.CENTER_INSIDE.getValue())) {
      scaleType = ImageView.ScaleType.CENTER_INSIDE;
    } else if (Objects.equals(value, ScaleType.FIT_START.getValue())) {
      scaleType = ImageView.ScaleType.FIT_START;
    } else if (Objects.equals(value, ScaleType.FIT_CENTER.getValue())) {
      scaleType = ImageView.ScaleType.FIT_CENTER;
    } else if (Objects.equals(value, ScaleType.FIT_END.getValue())) {
      scaleType = ImageView.ScaleType.FIT_END;
    } else if (Objects.equals(value, ScaleType.FIT_XY.getValue())) {
      scaleType = ImageView.ScaleType.FIT_XY;
    } else if (Objects.equals(value, ScaleType.MATRIX.getValue())) {
      scaleType = ImageView.ScaleType.MATRIX;
    } else {
      scaleType = ImageView.ScaleType.CENTER_INSIDE;
    } 
    imageView.setScaleType(scaleType);
  }
  
  public static boolean isMediaStoreUri(Uri uri) {
    boolean isMedia;
    // A null uri returns false before its scheme or authority is read.
    if (uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority())) {
      isMedia = true;
    } else {
      isMedia = false;
    } 
    return isMedia;
  }

  public static final <T> LazyValue<T> createLazy(Initializer<? extends T> initializer) {
    return new SynchronizedLazyValue<>(initializer, null, 2);
  }
  
  /**
   * Sizes a map for a 0.75 load factor. Example: 12 becomes (int) (12 / 0.75 + 1) = 17, sizes 0 to
   * 2 become 1 to 3, and sizes of 1073741824 or more become Integer.MAX_VALUE.
   */
  public static final int expectedToCapacity(int expectedSize) {
    // Negative sizes are returned unchanged.
    if (expectedSize >= 0) {
      if (expectedSize < 3) {
        expectedSize++;
      } else if (expectedSize < 1073741824) {
        expectedSize = (int)((expectedSize / 0.75F) + 1.0F);
      } else {
        expectedSize = Integer.MAX_VALUE;
      }
    }
    return expectedSize;
  }
  
  public static final int floorMod(int dividend, int divisor) {
    int remainder = dividend % divisor;
    // Java % keeps the dividend's sign, so -7 % 3 is -1 and adding 3 gives 2; a divisor of 0
    // throws ArithmeticException.
    return remainder < 0 ? remainder + divisor : remainder;
  }
  
  public static String getSplitName(File file) {
    if (file.getName().endsWith(".apk")) {
      // Removes an optional underscore-and-digits suffix together with ".apk". Example:
      // "base-xxhdpi_2.apk" becomes "base-xxhdpi".
      String splitName = file.getName().replaceFirst("(_\\d+)?\\.apk", "");
      if (splitName.equals("base-master") || splitName.equals("base-main"))
        return ""; 
      // Examples: "base-xxhdpi" becomes "config.xxhdpi", "feature-en" becomes "feature.config.en",
      // and "feature-master" becomes "feature".
      return splitName.startsWith("base-") ? splitName.replace("base-", "config.") : splitName.replace("-", ".config.").replace(".config.master", "").replace(".config.main", "");
    } 
    throw new IllegalArgumentException("Non-apk found in splits directory.");
  }
  
  public static String interleaveStrings(String first, String second) {
    // first must be the same length as second or exactly one character longer; anything else
    // throws.
    if (first.length() - second.length() >= 0 && first.length() - second.length() <= 1) {
      StringBuilder stringBuilder = new StringBuilder(first.length() + second.length());
      for (int i = 0; i < first.length(); i++) {
        stringBuilder.append(first.charAt(i));
        // When first is one longer, its last character is appended alone. Example: "ace" and "bd"
        // give "abcde".
        if (second.length() > i)
          stringBuilder.append(second.charAt(i)); 
      } 
      return stringBuilder.toString();
    } 
    throw new IllegalArgumentException("Invalid input received");
  }
  
  public static String joinWithColon(String first, String second) {
    // String.valueOf sizes a null second as "null", which matches what append writes for it; a
    // null first throws NullPointerException.
    StringBuilder stringBuilder = new StringBuilder(first.length() + 1 + String.valueOf(second).length());
    stringBuilder.append(first);
    stringBuilder.append(':');
    stringBuilder.append(second);
    return stringBuilder.toString();
  }
  
  public static String joinWithColons(String first, String second, String third) {
    StringBuilder stringBuilder = new StringBuilder(first.length() + 2 + String.valueOf(second).length() + String.valueOf(third).length());
    stringBuilder.append(first);
    stringBuilder.append(':');
    stringBuilder.append(second);
    stringBuilder.append(':');
    stringBuilder.append(third);
    return stringBuilder.toString();
  }

  public static boolean isWithinSizeLimit(int width, int height) {
    // Integer.MIN_VALUE on either side fails the check; limits of 512 wide and 384 high are
    // inclusive.
    return width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384;
  }

  /** Resolves a value for the given mode; -3.4028235E38F marks an unset value. */
  public static float resolveSize(int mode, float value, int secondaryBase, int primaryBase) {
    // -3.4028235E38F is -Float.MAX_VALUE; an unset input stays unset whatever the mode.
    if (value == -3.4028235E38F) {
      return -3.4028235E38F;
    }
    float base;
    // Mode 0 multiplies by primaryBase, mode 1 by secondaryBase, mode 2 returns the value as
    // given, and any other mode gives the unset marker. Example: mode 0, value 0.5 and primaryBase
    // 400 give 200.
    if (mode != 0) {
      if (mode != 1) {
        if (mode != 2) {
          return -3.4028235E38F;
        }
        return value;
      }
      base = secondaryBase;
    } else {
      base = primaryBase;
    }
    return value * base;
  }

  public static boolean isInProgressStatus(int status) {
    // Statuses 2, 3 and 7 count as in progress.
    return status == 2 || status == 7 || status == 3;
  }

  /** Returns {@code true} if moving from {@code current} to {@code next} goes back to an earlier status. */
  public static boolean isBackwardTransition(int current, int next) {
    // Leaving 5 for anything is backward; leaving 6 is backward unless the next status is 6 or 5.
    // Leaving 4 is backward, and so is 3 going to 2, 7, 1 or 8, or 2 going to 1 or 8. Example: (3,
    // 2) is true, while (2, 3) and (6, 5) are false.
    if (current == 5) {
      if (next != 5) {
        return true;
      }
      current = 5;
    }
    if (current == 6) {
      if (next != 6 && next != 5) {
        return true;
      }
      current = 6;
    }
    if (current == 4 && next != 4) {
      return true;
    }
    if (current == 3 && (next == 2 || next == 7 || next == 1 || next == 8)) {
      return true;
    }
    return current == 2 && (next == 1 || next == 8);
  }

  public static boolean isFinalStatus(int status) {
    // These are the same statuses that isBackwardTransition treats as hard to leave; 6 may still
    // move to 5.
    return status == 5 || status == 6 || status == 4;
  }
}
