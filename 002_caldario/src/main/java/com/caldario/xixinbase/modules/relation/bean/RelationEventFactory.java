package com.caldario.xixinbase.modules.relation.bean;
public class RelationEventFactory {
    public static class AddClassEvent {}
    public static class AddClassMemberEvent {}
    public static class AddDiscussEvent {}
    public static class AddFamilyEvent {}
    public static class AddFriendEvent {}
    public static class AddPublicAccountEvent {}
    public static class AddQunEvent {}
    public static class AddQunMemberEvent {}
    public static class ClearQunNotificationEvent {}
    public static class DealNotificationEvent {}
    public static class DeleteClassEvent {}
    public static class DeleteClassMemberEvent {}
    public static class DeleteDiscussEvent {}
    public static class DeleteDiscussMemberEvent {}
    public static class DeleteFamilyEvent {}
    public static class DeleteFriendEvent {}
    public static class DeletePublicAccountEvent {}
    public static class DeleteQunEvent {}
    public static class DeleteQunMemberEvent {}
    public static class HandleNotificationEvent {}
    public static class ModifyDiscussEvent {}
    public static class ModifyQunEvent {}
    public static class RefreshClassListEvent {}
    public static class RefreshClassMemberEvent {}
    public static class RefreshDiscussListEvent {}
    public static class RefreshDiscussMemberEvent {}
    public static class RefreshFamilyListEvent {}
    public static class RefreshFriendListEvent {}
    public static class RefreshGroupListEvent {}
    public static class RefreshGroupMemberEvent {}
    public static class RefreshMsgCountEvent {}
    public static class RefreshPublicAccountListEvent {}
    public static class UpdateDiscussMemberEvent {}
    public static class UpdateMoreDetailClass {}
    public static class UpdateMoreDetailGroup {}
}
