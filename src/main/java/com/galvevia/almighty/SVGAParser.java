/*
 * Opens the named asset as a zip, scans its entries for movie.spec, parses that entry's JSON and
 * builds an SVGAVideoEntity from the movie's fps, frames and viewBox size. All work runs on the
 * caller's thread, and the callback fires exactly once before parse returns: onParsed with the
 * entity, or onError.
 */
package com.galvevia.almighty;

import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Reads an .svga asset: a zip holding a movie.spec JSON whose "movie" gives fps, frames and
 * viewBox {width, height}. A missing asset or an unreadable file reaches onError.
 */
public class SVGAParser {

    public Context context;

    public SVGAParser(Context context) {
        this.context = context;
    }

    public void parse(String assetName, ParseCallback callback) {
        // Stays null unless every step succeeds, so a zip without movie.spec, bad JSON or a
        // missing key all end in onError.
        SVGAVideoEntity entity = null;
        try (ZipInputStream zip = new ZipInputStream(context.getAssets().open(assetName))) {
            for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                if ("movie.spec".equals(entry.getName())) {
                    JSONObject movie = new JSONObject(readAll(zip)).getJSONObject("movie");
                    JSONObject viewBox = movie.getJSONObject("viewBox");
                    entity = new SVGAVideoEntity(movie.getInt("fps"), movie.getInt("frames"),
                            viewBox.getDouble("width"), viewBox.getDouble("height"));
                    // Only the first movie.spec entry is read.
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (entity != null) {
            callback.onParsed(entity);
        } else {
            callback.onError();
        }
    }

    /**
     * Reads only the zip's current entry, because ZipInputStream reports end of stream at the end
     * of each entry; the bytes are decoded as UTF-8.
     */
    private static String readAll(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    public interface ParseCallback {
        void onParsed(SVGAVideoEntity videoItem);

        void onError();
    }
}
