package com.opensource.svgaplayer;

import android.graphics.Bitmap;

import java.util.HashMap;

/** Stand-in for SVGAPlayer's movie: just its images by key (no frames, no sprites). */
public class SVGAVideoEntity {
    private HashMap<String, Bitmap> images;

    public SVGAVideoEntity(HashMap<String, Bitmap> images) {
        this.images = images != null ? images : new HashMap<>();
    }

    public HashMap<String, Bitmap> getImages() {
        return images;
    }

    /** Replaces the images with the given ones. */
    public void setAndFormatImages(HashMap<String, Bitmap> images) {
        this.images = images != null ? new HashMap<>(images) : new HashMap<>();
    }
}
