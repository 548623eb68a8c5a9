/*
 * Read-only item data: count, name, slug and a boxed Integer rank.
 */
package com.netflix.depp.impl.pinot.model;

public interface PinotItem {
  int count();

  String name();

  Integer rank();

  String slug();
}
