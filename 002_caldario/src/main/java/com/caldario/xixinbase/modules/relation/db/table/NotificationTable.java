package com.caldario.xixinbase.modules.relation.db.table;
public class NotificationTable {}
