/*
 * Builds the "appuser/Register" request. The full constructor calls this() first, so the method
 * name is set before the seven named values are stored. These are the mobile, code, password, role
 * id and the province, city and area ids.
 */
package com.caltazo.znfs.networks.request;

import com.caltazo.znfs.networks.commons.WtRequest;

public class RegisterRequest extends WtRequest
{
    public RegisterRequest()
    {
        setMethodName("appuser/Register");
    }

    public RegisterRequest(String mobile, String code, String password,
                           String roleId, String provinceId, String cityId, String areaId)
    {
        this();
        setValue("mobile", mobile);
        setValue("code", code);
        setValue("password", password);
        setValue("roleId", roleId);
        setValue("provinceId", provinceId);
        setValue("cityId", cityId);
        setValue("areaId", areaId);

    }

}
