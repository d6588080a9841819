/*
 * Notifies the owner after WishDeleteClickListener deletes a wish locally.
 */
package com.mitetia.adapter;

public interface WishDeleteCallback {
    void delete();
}
