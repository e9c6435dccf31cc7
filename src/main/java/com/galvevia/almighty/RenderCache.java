/*
 * Holds named render resources in separate string-keyed HashMaps, one per kind: flags, bitmaps,
 * strings, text paints, static and boring text layouts, int arrays, RenderSpec values and two
 * kinds of draw function. The getters return the live maps themselves, so callers read and fill
 * them directly. One key can have entries in several maps at once. The changed flag is set only
 * through setChanged or a direct write; map updates here never touch it.
 */
package com.galvevia.almighty;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.BoringLayout;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public final class RenderCache {
    /**
     * HashMap is not synchronized, so use from several threads needs outside locking.
     */
    public HashMap<String, Boolean> booleans = new HashMap<String, Boolean>();
    public HashMap<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();
    public HashMap<String, String> strings = new HashMap<String, String>();
    public HashMap<String, TextPaint> paints = new HashMap<String, TextPaint>();
    public HashMap<String, StaticLayout> staticLayouts = new HashMap<String, StaticLayout>();
    public HashMap<String, BoringLayout> boringLayouts = new HashMap<String, BoringLayout>();
    /**
     * Draw functions that take a Canvas and an Integer and return a Boolean, stored per key.
     */
    public HashMap<String, Func2<Canvas, Integer, Boolean>> drawFunctions = new HashMap<String, Func2<Canvas, Integer, Boolean>>();
    public HashMap<String, int[]> intArrays = new HashMap<String, int[]>();
    public HashMap<String, RenderSpec> specs = new HashMap<String, RenderSpec>();
    /**
     * Draw functions that take a Canvas and three Integers and return a Boolean; the getter for
     * this map is getDrawFunctions5.
     */
    public HashMap<String, Func4<Canvas, Integer, Integer, Integer, Boolean>> drawFunctions5 = new HashMap<String, Func4<Canvas, Integer, Integer, Integer, Boolean>>();
    /**
     * Stays false until setChanged is called or the field is written directly.
     */
    public boolean changed;

    @NotNull
    public final HashMap<String, String> getStrings() {
        return strings;
    }

    @NotNull
    public final HashMap<String, StaticLayout> getStaticLayouts() {
        return staticLayouts;
    }

    public final void setChanged(boolean changed) {
        this.changed = changed;
    }

    @NotNull
    public final HashMap<String, Bitmap> getBitmaps() {
        return bitmaps;
    }

    @NotNull
    public final HashMap<String, Func2<Canvas, Integer, Boolean>> getDrawFunctions() {
        return drawFunctions;
    }

    @NotNull
    public final HashMap<String, Func4<Canvas, Integer, Integer, Integer, Boolean>> getDrawFunctions5() {
        return drawFunctions5;
    }

    @NotNull
    public final HashMap<String, RenderSpec> getSpecs() {
        return specs;
    }

    @NotNull
    public final HashMap<String, Boolean> getBooleans() {
        return booleans;
    }

    @NotNull
    public final HashMap<String, TextPaint> getPaints() {
        return paints;
    }

    public final boolean isChanged() {
        return changed;
    }

    @NotNull
    public final HashMap<String, int[]> getIntArrays() {
        return intArrays;
    }

    @NotNull
    public final HashMap<String, BoringLayout> getBoringLayouts() {
        return boringLayouts;
    }

}
