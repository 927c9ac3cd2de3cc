/* Stand-in for the cocos2d-android engine: ccMacros, its log. */
package org.cocos2d.config;

import android.util.Log;

public class ccMacros {
    public static void CCLOGERROR(String tag, String message) {
        Log.e(tag, message);
    }
}
