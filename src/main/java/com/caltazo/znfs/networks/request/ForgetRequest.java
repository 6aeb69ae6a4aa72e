/*
 * Builds the "appuser/findPassword" request; the full constructor first sets the method name, then
 * stores mobile, code and the new password.
 */
package com.caltazo.znfs.networks.request;

import com.caltazo.znfs.networks.commons.WtRequest;

public class ForgetRequest extends WtRequest
{

    public ForgetRequest()
    {
        setMethodName("appuser/findPassword");
    }

    public ForgetRequest(String mobile, String code, String password)
    {
        this();
        setValue("mobile",mobile);
        setValue("code",code);
        setValue("password",password);
    }
}
