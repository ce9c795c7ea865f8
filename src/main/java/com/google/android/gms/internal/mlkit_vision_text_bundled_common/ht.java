/*
 * Holds the ml value passed to its constructor in the final field a, readable by classes in the
 * package.
 */
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

/**
 * Base of the remote services; keeps the value it is built from.
 */
class ht
{
    final ml a;
    
    ht(final ml value) {
        this.a = value;
    }
}
