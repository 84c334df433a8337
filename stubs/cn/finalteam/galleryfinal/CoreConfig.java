/*
 * Stand-in for the galleryfinal image picker (cn.finalteam.galleryfinal), which Maven Central does
 * not serve: the settings handed to GalleryFinal.init (plain: it keeps nothing).
 */
package cn.finalteam.galleryfinal;

import android.content.Context;

public class CoreConfig {
    public CoreConfig(Context context) {
    }
}
