/*
 * Sends a mobile number and a verification code to a URL chosen by the caller, then reads a result
 * code and a ticket from the reply into a TicketEntity. Parsing runs inside a try block, so a
 * malformed reply still reaches the listener with whatever fields were filled before the failure.
 * Only a request error gives the listener null.
 */
package com.symevex.yzcj.api.controller;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.symevex.yzcj.api.bean.entity.TicketEntity;
import com.bradetro.volley.wrapper.VolleyEncapsulation;

import java.util.HashMap;

public class RegisterController extends AbstractVolleyController implements VolleyEncapsulation.IVolleyEncapsulationListener {
    private IVolleyControllListener<TicketEntity> listener;

    public RegisterController(Context context, IVolleyControllListener<TicketEntity> listener) {
        mContext = context;
        this.listener = listener;
    }

    /**
     * The endpoint comes from the caller, so this one controller serves each flow that takes these
     * same two parameters.
     */
    public void requestServer(String mobile, String code, String url) {
        HashMap<String, String> paramse = new HashMap<>();
        paramse.put("mobile", mobile);
        paramse.put("code", code);
        postVolleyRequestForPost(url, paramse, this);
    }

    @Override
    public void onVolleyResponseSuccess(JSONObject jsonobject, int id) {

        // Created before parsing so the catch block can hand over a partly filled entity. For
        // example, if the code is read but data is missing, the entity has only its code set.
        TicketEntity ticketEntity = new TicketEntity();
        try {
            JSONObject resultJson = jsonobject.getJSONObject("result");
            String code = resultJson.getString("code");
            ticketEntity.code = code;
            JSONObject dataJsonObject = jsonobject.getJSONObject("data");
            // the same response shape serves both password reset and registration
            String registerTicket ="";
            // resetPasswordTicket is checked first and wins when both keys are present. When
            // neither key is present, the ticket stays an empty string.
            if (dataJsonObject.containsKey("resetPasswordTicket"))
                registerTicket = dataJsonObject.getString("resetPasswordTicket");
            else if (dataJsonObject.containsKey("registerTicket"))
                registerTicket = dataJsonObject.getString("registerTicket");
            ticketEntity.ticket = registerTicket;

            if (listener != null) {
                listener.notifyVolleyResponse(ticketEntity);
            }
        } catch (Exception e) {
            // Any exception during parsing ends up here, including a missing result or data
            // object, and the listener is still notified.
            if (listener != null) {
                listener.notifyVolleyResponse(ticketEntity);
            }

        }

    }

    @Override
    public void onVolleyResponseError(VolleyEncapsulation.VolleyErrorType error, String errorStr, int id) {
        if (listener != null) {
            // A request failure, unlike a parse failure, gives the listener null.
            listener.notifyVolleyResponse(null);

        }
    }
}
