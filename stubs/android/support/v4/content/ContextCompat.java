// Stand-in for the Android support library's ContextCompat (not served here): the member the app calls.
package android.support.v4.content;

import android.content.Context;
import android.os.Build;

public class ContextCompat {
    public static int getColor(Context context, int id) {
        return Build.VERSION.SDK_INT >= 23 ? context.getColor(id) : context.getResources().getColor(id);
    }
}
