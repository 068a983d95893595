package api;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The fields that every API response carries next to its payload: whether the call succeeded, the error codes
 * and per-parameter error codes, the server time and the current session. Payload responses extend it.
 */
public class BaseResponse {

    @SerializedName("is_success")
    private boolean success;

    @SerializedName("errors")
    private List<String> errors;

    @SerializedName("parameter_errors")
    private JsonElement parameterCodes;

    @SerializedName("server_time")
    private String serverTime;

    @SerializedName("session")
    private String session;

    public boolean isSuccess() {
        return success;
    }

    public List<String> getErrors() {
        return errors;
    }

    /** Null when the server sends none (a JSON null too). */
    public JsonElement getParameterCodes() {
        return parameterCodes == null || parameterCodes.isJsonNull() ? null : parameterCodes;
    }

    public String getServerTime() {
        return serverTime;
    }

    public String getSession() {
        return session;
    }
}
