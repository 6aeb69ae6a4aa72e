/*
 * Turns each outcome of a call into a non-null WtResponse for the callback. Those outcomes are a
 * network failure, an unparsable or empty body, and a parsed reply. Failures carry code "-1" and a
 * Chinese message. The dialog is shown once per request and hidden just before the callback, on
 * every path.
 */
package com.caltazo.znfs.networks.commons;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts a WtRequest to the server and hands back its reply, parsed into the response class named
 * like the request (networks.request.XRequest gives networks.response.XResponse). The dialog is
 * shown while the call runs. onFinished is called on a background thread.
 */
public class NetWorkManager
{
    private final OkHttpClient client = new OkHttpClient();
    private final String serverUrl;
    private final IDialog dialog;

    public NetWorkManager(String serverUrl, IDialog dialog)
    {
        this.serverUrl = serverUrl;
        this.dialog = dialog;
    }

    public void request(final WtRequest request, final IFinishedResponse finishedResponse)
    {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> value : request.getValues().entrySet())
        {
            form.add(value.getKey(), value.getValue());
        }
        // No slash is added between serverUrl and the method name, so one of them must supply it.
        Request httpRequest = new Request.Builder().url(serverUrl + request.getMethodName()).post(form.build()).build();
        dialog.show();
        client.newCall(httpRequest).enqueue(new Callback()
        {
            @Override
            public void onFailure(Call call, IOException e)
            {
                finish(failure("网络连接失败"));
            }

            @Override
            public void onResponse(Call call, Response response)
            {
                WtResponse wtResponse;
                try
                {
                    // parseObject can give null, for example on an empty body, which is turned
                    // into a failure below. Any exception, including a missing body, is caught the
                    // same way.
                    wtResponse = JSON.parseObject(response.body().string(), responseClass(request));
                }
                catch (Exception e)
                {
                    wtResponse = failure("数据解析失败");
                }
                finally
                {
                    // Closing in finally releases the connection even when parsing failed.
                    response.close();
                }
                finish(wtResponse == null ? failure("数据解析失败") : wtResponse);
            }

            private void finish(WtResponse wtResponse)
            {
                // The dialog is hidden before the callback runs, so the caller's handling happens
                // with the dialog already hidden.
                dialog.hide();
                finishedResponse.onFinished(wtResponse, wtResponse.getMsg());
            }
        });
    }

    private static Class<? extends WtResponse> responseClass(WtRequest request)
    {
        // Example: ...networks.request.RegisterRequest becomes
        // ...networks.response.RegisterRequest. Then the last seven characters ("Request") are
        // replaced by "Response", giving ...networks.response.RegisterResponse.
        String name = request.getClass().getName().replace(".request.", ".response.");
        try
        {
            return Class.forName(name.substring(0, name.length() - "Request".length()) + "Response").asSubclass(WtResponse.class);
        }
        catch (ClassNotFoundException e)
        {
            // Without a matching class, the reply is parsed as a plain WtResponse, which keeps
            // only code and msg.
            return WtResponse.class;
        }
    }

    private static WtResponse failure(String msg)
    {
        WtResponse response = new WtResponse();
        // "-1" can't be mistaken for the success code "1".
        response.setCode("-1");
        response.setMsg(msg);
        return response;
    }

    public interface IFinishedResponse
    {
        /**
         * Called on OkHttp's background thread, never on the main thread.
         */
        void onFinished(WtResponse wtResponse, String msg);
    }

    public interface IDialog
    {
        void show();

        void hide();
    }
}
