package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for the Unity engine's player, which is not part of this project. UnitySendMessage only
 * logs, under the tag "Unity", what the game's Unity object would receive.
 */
public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String arg) {
        Log.i("Unity", gameObject + "." + method + "(" + arg + ")");
    }
}
