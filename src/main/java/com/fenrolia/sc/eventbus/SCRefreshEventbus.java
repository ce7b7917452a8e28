/*
 * Fieldless type with a no-argument constructor, so only its class carries meaning.
 */
package com.fenrolia.sc.eventbus;

public class SCRefreshEventbus {

    public SCRefreshEventbus() {
    }

}
