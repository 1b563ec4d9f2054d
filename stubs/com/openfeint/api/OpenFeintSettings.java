// Stand-in for the OpenFeint SDK's settings: the game's name, key, secret and id.
package com.openfeint.api;

public class OpenFeintSettings {
    public final String name, key, secret, id;

    public OpenFeintSettings(String name, String key, String secret, String id) {
        this.name = name;
        this.key = key;
        this.secret = secret;
        this.id = id;
    }
}
