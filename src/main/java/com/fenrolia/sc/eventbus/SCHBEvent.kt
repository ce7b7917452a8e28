/*
 * Event posted on the default EventBus carrying the new state of the MAIN_HAIBAO switch.
 */
package com.fenrolia.sc.eventbus

class SCHBEvent(val isShow: Boolean)
