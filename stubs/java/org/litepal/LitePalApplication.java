// Stand-in for the LitePal database library (not served by any registry): its Application base class.
package org.litepal;

import android.app.Application;

public class LitePalApplication extends Application {
}
