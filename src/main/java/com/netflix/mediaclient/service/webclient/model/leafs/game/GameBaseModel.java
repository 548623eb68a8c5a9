/*
 * Empty abstract base type for game models; it declares no members.
 */
package com.netflix.mediaclient.service.webclient.model.leafs.game;

public abstract class GameBaseModel {
}
