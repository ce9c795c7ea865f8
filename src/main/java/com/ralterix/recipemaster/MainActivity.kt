/*
 * Hosts the Flutter UI in a fragment-capable activity, adding nothing of its own.
 */
package com.ralterix.recipemaster

import io.flutter.embedding.android.FlutterFragmentActivity

class MainActivity: FlutterFragmentActivity() {
}
