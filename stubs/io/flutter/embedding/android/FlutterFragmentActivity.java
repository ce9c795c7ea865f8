// Stand-in for Flutter's engine host activity, which no reached registry serves: a plain Activity
// that lets the app's MainActivity start. It runs no Flutter engine.
package io.flutter.embedding.android;

import android.app.Activity;

/**
 * Flutter's real class extends androidx FragmentActivity, not this plain Activity.
 */
public class FlutterFragmentActivity extends Activity {
}
