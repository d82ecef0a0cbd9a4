/*
 * Loads typefaces from the app's assets by file path and keeps them in a static map, so each font
 * is read once per process. A failed load returns null and caches nothing, so the next call for
 * that font tries again.
 */
package dorlelor.app.com.yesmadamservices.core.utitlity;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.util.HashMap;

public class FontCache {
  private static HashMap<String, Typeface> fontCache = new HashMap<String, Typeface>();

  public static Typeface getTypeface(String fontName, Context context) {
    Typeface typeface = fontCache.get(fontName);
    if (typeface == null) {
      try {
        AssetManager assetManager = context.getAssets();
        typeface = Typeface.createFromAsset(assetManager, fontName);
      } catch (Exception e) {
        return null;
      }
      fontCache.put(fontName, typeface);
    }
    return typeface;
  }
}
