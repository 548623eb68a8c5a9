package com.netflix.cl.model.game.mobile;

/**
 * Kind of account a transfer concerns, written as "guest" or "member".
 */
public enum TransferType {
    guest,
    member
}
