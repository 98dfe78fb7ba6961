package shared;

import com.tortetec.wenotification.action.ActionResponse;

import org.junit.Test;

import java.util.HashMap;

import json.JsonHelper;

import static org.junit.Assert.assertEquals;

/** JsonHelper writes and reads a model under its @SerializedName names ("ad", "at"). */
public class JsonRoundTripTest {

    @Test
    public void serializedNamesRoundTrip() {
        ActionResponse response = new ActionResponse();
        HashMap<String, String> data = new HashMap<>();
        data.put("orderId", "42");
        response.setActionData(data);
        response.setActionType("open");

        JsonHelper json = new JsonHelper();
        String text = json.toJson(response);
        assertEquals("{\"ad\":{\"orderId\":\"42\"},\"at\":\"open\"}", text);

        ActionResponse back = json.fromJson(text, ActionResponse.class);
        assertEquals("42", back.getActionData().get("orderId"));
        assertEquals("open", back.getActionType());
    }
}
