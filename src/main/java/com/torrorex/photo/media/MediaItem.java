package com.torrorex.photo.media;

/**
 * One image or video row of the media store, as MediaStoreHelper inserts and deletes it.
 */
public class MediaItem {
    public long id;
    public String path;
    public String displayName;
    public String mimeType;
    public long size;
    public long dateTaken;

    /**
     * Images are told from videos by their MIME type, e.g. "image/jpeg".
     */
    public boolean isImage() {
        return mimeType != null && mimeType.startsWith("image/");
    }
}
