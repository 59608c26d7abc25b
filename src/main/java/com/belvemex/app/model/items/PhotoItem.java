package com.belvemex.app.model.items;

/**
 * One tile of the chat's photo picker: the path of a device image, or the marker "camera" /
 * "gallery" for the two picker tiles.
 */
public class PhotoItem {
    /**
     * Final: a tile's path or marker is fixed once the tile is built.
     */
    private final String path;

    public PhotoItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
