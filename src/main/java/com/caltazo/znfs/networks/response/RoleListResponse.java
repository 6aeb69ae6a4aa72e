/*
 * Response for the role list request; getData overrides WtResponse to return the list of
 * RoleMapper entries stored through setData. The list stays null until it is set.
 */
package com.caltazo.znfs.networks.response;

import com.caltazo.znfs.networks.commons.WtResponse;
import com.caltazo.znfs.networks.mapper.RoleMapper;

import java.util.ArrayList;

public class RoleListResponse extends WtResponse
{

    private ArrayList<RoleMapper> data;

    @Override
    public ArrayList<RoleMapper> getData()
    {
        return data;
    }

    public void setData(ArrayList<RoleMapper> data)
    {
        this.data = data;
    }
}
