/* Stand-in for the cocos2d-android engine: its log. */
package org.cocos2d.b;

import android.util.Log;

public class a_2 {
    public static void c(String tag, String message) {
        Log.e(tag, message);
    }
}
