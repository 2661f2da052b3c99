// Stand-in for the LitePal database library (not served by any registry): only the members this
// app calls. No job of the app stores anything in it; initialize keeps the context as LitePal does.
package org.litepal;

import android.content.Context;

public class LitePal {
    private static Context context;

    public static void initialize(Context context) {
        LitePal.context = context.getApplicationContext();
    }
}
