package a.a.a.a;

import android.app.Activity;

/**
 * Stand-in for the support library's activity base class (shrunk to a meaningless name in the
 * app's build): a plain Activity.
 */
public class e extends Activity {
}
