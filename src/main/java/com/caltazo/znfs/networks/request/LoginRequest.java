/*
 * Builds the "appuser/Login" request; the full constructor sets the method name through this(),
 * then adds mobile and password.
 */
package com.caltazo.znfs.networks.request;

import com.caltazo.znfs.networks.commons.WtRequest;

public class LoginRequest extends WtRequest
{

    public LoginRequest()
    {
        setMethodName("appuser/Login");
    }

    public LoginRequest(String mobile, String password)
    {
        this();
        setValue("mobile", mobile);
        setValue("password", password);
    }
}
