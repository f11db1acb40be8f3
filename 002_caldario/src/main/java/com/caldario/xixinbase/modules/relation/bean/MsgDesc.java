package com.caldario.xixinbase.modules.relation.bean;
public class MsgDesc {}
