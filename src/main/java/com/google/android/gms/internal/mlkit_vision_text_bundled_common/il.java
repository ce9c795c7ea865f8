package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

/**
 * Parent handed to a service's constructor.
 */
final class il
{
}
