/*
 * Stand-in for the game's native code (the Unity engine's native side, a host that can't be had
 * here). Its library, built from gamenative.c by the machine's gcc, calls NativeAdapter.init and
 * NativeAdapter's private postFromNative through JNI as the game's native code does, and
 * implements NativeAdapter's native onResult, handing each result to received(): one printed
 * line, and the last one kept for a run or test to read. Loading the library here, before any
 * call reaches NativeAdapter, binds its onResult.
 */
package gamenative;

public class GameNative {
    static {
        System.loadLibrary("gamenative");
    }

    public static int lastType = -1;
    public static int lastCode = -1;
    public static String lastData;

    /** NativeAdapter.init(arg), called from native code. */
    public static native void init(String arg);

    /** NativeAdapter.postFromNative(what, json), called from native code. */
    public static native void post(int what, String json);

    /** What native code hears through NativeAdapter.onResult. */
    static void received(int type, int code, String data) {
        lastType = type;
        lastCode = code;
        lastData = data;
        System.out.println("native onResult type=" + type + " code=" + code + " data=" + data);
    }
}
