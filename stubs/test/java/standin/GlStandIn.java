/*
 * Stand-in for the device's GL20: answers "compiled/linked" to status queries, a size to integer
 * queries, text to log and string queries, a name to glCreate* and glGen*, and zero, false or null
 * elsewhere. It draws nothing.
 */
package standin;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

public class GlStandIn {

    public static GL20 create() {
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
                (proxy, method, args) -> {
                    String name = method.getName();
                    if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                        int pname = (Integer) args[1];
                        ((IntBuffer) args[2]).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
                        return null;
                    }
                    if (name.equals("glGetIntegerv")) {
                        ((IntBuffer) args[1]).put(0, 4096);
                        return null;
                    }
                    if (name.endsWith("InfoLog") || name.equals("glGetString")) {
                        return "";
                    }
                    if (name.equals("toString")) {
                        return "GlStandIn";
                    }
                    Class<?> type = method.getReturnType();
                    if (name.startsWith("glCreate") || name.startsWith("glGen")) {
                        return 1;
                    }
                    if (type == boolean.class) {
                        return false;
                    }
                    if (type == int.class) {
                        return 0;
                    }
                    if (type == float.class) {
                        return 0f;
                    }
                    return null;
                });
    }

    /** Plays the device's part: every later GL call in this thread's game goes to the stand-in. */
    public static void install() {
        Gdx.gl = Gdx.gl20 = create();
    }
}
