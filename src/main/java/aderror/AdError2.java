package aderror;

/**
 * The error an ad event carries (written from its callers in adlistener and listeners: type only).
 */
public class AdError2 {
}
