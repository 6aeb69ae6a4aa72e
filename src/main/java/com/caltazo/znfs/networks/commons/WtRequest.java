package com.caltazo.znfs.networks.commons;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A call to the server: the method name is the path under the server address, the values are
 * posted as a form. Its reply is parsed into the response class named like it.
 */
public class WtRequest
{
    /**
     * Empty by default, which posts to the server address itself.
     */
    private String methodName = "";
    /**
     * Keeps insertion order for the form; setting a key again overwrites its value.
     */
    private final Map<String, String> values = new LinkedHashMap<>();

    public String getMethodName()
    {
        return methodName;
    }

    public void setMethodName(String methodName)
    {
        this.methodName = methodName;
    }

    public void setValue(String key, String value)
    {
        values.put(key, value);
    }

    public Map<String, String> getValues()
    {
        return values;
    }
}
