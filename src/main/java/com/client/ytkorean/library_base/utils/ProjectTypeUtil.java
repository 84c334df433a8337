package com.client.ytkorean.library_base.utils;

import com.client.ytkorean.library_base.constants.Constants;

/**
 * The project type that the order requests of the net school carry: this app's own.
 */
public class ProjectTypeUtil {

    public static int getProjectType() {
        return Constants.PROJECT_TYPE;
    }
}
