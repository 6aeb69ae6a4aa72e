/*
 * Response for the login request; getData overrides WtResponse to return the UserMapper that was
 * stored through setData.
 */
package com.caltazo.znfs.networks.response;

import com.caltazo.znfs.networks.commons.WtResponse;
import com.caltazo.znfs.networks.mapper.UserMapper;

public class LoginResponse extends WtResponse
{

    private UserMapper data;

    @Override
    public UserMapper getData()
    {
        return data;
    }

    public void setData(UserMapper data)
    {
        this.data = data;
    }
}
