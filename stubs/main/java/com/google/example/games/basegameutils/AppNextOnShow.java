/*
 * Stand-in for the ad SDK's splash-ad callback, which can't be had here.
 */
package com.google.example.games.basegameutils;

public interface AppNextOnShow {
    void open();

    void close();
}
