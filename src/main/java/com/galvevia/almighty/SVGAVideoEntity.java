/*
 * Holds the four values SVGAParser reads from movie.spec: fps and frames as ints, and the viewBox
 * width and height as doubles, in public mutable fields.
 */
package com.galvevia.almighty;

/**
 * A parsed animation: frame rate, frame count and size.
 */
public class SVGAVideoEntity {

    public int fps;
    public int frames;
    public double width;
    public double height;

    public SVGAVideoEntity(int fps, int frames, double width, double height) {
        this.fps = fps;
        this.frames = frames;
        this.width = width;
        this.height = height;
    }
}
