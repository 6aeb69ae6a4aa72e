package com.caltazo.znfs.networks.commons;

/**
 * The server's reply {code, msg, data}; code "1" is success. Subclasses hold the data.
 */
public class WtResponse
{
    private String code;
    private String msg;

    public String getCode()
    {
        return code;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public String getMsg()
    {
        return msg;
    }

    public void setMsg(String msg)
    {
        this.msg = msg;
    }

    /**
     * The base reply carries no data; subclasses override this.
     */
    public Object getData()
    {
        return null;
    }
}
