/*
 * Holds the five extra names that events carry, in parameter order.
 */
package com.tornelio.userbase.constant;

/**
 * Names of the intent extras that are copied into each reported event.
 */
public class ReportParams {
    public static final String[] PARAMS = {"param1", "param2", "param3", "param4", "param5"};
}
