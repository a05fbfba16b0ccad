/*
 * Factory contract that builds a ScrollDetectors.ScrollDetector for a given owner view.
 */
package com.obdenix.slidemenu;

import android.view.View;

public interface ScrollDetectorFactory {
    public ScrollDetectors.ScrollDetector newScrollDetector(View ownerView);
}
