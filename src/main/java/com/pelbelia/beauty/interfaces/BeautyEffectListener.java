package com.pelbelia.beauty.interfaces;

/**
 * Takes a beauty panel's changes to the preview.
 */
public interface BeautyEffectListener {
}
