/*
 * Stand-in for the galleryfinal image picker (cn.finalteam.galleryfinal), which Maven Central does
 * not serve: one picked photo, known by its file path.
 */
package cn.finalteam.galleryfinal.model;

public class PhotoInfo {
    private String photoPath;

    public String getPhotoPath() {
        return photoPath;
    }
}
