/*
 * Single shared SCMainEvent instance that SCMainEvent subscribers receive when it is posted.
 */
package com.fenrolia.sc.eventbus

object SCLogoutEvent : SCMainEvent()
