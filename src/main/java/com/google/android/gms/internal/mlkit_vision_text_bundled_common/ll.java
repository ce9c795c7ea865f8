/*
 * Its constructor passes ml.zbb to the ht superclass constructor.
 */
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

import unnamed.RemoteService;

public final class ll extends ht implements RemoteService
{
    ll(final il parent) {
        super(ml.zbb);
    }
}
