/*
 * Empty holder class; the private constructor keeps outside code from instantiating it.
 */
package com.example.photo_browser;

public final class R$drawable
{
    private R$drawable() {
    }
}
