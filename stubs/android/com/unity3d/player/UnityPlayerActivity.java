package com.unity3d.player;

import android.app.Activity;

/** Stand-in for the Unity engine's player activity: a plain activity that the game's scripts run on. */
public class UnityPlayerActivity extends Activity {
}
