/*
 * Empty holder class; its private constructor means it cannot be instantiated.
 */
package com.caldario.android.sysinfo;

public final class R$string
{
    private R$string() {
    }
}
