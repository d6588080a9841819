// Stand-in for the chat SDK's EMTextMessageBody: a plain text payload.
package com.hyphenate.chat;

public class EMTextMessageBody extends EMMessageBody {
    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message == null ? "" : message;
    }

    public String getMessage() {
        return message;
    }

    /** Format {@code txt:"<text>"}: the app cuts the text out with substring(5, length - 1). */
    @Override
    public String toString() {
        return "txt:\"" + message + "\"";
    }
}
