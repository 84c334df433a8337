/*
 * The host's part (the start runner's and the tests'): ARouter finds its route tables (the
 * classes arouter-compiler generates from @Route, and those of arouter-api) by scanning the APK's
 * dex files, which Robolectric has none of. This shadow lists the classes of the package from the
 * class path instead (folders and jars); registered in robolectric.properties.
 */

import android.content.Context;

import com.alibaba.android.arouter.utils.ClassUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;

@Implements(ClassUtils.class)
public class ShadowClassUtils {

    @Implementation
    protected static Set<String> getFileNameByPackageName(Context context, String packageName) throws IOException {
        Set<String> classNames = new HashSet<>();
        String folder = packageName.replace('.', '/');
        Enumeration<URL> urls = ShadowClassUtils.class.getClassLoader().getResources(folder);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if ("jar".equals(url.getProtocol())) {
                Enumeration<JarEntry> entries = ((JarURLConnection) url.openConnection()).getJarFile().entries();
                while (entries.hasMoreElements()) {
                    addClass(classNames, entries.nextElement().getName(), folder);
                }
            } else {
                String[] files;
                try {
                    files = new File(url.toURI()).list();
                } catch (URISyntaxException e) {
                    throw new IOException(e);
                }
                for (String file : files == null ? new String[0] : files) {
                    addClass(classNames, folder + "/" + file, folder);
                }
            }
        }
        return classNames;
    }

    private static void addClass(Set<String> classNames, String path, String folder) {
        if (path.startsWith(folder + "/") && path.endsWith(".class")) {
            classNames.add(path.substring(0, path.length() - 6).replace('/', '.'));
        }
    }
}
