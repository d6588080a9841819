// Stand-in for the chat SDK's EMOptions: client options (stored only, they change nothing here).
package com.hyphenate.chat;

public class EMOptions {
    private boolean requireAck = true;
    private boolean requireDeliveryAck;

    public void setRequireAck(boolean requireAck) {
        this.requireAck = requireAck;
    }

    public boolean getRequireAck() {
        return requireAck;
    }

    public void setRequireDeliveryAck(boolean requireDeliveryAck) {
        this.requireDeliveryAck = requireDeliveryAck;
    }

    public boolean getRequireDeliveryAck() {
        return requireDeliveryAck;
    }
}
