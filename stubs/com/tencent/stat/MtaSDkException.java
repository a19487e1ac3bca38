package com.tencent.stat;

/**
 * Stand-in for the Tencent stats SDK, whose servers can't be reached here: the checked exception
 * that a failed start throws.
 */
public class MtaSDkException extends Exception {
}
