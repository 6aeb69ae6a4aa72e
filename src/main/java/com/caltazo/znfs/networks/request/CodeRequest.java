/*
 * Builds the "appuser/GetCode" request, adding the mobile number as its one named value when one
 * is given.
 */
package com.caltazo.znfs.networks.request;

import com.caltazo.znfs.networks.commons.WtRequest;

public class CodeRequest extends WtRequest
{

    public CodeRequest()
    {
        setMethodName("appuser/GetCode");
    }

    public CodeRequest(String mobile)
    {
        this();
        setValue("mobile", mobile);
    }
}
