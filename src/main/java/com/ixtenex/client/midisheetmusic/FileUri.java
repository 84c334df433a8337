package com.ixtenex.client.midisheetmusic;

import android.content.Context;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A MIDI file given by its uri and, for a local file, its path.
 */
public class FileUri {
    public Uri uri;
    public String path;

    public FileUri(Uri uri, String path) {
        this.uri = uri;
        this.path = path;
    }

    /**
     * Reads the whole file: from the path when there is one, else through the content resolver.
     */
    public byte[] getData(Context context) throws IOException {
        try (InputStream in = path != null ? new FileInputStream(path)
                : context.getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    /**
     * The display name: the last segment of the path.
     */
    @Override
    public String toString() {
        String name = path != null ? path : uri.toString();
        return name.substring(name.lastIndexOf('/') + 1);
    }
}
