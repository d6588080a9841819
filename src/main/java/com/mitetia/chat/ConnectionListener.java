package com.mitetia.chat;

import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;

class ConnectionListener implements EMConnectionListener {
    final HuanxinManager owner;

    ConnectionListener(HuanxinManager owner) {
        this.owner = owner;
    }

    @Override
    public void onDisconnected(int error) {
        // Only USER_REMOVED and USER_LOGIN_ANOTHER_DEVICE are handled; every other disconnect code is
        // ignored here.
        if (error == EMError.USER_REMOVED) {
            // 显示帐号已经被移除
            owner.onAccountRemoved();
        } else if (error == EMError.USER_LOGIN_ANOTHER_DEVICE) {
            // 显示帐号在其他设备登陆
            owner.onConflict();
        }
    }

    @Override
    public void onConnected() {
    }
}
