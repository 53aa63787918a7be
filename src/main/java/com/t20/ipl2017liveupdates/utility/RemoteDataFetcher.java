/*
 * Fetches the text body of one URL and reports the outcome by a local ACTION_REMOTE_DATA broadcast
 * carrying EXTRA_STATUS and EXTRA_RESPONSE. executeInBackground reads through HttpURLConnection in
 * a RemoteDataTask and broadcasts from onPostExecute. fetch queues a Volley GET whose listeners
 * broadcast. Both paths send either the body with STATUS_SUCCESS or the error text with
 * STATUS_FAILURE, so a receiver handles them alike. The broadcast is not kept, so receivers must
 * register before either call.
 */
package com.t20.ipl2017liveupdates.utility;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.t20.ipl2017liveupdates.VolleyRequestManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class RemoteDataFetcher {
    private static final String LOG_TAG = "GetRemoteData";

    private Context context;
    private String url;
    public RemoteDataFetcher(Context context, String url){
        this.context=context;
        this.url = url;
        Log.i(LOG_TAG, url);
    }

    public class RemoteDataTask extends AsyncTask<Void, Void, String> {
        /**
         * Starts as success and is changed only by the catch in doInBackground, which finishes
         * before onPostExecute reads it.
         */
        private int status = AppConstants.STATUS_SUCCESS;

        @Override
        protected String doInBackground(Void... params) {
            String result;
            try {
                Log.i("--RemoteURL", url);
                // The local url hides the field, so the field is reached through
                // RemoteDataFetcher.this.url.
                URL url = new URL(RemoteDataFetcher.this.url);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                result = readStream(urlConnection.getInputStream());
            } catch (Exception e) {
                e.printStackTrace();
                status = AppConstants.STATUS_FAILURE;
                // The response becomes the exception's class name and message instead of a body.
                result = e.toString();
            }
            return result;
        }
        @Override
        protected void onPostExecute(String result){
            // onPostExecute runs on the main thread, so the broadcast is sent from there.
            deliverResult(result);
        }

        private void deliverResult(String result) {
            // A failed fetch, an HTTP error status among them, reports STATUS_FAILURE with the
            // error text, as the Volley variant does.
            broadcastResult(status, result);
        }
    }

    /**
     * Lines are joined with no separator, so line breaks in the body are dropped. An IOException
     * partway through returns whatever was read before it.
     */
    private String readStream(InputStream is) {
        BufferedReader bufferedReader = null;
        String bufferedStrChunk= "";
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(is));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                bufferedStrChunk = bufferedStrChunk + line;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            if(bufferedReader != null) {
                try {
                    // Closing the reader also closes the connection's input stream beneath it.
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bufferedStrChunk;
    }

    private void broadcastResult(int status, String bufferedStrChunk){
        Intent intentBroadcastResult = new Intent(AppConstants.ACTION_REMOTE_DATA);
        intentBroadcastResult.putExtra(AppConstants.EXTRA_STATUS, status);
        intentBroadcastResult.putExtra(AppConstants.EXTRA_RESPONSE, bufferedStrChunk);
        // Delivered only to receivers registered with this application's LocalBroadcastManager;
        // with none registered, the reply is lost.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intentBroadcastResult);
    }

    public void fetch(){
        RequestQueue requestQueue = VolleyRequestManager.getInstance(context).getRequestQueue();
        StringRequest stringRequest=new StringRequest(Request.Method.GET, this.url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i(LOG_TAG, response);
                        broadcastResult(AppConstants.STATUS_SUCCESS, response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(LOG_TAG, error.toString());
                broadcastResult(AppConstants.STATUS_FAILURE, error.toString());
            }
        });
        // 30000 ms initial timeout, with Volley's default retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    public void executeInBackground(){
        // Each call makes a new task, since an AsyncTask instance can be executed only once.
        RemoteDataTask task = new RemoteDataTask();
        task.execute();
    }
}
