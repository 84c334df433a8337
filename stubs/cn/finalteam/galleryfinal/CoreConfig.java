/*
 * Stand-in for the galleryfinal image picker (cn.finalteam.galleryfinal), which Maven Central does
 * not serve: the settings handed to GalleryFinal.init (plain: only the app context).
 */
package cn.finalteam.galleryfinal;

import android.content.Context;

public class CoreConfig {
    private final Context context;

    public CoreConfig(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
