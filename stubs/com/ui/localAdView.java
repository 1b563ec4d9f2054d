// Stand-in for the ad SDK's local ad view; the game only declares a field of this type.
package com.ui;

public class localAdView {
}
