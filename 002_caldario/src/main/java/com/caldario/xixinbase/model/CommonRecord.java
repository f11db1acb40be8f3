package com.caldario.xixinbase.model;

/**
 * A plain EventBus event (member lists refresh their online status when one is posted).
 */
public class CommonRecord extends BaseEvent
{

}
