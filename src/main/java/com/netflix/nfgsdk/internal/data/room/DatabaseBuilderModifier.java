package com.netflix.nfgsdk.internal.data.room;

import androidx.room.RoomDatabase;

/**
 * Used to configure a RoomDatabase Builder.
 */
public interface DatabaseBuilderModifier {
  /**
   * Allows the implementer to configure the builder.
   *
   * @param builder The builder to configure.
   * @param <T> The user defined type of the RoomDatabase.
   * @return The builder.
   */
  <T extends RoomDatabase> RoomDatabase.Builder<T> configure(RoomDatabase.Builder<T> builder);
}
