package com.caltazo.znfs.networks.mapper;

/**
 * A role from the role list: its uuid and its name.
 */
public class RoleMapper
{
    /**
     * fastjson fills these through the setters, so the setter names are the JSON keys.
     */
    private String uuid;
    private String roleName;

    public String getUuid()
    {
        return uuid;
    }

    public void setUuid(String uuid)
    {
        this.uuid = uuid;
    }

    public String getRoleName()
    {
        return roleName;
    }

    public void setRoleName(String roleName)
    {
        this.roleName = roleName;
    }
}
