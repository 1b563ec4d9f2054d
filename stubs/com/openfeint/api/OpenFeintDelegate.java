// Stand-in for the OpenFeint SDK's callbacks; the game overrides none of them.
package com.openfeint.api;

public interface OpenFeintDelegate {
}
