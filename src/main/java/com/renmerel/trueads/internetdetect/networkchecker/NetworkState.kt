/*
 * Mutable holder for whether the network is currently connected.
 */
package com.renmerel.trueads.internetdetect.networkchecker

class NetworkState(var connected: Boolean)
