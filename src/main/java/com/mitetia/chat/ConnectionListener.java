package com.mitetia.chat;

import com.hyphenate.EMConnectionListener;

class ConnectionListener implements EMConnectionListener {
    final HuanxinManager owner;

    ConnectionListener(HuanxinManager owner) {
        this.owner = owner;
    }

    @Override
    public void onDisconnected(int error) {
        // Only codes 207 and 206 are handled; every other disconnect code is ignored here.
        if (error == 207) {
            // 显示帐号已经被移除
            owner.onAccountRemoved();
        } else if (error == 206) {
            // 显示帐号在其他设备登陆
            owner.onConflict();
        }
    }

    @Override
    public void onConnected() {
    }
}
