package com.alrorex.android.tracker.navigation.chat.model.NewMessageResult;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * The sender of a message: a user (has "email") or a device (has only "name").
 */
public class Chattable {

    private final String mSenderName;

    public Chattable(String senderName) {
        this.mSenderName = senderName;
    }

    public String getSenderName() {
        return mSenderName;
    }

    /**
     * Gives the sender name: the email when present, else the name, else "-".
     */
    public static class ChattableDeserializer implements JsonDeserializer<Chattable> {

        @Override
        public Chattable deserialize(JsonElement json,
                                     Type typeOfT,
                                     JsonDeserializationContext context) throws JsonParseException {
            if (json == null || !json.isJsonObject()) {
                return new Chattable("-");
            }
            JsonObject jsonObject = json.getAsJsonObject();

            String email = getString(jsonObject, "email");
            if (!email.equals("-")) {
                return new Chattable(email);
            }
            return new Chattable(getString(jsonObject, "name"));
        }

        /**
         * The member's text, or "-" when it is absent, not a primitive or empty.
         */
        private static String getString(JsonObject jsonObject, String memberName) {
            JsonElement element = jsonObject.get(memberName);
            if (element == null || !element.isJsonPrimitive()) {
                return "-";
            }
            String value = element.getAsString();
            if (value.isEmpty()) {
                return "-";
            }
            return value;
        }
    }
}
