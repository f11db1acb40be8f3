package com.caldario.xixinbase.modules.relation.db;
public class RelationDB {}
