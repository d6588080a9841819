// Stand-in for the chat SDK's EMMessageBody: base type of message payloads.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
