/*
 * Builds the "appuser/roleList" request, which is sent with no parameters.
 */
package com.caltazo.znfs.networks.request;

import com.caltazo.znfs.networks.commons.WtRequest;

public class RoleListRequest extends WtRequest
{

    public RoleListRequest()
    {
        setMethodName("appuser/roleList");
    }
}
