/*
 * Gson type adapter that reads a chat response's meta block and turns its pagination into one
 * PaginationWithLinksObject, whether the server sent links as an object or as an array. Reading
 * parses the whole value into a tree first, so the JSON type of links can be checked before a
 * target class is picked. The array form is copied over field by field. Writing hands the Meta
 * unchanged to a default Gson.
 */
package com.alrorex.android.tracker.navigation.chat.network;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.alrorex.android.tracker.navigation.chat.model.GetMessagesResult.Meta;
import com.alrorex.android.tracker.navigation.chat.model.GetMessagesResult.PaginationWithLinksArray;
import com.alrorex.android.tracker.navigation.chat.model.GetMessagesResult.PaginationWithLinksObject;

import java.io.IOException;

public class MetaTypeAdapter extends TypeAdapter<Meta> {
    /**
     * A default Gson with nothing registered on it; it does the actual field mapping in both read
     * and write.
     */
    private Gson mGson;

    public MetaTypeAdapter()
    {
        mGson = new Gson();
    }

    @Override
    public void write(JsonWriter out, Meta value) throws IOException {
        mGson.toJson(value, Meta.class, out);
    }

    @Override
    public Meta read(JsonReader in) throws IOException {
        Meta meta = new Meta();

        // The tree is needed because the type of links decides which class to map into. A meta
        // value that is not a JSON object makes getAsJsonObject throw.
        JsonObject jsonObject = mGson.<JsonElement>fromJson(in, JsonElement.class).getAsJsonObject();
        // Without a pagination key, the returned Meta keeps whatever pagination a new Meta starts
        // with.
        if (jsonObject.has("pagination")) {
            JsonObject pagination = jsonObject.getAsJsonObject("pagination");
            // Without "links", the other pagination fields are read as they are.
            PaginationWithLinksObject pagList = null;
            if (pagination.has("links")) {
                JsonElement links = pagination.get("links");

                if (links.isJsonObject()) {
                    pagList = mGson.fromJson(pagination, PaginationWithLinksObject.class);
                } else if (links.isJsonArray()) {
                    // The server may send "links" as an array; convert it to the object form
                    PaginationWithLinksArray pagListArray = mGson.fromJson(pagination, PaginationWithLinksArray.class);
                    pagList = new PaginationWithLinksObject();
                    if (pagListArray.getLinks() != null && pagListArray.getLinks().size() > 0) {
                        // Only the first entry of the links array is kept; an empty or absent
                        // array leaves links unset.
                        pagList.setLinks(pagListArray.getLinks().get(0));
                    }
                    // A value of -1 counts as unset, so the field is not copied and the new
                    // object's own default stays; a count of 20 is copied, a count of -1 is
                    // skipped.
                    if (pagListArray.getCount() != -1) {
                        pagList.setCount(pagListArray.getCount());
                    }
                    if (pagListArray.getCurrentPage() != -1) {
                        pagList.setCurrentPage(pagListArray.getCurrentPage());
                    }
                    if (pagListArray.getPerPage() != -1) {
                        pagList.setPerPage(pagListArray.getPerPage());
                    }
                    if (pagListArray.getTotal() != -1) {
                        pagList.setTotal(pagListArray.getTotal());
                    }
                    if (pagListArray.getTotalPages() != -1) {
                        pagList.setTotalPages(pagListArray.getTotalPages());
                    }
                } else {
                    // Any other JSON type for links, a string, number or explicit null, ends the
                    // parse with this exception.
                    throw new JsonParseException("links is of unexpected tyoe");
                }
            } else {
                pagList = mGson.fromJson(pagination, PaginationWithLinksObject.class);
            }

            meta.setPagination(pagList);
        }

        return meta;
    }
}
