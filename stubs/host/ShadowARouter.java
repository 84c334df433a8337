/*
 * The host's part (the start runner's and the tests'): ARouter initialises once per process and
 * then opens screens from the Application it was given. Robolectric makes a new Application for
 * every test in the same process, so each init starts ARouter over with the current one
 * (registered in robolectric.properties).
 */

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Accessor;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

@Implements(ARouter.class)
public class ShadowARouter {

    @Implementation
    protected static void init(Application application) {
        LogisticsCenter.suspend();
        reflector(ARouterReflector.class).setHasInit(false);
        reflector(ARouterReflector.class).init(application);
    }

    @ForType(ARouter.class)
    interface ARouterReflector {

        @Static
        @Accessor("hasInit")
        void setHasInit(boolean hasInit);

        @Static
        @Direct
        void init(Application application);
    }
}
