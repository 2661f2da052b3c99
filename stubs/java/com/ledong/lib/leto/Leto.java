// Stand-in for the Leto mini-game SDK (a game engine, not served by any registry): the app only
// starts it, and no job of the app uses it, so init does nothing.
package com.ledong.lib.leto;

import android.content.Context;

public class Leto {
    public static void init(Context context) {
    }
}
