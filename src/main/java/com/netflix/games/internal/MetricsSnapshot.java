/*
 * Read-only metric record: name, count, duration, and start and end times.
 */
package com.netflix.games.internal;

public interface MetricsSnapshot {
  long count();

  long duration();

  long endTime();

  String name();

  long startTime();
}
