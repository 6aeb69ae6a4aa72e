/*
 * Holds a user's profile fields as strings and moves them between Android components through
 * Parcel. writeToParcel and readFormParcel handle the six fields in one fixed order, and CREATOR
 * rebuilds an instance from a parcel through the Parcel constructor. setMySelf copies every field
 * from another instance onto this one.
 */
package com.caltazo.znfs.networks.mapper;

import android.os.Parcel;
import android.os.Parcelable;

public class UserMapper implements Parcelable
{
    private String vipUserfulTime;
    private String mobile;
    private String uuid;
    private String userName;
    private String roleLevel;
    private String isRole;

    public String getVipUserfulTime()
    {
        return vipUserfulTime;
    }

    public void setVipUserfulTime(String vipUserfulTime)
    {
        this.vipUserfulTime = vipUserfulTime;
    }

    public String getMobile()
    {
        return mobile;
    }

    public void setMobile(String mobile)
    {
        this.mobile = mobile;
    }

    public String getUuid()
    {
        return uuid;
    }

    public void setUuid(String uuid)
    {
        this.uuid = uuid;
    }

    public String getUserName()
    {
        return userName;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    public String getRoleLevel()
    {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel)
    {
        this.roleLevel = roleLevel;
    }

    public String getIsRole()
    {
        return isRole;
    }

    public void setIsRole(String isRole)
    {
        this.isRole = isRole;
    }

    /**
     * Starts each field as an empty string rather than null, so a fresh instance can be read
     * without null checks.
     */
    public UserMapper()
    {
        vipUserfulTime = "";
        mobile = "";
        uuid = "";
        userName = "";
        roleLevel = "";
        isRole = "";

    }

    public UserMapper(Parcel source)
    {
        readFormParcel(source);
    }

    /**
     * Overwrites all six fields in place, so references to this object see the new values; a null
     * obj throws on the first getter call.
     */
    public void setMySelf(UserMapper obj)
    {
        this.vipUserfulTime = obj.getVipUserfulTime();
        this.mobile = obj.getMobile();
        this.uuid = obj.getUuid();
        this.userName = obj.getUserName();
        this.roleLevel = obj.getRoleLevel();
        this.isRole = obj.getIsRole();
    }

    @Override
    public int describeContents()
    {
        // Zero declares that the parcelled data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // A Parcel stores values by position, not by name, so this write order must match the read
        // order in readFormParcel exactly.
        dest.writeString(vipUserfulTime);
        dest.writeString(mobile);
        dest.writeString(uuid);
        dest.writeString(userName);
        dest.writeString(roleLevel);
        dest.writeString(isRole);
    }


    /**
     * Reads the fields in the order writeToParcel wrote them; a field written as null comes back
     * as null, not as an empty string.
     */
    private void readFormParcel(Parcel source)
    {
        vipUserfulTime = source.readString();
        mobile = source.readString();
        uuid = source.readString();
        userName = source.readString();
        roleLevel = source.readString();
        isRole = source.readString();


    }


    /**
     * Android looks up this static CREATOR field to rebuild single UserMapper objects and arrays
     * of them from a parcel.
     */
    public static final Creator<UserMapper> CREATOR = new Creator<UserMapper>()
    {
        @Override
        public UserMapper createFromParcel(Parcel source)
        {
            return new UserMapper(source);
        }

        @Override
        public UserMapper[] newArray(int size)
        {
            return new UserMapper[size];
        }
    };
}
