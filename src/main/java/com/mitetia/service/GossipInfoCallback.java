/*
 * Receives the gossip info answer as raw text.
 */
package com.mitetia.service;

public interface GossipInfoCallback {

    void onResult(String result);
}
