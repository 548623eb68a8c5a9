/*
 * Receives string messages and exposes a message id string.
 */
package com.netflix.games.messaging.b;

public interface MessageHandler {
  void onMessage(String str);

  String messageId();
}
