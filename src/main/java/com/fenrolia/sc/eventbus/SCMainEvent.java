/*
 * Empty type with no fields or methods; only its class can carry meaning.
 */
package com.fenrolia.sc.eventbus;

public class SCMainEvent {
}
