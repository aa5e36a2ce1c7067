/*
 * Stand-in for the device's GL: under Robolectric no EGL surface exists, so libGDX's GL 2.0 check
 * answers true and the GL calls go to GlStandIn.
 */
package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class ShadowAndroidGraphics {

    @Implementation
    protected boolean checkGL20() {
        return true;
    }
}
