// Stand-in for Unity's player (the engine is not rebuilt): only the members that the project calls.
// UnitySendMessage keeps every message it is sent, in order, so that a run can show what reached the game.
package com.unity3d.player;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer {
    /** The activity that hosts the player, set when it is created. */
    public static Activity currentActivity;

    /** Every message sent to the game: { game object, method, argument }. */
    public static final List<String[]> sentMessages = new ArrayList<>();

    public static void UnitySendMessage(String gameObject, String method, String argument) {
        sentMessages.add(new String[] {gameObject, method, argument});
        android.util.Log.i("UnityPlayer", "UnitySendMessage(" + gameObject + ", " + method + ", " + argument + ")");
    }
}
