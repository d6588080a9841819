/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.mitetia.chat;

class ChatPlaceholder {
}
