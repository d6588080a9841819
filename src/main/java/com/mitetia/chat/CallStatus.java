/*
 * Lists the states or outcomes a call can end in.
 */
package com.mitetia.chat;

enum CallStatus {
    CANCED,
    NORMAL,
    REFUESD,
    BEREFUESD,
    UNANSWERED,
    OFFLINE,
    NORESPONSE,
    BUSY, //对方正在通话
    VERSION_NOT_SAME;//双方版本不一致
}
