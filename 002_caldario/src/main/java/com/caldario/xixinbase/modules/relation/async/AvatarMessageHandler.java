package com.caldario.xixinbase.modules.relation.async;

import com.caldario.msgcloud.protocol.message.CloudMessage;
import com.caldario.xixinbase.modules.tcp.MessageHandler;

/**
 * Applies a pushed avatar change (JSON AvatarBean) of a user or a group to the relation data.
 */
class AvatarMessageHandler implements MessageHandler {
    final NotificationHandler notifier;

    AvatarMessageHandler(NotificationHandler notifier) {
        this.notifier = notifier;
    }

    @Override
    public boolean handlerMsg(int msgType, CloudMessage message, boolean isOfflineMsg) {
        notifier.updateAvatar(notifier.parseAvatar(message.getBody().toByteArray()));
        return true;
    }
}
