/*
 * Holds one user's profile on top of the inherited id, name, avatar and role, and exposes it as a
 * list item through the BaseItem methods, which report type 6 and forward id, avatar and name to
 * the base accessors. Several getters derive their result instead of returning their field: the
 * name falls back to the real name, the role takes the first set value among role, relation role
 * and base role, the name card prefers the nickname, and the duty string is joined from the duties
 * array. Online state comes from a list of online entries that isOnline and addOnlineInfo both
 * lock on, so a check never sees a half-done replacement.
 */
package com.caldario.xixinbase.bean;

import com.caldario.xixinbase.listener.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class UserInfo extends BaseUserInfo implements BaseItem {

    // 真实姓名
    private String realName;
    // 单位名片
    private String nameCard;
    // 昵称
    private String nickName;
    // 性别
    private int sex;
    // 生日
    private Integer birthdayType;
    /**
     * Paired with birthdayType, which is a boxed Integer and so is null until set, while this
     * value defaults to 0.
     */
    private long birthday;
    // 血型
    private String bloodType;
    // 星座
    private String constellation;
    // 现居地
    private String nowAddress;
    // 家乡
    private String homeTown;
    // 自我介绍
    private String myselfIntroduce;
    // QQ
    private String qq;
    // 手机
    private String mobile;
    // 固定电话
    private String phone;
    // email
    private String email;
    // 联系地址
    private String connAddress;
    // 热门空间
    private String homePage;
    // 语言
    private String[] language;

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public int getCstatus() {
        return cstatus;
    }

    public void setCstatus(int status) {
        cstatus = status;
    }

    private boolean isCheck;
    private int cstatus;

    public String getPingYin() {
        return pingYin;
    }

    public void setPingYin(String pingYin) {
        this.pingYin = pingYin;
    }

    public String getFirstPingYin() {
        return firstPingYin;
    }

    public void setFirstPingYin(String firstPingYin) {
        this.firstPingYin = firstPingYin;
    }

    // 拼音首字母
    private String firstPingYin;
    // 拼音
    private String pingYin;

    /**
     * Both role fields start at -1, meaning unset, so getUserRole skips them until a setter stores
     * a value of 0 or more.
     */
    private int relationRole = -1;

    private int role = -1;

    @Override
    public String getUserName(){
        // A null inherited userName falls back to the real name; otherwise the base getter decides
        // the result, and getBaseName follows the same rule.
        return userName == null ? getRealName() :super.getUserName();
    }
    @Override
    public int getUserRole() {
        // Precedence is role, then relationRole, then the inherited userRole; for example role -1
        // with relationRole 4 gives 4, while role 2 wins whatever relationRole holds.
        return role >= 0 ? getRole() : relationRole >= 0 ? getRelationRole() : userRole;
    }

    private String dutieStr;

    private String[] duties;

    /**
     * Built on every call from duties, joining entries with commas and no spaces: {"a","b","c"}
     * gives "a,b,c", and a null array gives the empty string.
     */
    public String getDutieStr() {
        StringBuffer sb = new StringBuffer();
        if (duties != null) {
            int index = 0;
            for (String str : duties) {
                // index counts the entries already appended, so a separator goes before every
                // entry except the first.
                if (index != 0) {
                    sb.append(",");
                }
                sb.append(str);
                index = index + 1;
            }
        }
        return sb.toString();
    }

    public void setDutieStr(String dutieStr) {
        this.dutieStr = dutieStr;
    }

    public String[] getDuties() {
        return duties;
    }

    public void setDuties(String[] duties) {
        this.duties = duties;
    }

    public int getRelationRole() {
        return relationRole;
    }

    public void setRelationRole(int relationRole) {
        this.relationRole = relationRole;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getNameCard() {
        // A non-null nickname always wins over the stored name card, so setNameCard shows no
        // effect while a nickname is set.
        return nickName != null ? nickName : nameCard;
    }

    public void setNameCard(String nameCard) {
        this.nameCard = nameCard;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public Integer getBirthdayType() {
        return birthdayType;
    }

    public void setBirthdayType(Integer birthdayType) {
        this.birthdayType = birthdayType;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public String getBloodType() {
        return bloodType;
    }

    public void setBloodType(String bloodType) {
        this.bloodType = bloodType;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getNowAddress() {
        return nowAddress;
    }

    public void setNowAddress(String nowAddress) {
        this.nowAddress = nowAddress;
    }

    public String getHomeTown() {
        return homeTown;
    }

    public void setHomeTown(String homeTown) {
        this.homeTown = homeTown;
    }

    public String getMyselfIntroduce() {
        return myselfIntroduce;
    }

    public void setMyselfIntroduce(String myselfIntroduce) {
        this.myselfIntroduce = myselfIntroduce;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getConnAddress() {
        return connAddress;
    }

    public void setConnAddress(String connAddress) {
        this.connAddress = connAddress;
    }

    public String getHomePage() {
        return homePage;
    }

    public void setHomePage(String homePage) {
        this.homePage = homePage;
    }

    public String[] getLanguage() {
        return language;
    }

    public void setLanguage(String[] language) {
        this.language = language;
    }

    public int getBindStatus() {
        return bindStatus;
    }

    public void setBindStatus(int bindStatus) {
        this.bindStatus = bindStatus;
    }

    public UserZone getZone() {
        return zone;
    }

    public void setZone(UserZone zone) {
        this.zone = zone;
    }

    public List<UserOnlineInfo> getOnlineInfo() {
        return onlineInfo;
    }

    public void setOnlineInfo(List<UserOnlineInfo> onlineInfo) {
        this.onlineInfo = onlineInfo;
    }

    public boolean isRecycled() {
        return isRecycled;
    }

    public void setRecycled(boolean isRecycled) {
        this.isRecycled = isRecycled;
    }

    // 绑定状态
    private int bindStatus;
    // 会员资料
    private UserZone zone = new UserZone();

    /**
     * This list is also the lock object for isOnline and addOnlineInfo; setOnlineInfo replaces the
     * lock along with the list, and a null list would make both methods throw when they
     * synchronize on it.
     */
    private List<UserOnlineInfo> onlineInfo = new ArrayList<UserOnlineInfo>();

    // 在线类型 0 和 2 不算在线
    public boolean isOnline() {
        // Becomes true on the first entry whose type is neither 0 nor 2; an empty list, or one
        // holding only types 0 and 2, gives false.
        boolean b = false;
        synchronized (onlineInfo) {
            for (UserOnlineInfo info : onlineInfo) {
                if (info.getOnlineType() != 0 &&
                        info.getOnlineType() != 2) {
                    b = true;
                    break;
                }
            }
        }
        return b;
    }

    public void addOnlineInfo(UserOnlineInfo info) {
        synchronized (onlineInfo) {
            // Removing first drops an entry equal to info under UserOnlineInfo's equals, so adding
            // the same entry again replaces it and moves it to the end instead of stacking copies.
            onlineInfo.remove(info);
            onlineInfo.add(info);
        }
    }

    private boolean isRecycled;

    public static UserInfo getUserInfo(BaseUserInfo baseUserInfo) {
        // Copies only id, name and avatar; role and relationRole stay at -1, so getUserRole on the
        // copy falls through to the inherited userRole, which this method does not set.
        UserInfo userInfo = new UserInfo();
        userInfo.setUserId(baseUserInfo.getUserId());
        userInfo.setUserName(baseUserInfo.getUserName());
        userInfo.setAvatar(baseUserInfo.getAvatar());
        return userInfo;
    }

    @Override
    public long getBaseId() {
        return getUserId();
    }

    @Override
    public void setBaseId(long baseId) {
        // The id is narrowed to int, so only ids within int range survive a setBaseId then
        // getBaseId round trip; a larger value keeps only its low 32 bits.
        setUserId((int) baseId);
    }

    /** A person is item type 6. */
    @Override
    public int getBaseType() {
        return 6;
    }

    @Override
    public String getBaseAvatar() {
        return getAvatar();
    }

    @Override
    public String getBaseName() {
        return getUserName();
    }

    @Override
    public String toString() {
        // Reads the inherited fields directly, so the real-name fallback of getUserName does not
        // show in this text.
        return "UserInfo [userId=" + userId + ", userName=" + userName
                + ", avatar=" + avatar + ", userRole=" + userRole +  "]";
    }

    /***
     * get role simply, just student teacher and parent
     * (1 学生, 2 老师, 4 家长, 0 其他)
     */
    public final static int getDefaultRole(int role) {
        // Collapses detailed role codes to the three main ones: 1 and 5 become 1; 2, 3, 6 and 7
        // become 2; 4 stays 4; anything else, negatives included, becomes 0. For example 6 maps to
        // 2.
        switch (role) {
            case 1:
            case 5:
                return 1;
            case 2:
            case 3:
            case 6:
            case 7:
                return 2;
            case 4:
                return 4;
            default:
                return 0;
        }
    }

    public static String getStrByRoleId(int roleId) {
        // Takes a collapsed role such as getDefaultRole returns: 2, 1 and 4 map to labels and
        // every other id to the empty string, so getStrByRoleId(getDefaultRole(5)) gives the label
        // for 1.
        return roleId == 2 ? "老师" : roleId
                == 1 ? "学生" : roleId == 4 ? "家长" : "";
    }
}
