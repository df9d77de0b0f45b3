/*
 * Single callback that receives one string from Android code.
 */
package com.unity3d.player;

public interface AndroidSendMessageToUnityListener{
      public void OnCallback(String strSelectedIndex);
}
