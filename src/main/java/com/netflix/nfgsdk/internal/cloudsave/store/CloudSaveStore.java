/*
 * Declares the cloud-save operations for reading, writing and resolving conflicts, plus error
 * reporting and slot saving. Its static helpers take a store and forward to one of its abstract
 * methods, filling some arguments with null.
 */
package com.netflix.nfgsdk.internal.cloudsave.store;

import com.netflix.cl.model.game.CloudSaveReadType;
import com.netflix.cl.model.game.CloudSaveWriteType;
import com.netflix.games.storage.blobs.ConflictResolution;
import com.netflix.nfgsdk.internal.cloudsave.CloudSaveCallback;
import com.netflix.nfgsdk.internal.cloudsave.db.Slot;

import java.util.List;

public interface CloudSaveStore {
  void read(String id, CloudSaveReadType action, String info, String action2, CloudSaveCallback cb, String stopWatch, String blind);

  /**
   * This forwards id, action, info, cb and blind to read, passing null for action2 and stopWatch.
   * rPos and marker are not forwarded.
   */
  static void readWithCallback(
      CloudSaveStore store,
      String id,
      CloudSaveReadType action,
      String info,
      String action2,
      CloudSaveCallback cb,
      String stopWatch,
      String blind,
      int rPos,
      Object marker) {
    store.read(id, action, info, null, cb, null, blind);
  }

  void readBytes(String id, CloudSaveReadType action, String info, String action2, byte[] action3);

  static void readSimple(
      CloudSaveStore store, String id, CloudSaveReadType action, String info, int rPos) {
    // Bit value 4 of rPos clears info. For example, rPos 5 gives 5 & 4 = 4, so info becomes null,
    // while rPos 3 gives 0, so info is kept.
    if ((rPos & 4) != 0) info = null;
    store.readBytes(id, action, info, null, null);
  }

  void write(String id, CloudSaveWriteType action, String info, String action2, byte[] action3);

  static void writeWithCallback(
      CloudSaveStore store,
      String id,
      CloudSaveWriteType action,
      String info,
      String action2,
      CloudSaveCallback cb,
      String stopWatch,
      String blind,
      int rPos,
      Object marker) {
    // Unlike readWithCallback, this keeps action2 and nulls only stopWatch.
    store.writeWithCallbackAndSlot(id, action, info, action2, cb, null, blind);
  }

  static void writeSimple(
      CloudSaveStore store, String id, CloudSaveWriteType action, String info, String action2) {
    // The byte array passed to write is always null here.
    store.write(id, action, info, action2, null);
  }

  void writeWithCallbackAndSlot(String id, CloudSaveWriteType action, String info, String action2, CloudSaveCallback cb, String stopWatch, String blind);

  void resolve(
      String id, ConflictResolution action, String info, String action2, CloudSaveCallback cb, String stopWatch, String blind);

  static void resolveWithCallback(
      CloudSaveStore store,
      String id,
      ConflictResolution action,
      String info,
      String action2,
      CloudSaveCallback cb,
      String stopWatch,
      String blind,
      int rPos,
      Object marker) {
    // Here blind is also replaced with null, along with action2 and stopWatch.
    store.resolve(id, action, info, null, cb, null, null);
  }

  void resolveConflict(String id, ConflictResolution action, String info, String action2);

  static void resolve(
      CloudSaveStore store, String id, ConflictResolution action, String info) {
    // This overload forwards to resolveConflict with action2 set to null.
    store.resolveConflict(id, action, info, null);
  }

  void reportError(CloudSaveCallback cb, Throwable exception, String info);

  void saveSlots(List<Slot> slots);
}
